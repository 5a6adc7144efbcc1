package outils;

import autres.Coord;
import autres.Glace;

import base.Fenetre;

import java.awt.Graphics2D;

import panneaux.ZoneDeTravail;

/**
 * PointDeFuite.java
 * Outil qui permet de définir le point de fuite de la zone de travail
 *
 * Type de dessins réalisables : none
 * @see panneaux.ZoneDeTravail
 *
 */
public class PointDeFuite extends Outil {

	/**
	 * Définit le nouveau point de fuite au clic
	 */
	public void applique(Graphics2D g,int posX,int posY) {
        // The glass is not cleared here; the point is drawn over whatever it holds.
        ZoneDeTravail.setPointDeFuite(new Coord(posX, posY));
		Glace.dessinePointDeFuite();
	}

	/**
	 * Redéfinit le point de fuite pendant le glissement
	 */
	public void glisse(Graphics2D g,int posX,int posY) {
        ZoneDeTravail.setPointDeFuite(new Coord(posX, posY));
        Glace.dessinePointDeFuite();
        // Only the hover cursor is cleared; the marker and its grid have their own image.
        Glace.clear();
	}

	/**
	 * idem que "glisse"
	 */
	public void retire(Graphics2D g,int posX,int posY) {
        ZoneDeTravail.setPointDeFuite(new Coord(posX ,posY));
        Glace.dessinePointDeFuite();
	}

    /**
     * DEBUT PERSPECTIVE
     */
	/**
	 * affiche le curseur
	 */
	public void survole(Graphics2D g,int posX,int posY) {
        Glace.clear();
		Glace.getGraphics().fillRect(posX-1,posY-10,2,20);
		Glace.getGraphics().fillRect(posX-10,posY-1,20,2);
		// Four 6-pixel discs around the cross tell this cursor apart from the others.
		Glace.getGraphics().fillOval(posX-16,posY-3,6,6);
		Glace.getGraphics().fillOval(posX+9,posY-3,6,6);
		Glace.getGraphics().fillOval(posX-3,posY+9,6,6);
		Glace.getGraphics().fillOval(posX-3,posY-16,6,6);
        Fenetre.actualise();
	}
    /**
     * FIN PERSPECTIVE
     */

}
