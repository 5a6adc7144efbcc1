/*
 * Draws a 50 by 50 swatch of two overlapping 30-pixel squares: the second colour behind at (15,15)
 * and the current layer's colour in front at (0,0). It also reacts to clicks on them. Colours are
 * read only at construction, so the panel is rebuilt rather than repainted when they change.
 */
package panneaux;

import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Couleurs extends JPanel
{	
	private BufferedImage i;
	private Graphics2D g;
	
	private JLabel couleur;

	public Couleurs()
	{
		setMinimumSize(new Dimension(200, 200));
		
		initCouleurs();
		initListener();
		
		add(couleur);
	}

	
	private void initListener() 
	{
		couleur.addMouseListener(new MouseAdapter() 
		{
			// The primary square is tested first, so the overlap from 15 to 30 belongs to it: a
			// click at (20,20) opens the picker and one at (40,40) swaps the colours.
			public void mouseClicked(MouseEvent e)
			{
				// Click on the primary colour square: open the colour picker
				if(e.getX() >= 0 && e.getX() <= 30 && e.getY() >= 0 && e.getY() <= 30)
					new ChoixCouleur(e.getXOnScreen(), e.getYOnScreen(), true);
			
				// Click on the secondary colour square: swap both colours
				else if(e.getX() >= 15 && e.getX() <= 45 && e.getY() >= 15 && e.getY() <= 45)
				{
					// Read before changementCouleur replaces the primary colour, or the old value
					// would be lost to the swap.
					Color tmp = GestionMeldenix.getCalqueCourant().getGraphics().getColor();
					
					BarreOutilsD.changementCouleur(ZoneDeTravail.getSecondeCouleur(), true);
					ZoneDeTravail.setSecondeCouleur(tmp);
					BarreOutilsG.actualise();
				}
			}
		});
	}


	private void initCouleurs()
	{
		i = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
		g = (Graphics2D) i.getGraphics();
		
		g.setColor(ZoneDeTravail.getSecondeCouleur());
		g.fillRect(15, 15, 30, 30);
		
		g.setColor(Color.BLACK);
		g.drawRect(15, 15, 30, 30);
		
		g.setColor(GestionMeldenix.getCalqueCourant().getGraphics().getColor());
		g.fillRect(0, 0, 30, 30);
		
		g.setColor(Color.BLACK);
		g.drawRect(0, 0, 30, 30);
		
		couleur = new JLabel(new ImageIcon(i));
	}
}
