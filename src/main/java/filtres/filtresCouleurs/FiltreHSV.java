package filtres.filtresCouleurs;

import filtres.FiltreAvancement;
import filtres.couleurs.Conversions;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * FiltreHSV de lecture d'une image. On avance la progression
 */
public class FiltreHSV extends FiltreAvancement
{
    /**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	teinte décalage de teinte
	 * @param	saturation décalage de saturation
	 * @param	valeur décalage de valeur
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, float teinte, float saturation, float valeur) 
	{	
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The image is rasterised to packed RGB first so that the HSV conversion gets a readable
		// value.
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
				/* Récupérer le triplet RVB, calculer le triplet HSV...*/
				int rgb = origine.getRGB(i, j);
				float hsv[] = Conversions.RGB2HSV(rgb);

				// The offsets are added to every component with no wrapping or clamping here, so
				// out-of-range results are left to HSV2RGB.
				hsv[0] += teinte;
				hsv[1] += saturation;
				hsv[2] += valeur;
				
				/*... puis reconvertir en RVB */
				int newRGB = Conversions.HSV2RGB(hsv);
				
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
