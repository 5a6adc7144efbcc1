package outils;

import autres.Glace;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;

import javax.swing.JButton;

import norteNo.FormeDessin;

import panneaux.ZoneDeTravail;

/**
 * Selection.java
 * Outil qui permet de sélectionner une zone dans la zone de travail
 * dans le but d'y appliquer un autre outil ensuite
 *
 * Formes de sélection : rectangulaires et ovales
 * @see panneaux.ZoneDeTravail
 *
 */
public class Selection extends Outil {

    private FormeDessin forme; //forme de la sélection (rectangulaire ou ovale)
	private JButton deselectionne; //désélectionne

    private int x,y; //Point d'origine de la sélection


    public Selection() {

    	//INITIALISATION
        this.forme = new FormeDessin("Forme", "Rectangulaire","Ovale");
		this.deselectionne = new JButton("Deselectionner");

		this.initListener();

		//DESIGN
		this.add(this.forme);
		this.add(this.deselectionne);
    }


    /**
     * Détermine le point d'origine de la sélection
     */
    public void applique(Graphics2D g,int posX,int posY) {
        this.x = posX;
        this.y = posY;
    }

    /**
     * Sélectionne la zone univoquement définie par le point d'origine et le curseur,
	 * en fonction de la forme choisie
     */
    public void glisse(Graphics2D g,int posX,int posY) {
        Glace.clear();
        // Strings are compared by reference; this works only if getForme returns the same
        // constants.
        if (this.forme.getForme() == "Rectangulaire") {
            // While dragging, the preview is drawn on the glass; on release it goes on the given
            // Graphics.
            selectionneCarre(Glace.getGraphics(), posX, posY);
        } else if (this.forme.getForme() == "Ovale") {
            selectionneRond(Glace.getGraphics(), posX, posY);
        }
    }

    /**
     * idem que "glisse"
     */
    public void retire(Graphics2D g,int posX,int posY) {
		Glace.clear();
        if (this.forme.getForme() == "Rectangulaire") {
            selectionneCarre(g, posX, posY);
        } else if (this.forme.getForme() == "Ovale") {
            selectionneRond(g, posX, posY);
        }
    }

	/**
	 * Sélectionne un rectangle défini par le point d'origine et le curseur
	 */
    private void selectionneCarre(Graphics2D g, int posX, int posY) {
        // The initial bounds are always replaced below.
        Rectangle r = new Rectangle(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR);
		//le point d'origine peut n'être pas le point le plus au nord-ouest
        if (posX > this.x) {
            if (posY > this.y) {
                r.setBounds(this.x, this.y, posX - this.x, posY - this.y);
            } else {
                r.setBounds(this.x, posY, posX - this.x, this.y - posY);
            }
        } else {
            if (posY > this.y) {
                r.setBounds(posX, this.y, this.x - posX, posY - this.y);
            } else {
                r.setBounds(posX, posY, this.x - posX, this.y - posY);
            }
        }

        // A selection of 5 pixels or less on either side counts as a plain click and clears any
        // selection.
        if (r.height > 5 && r.width > 5) {
            ZoneDeTravail.setSelection(r);
        } else {
            ZoneDeTravail.deSelectionne();
        }
    }

	/**
	 * Sélectionne un ovale défini par le point d'origine et le curseur
	 */
    private void selectionneRond(Graphics2D g, int posX, int posY) {
        Ellipse2D e = new Ellipse2D.Double(0, 0, GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR);
		//le point d'origine peut n'être pas le point le plus au nord-ouest
        if (posX > this.x) {
            if (posY > this.y) {
                e = new Ellipse2D.Double(this.x, this.y, posX - this.x, posY - this.y);
            } else {
                e = new Ellipse2D.Double(this.x, posY, posX - this.x, this.y - posY);
            }
        } else {
            if (posY > this.y) {
                e = new Ellipse2D.Double(posX, this.y, this.x - posX, posY - this.y);
            } else {
                e = new Ellipse2D.Double(posX, posY, this.x - posX, this.y - posY);
            }
        }

        // Same 5-pixel threshold as the rectangle.
        if (e.getHeight() > 5 && e.getWidth() > 5) {
            ZoneDeTravail.setSelection(e);
        } else {
            ZoneDeTravail.deSelectionne();
        }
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
        Fenetre.actualise();
	}
    /**
     * FIN PERSPECTIVE
     */

    /**
     * Écouteurs
     */
	private void initListener() {
		this.deselectionne.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				 ZoneDeTravail.deSelectionne();
			}
		});
	}
}
