/*
 * Produces a fisheye copy of an image: inside a disc of radius R (half the shorter side, centred
 * on the image), each output pixel reads the source nearer the centre, which enlarges the middle.
 * Pixels outside the disc are copied unchanged. One pass goes column by column over every output
 * pixel and reports integer percent progress as it goes.
 */
package filtres.filtresDeformations.copy;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class OeilDePoisson extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image, double w) {

		// Initialisation des variables
		int R = Math.min(image.getWidth(null), image.getHeight(null)) / 2, i, j, I, J;
		// s makes the mapping end exactly at the disc edge: at r = R, exp(R/s) = wR + 1, so the
		// source radius comes back to R.
		double r, s = (R / Math.log(w * R + 1)), theta;
		int centreX = image.getWidth(null) / 2 - 1;
		int centreY = image.getHeight(null) / 2 - 1;
		BufferedImage origine = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		origine.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage sortie = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);

		int pourcent = 0;
		int pixelsEffectues = 0, maxPixels = sortie.getWidth()
				* sortie.getHeight(), p;

		// Parcours l'image coordonnée par coordonnée
		for (i = 0; i < sortie.getWidth() && !annule; i++)
			for (j = 0; j < sortie.getHeight(); j++) {

				// Si r est supérieur à R
				r = Math.sqrt((i - centreX) * (i - centreX) + (j - centreY)
						* (j - centreY));
				if (r > R)
					sortie.setRGB(i, j, origine.getRGB(i, j));
				else {

					// Observe et applique l'algorithme
					r = (Math.exp(r / s) - 1) / w;
					// Example: R = 100 and w = 0.1 give s ≈ 41.7, so an output pixel at radius 50
					// reads the source at radius ≈ 23 in the same direction theta.
					theta = Math.atan2(j - centreY, i - centreX);
					I = (int) (r * Math.cos(theta) + centreX);
					J = (int) (r * Math.sin(theta) + centreY);
					// Nouvelle valeur RGB du pixel
					sortie.setRGB(i, j, origine.getRGB(I, J));
				}

				// calcul le pourcentage d'avancement
				pixelsEffectues++;
				// The 100L keeps the product in long so large images do not overflow int. With
				// 20000 pixels the percent rises every 200 pixels, and fireAvancement runs only
				// when it changes.
				p = (int) (pixelsEffectues * 100L / maxPixels);
				if (p != pourcent) {
					pourcent = p;
					fireAvancement(pourcent);
				}
			}

		// If annule is set, the outer loop stops before the next column, and columns not reached
		// stay black, the default of a new TYPE_INT_RGB image.
		return sortie;
	}
}
