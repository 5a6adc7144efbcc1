/*
 * Checks that packed RGB converts to HSL and HSV and back without loss, for primaries, black,
 * white, grey and mixed colours. It also checks that out-of-range inputs are normalised: hue wraps
 * around 360, and saturation, lightness and value are clamped.
 */
package filtres.couleurs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConversionsTest {

	@Test
	void allerRetourHSLetHSV() {
		int[] couleurs = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0x000000, 0x336699, 0xC86432, 0x808080};
		for (int c : couleurs) {
			// The inputs carry no alpha byte, but the conversions return an opaque ARGB value, so
			// the expected value ORs in 0xFF000000.
			assertEquals(0xFF000000 | c, Conversions.HSL2RGB(Conversions.RGB2HSL(c)), Integer.toHexString(c));
			assertEquals(0xFF000000 | c, Conversions.HSV2RGB(Conversions.RGB2HSV(c)), Integer.toHexString(c));
		}
		float[] hsl = Conversions.RGB2HSL(0x0000FF);
		assertArrayEquals(new float[] {240, 1, 0.5f}, hsl, 1e-4f);
	}

	@Test
	void horsBornesLaTeinteTourneEtLeResteEstBorne() {
		// 480 degrees wraps to 120, which is pure green, and saturation 1.5 is clamped to 1;
		// below, -120 wraps to 240, which is blue.
		assertEquals(0xFF00FF00, Conversions.HSL2RGB(new float[] {480, 1.5f, 0.5f}));
		assertEquals(0xFF0000FF, Conversions.HSL2RGB(new float[] {-120, 1, 0.5f}));
		assertEquals(0xFF000000, Conversions.HSL2RGB(new float[] {30, 1, -0.2f}));
		assertEquals(0xFFFFFFFF, Conversions.HSL2RGB(new float[] {30, 1, 1.7f}));
		assertEquals(0xFF0000FF, Conversions.HSV2RGB(new float[] {-120, 2, 3}));
		assertEquals(0xFF808080, Conversions.HSV2RGB(new float[] {200, -1, 128 / 255f}));
	}
}
