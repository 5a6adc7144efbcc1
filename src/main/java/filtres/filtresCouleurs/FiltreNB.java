package filtres.filtresCouleurs;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/*
 * Une seule couleur, la moyenne est comparé à 0.5  
 */
public class FiltreNB extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param image image d'origine
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image) 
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
				// The channels are averaged with equal weights, and a pixel becomes white from an
				// average of 128 upward, so (128,128,128) gives white.
				int r = (rgb & 0xff0000) >> 16;
				int g = (rgb & 0x00ff00) >> 8;
				int b = (rgb & 0x0000ff);

				/* Faire la moyenne */
				int moy = (r + g + b)/3;

				/* Comparer à la moitié */
				if (moy >= 128) moy = 255;
				else moy = 0;

				/* Recomposer le RVB */
				int newRGB = (0xff << 24) + (moy << 16) + (moy << 8) + moy;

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
