package filtres;

import javax.swing.event.EventListenerList;

/**
 * Classe a etendre pour les filtres couteux, afin de disposer de la barre de progression.
 */

public class FiltreAvancement {
	private EventListenerList listenerList = new EventListenerList();
	public boolean annule = false;

	public FiltreAvancement() {}

	public void addAvancementListener(AvancementListener l) {
		listenerList.add(AvancementListener.class, l);
	}

	public void removeAvancementListener(AvancementListener l) {
		listenerList.remove(AvancementListener.class, l);
	}

	/** Notify all listeners that have registered interest for
	* notification on this event type, with an event built
	* from the pourcent parameter.
	*/
	public void fireAvancement(int pourcent){
	// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for(int i = listeners.length-2; i>=0; i-=2){
			if(listeners[i]==AvancementListener.class){
				// A new event is built for each matching listener.
				AvancementEvent avancementEvent = new AvancementEvent(this, pourcent);
				((AvancementListener)listeners[i+1]).avancement(avancementEvent);
			}
		}
	}

	public void setAnnule(boolean annule) {
		this.annule = annule;
	}
}
