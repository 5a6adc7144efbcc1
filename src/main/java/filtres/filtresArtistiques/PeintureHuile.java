package filtres.filtresArtistiques;

import filtres.FiltreAvancement;

import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Simulation naive d'effet de peinture à l'huile.
 */
public class PeintureHuile extends FiltreAvancement
{
	/**
	 * C'est ici que tout se passe...
	 *
	 * @param 	image image d'origine
	 * @param	rayon rayon du voisinage
	 * @param	nIntensite Nombre de niveaux d'intensité
	 *
	 * @return image filtrée
	 */
	public BufferedImage filtrerImage(Image image, int rayon, int nIntensite) 
	{
		/* Copier dans une image bufferisée pour avoir la Raster */
		BufferedImage origine = new BufferedImage(image.getWidth(null),
			image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		// Drawing into a TYPE_INT_RGB image flattens any source type to packed RGB, so every
		// getRGB below yields 8 bits per channel and alpha is dropped.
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
				// Index range is 0 to nIntensite inclusive, because an intensity of 255 scales to
				// exactly nIntensite; a negative or zero nIntensite makes these arrays too small.
				int intensiteCompteur[] = new int[nIntensite+1];
				int couleurMoyenneR[] = new int[nIntensite+1];
				int couleurMoyenneG[] = new int[nIntensite+1];
				int couleurMoyenneB[] = new int[nIntensite+1];
	
				/* Analyse du voisinage */
				for (int k = i - rayon; k <= i + rayon; k++)
					for (int l = j - rayon; l <= j + rayon; l++) {
						// Neighbours outside the image are skipped, so border pixels average over
						// a smaller window instead of reading out of range.
						if (k >= 0 && k < origine.getWidth() && l >= 0 && l < origine.getHeight()) {
							int rgb = origine.getRGB(k, l);
							// Intensity 0..255 is mapped onto nIntensite levels; with nIntensite
							// 20, a pixel of intensity 128 falls into level 10.
							int intensite = (int)(intensite(rgb) * nIntensite / 255.0);
							intensiteCompteur[intensite]++;
							couleurMoyenneR[intensite] += (rgb & 0xff0000) >> 16;
							couleurMoyenneG[intensite] += (rgb & 0x00ff00) >> 8;
							couleurMoyenneB[intensite] += (rgb & 0x0000ff);
						}
					}
	
				/* Recherche de l'intensité dominante */
				int intensite = 0;
				// The centre pixel is always inside the image, so at least one level is counted
				// and max ends above zero, which keeps the divisions below from failing.
				int max = 0;
				for (int k = 0; k <= nIntensite; k++) {
					// The strict comparison keeps the lowest level when two levels tie.
					if (intensiteCompteur[k] > max) {
						intensite = k;
						max = intensiteCompteur[k];
					}
				}
	
				/* Calcul de la couleur moyenne */   
				int r = couleurMoyenneR[intensite] / max;
				int g = couleurMoyenneG[intensite] / max;
				int b = couleurMoyenneB[intensite] / max;
	
				/* Affectation du pixel */
				sortie.setRGB(i, j, (0xff << 24) + (r << 16) + (g << 8) + b); 
	
				/* On avertit de la progression si besoin */
				pixelsEffectues++;
				int p;
				if ((p = (int) (pixelsEffectues * 100L / maxPixels)) != pourcent) {
					pourcent = p;
					fireAvancement (pourcent);
				}
			}
	
		return sortie;
	}
	
	/**
	 * Calcul de l'intensité
	 * @param rgb triplet rgb
	 
	 * @return intensite
	 */ 
	private static double intensite(int rgb) 
	{
		// The masks with a right shift extract each 8-bit channel, so r, g and b stay within
		// 0..255.
		int r = (rgb & 0xff0000) >> 16;
		int g = (rgb & 0x00ff00) >> 8;
		int b = (rgb & 0x0000ff);
	
		// Luma weights sum to 1.0, so the result stays within 0..255 for valid channels.
		return (0.299 * r + 0.587 * g + 0.114 * b);
	}
}
