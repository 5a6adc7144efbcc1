package filtres.filtresGeometriques;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Inverse of the polar unwrap: row gives radius (0 to R), column gives angle across a full turn.
 */
public class PolaireVersCartesien extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image) {

		int R = Math.min(image.getWidth(null), image.getHeight(null)) / 2, i, j;
		double theta, r;

		int centreX = image.getWidth(null) / 2 - 1;
		int centreY = image.getHeight(null) / 2 - 1;

		// Cree et rempli les images de base et de sortie
		BufferedImage origine = new BufferedImage(image.getWidth(null), image
				.getHeight(null), BufferedImage.TYPE_INT_RGB);
		origine.getGraphics().drawImage(image, 0, 0, null);
		BufferedImage sortie = new BufferedImage(image.getWidth(null), image
				.getHeight(null), BufferedImage.TYPE_INT_RGB);
		
		int pourcent = 0;
		int pixelsEffectues = 0, maxPixels = sortie.getWidth() * sortie.getHeight(), p;

		// Parcours l'image coordonnée par coordonnée
		for (i = 0; i < sortie.getWidth() && !annule; i++)
			for (j = 0; j < sortie.getHeight(); j++) {

				// Applique I algorithme
				r = 1.0 * j * R / origine.getHeight();
				// Example: width 400 and i = centreX + 100 gives theta = pi/2.
				theta = 2 * Math.PI * (i - centreX) / origine.getWidth();

				// Definit la nouvelle valeur RGB du pixel
				sortie.setRGB(i, j, origine.getRGB((int) (r * Math.sin(theta) + centreX), (int) (r
							* Math.cos(theta) + centreY)));

				// Calcul le pourcentage d'avancement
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
