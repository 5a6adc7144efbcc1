/*
 * Twists a disc of radius R (half the shorter side) around the image centre. Each pixel inside
 * reads the source at the same radius, rotated by an angle that is zero at the centre and at the
 * edge and reaches radians halfway out. Pixels outside the disc are copied unchanged, so the edge
 * of the disc meets the untouched area without a jump.
 */
package filtres.filtresDeformations.copy;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

public class Spirale extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image, double radians,
			double largeur) {

		BufferedImage origine = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		origine.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage sortie = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);

		int i, j;
		int X, Y, I, J;
		double r, theta, anteTheta, acuite;
		int pourcent = 0;
		int pixelsEffectues = 0, maxPixels = sortie.getWidth()
				* sortie.getHeight(), p;
		int R = Math.min(image.getWidth(null), image.getHeight(null)) / 2;
		int centreX = image.getWidth(null) / 2 - 1;
		int centreY = image.getHeight(null) / 2 - 1;
		// acuite sets the width of the twisted band: at r = (R − largeur)/2 and at r = (R +
		// largeur)/2 the rotation factor is exactly 0.1. For example, R = 100 and largeur = 20
		// give acuite ≈ 45.9, with factor 0.1 at r = 40 and 60 and factor 1 at r = 50.
		acuite = (-Math.log(10) / Math.log(Math.sin(Math.PI / 2 * (-largeur + R)
				/ R)));

		int x, y;
		for (i = 0; i < sortie.getWidth() && !annule; i++)
			for (j = 0; j < sortie.getHeight(); j++) {

				// Calcul des coordonnées polaires
				x = i - centreX;
				y = j - centreY;
				r = Math.sqrt(x * x + y * y);
				if (r <= R) {
					// Calcul du nouvel angle
					theta = Math.atan2(y, x);
					// sin(πr/R) is 0 at r = 0 and r = R and 1 at r = R/2, so raising it to acuite
					// narrows the rotation to a ring around mid-radius.
					anteTheta = theta
							+ radians
							* Math.pow(Math.sin((Math.PI * r) / R), acuite);

					// Calcul de la nouvelle position
					X = (int) (r * Math.cos(anteTheta));
					Y = (int) (r * Math.sin(anteTheta));

					I = X + centreX;
					J = Y + centreY;

					try {
						// A rotated source that falls past the image border makes getRGB throw;
						// the exception is swallowed and the pixel is left black.
						sortie.setRGB(i, j, origine.getRGB(I, J));
					} catch (Exception e) {
					}
				} else {
					sortie.setRGB(i, j, origine.getRGB(i, j));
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
