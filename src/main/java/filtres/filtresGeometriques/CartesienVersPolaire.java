package filtres.filtresGeometriques;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Unwraps the inscribed disc: radius drives the source row and angle the source column.
 */
public class CartesienVersPolaire extends FiltreAvancement {

	public BufferedImage filtrerImage(Image image) {

		int R = Math.min(image.getWidth(null), image.getHeight(null)) / 2, I, J, X, Y, x, y, i, j, r;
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
		for (I = 0; I < sortie.getWidth() && !annule; I++)
			for (J = 0; J < sortie.getHeight(); J++) {

				// Calcul des coordonnées de travail
				X = I - centreX;
				Y = J - centreY;
				
				// Applique I algorithme
				r = (int) (Math.sqrt(X * X + Y * Y));
				// Example: height 200, R = 100, r = 50 gives source row 100.
				y = r * origine.getHeight() / R;
				
				// Si r est hors de la zone de r on ne fais rien
				if (r <= R) {
					
					// Calcul des coordonnées d'origine
					x = (int) (Math.atan2(Y, X) * origine.getWidth() / (2 * Math.PI));
					j = y;
					i = x + centreX;
					
					// Definit la nouvelle valeur RGB du pixel
					try {
						// Sources outside the image throw and are silently skipped.
						sortie.setRGB(I, J, origine.getRGB(i, j));
					} catch (Exception e) {
					}
				}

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
