package base;

/**
* Lanceur du logiciel
*/
public class Run {
	/**
	 * Fenêtre principale, affectée par le constructeur de Fenetre.
	 */
	static Fenetre f;
	/**
	  * Run de la fenêtre principale
	  */
	public static void main(String[] args) {
		// Only the size dialog is opened; it creates the main Fenetre once a size is validated.
		new ChoixTaille();
	}
}
