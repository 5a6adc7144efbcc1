/*
 * Stamps a texture around the cursor on each press and drag. glisse draws one of five patterns
 * picked by the chosen form, scaled by amplitude (spread) and taille (element size) and laid out
 * along sens. In perspective mode, applique3D records the start point and the amplitude. glisse3D
 * then rescales the amplitude by how far the cursor is from the vanishing point compared with that
 * start point, and stamps. retire3D puts the recorded amplitude back. The three 3D methods share
 * x, y and tailleInitiale, so applique3D must run before glisse3D.
 */
package outils;

import java.awt.Graphics2D;
import java.awt.GridLayout;

import norteNo.FormeDessin;
import norteNo.Opacite;
import norteNo.Taille;

import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;

/**
 * PinceauTexture.java
 * Outil qui permet de peindre dans la zone de travail
 *
 * Type de dessins réalisables : points de densité variable
 * @see panneaux.ZoneDeTravail
 *
 */
public class PinceauTexture extends Outil {

    private Taille amplitude; //taille de la zone
    private Taille taille; //taille de chaque dessin
    private FormeDessin sens; //horizontale ou verticale
    private FormeDessin formeDessin; //ponctuel etc
    private Opacite opacite;
    String[] formes = {"Points", "Granules", "Fils", "Piques", "Taches"};//ponctuel etc

    private int x, y, tailleInitiale; //temp


    public PinceauTexture() {

    	//INITIALISATION
        this.amplitude = new Taille("Amplitude",100,250);
        this.taille = new Taille(2, 20);
        this.sens = new FormeDessin("Orientation", "Verticale", "Horizontale");
        this.formeDessin = new FormeDessin("Forme", this.formes);
        this.opacite = new Opacite();

    	//DESIGN
        this.setLayout(new GridLayout(5, 1));
        this.add(this.amplitude);
        this.add(this.taille);
        this.add(this.opacite);
        this.add(this.formeDessin);
        this.add(this.sens);
    }


    public void applique(Graphics2D g,int posX,int posY) {
        // A press stamps once at the press point; no stroke state is kept between stamps.
        glisse(g, posX, posY);
    }

	/**
	 * dessine une ligne de points de densité variable
	 */
    public void glisse(Graphics2D g,int posX,int posY) {
		if (this.formeDessin.getForme() == "Points") {
			// Squares run from -amplitude/2 up to below amplitude, spaced 2*taille apart:
			// amplitude 100 and taille 2 give i = -50, -46, ..., 98, so 38 squares, more of them
			// on the positive side.
			for (int i = -this.amplitude.getTaille()/2; i < this.amplitude.getTaille(); i += this.taille.getTaille()*2) {
				if (this.sens.getForme() == "Verticale") {
					g.fillRect(posX, posY+i, this.taille.getTaille(), this.taille.getTaille());
				} else {
					g.fillRect(posX+i, posY, this.taille.getTaille(), this.taille.getTaille());
				}
			}
		} else if (this.formeDessin.getForme() == "Granules") {
			for (int i = -this.amplitude.getTaille()/2; i < this.amplitude.getTaille(); i += this.taille.getTaille()*2) {
				if (this.sens.getForme() == "Verticale") {
					g.fillRect(posX+(int)(Math.random()*5), posY+i+(int)(Math.random()*5), this.taille.getTaille(), this.taille.getTaille()*2);
				} else {
					g.fillRect(posX+i+(int)(Math.random()*5), posY+(int)(Math.random()*5), this.taille.getTaille()*2, this.taille.getTaille());
				}
			}
		} else if (this.formeDessin.getForme() == "Fils") {
			// A random walk of up to amplitude-1 steps along sens, each step shifting sideways by
			// plus or minus taille.
			int fin = (int)(this.amplitude.getTaille()*Math.random());
			int decalage = 0;
			for (int i = 0; i < fin; i++) {
				if (Math.random() >=.5) {
					decalage += this.taille.getTaille();
				} else {
					decalage -= this.taille.getTaille();
				}
				if (this.sens.getForme() == "Verticale") {
					g.fillRect(posX+decalage, posY+i, this.taille.getTaille(), this.taille.getTaille());
				} else {
					g.fillRect(posX+i, posY+decalage, this.taille.getTaille(), this.taille.getTaille());
				}
			}

		} else if (this.formeDessin.getForme() == "Piques") {
			int px1, py1, px2, py2;
			px2 = posX;
			py2 = posY;
			// Each pass goes on with probability 0.8, so on average four lines radiate from the
			// cursor to points offset by up to amplitude on each axis.
			while (Math.random() > .2) {
				px1 = posX + (int)(Math.random()*this.amplitude.getTaille()) - (int)(Math.random()*this.amplitude.getTaille());
				py1 = posY + (int)(Math.random()*this.amplitude.getTaille()) - (int)(Math.random()*this.amplitude.getTaille());
				g.drawLine(px1,py1,px2,py2);
			}
		} else if (this.formeDessin.getForme() == "Taches") {
			// Both loop bounds are redrawn at every test, so the grid size varies; each cell has a
			// 5% chance of an oval up to amplitude wide and tall, centred near posX+i, posY+ii.
			for (int i = 0; i < (int)(Math.random()*100); i++) {
				for (int ii = 0; ii < (int)(Math.random()*100); ii++) {
					if (Math.random() > .95) {
						int a = (int)(this.amplitude.getTaille()*Math.random());
						int b = (int)(this.amplitude.getTaille()*Math.random());
						g.fillOval(posX-a/2+i, posY-b/2+ii, a, b);
					}
				}
			}
		}
    }

