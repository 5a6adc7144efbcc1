package filtres.filtresCouleurs;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Filtre qui conserve ou supprime chaque plan RVB
 */
public class FiltreRVB extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	rouge true pour conserver le plan Rouge
	 * @param	vert true pour conserver le plan Vert
	 * @param	bleu true pour conserver le plan Bleu
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, boolean rouge, boolean vert, boolean bleu) 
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

				// A disabled plane is forced to 0, so turning off all three gives black.
				if (!rouge) r=0;
				if (!vert) g=0;
				if (!bleu) b=0;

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
