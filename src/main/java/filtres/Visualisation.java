/*
 * Test entry point: main builds a FenetreEffet window, lays it out and shows it.
 */
package filtres;

/**
 * Fenetre de test.
 */

public class Visualisation {
	public Visualisation(){
		FenetreEffet frame = new FenetreEffet();
		frame.validate();
		frame.setVisible(true);
	}

	public static void main(String[] args){
		new Visualisation();
	}
}
