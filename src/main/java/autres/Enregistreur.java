/*
 * The constructor alone saves the flattened picture to a file chosen in a save dialog. The format
 * comes from the active filter's description and defaults to PNG; the extension is appended if
 * missing, and an existing file needs confirmation before it is overwritten. Layers from
 * GestionMeldenix.getCalqueList are drawn in list order onto an opaque RGB canvas the size of the
 * document, then written with ImageIO. A response is played when the written file exceeds 50000
 * bytes.
 */
package autres;

import aide.Reponses;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class Enregistreur
{
	JFileChooser f = new JFileChooser();
	public Enregistreur()
	{
		f.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String fichier = f.toString().toLowerCase();
				return (f.isDirectory() || fichier.endsWith(".jpg"));
			}
			public String getDescription() {
				return "JPEG - .jpg";
			}
		});

		f.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String fichier = f.toString().toLowerCase();
				return (f.isDirectory() || fichier.endsWith(".bmp"));
			}
			public String getDescription() {
				return "bitmap - .bmp";
			}
		});

		f.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				String fichier = f.toString().toLowerCase();
				return (f.isDirectory() || fichier.endsWith(".png"));
			}
			public String getDescription() {
				return "Portable Network Graphics - .png";
			}
		});

		f.setFileSelectionMode(JFileChooser.FILES_ONLY);
		f.setMultiSelectionEnabled(false);
		f.setVisible(true);
		int retour =  f.showSaveDialog( new JLabel("Enregistrement ImageIn"));
		if(retour == JFileChooser.APPROVE_OPTION)
		{ 
			File d = f.getSelectedFile();
			String format="png";
			// The description strings must match the filter descriptions exactly; any other active
			// filter, such as the chooser's accept-all filter, leaves the png default.
			if(f.getFileFilter().getDescription().equals("JPEG - .jpg"))
			{
				format="jpg";
			}
			else if (f.getFileFilter().getDescription().equals("bitmap - .bmp"))
			{
				format="bmp";
			}
			else if (f.getFileFilter().getDescription().equals("Portable Network Graphics - .png"))
			{
				format="png";
			}
			// The extension is added only when the chosen name lacks it; the file checked below
			// is the file written.
			if(!d.getName().toLowerCase().endsWith("."+format))
			{
				d = new File(d.getPath()+"."+format);
			}
			
			boolean enregistrer = true;
			if(d.exists())
			{
				int ret = JOptionPane.showConfirmDialog(new JFrame(),d.getName()+" existe deja\u00a0.\nVoulez-vous le remplacer?");
				// Only OK proceeds; No, Cancel or closing the dialog all skip saving.
				if (ret != JOptionPane.OK_OPTION)
				{
					enregistrer = false;
				}

			}
			if(enregistrer)
			{
				// TYPE_INT_RGB has no alpha and a new BufferedImage starts with all-zero pixels,
				// so areas no layer covers come out black.
				BufferedImage i = new BufferedImage(GestionMeldenix.LARGEUR,GestionMeldenix.LONGUEUR, BufferedImage.TYPE_INT_RGB);
				Graphics2D g;
				for(Calque c:GestionMeldenix.getCalqueList())
				{
					// The per-pixel path runs only for a partly transparent layer while the PNG
					// filter is active; otherwise drawImage copies the layer at full opacity,
					// honouring only each pixel's own alpha.
					if(c.getOpacite()<1 && f.getFileFilter().getDescription().equals("Portable Network Graphics - .png"))
					{ 
						g=(Graphics2D)i.getGraphics();
						g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,c.getOpacite()));
						// The loops cover the layer image's own size, and each pixel is filled as
						// a 1x1 rectangle under SRC_OVER, with alpha equal to the layer opacity.
						for(int x=0;x<c.getImage().getWidth();x++)
						{
							for(int y=0;y<c.getImage().getHeight();y++)
							{
								// The pixel keeps its own alpha, combined with the layer's opacity.
								Color pixel = new Color(c.getImage().getRGB(x, y), true);
								g.setColor(pixel);
								g.fillRect(x, y, 1, 1);
							}
						}
						((Graphics2D)i.getGraphics()).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
					}
					else
					{
						i.getGraphics().drawImage(c.getImage(), 0, 0, null);
					}
				}

				try
				{
					ImageIO.write(i, format, d);
					JOptionPane.showMessageDialog(f,"Image enregistree");
					// The size is read from disk after the write and compared against the
					// 50000-byte threshold.
					long octets = d.length();
					
					if(octets>50000)
					{
						Reponses.lire(Reponses.BIEN_REUSSI);
					}
					
				} catch (IOException e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(f,"Image non enregistree");
				}
				
			}
		}
	}
}
