package outils;

import autres.Coord;
import autres.Glace;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.JLabel;

import panneaux.ZoneDeTravail;

/**
 * Pipette.java
 * Outil qui permet de sélectionner la couleur de rendu de la zone de travail
 *
 * Cet outil ne permet pas de modifier l'image du calque courant
 * @see panneaux.ZoneDeTravail
 * @see meldenix.GestionMeldenix
 *
 */
public class Pipette extends Outil {

	public Pipette() {
		this.add(new JLabel("Cliquez dans la zone de travail pour capturer une couleur"));
	}


	public void applique(Graphics2D g,int posX,int posY) {}
	public void glisse(Graphics2D g,int posX,int posY) {}


	/**
	 * change la couleur courante
	 */
	public void retire(Graphics2D g,int posX,int posY) {
		// The colour is taken on release, so the pixel under the button when it comes up is the
		// one kept; a release outside the image is ignored.
		if (new Coord(posX, posY).estCorrect(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR))
			ZoneDeTravail.setColor(this.getColor(posX,posY));
	}

	/**
	 * retourne la Color du pixel en (posX,posY)
	 */
	private Color getColor(int posX,int posY) {
		// Reads only the current layer, not the blended result of all layers, and throws outside
		// the image.
		return new Color(GestionMeldenix.getCalqueCourant().getImage().getRGB(posX,posY));
	}

    /**
     * DEBUT PERSPECTIVE
     */
    /**
     * Glace : affiche le curseur
	 * @see autres.Glace
     */
	public void survole(Graphics2D g,int posX,int posY) {
        Glace.clear();
		// Two 2-by-20 bars centred on the cursor make a cross.
		Glace.getGraphics().fillRect(posX-1,posY-10,2,20);
		Glace.getGraphics().fillRect(posX-10,posY-1,20,2);
        Fenetre.actualise();
	}
    /**
     * FIN PERSPECTIVE
     */
 }
