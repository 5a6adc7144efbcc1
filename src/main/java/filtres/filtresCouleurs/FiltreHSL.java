package filtres.filtresCouleurs;

import filtres.FiltreAvancement;
import filtres.couleurs.Conversions;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * FiltreHSL de lecture d'une image. On avance la progression
 */
public class FiltreHSL extends FiltreAvancement
{
    /**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	teinte décalage de teinte
	 * @param	saturation décalage de saturation
	 * @param	luminosite décalage de luminosité
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, float teinte, float saturation, float luminosite) 
	{	
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The image is rasterised to packed RGB first so that the HSL conversion gets a readable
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
				/* Récupérer le triplet RVB, calculer le triplet HSL...*/
				int rgb = origine.getRGB(i, j);
				float hsl[] = Conversions.RGB2HSL(rgb);

				// The shifts are added to every component with no wrapping or clamping here, so
				// out-of-range results are left to HSL2RGB.
				hsl[0] += teinte;
				hsl[1] += saturation;
				hsl[2] += luminosite;
				
				/*... puis reconvertir en RVB */
				int newRGB = Conversions.HSL2RGB(hsl);
				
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
