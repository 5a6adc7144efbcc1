/*
 * Loads an image either from a file picked in a dialog or from a given File. The no-argument
 * constructor paints the image onto a new GestionMeldenix layer; the boolean and File constructors
 * instead keep a scaled copy and the file name for getImage and getNom. Both dialog variants offer
 * JPEG, BMP and PNG filters and report an unreadable file in a message box before returning. An
 * image larger than GestionMeldenix.LARGEUR by LONGUEUR is squeezed to fit on each axis
 * separately, while a smaller one keeps its size.
 */
package autres;

import meldenix.GestionMeldenix;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * permet de charger une image
 */
public class Chargeur
{
	/**
	 * Set only by the two dialog constructors; the File constructor leaves it null.
	 */
	private JFileChooser f;
	/**
	 * Stays null until one of the returning constructors reads a file successfully.
	 */
	private Image imageARetourner;
	private String nom;

	/**
	 * charge une image choisie par l'utilisateur et l'affiche sur un nouveau calque
	 */
	public Chargeur()
	{

		f = new JFileChooser();


		// Filters match on the lowercased end of the full path; directories are accepted so the
		// user can still navigate into folders.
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
		// showSaveDialog blocks until the dialog closes, so everything below runs only after the
		// user chooses or cancels.
		int retour =  f.showSaveDialog( new JLabel("Chargement ImageIn"));
		if(retour == JFileChooser.APPROVE_OPTION)
		{ 

			File fichier = f.getSelectedFile();
			BufferedImage tmp = null;
			// A transparent ARGB canvas the size of the document, so any part not covered by a
			// smaller image stays transparent on the new layer.
			BufferedImage temp = new BufferedImage(GestionMeldenix.LARGEUR,GestionMeldenix.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
			Graphics g = temp.getGraphics();

			try
			{
				// If the read fails, tmp stays null. ImageIO.read also returns null for a format it
				// cannot decode.
				tmp = ImageIO.read(fichier);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			if(tmp == null)
			{
				JOptionPane.showMessageDialog(f, "Impossible de lire cette image");
				return;
			}

			int largeur =tmp.getWidth();
			int longueur =tmp.getHeight();

			// Width and height are clamped independently, so aspect ratio is not kept: on an 800
			// by 600 document, a 3000 by 500 image is drawn 800 by 500.
			if(tmp.getWidth()>GestionMeldenix.LARGEUR)
			{
				largeur=GestionMeldenix.LARGEUR;
			}
			if(tmp.getHeight()>GestionMeldenix.LONGUEUR)
			{
				longueur=GestionMeldenix.LONGUEUR;
			}
			g.drawImage(tmp, 0, 0, largeur, longueur, null);
			// nouveauCalque runs before getCalqueCourant, so the canvas goes to whichever layer is
			// current once the new one has been added.
			GestionMeldenix.nouveauCalque();
			GestionMeldenix.getCalqueCourant().setImage(temp);
		}		
	}
	
	/**
	 * Like the no-argument constructor, but the image goes into getImage and getNom instead of a
	 * new layer. If the dialog is cancelled or the file cannot be read, both stay null. The
	 * argument is not read.
	 */
	public Chargeur(boolean avecRetour)
	{

		f = new JFileChooser();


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
		int retour =  f.showSaveDialog( new JLabel("Chargement ImageIn"));
		if(retour == JFileChooser.APPROVE_OPTION)
		{ 

			File fichier = f.getSelectedFile();
			BufferedImage tmp = null;

			try
			{
				tmp = ImageIO.read(fichier);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			if(tmp == null)
			{
				JOptionPane.showMessageDialog(f, "Impossible de lire cette image");
				return;
			}

			int largeur =tmp.getWidth();
			int longueur =tmp.getHeight();

			if(tmp.getWidth()>GestionMeldenix.LARGEUR)
			{
				largeur=GestionMeldenix.LARGEUR;
			}
			if(tmp.getHeight()>GestionMeldenix.LONGUEUR)
			{
				longueur=GestionMeldenix.LONGUEUR;
			}
			this.nom = fichier.getName();
			// Same clamping as the no-argument constructor; hint 0 is the default scaling hint.
			this.imageARetourner= tmp.getScaledInstance(largeur, longueur, 0);
		}		
	}

	/**
	 * Reads the given file with no dialog, applies the same clamping, and stores the name and the
	 * scaled copy.
	 */
	public Chargeur(File fichier)
	{
		BufferedImage tmp = null;

		try
		{
			tmp = ImageIO.read(fichier);
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		int largeur =tmp.getWidth();
		int longueur =tmp.getHeight();

		if(tmp.getWidth()>GestionMeldenix.LARGEUR)
		{
			largeur=GestionMeldenix.LARGEUR;
		}
		if(tmp.getHeight()>GestionMeldenix.LONGUEUR)
		{
			longueur=GestionMeldenix.LONGUEUR;
		}
		this.nom = fichier.getName();
		this.imageARetourner= tmp.getScaledInstance(largeur, longueur, 0);	

	}
	
	/**
	 * Returns null when nothing was loaded.
	 */
	public Image getImage()
	{
		return imageARetourner;
	}
	
	public String getNom()
	{
		return this.nom;
	}
}
