package filtres;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Enregistrement {
	public final static int FORMAT_JPEG = 0;
	public final static int FORMAT_PNG  = 1;
	public final static int FORMAT_BMP  = 2;
        
	/**
	 * Writes the image in the chosen format; returns false when nothing was written (unknown format,
	 * no writer, or a write error, which is printed).
	 */
	public static boolean enregistrer(int format, BufferedImage image, File fichier) {
            if( format == FORMAT_JPEG ) {
                try {
                    return ImageIO.write(image, "jpg", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            } else if( format == FORMAT_PNG ) {
                try {
                    return ImageIO.write(image, "png", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            } else if( format == FORMAT_BMP ) {
                try {
                    return ImageIO.write(image, "bmp", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            }
            return false;
        }
}
