/*
 * Double-buffered progress bar that shows each progress event's value; raz sets it back to zero.
 */
package filtres;

import javax.swing.JProgressBar;

class ProgressAvancement extends JProgressBar implements AvancementListener{
	private static final long serialVersionUID = 9098724910850369397L;

	public ProgressAvancement(){
		setDoubleBuffered(true);
	}

	@Override
	public void avancement(AvancementEvent e){
		setValue(e.getPourcent());
	}

	public void raz(){
		setValue(0);
	}
}
