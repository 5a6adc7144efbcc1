/*
 * Produces concentric ripples over the whole image, with no disc limit. Each output pixel keeps
 * its angle around the image centre but reads the source at a radius pushed in or out by a sine of
 * its own radius. Integer percent progress is reported as pixels are done.
 */
package filtres.filtresDeformations.copy;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class Ondulations extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image, double amplitude,
			double longueurOnde) {

		// Initialisation
		BufferedImage origine = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		origine.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage sortie = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		int i, j, I, J, x, y;
		int pourcent = 0;
		int pixelsEffectues = 0, maxPixels = sortie.getWidth()
				* sortie.getHeight(), p;
		int centreX = image.getWidth(null) / 2 - 1;
		int centreY = image.getHeight(null) / 2 - 1;
		double newR, r, theta;

		// Parcours l'image coordonnée par coordonnée
		for (i = 0; i < sortie.getWidth() && !annule; i++)
			for (j = 0; j < sortie.getHeight(); j++) {
				// Calcul des coordonnées polaires
				x = i - centreX;
				y = j - centreY;
				r = Math.sqrt(x * x + y * y);
				theta = Math.atan2(y, x);
				// Example: amplitude 5 and longueurOnde 20 give, at r = 5, sin(π/2) = 1, so newR =
				// 10. At r = 10 the sine is 0 and the pixel reads its own radius.
				newR = r + amplitude
						* Math.sin((2 * Math.PI * r) / longueurOnde);

				I = (int) (newR * Math.cos(theta) + centreX);
				J = (int) (newR * Math.sin(theta) + centreY);
				// Nouvelle valeur RGB du pixel

				try {
					// A source pushed outside the image makes getRGB throw; the exception is
					// swallowed and that output pixel stays black.
					sortie.setRGB(i, j, origine.getRGB(I, J));
				} catch (Exception e) {
				}

				// calcul le pourcentage d'avancement
				pixelsEffectues++;
				p = (int) (pixelsEffectues * 100L / maxPixels);

				if (p != pourcent) {
					pourcent = p;
					fireAvancement(pourcent);
				}
			}

		return sortie;
	}
}
