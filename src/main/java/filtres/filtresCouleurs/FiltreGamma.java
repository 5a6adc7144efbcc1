package filtres.filtresCouleurs;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Filtre gamma
 */
public class FiltreGamma extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	intensiteR Valeur de correction gamma en rouge
	 * @param	intensiteG Valeur de correction gamma en vert
	 * @param	intensiteB Valeur de correction gamma en bleu
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, 
		double intensiteR, double intensiteG, double intensiteB) 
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

				// The exponent is 1/intensite, so values above 1 brighten; with intensite 2, r =
				// 64 becomes 255*sqrt(0.251), which is about 127. An intensite of 0 gives an
				// infinite exponent.
				r = (int)(255.0 * Math.pow(r/255.0, 1.0 /intensiteR));
				g = (int)(255.0 * Math.pow(g/255.0, 1.0 /intensiteG));
				b = (int)(255.0 * Math.pow(b/255.0, 1.0 /intensiteB));
				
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
