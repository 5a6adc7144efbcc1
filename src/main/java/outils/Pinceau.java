package outils;

import autres.Coord;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Stroke;

import norteNo.FormeDessin;
import norteNo.Opacite;
import norteNo.Taille;

import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;

/**
 * Pinceau.java
 * Outil qui permet de peindre dans la zone de travail
 *
 * Type de dessins réalisables : ronds et carrés de tailles variables
 * @see panneaux.ZoneDeTravail
 *
 */
public class Pinceau extends Outil {

    private Taille taille; //taille du pinceau
    private FormeDessin formeDessin; //rond ou carré
    private Opacite opacite;
    private Coord precedent; //point (x,y) précédent du curseur
    private Stroke initial; //trait initial

	private int x, y, tailleInitiale; //temp

    public Pinceau() {

        //INITIALISATION
        this.taille = new Taille(15);
        this.formeDessin = new FormeDessin("Forme","rond","carre");
        this.opacite = new Opacite();

        //DESIGN
        this.setLayout(new GridLayout(3, 1));
        this.add(this.taille);
        this.add(this.opacite);
        this.add(this.formeDessin);
    }

	/**
	 * applique le pinceau sur les coordonnées spécifiées
	 */
    public void applique(Graphics2D g,int posX,int posY) {
        // Keeps the stroke in place before the brush so that retire can put it back; a second
        // applique without retire overwrites it.
        this.initial = g.getStroke();
        //forme ( identique à "glisse" )
        if (this.formeDessin.getForme() == "rond") {
            // A round cap makes each segment end in a disc, so a zero-length line on a single
            // click still leaves a round dot.
            g.setStroke(new BasicStroke(this.taille.getTaille(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));
        } else {
            g.setStroke(new BasicStroke(this.taille.getTaille(), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
        }
        // Starting the previous point at the click makes the first glisse draw a zero-length line,
        // which with the cap gives a dot of the brush size.
        this.precedent = new Coord(posX, posY);
        glisse(g, posX, posY);
    }

	/**
	 * dessine une ligne entre les points de coordonnées spécifiées et ceux du précédent appel à "glisse"
	 */
    public void glisse(Graphics2D g, int posX, int posY) {
        g.drawLine(this.precedent.getX(), this.precedent.getY(), posX, posY);
        this.precedent = new Coord(posX, posY);
    }
    /**
	 * idem que "glisse", puis restaure le trait initial
	 */
    public void retire(Graphics2D g, int posX, int posY) {
        glisse(g, posX, posY);
        g.setStroke(this.initial);
    }


    /**
     * DEBUT PERSPECTIVE
     */
	/**
	 * applique le pinceau sur les coordonnées spécifiées en 3D
	 */
    public void applique3D(Graphics2D g, int posX, int posY) {
        this.x = posX;
		this.y = posY;
		this.tailleInitiale = this.taille.getTaille();
        this.initial = g.getStroke();
        this.precedent = new Coord(posX, posY);
    }

	/**
	 * dessine un trait de taille variable en fonction de la distance au point de fuite
	 */
    public void glisse3D(Graphics2D g, int posX, int posY) {

        try {
            int nouveau; //nouvelle taille du pinceau

            if (Bouton2D3D.estHorizontal()) {
                // Integer arithmetic: with size 15, a current distance of 40 and a start distance
                // of 80, this gives 2*(15*40/80) = 14. A click on the vanishing-point line makes
                // the divisor zero; the exception is caught below and the previous stroke is kept.
                nouveau = 2*(this.tailleInitiale * this.getDistancePointDeFuiteHorizontale(posX, posY) / this.getDistancePointDeFuiteHorizontale(this.x, this.y));
            } else {
                nouveau = 2*(this.tailleInitiale * this.getDistancePointDeFuiteVerticale(posX, posY) / this.getDistancePointDeFuiteVerticale(this.x, this.y));
            }

            //evite les tailles négatives
            if (nouveau<1) {
                nouveau=1;
            }

            //application
            this.taille.setTaille(nouveau);
            if (this.formeDessin.getForme() == "rond") {
                g.setStroke(new BasicStroke(nouveau, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));
            } else {
                g.setStroke(new BasicStroke(nouveau, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the size computation failed, so the stroke is never interrupted.
        this.glisse(g, posX, posY);
    }

	/**
	 * idem que "retire", en restaurant la taille initiale
	 */
    public void retire3D(Graphics2D g, int posX, int posY) {
        this.taille.setTaille(this.tailleInitiale);
        this.retire(g, posX, posY);
    }

	/**
	 * retourne la distance horizontale entre le curseur  et le point de fuite
	 */
    private int getDistancePointDeFuiteHorizontale(int posX, int posY) {
		int py = ZoneDeTravail.getPointDeFuite().getY();
		// The square root of a square is just the absolute vertical gap to the vanishing point;
		// posX is not used.
		return (int) Math.sqrt((py - posY) * (py - posY));
	}

	/**
	 * retourne la distance verticale entre le curseur  et le point de fuite
	 */
	private int getDistancePointDeFuiteVerticale(int posX, int posY) {
		int px = ZoneDeTravail.getPointDeFuite().getX();
		// Absolute horizontal gap to the vanishing point; posY is not used.
		return (int) Math.sqrt((px - posX) * (px - posX));
	}

    /**
     * FIN PERSPECTIVE
     */
}
