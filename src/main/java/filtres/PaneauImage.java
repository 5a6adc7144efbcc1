package filtres;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panneau qui affiche une image a sa taille reelle, pour le defilement.
 */
public class PaneauImage extends JPanel {
	private static final long serialVersionUID = 1L;
	private Image image;

	public PaneauImage(Image image) {
		setImage(image);
	}

	/** Change l'image affichee et la taille preferee du panneau. */
	public void setImage(Image image) {
		this.image = image;
		// A null image keeps the previous preferred size; an image still loading can report -1
		// here.
		if (image != null)
			setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
		// Revalidate so an enclosing scroll pane picks up the new preferred size.
		revalidate();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
