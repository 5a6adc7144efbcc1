package outils;

import autres.Coord;
import autres.Glace;

import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JCheckBox;

import norteNo.Amplitude;
import norteNo.FormeDessin;
import norteNo.Opacite;

/**
 * Remplir.java
 * Outil qui permet de remplir une zone uniforme avec une couleur unique avec un seuil de tolérence
 * basé sur une propagation de proche en proche à partir du point cliqué
 *
 * @see meldenix.GestionMeldenix
 *
 */
public class Remplir extends Outil {

    private Opacite opacite;
	private FormeDessin forme; // type de remplissage
    private Amplitude seuil;
	private JCheckBox alpha; // prendre en compte l'alpha ou non

	private boolean[][] pixels; //matrice pour remplir la zone globale
	private Graphics2D g;
	private Color echantillon;
	private int[][][] tab; //grille des couleurs du calque courant


	public Remplir() {

		//INITIALISATION
        this.opacite = new Opacite();
        this.forme = new FormeDessin("Type de remplissage", "Couleur unie");
		this.seuil = new Amplitude("Seuil", 50, 200);
		this.alpha = new JCheckBox("Prendre en compte la transparence");

		//DESIGN
        this.setLayout(new GridLayout(4, 1));
        this.add(this.opacite);
        this.add(this.forme);
		this.add(this.seuil);
		this.add(this.alpha);
	}


    /**
     * déclenche la propagation
     */
	public void applique(Graphics2D g,int posX,int posY) {
		this.g = g;

		// A click outside the layer is ignored, so propagation always starts inside the arrays.
		if (posX>=0 && posY>=0 && posX<GestionMeldenix.LARGEUR && posY<GestionMeldenix.LONGUEUR) {
			try {
				this.propagation(posX,posY);
			} catch (Exception e) {
				System.out.println("Erreur de propagation ! L'image est trop grande.");
			}
		}
	}

	public void glisse(Graphics2D g,int posX,int posY) {
		Glace.clear();
	}

	public void retire(Graphics2D g,int posX,int posY) {
		Glace.clear();
	}



	/**
	 * Création d'une matrice de boolens qui répertorie les pixel à peindre
	 */
	private void propagation(int posX, int posY) {
		// A new mark grid is made for each click, so the previous fill never blocks the next one.
		this.pixels = new boolean[GestionMeldenix.LARGEUR][GestionMeldenix.LONGUEUR];
		this.tab = this.getTableauCouleur(GestionMeldenix.getCalqueCourant().getImage());
		// The reference colour is read before any painting and from the copied grid, so the pixels
		// painted during the fill never change the comparison.
		this.echantillon = this.getColor(posX, posY);
		this.algorithmePropagation(posX, posY);
	}

	/**
	 * La matrice est remplie de proche en proche tant que les pixels voisins ont une couleur équivalente à l'échantillon
	 */
	private void algorithmePropagation(int x, int y) {
		// Used as a queue from the front, so the fill spreads in breadth order. The start pixel is
		// marked and painted first, even when no neighbour matches it.
		ArrayList<Coord> pile = new ArrayList<Coord>(Math.max(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR));
		pile.add(new Coord(x,y));
		this.pixels[x][y] = true;
		g.fillRect(x,y,1,1);

		while (!pile.isEmpty()) {
			for (Coord c : pile.get(0).getAdjacents()) {
				if (this.doitEtreColorie(c)) {
					pile.add(c);
					// Marking before the pixel is processed keeps any pixel from entering the
					// queue twice.
					this.pixels[c.getX()][c.getY()] = true;
					g.fillRect(c.getX(),c.getY(),1,1);
				}
			}
			// Removing from the head shifts the whole list, so the cost grows with the size of the
			// front.
			pile.remove(0);
		}
	}

	/**
	 * Renvoie vrai dans le cas où le pixel n'a pas encore ete rempli et sa couleur correspond à celle de l'échantillon
	 */
	private boolean doitEtreColorie(Coord c) {
		if (	c.estCorrect(this.pixels.length, this.pixels[0].length)
			&& !this.pixels[c.getX()][c.getY()]
			&& this.couleurEquivalente(echantillon, this.getColor(c.getX(),c.getY())) ) {

			return true;
		}
		return false;
	}

	/**
	 * Comparaison de couleurs à un seuil d'ecart près
	 */
	private boolean couleurEquivalente(Color c1, Color c2) {
		// An amplitude of 1 means an exact match, alpha included, whatever the checkbox says.
		if (this.seuil.getAmplitude() == 1) {
			return (c1.equals(c2));
		}
		int difference = 0;

		if (c1.getBlue() >= c2.getBlue()) {
			difference += (c1.getBlue() - c2.getBlue());
		} else {
			difference += (c2.getBlue() - c1.getBlue());
		}

		if (c1.getGreen() >= c2.getGreen()) {
			difference += (c1.getGreen() - c2.getGreen());
		} else {
			difference += (c2.getGreen() - c1.getGreen());
		}

		if (c1.getRed() >= c2.getRed()) {
			difference += (c1.getRed() - c2.getRed());
		} else {
			difference += (c2.getRed() - c1.getRed());
		}
		if (this.alpha.isSelected()) {

			if (c1.getAlpha() >= c2.getAlpha()) {
				difference += (c1.getAlpha() - c2.getAlpha());
			} else {
				difference += (c2.getAlpha() - c1.getAlpha());
			}

			// The threshold is per channel, summed: with 50 and alpha on, a total gap of up to 200
			// over four channels passes.
			if (difference <= this.seuil.getAmplitude() * 4) {
				return true;
			} else {
				return false;
			}
		} else {
			if (difference <= this.seuil.getAmplitude() * 3) {
				return true;
			} else {
				return false;
			}
		}
	}



	/**
	 * Renvoie la couleur du point (posX,posY)
	 */
	private Color getColor(int posX, int posY) {
		// The grid stores alpha first, so the index order is shifted to match Color(r,g,b,a).
		return new Color(this.tab[posX][posY][1], this.tab[posX][posY][2], this.tab[posX][posY][3], this.tab[posX][posY][0]);
	}


	/**
	 * Renvoie la grille de couleurs (alpha, rouge, vert, bleu) d'une image
	 */

	private int[][][] getTableauCouleur(BufferedImage img) {
		int[][][] tablo = new int[GestionMeldenix.LARGEUR][GestionMeldenix.LONGUEUR][4];

		for (int x = 0; x < GestionMeldenix.LARGEUR; x++) {
			for (int y = 0; y < GestionMeldenix.LONGUEUR; y++) {
				int rgb = img.getRGB(x, y);

				// Shift before mask: takes the top byte as 0-255 with no sign.
				tablo[x][y][0] = rgb >> 24 & 0xff;
				tablo[x][y][1] = rgb >> 16 & 0xff;
				tablo[x][y][2] = rgb >> 8 & 0xff;
				tablo[x][y][3] = rgb & 0xFF;
			}
		}
		return tablo;
	}

}
