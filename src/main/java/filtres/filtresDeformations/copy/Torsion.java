package filtres.filtresDeformations.copy;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Twist whose extra angle falls from radians at the centre to zero at the disc edge.
 */
public class Torsion extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image, double radians) {

		// initialisation
		BufferedImage origine = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		origine.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage sortie = new BufferedImage(image.getWidth(null),
				image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		int i, j, X, Y, I, J, x, y;
		double r, theta, anteTheta, a, b;
		int pourcent = 0;
		int pixelsEffectues = 0, maxPixels = sortie.getWidth()
				* sortie.getHeight(), p;
		int R = Math.min(image.getWidth(null), image.getHeight(null)) / 2;
		int centreX = image.getWidth(null) / 2 - 1;
		int centreY = image.getHeight(null) / 2 - 1;
		// a r² + b r + radians = radians (1 - r/R)²: radians at r = 0, zero at r = R, so the edge
		// joins the unchanged outside smoothly.
		a = radians / (R * R);
		b = -2 * (radians / (R));

		// Parcours l'image coordonnée par coordonnée
		for (i = 0; i < sortie.getWidth() && !annule; i++)
			for (j = 0; j < sortie.getHeight(); j++) {
				// Calcul des coordonnées polaires
				x = i - centreX;
				y = j - centreY;
				r = Math.sqrt(x * x + y * y);
				if (r <= R) {
					// Calcul du nouvel angle
					theta = Math.atan2(y, x);
					anteTheta = theta + a * r * r + b * r + radians;

					// Calcul de la nouvelle position
					X = (int) (r * Math.cos(anteTheta));
					Y = (int) (r * Math.sin(anteTheta));

					I = X + centreX;
					J = Y + centreY;

					try {
						// Out-of-range sources throw and are ignored, leaving black pixels.
						sortie.setRGB(i, j, origine.getRGB(I, J));
					} catch (Exception e) {
					}
				} else {
					// Si on est en dehors de la zone on a juste a copier la
					// memme valeur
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
