package filtres.couleurs;

import java.awt.Color;

/**
 * Conversions entre RVB et les espaces HSL et HSV. La teinte est en degres (0 a 360),
 * la saturation, la luminosite et la valeur vont de 0 a 1.
 */
public class Conversions
{
	/**
	 * RVB vers HSL
	 * @param rgb triplet RVB
	 * @return {teinte, saturation, luminosite}
	 */
	public static float[] RGB2HSL(int rgb)
	{
		float r = ((rgb >> 16) & 0xff) / 255f;
		float g = ((rgb >> 8) & 0xff) / 255f;
		float b = (rgb & 0xff) / 255f;
		float max = Math.max(r, Math.max(g, b));
		float min = Math.min(r, Math.min(g, b));
		float l = (max + min) / 2;
		float d = max - min;
		if (d == 0)
			return new float[] {0, 0, l};

		// The divisor is never zero here: d > 0 means l is strictly between 0 and 1.
		float s = d / (1 - Math.abs(2 * l - 1));
		float h;
		if (max == r)
			h = 60 * ((g - b) / d);
		else if (max == g)
			h = 60 * ((b - r) / d + 2);
		else
			h = 60 * ((r - g) / d + 4);
		// The red sector gives a negative hue when blue exceeds green, e.g. (255, 0, 128) gives
		// about -30, moved to 330.
		if (h < 0)
			h += 360;
		return new float[] {h, s, l};
	}

	/**
	 * HSL vers RVB : la teinte est ramenee entre 0 et 360, la saturation et la
	 * luminosite sont bornees entre 0 et 1.
	 * @param hsl {teinte, saturation, luminosite}
	 * @return triplet RVB
	 */
	public static int HSL2RGB(float[] hsl)
	{
		// Java's % keeps the sign, hence the double modulo: -30 gives -30, then 330, then 330.
		float h = ((hsl[0] % 360) + 360) % 360;
		float s = borne(hsl[1]);
		float l = borne(hsl[2]);
		float c = (1 - Math.abs(2 * l - 1)) * s;
		// For h = 30, |0.5 - 1| = 0.5, so x = c / 2.
		float x = c * (1 - Math.abs((h / 60) % 2 - 1));
		float m = l - c / 2;
		float r, g, b;
		if (h < 60)       { r = c; g = x; b = 0; }
		else if (h < 120) { r = x; g = c; b = 0; }
		else if (h < 180) { r = 0; g = c; b = x; }
		else if (h < 240) { r = 0; g = x; b = c; }
		else if (h < 300) { r = x; g = 0; b = c; }
		else              { r = c; g = 0; b = x; }
		// Alpha is always forced to opaque.
		return (0xff << 24) | (Math.round((r + m) * 255) << 16)
			| (Math.round((g + m) * 255) << 8) | Math.round((b + m) * 255);
	}

	/**
	 * RVB vers HSV (le HSB de java.awt.Color)
	 * @param rgb triplet RVB
	 * @return {teinte, saturation, valeur}
	 */
	public static float[] RGB2HSV(int rgb)
	{
		// RGBtoHSB gives the hue as a fraction of a turn; it is scaled to degrees to match
		// RGB2HSL.
		float[] hsv = Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, null);
		hsv[0] *= 360;
		return hsv;
	}

	/**
	 * HSV vers RVB : Color.HSBtoRGB ramene la teinte dans un tour, la saturation et la
	 * valeur sont bornees entre 0 et 1.
	 * @param hsv {teinte, saturation, valeur}
	 * @return triplet RVB
	 */
	public static int HSV2RGB(float[] hsv)
	{
		// Degrees back to a fraction of a turn for HSBtoRGB.
		return Color.HSBtoRGB(hsv[0] / 360, borne(hsv[1]), borne(hsv[2]));
	}

	private static float borne(float v)
	{
		return Math.max(0, Math.min(1, v));
	}
}
