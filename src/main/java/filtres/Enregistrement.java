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
	 * Writes the image in the chosen format; an unknown format writes nothing and write errors are
	 * only printed.
	 */
	public static void enregistrer(int format, BufferedImage image, File fichier) {
            if( format == FORMAT_JPEG ) {
                try {
                    ImageIO.write(image, "jpg", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            } else if( format == FORMAT_PNG ) {
                try {
                    ImageIO.write(image, "png", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            } else if( format == FORMAT_BMP ) {
                try {
                    ImageIO.write(image, "bmp", fichier);
                } catch (IOException IOE) {
                    IOE.printStackTrace();
                }
            }
           
        }
}
