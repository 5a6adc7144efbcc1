package outils;

import autres.Glace;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.geom.AffineTransform;

import javax.swing.JCheckBox;

import norteNo.FormeDessin;

/**
 * Souris.java
 * Outil qui permet de sélectionner manipuler le calque courant
 *
 * Type de dessins réalisables : none
 * @see meldenix.GestionMeldenix
 *
 */
public class Souris extends Outil {

	private JCheckBox proportions; //conserver les proportions ou non
	private FormeDessin type; //type d'action

    private int x, y; //temp


    public Souris() {

    	//INITIALISATION
        this.type = new FormeDessin("Action","Deplacer", "Redimensionner","Rotation");
		this.proportions = new JCheckBox("Conserver les proportions");

    	//DESIGN
		this.setLayout(new GridLayout(2, 1));
		this.add(this.type);
		this.add(this.proportions);
    }


	/**
	 * Détermine le point d'origine de déplacement au clic
	 */
    public void applique(Graphics2D g,int posX,int posY) {
		this.x = posX;
		this.y = posY;
	}

	/**
	 * Dessine une ghost-image de déplacement en partance du point d'origin en fonction
	 * du type d'action choisi
	 */
    public void glisse(Graphics2D g,int posX,int posY) {
		Glace.clear();
		if (this.type.getForme() == "Deplacer") {
			deplace(Glace.getGraphics(), posX, posY, false);
		} else if (this.type.getForme() == "Redimensionner") {
			redimensionne(Glace.getGraphics(), posX, posY, false);
		} else if (this.type.getForme() == "Rotation") {
			rotation(Glace.getGraphics(), posX, posY, false);
		}
	}

	/**
	 * Applique les changement définitifs de déplacement sur l'image en fonction
	 * du type d'action choisi
	 * Le calcul des matrices de rotation est fait avec AffineTransform
	 */
    public void retire(Graphics2D g,int posX,int posY) {
		Glace.clear();
		if (this.type.getForme() == "Deplacer") {
			deplace(g, posX, posY, true);
		} else if (this.type.getForme() == "Redimensionner") {
			redimensionne(g, posX, posY, true);
		} else if (this.type.getForme() == "Rotation") {
			rotation(g, posX, posY, true);
		}
	}


	/**
	 * affiche le curseur
	 */
    public void survole(Graphics2D g, int posX, int posY) {
		Glace.clear();
		// Roughly centres the label by taking each character as a quarter of the font size.
		Glace.getGraphics().drawString(this.type.getForme(),posX-(this.type.getForme().length()*g.getFont().getSize()/4),posY-20);
		Glace.getGraphics().fillRect(posX-1,posY-10,2,20);
		Glace.getGraphics().fillRect(posX-10,posY-1,20,2);
		Glace.getGraphics().fillOval(posX-16,posY-3,6,6);
		Glace.getGraphics().fillOval(posX+9,posY-3,6,6);
		Glace.getGraphics().fillOval(posX-3,posY+9,6,6);
		Glace.getGraphics().fillOval(posX-3,posY-16,6,6);
        Fenetre.actualise();
	}


	/**
	 * déplace l'image du calque courant ("fin" est vrai si le déplacement est définitif)
	 */
	private void deplace(Graphics2D g, int posX, int posY, boolean fin) {
		if (fin) {
			// The move is only applied to the layer on release; while dragging, only the ghost
			// image on the glass moves.
			GestionMeldenix.getCalqueCourant().deplace(posX - this.x, posY - this.y);

		} else {
			g.drawImage(GestionMeldenix.getCalqueCourant().getImage(), posX - this.x, posY - this.y, null);
		}
	}

	/**
	 * redimensionne l'image du calque courant ("fin" est vrai si le redimensionnement est définitif)
	 */
	private void redimensionne(Graphics2D g, int posX, int posY, boolean fin) {
		// Size change equals the mouse travel: a 200-by-100 image dragged by +30,-20 becomes 230
		// by 80. A large drag the other way can give zero or less.
		int largeur = GestionMeldenix.getCalqueCourant().getImage().getWidth() + posX - this.x;
		int longueur = GestionMeldenix.getCalqueCourant().getImage().getHeight() + posY - this.y;

		if (this.proportions.isSelected()) {
			// Keeping the proportions follows the side that grows the most, at the image's own
			// width-to-height ratio.
			int l = GestionMeldenix.getCalqueCourant().getImage().getWidth(), h = GestionMeldenix.getCalqueCourant().getImage().getHeight();
			if (longueur * l <= largeur * h) {
				longueur = largeur * h / l;
			} else {
				largeur = longueur * l / h;
			}
		}

		if (fin) {
			GestionMeldenix.getCalqueCourant().redimensionne(largeur, longueur);

		} else {
			g.drawImage(GestionMeldenix.getCalqueCourant().getImage(), 0, 0, largeur, longueur, null);
		}
	}

	/**
	 * effectue la rotation de l'image du calque courant ("fin" est vrai si le déplacement est définitif)
	 * le centre de la rotation est le centre de l'image
	 */
	private void rotation(Graphics2D g, int posX, int posY, boolean fin) {
		AffineTransform at = new AffineTransform();
		// The angle in degrees is the sum of both shifts: moving 10 right and 5 down turns by 15
		// degrees around the centre.
		at.rotate(Math.toRadians((posY - this.y)+(posX - this.x)), GestionMeldenix.getCalqueCourant().getImage().getWidth() / 2,GestionMeldenix.getCalqueCourant().getImage().getHeight() / 2);

		if (fin) {
			GestionMeldenix.getCalqueCourant().rotation(at);

		} else {
			g.drawImage(GestionMeldenix.getCalqueCourant().getImage(),at,null);
		}
	}

}
