/*
 * Runs FiltreConvolution on small single-colour images: a box blur and a 3x3 Gaussian spread one
 * white pixel, and an emboss kernel with an offset turns the image grey. Custom descriptions then
 * either leave a colour channel unprocessed or push a result past 255.
 */
package filtres.filtresConvolution;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class FiltreConvolutionTest {

	/**
	 * Builds a square TYPE_INT_RGB image filled with one colour; the type has no alpha, so getRGB
	 * reports every pixel as opaque.
	 */
	private static BufferedImage image(int taille, int fond) {
		BufferedImage i = new BufferedImage(taille, taille, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < taille; x++)
			for (int y = 0; y < taille; y++) i.setRGB(x, y, fond);
		return i;
	}

	@Test
	void flouDUnPixelBlancEtFlouGaussien() {
		BufferedImage i = image(5, 0);
		i.setRGB(2, 2, 0xFFFFFF);
		BufferedImage flou = new FiltreConvolution().filtrer(i, FiltreConvolution.FLOU);
		assertEquals(0xFF1C1C1C, flou.getRGB(2, 2)); // 255 / 9 = 28
		assertEquals(0xFF1C1C1C, flou.getRGB(1, 3));
		// The corner (0,0) is two pixels away from the white pixel at (2,2), outside its 3x3
		// neighbourhood, so it stays black.
		assertEquals(0xFF000000, flou.getRGB(0, 0));

		BufferedImage g = new FiltreConvolution().filtrer(i, FiltreConvolution.flouGaussien(3));
		assertEquals(0xFF404040, g.getRGB(2, 2)); // 255 * 4 / 16
		assertEquals(0xFF202020, g.getRGB(2, 1)); // 255 * 2 / 16
		assertEquals(0xFF101010, g.getRGB(1, 1)); // 255 / 16
	}

	@Test
	void decalageDiviseurNulEtComposanteNonTraitee() {
		// noyau de somme nulle et décalage 128 : une image unie devient grise, bords compris
		BufferedImage gaufrage = new FiltreConvolution().filtrer(image(4, 0x336699), FiltreConvolution.GAUFRAGE_MOYEN_1);
		assertEquals(0xFF808080, gaufrage.getRGB(0, 0));
		assertEquals(0xFF808080, gaufrage.getRGB(2, 1));

		FiltreConvolutionDescription double_ = new FiltreConvolutionDescription(
				new double[][] {{2}}, 0, 0, false, true, true);
		BufferedImage r = new FiltreConvolution().filtrer(image(2, 0xC86432), double_);
		assertEquals(0xFFC8C864, r.getRGB(1, 1)); // rouge copié, vert 100*2, bleu 50*2

		// Only red is processed here: 0xC8 (200) plus the 300 exceeds 255 and is clamped to 0xFF,
		// while green 0x64 and blue 0x32 are copied unchanged.
		FiltreConvolutionDescription borne = new FiltreConvolutionDescription(
				new double[][] {{1}}, 1, 300, true, false, false);
		assertEquals(0xFFFF6432, new FiltreConvolution().filtrer(image(2, 0xC86432), borne).getRGB(0, 0));
	}
}
