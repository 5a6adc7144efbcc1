package filtres.filtresCouleurs;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Filtre de contraste
 */
public class FiltreContraste extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	intensite Valeur de contraste entre -100 et 100
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, int intensite) 
	{
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The image is rasterised to packed RGB first so that channel extraction works the same
		// way for any source type.
		origine.getGraphics().drawImage(image, 0, 0, null);
	
		/* Création d'une image intermédiaire pour les couleurs filtrées */
		BufferedImage sortie = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);

		/* Calcul pour avertir la progression */
		int pourcent = 0;
		int pixelsEffectues = 0;
		int maxPixels = sortie.getWidth() * sortie.getHeight ();
	
		/* Application du filtre */
		for (int i = 0; i < sortie.getWidth() && ! annule; i++)
			for (int j = 0; j < sortie.getHeight(); j++) {
				/* Récupérer le triplet RVB */	
				int rgb = origine.getRGB(i, j);
				int r = (rgb & 0xff0000) >> 16;
				int g = (rgb & 0x00ff00) >> 8;
				int b = (rgb & 0x0000ff);

				/* Déterminer dans quel sens se diriger */
				if (intensite > 0) {
					// Values above the midpoint are pushed toward 255 and the rest toward 0; with
					// intensite 50, r = 200 becomes 200 + 50*55/100 = 227.
					if (r > 127) r += intensite * (255 - r) / 100;
					else r += intensite * (0 - r) / 100;
					if (g > 127) g += intensite * (255 - g) / 100;
					else g += intensite * (0 - g) / 100;
					if (b > 127) b += intensite * (255 - b) / 100;
					else b += intensite * (0 - b) / 100;
				} else if (intensite < 0) {
					// A negative intensite pulls each channel toward 127; with -50, r = 227
					// becomes 227 - 50*100/100 = 177. Values below -100 would cross past the
					// midpoint.
					r += intensite * (r - 127) / 100;
					g += intensite * (g - 127) / 100;
					b += intensite * (b - 127) / 100;
				}
				
				/* Recomposer le RVB */
				int newRGB = (0xff << 24) + (r << 16) + (g << 8) + b;

				/* Affecter le nouveau RVB à l'image de sortie */
				sortie.setRGB(i, j, newRGB);

				/* On avertit de la progression si besoin */
				pixelsEffectues++;
				int p;
				// Progress is reported only when the integer percentage changes.
				if ((p = (int) (pixelsEffectues * 100L / maxPixels)) != pourcent) {
					pourcent = p;
					fireAvancement (pourcent);
				}
			}
	
		return sortie;
	}
}
