/*
 * Event that carries a filter's progress value, built by FiltreAvancement.fireAvancement for each
 * registered listener.
 */
package filtres;

import java.util.EventObject;

public class AvancementEvent extends EventObject {
	private static final long serialVersionUID = 1330492465711955054L;
	int pourcent;

	public AvancementEvent(Object source, int pourcent) {
		super(source);
		this.pourcent = pourcent;
	}

	public int getPourcent(){
		return pourcent;
	}
}
