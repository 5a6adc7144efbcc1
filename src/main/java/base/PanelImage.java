package base;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
* Panneau qui peint une image de fond étirée à sa taille
*/
public class PanelImage extends JPanel{
	/**
	 * Image peinte en fond du panneau
	 */
	private Image image;

	/**
	 * Constructeur
	 * @param image : l'image de fond
	 * @param opaque : <code>false</code> pour un panneau transparent
	 */
	public PanelImage(Image image, boolean opaque){
		this.image = image;
		setOpaque(opaque);
	}

	/**
	 * Peint l'image sur toute la surface du panneau
	 */
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		// Stretched to the panel's current size on every paint, so the image follows resizing; the
		// panel is the image observer.
		g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