    public void retire(Graphics2D g,int posX,int posY) {}




    /**
     * DEBUT PERSPECTIVE
     */
	/**
	 * idem que "applique", en 3D
	 */
    public void applique3D(Graphics2D g, int posX, int posY) {
        this.x = posX;
		    this.y = posY;
		    this.tailleInitiale = this.amplitude.getTaille();
    }

	/**
	 * idem que "glisse", en 3D
	 */
    public void glisse3D(Graphics2D g, int posX, int posY) {
        try {
            int nouveau; //nouvelle amplitude
            if (Bouton2D3D.estHorizontal()) {
                // With tailleInitiale 100, a start point 200 px and a cursor 100 px from the
                // vanishing point, nouveau = 2*(100*100/200) = 100; at the start point it is 200.
                // A start distance of zero throws, the catch leaves the amplitude as it was, and
                // the stamp still happens.
                nouveau = 2*(this.tailleInitiale * this.getDistancePointDeFuiteHorizontale(posX, posY) / this.getDistancePointDeFuiteHorizontale(this.x, this.y));
            } else {
                nouveau = 2*(this.tailleInitiale * this.getDistancePointDeFuiteVerticale(posX, posY) / this.getDistancePointDeFuiteVerticale(this.x, this.y));
            }

            if (nouveau < 1) {
                nouveau = 1;
            }
            this.amplitude.setTaille(nouveau);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.glisse(g, posX, posY);
    }

	/**
	 * idem que "retire", en 3D
	 */
    public void retire3D(Graphics2D g, int posX, int posY) {
		  // Only the amplitude is restored; nothing is drawn on release.
		  this.amplitude.setTaille(this.tailleInitiale);
    }


	/**
	 * retourne la distance entre le curseur et le point de fuite
	 */
    private int getDistancePointDeFuiteHorizontale(int posX, int posY) {
		int py = ZoneDeTravail.getPointDeFuite().getY();
		// The square root of a square gives |py - posY|, the vertical gap alone.
		return (int) Math.sqrt((py - posY) * (py - posY));
	}

    private int getDistancePointDeFuiteVerticale(int posX, int posY) {
		int px = ZoneDeTravail.getPointDeFuite().getX();
		return (int) Math.sqrt((px - posX) * (px - posX));
	}

    /**
     * FIN PERSPECTIVE
     */

}
