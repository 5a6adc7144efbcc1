package filtres.filtresConvolution;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Filtre de convolution : applique une FiltreConvolutionDescription. On avance la progression
 */
public class FiltreConvolution extends FiltreAvancement
{
	/** Adoucir */
	public static final FiltreConvolutionDescription ADOUCIR = new FiltreConvolutionDescription(
		new double[][] {{1, 1, 1}, {1, 2, 1}, {1, 1, 1}}, 10, 0, true, true, true);

	/** Flou */
	public static final FiltreConvolutionDescription FLOU = new FiltreConvolutionDescription(
		new double[][] {{1, 1, 1}, {1, 1, 1}, {1, 1, 1}}, 9, 0, true, true, true);

	/** Gaufrage moyen, sur un fond gris (décalage 128) */
	public static final FiltreConvolutionDescription GAUFRAGE_MOYEN_1 = new FiltreConvolutionDescription(
		new double[][] {{-1, -1, 0}, {-1, 0, 1}, {0, 1, 1}}, 1, 128, true, true, true);

	/** Accentuer les lignes */
	public static final FiltreConvolutionDescription LIGNES_ACCENTUER = new FiltreConvolutionDescription(
		new double[][] {{-1, -1, -1}, {-1, 10, -1}, {-1, -1, -1}}, 2, 0, true, true, true);

	/** Lignes esquissées : lignes sombres sur fond blanc */
	public static final FiltreConvolutionDescription LIGNES_ESQUISSEES = new FiltreConvolutionDescription(
		new double[][] {{1, 1, 1}, {1, -8, 1}, {1, 1, 1}}, 1, 255, true, true, true);

	/** Netteté */
	public static final FiltreConvolutionDescription NETTETE = new FiltreConvolutionDescription(
		new double[][] {{0, -1, 0}, {-1, 5, -1}, {0, -1, 0}}, 1, 0, true, true, true);

	/** Trouver les lignes */
	public static final FiltreConvolutionDescription TROUVER_LES_LIGNES = new FiltreConvolutionDescription(
		new double[][] {{-1, -1, -1}, {-1, 8, -1}, {-1, -1, -1}}, 1, 0, true, true, true);

	/** Vibrer : l'image doublée par un décalage horizontal */
	public static final FiltreConvolutionDescription VIBRER = new FiltreConvolutionDescription(
		new double[][] {{1, 0, 0, 0, 1}}, 2, 0, true, true, true);

	/**
	 * Flou gaussien : noyau binomial de taille x taille
	 * @param taille côté du noyau
	 * @return description du filtre
	 */
	public static FiltreConvolutionDescription flouGaussien(int taille)
	{
		// Builds a row of Pascal's triangle in place: 3 gives {1, 2, 1}, 5 gives {1, 4, 6, 4, 1}.
		// taille must be at least 1.
		double[] ligne = new double[taille];
		ligne[0] = 1;
		for (int i = 1; i < taille; i++)
			for (int j = i; j > 0; j--)
				ligne[j] += ligne[j - 1];
		double[][] matrice = new double[taille][taille];
		double somme = 0;
		for (int i = 0; i < taille; i++)
			for (int j = 0; j < taille; j++) {
				// Outer product of the row with itself; for taille 3 the weights total 16, and
				// dividing by that total keeps flat areas unchanged.
				matrice[i][j] = ligne[i] * ligne[j];
				somme += matrice[i][j];
			}
		return new FiltreConvolutionDescription(matrice, somme, 0, true, true, true);
	}

	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	description noyau, diviseur, décalage et composantes traitées
	 * @return image filtrée
	 */
	public BufferedImage filtrer(Image image, FiltreConvolutionDescription description)
	{
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The copy has no alpha channel, so any transparency is flattened onto the black of the
		// new image.
		origine.getGraphics().drawImage(image, 0, 0, null);

		BufferedImage sortie = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);

		double[][] m = description.matrice;
		// Kernel centre; for the 1 x 5 VIBRER row, cy = 0 and cx = 2, so it reads two pixels left
		// and right. Every row is expected to be as long as the first.
		int cy = m.length / 2, cx = m[0].length / 2;
		// Index 0 is red, 1 green, 2 blue, matching the shift 16 - 8 * c.
		boolean[] traite = {description.isRouge, description.isVert, description.isBleu};
		int largeur = sortie.getWidth(), hauteur = sortie.getHeight();

		/* Calcul pour avertir la progression */
		int pourcent = 0;
		int pixelsEffectues = 0;
		int maxPixels = largeur * hauteur;

		// Cancellation is checked once per column; after a cancel, the unprocessed columns stay
		// black in the returned image.
		for (int i = 0; i < largeur && ! annule; i++)
			for (int j = 0; j < hauteur; j++) {
				double[] somme = new double[3];
				for (int l = 0; l < m.length; l++)
					for (int k = 0; k < m[l].length; k++) {
						// Les voisins hors de l'image prennent la valeur du bord le plus proche
						int x = Math.min(largeur - 1, Math.max(0, i + k - cx));
						int y = Math.min(hauteur - 1, Math.max(0, j + l - cy));
						int rgb = origine.getRGB(x, y);
						for (int c = 0; c < 3; c++)
							somme[c] += m[l][k] * ((rgb >> (16 - 8 * c)) & 0xff);
					}
				// Untreated channels keep their original value, and alpha is always opaque.
				int rgb = origine.getRGB(i, j), nouveau = 0xff << 24;
				for (int c = 0; c < 3; c++) {
					int v = (rgb >> (16 - 8 * c)) & 0xff;
					if (traite[c]) {
						// A zero divisor is treated as 1.
						double s = description.diviseur != 0 ? somme[c] / description.diviseur : somme[c];
						// The offset is added after division, then clamped to 0..255; with
						// GAUFRAGE the weights sum to 0, so a flat area becomes 128.
						v = (int) Math.max(0, Math.min(255, Math.round(s + description.decalage)));
					}
					nouveau |= v << (16 - 8 * c);
				}
				sortie.setRGB(i, j, nouveau);

				/* On avertit de la progression si besoin */
				pixelsEffectues++;
				int p;
				// The long product avoids int overflow above about 21 million pixels; progress is
				// reported only when the whole percent changes, so at most 100 times.
				if ((p = (int) (pixelsEffectues * 100L / maxPixels)) != pourcent) {
					pourcent = p;
					fireAvancement (pourcent);
				}
			}

		return sortie;
	}
}
