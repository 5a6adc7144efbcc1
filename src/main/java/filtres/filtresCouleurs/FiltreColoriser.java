package filtres.filtresCouleurs;

import filtres.FiltreAvancement;
import filtres.couleurs.Conversions;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * FiltreHSL pour colorier une image. On avance la progression
 */
public class FiltreColoriser extends FiltreAvancement
{
    /**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	teinte teinte imposée à chaque pixel
	 * @param	saturation saturation imposée à chaque pixel
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, float teinte, float saturation) 
	{	
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// The image is rasterised to packed RGB first so that getRGB returns a value the HSL
		// conversion can read, whatever the source type.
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
				float hsl[] = Conversions.RGB2HSL(origine.getRGB(i, j));
				// S=0 dé saturer
				hsl[0] = teinte;
				// Hue and saturation replace the original ones while lightness is kept, so the
				// image gets one tint; a saturation of 0 gives grey.
				hsl[1] = saturation;
				
				/*... puis reconvertir en RVB */
				int newRGB = Conversions.HSL2RGB(hsl);
				
				/* Affecter le nouveau RVB à l'image de sortie */
				sortie.setRGB(i, j, newRGB);
	
				/* On avertit de la progression si besoin */
				pixelsEffectues++;
				int p;
				// A notification is fired only when the integer percentage changes, which means at
				// most about 100 calls per image.
				if ((p = (int) (pixelsEffectues * 100L / maxPixels)) != pourcent) {
					pourcent = p;
					fireAvancement (pourcent);
				}
			}
	
		return sortie;
	}
}
