package filtres.filtresCouleurs;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Filtre de saturation
 */
public class FiltreSaturation extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	saturation Taux de saturation entre -100 et 100
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, int saturation) 
	{
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The image is rasterised to packed RGB first so that getRGB returns values this method
		// can decompose.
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

				/* Faire la moyenne puis s'en écarter ou s'en rapprocher */
				int moy = (r+g+b)/3;
				
				// Each channel moves away from the grey average, or toward it when the value is
				// negative; with saturation 50, r = 200 and moy = 100 give 250. At -100 the pixel
				// becomes grey.
				r = (int)(r + saturation/100.0 * (r - moy));
				g = (int)(g + saturation/100.0 * (g - moy));
				b = (int)(b + saturation/100.0 * (b - moy));

				// Clamping keeps each channel within 0..255 so that it cannot corrupt its
				// neighbour when packed.
				if (r < 0) r = 0;
				if (r > 255) r = 255;
				if (g < 0) g = 0;
				if (g > 255) g = 255;
				if (b < 0) b = 0;
				if (b > 255) b = 255;
				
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
