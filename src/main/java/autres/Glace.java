/*
 * Keeps three static transparent overlays the size of the work area: a drawing overlay (i, g), a
 * selection outline (s, gS) and a vanishing-point grid (fuite, gFuite). clear and clearSelection
 * recreate the first two, and selectionne draws a two-pass dashed outline. dessinePointDeFuite
 * builds the grid and turns it on, and changeGrille toggles it. paintComponent draws, scaled by
 * Zoom.getZoom, the grid first when enabled, then the drawing overlay, then the selection. Because
 * all of this state is static, every instance shares the same images.
 */
package autres;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import panneaux.ZoneDeTravail;

/**
 * 
 * objet transparent destine au liens de selection et au decorations supplementaires (point de fuite)
 * 
 *
 */
public class Glace 
{
	/**
	 * Set by dessinePointDeFuite and flipped by changeGrille; paintComponent draws fuite only
	 * while it is true.
	 */
	private static boolean grille = false;
	private static Graphics2D g;
	private static Graphics2D gS;
	private static Graphics2D gFuite;
	private static BufferedImage i;
	private static BufferedImage s;
	private static BufferedImage fuite;
	
	public Glace()
	{
		clear();
	}
	
	public static Graphics2D getGraphics()
	{
		return g;
	}
	
	public static Graphics2D getGraphicsSelection()
	{
		return gS;
	}
	
	/**
	 * remet la glace a zero
	 */
	public static void clear()
	{
		i = new BufferedImage(ZoneDeTravail.LARGEUR,ZoneDeTravail.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
		g = (Graphics2D) i.getGraphics();
		// The pen colour is copied from the current layer only when at least one layer exists.
		// Strokes are drawn at 60% opacity.
		if(GestionMeldenix.getCalqueList().size()>0)
			g.setColor(GestionMeldenix.getCalqueCourant().getGraphics().getColor());
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f));
	}
	
	public static void clearSelection()
	{
		// s and gS stay null until this runs.
		s = new BufferedImage(ZoneDeTravail.LARGEUR,ZoneDeTravail.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
		gS = (Graphics2D) s.getGraphics();
		changeCouleur(3);
	}
	
	/**
	 * Affiche la zone de selection donnee
	 */
	public static void selectionne(Shape selection)
	{
		// Two passes: a 3-pixel black dash, then a 1-pixel white dash over it, so the outline
		// stays visible on both light and dark pixels.
		clearSelection();
		gS.draw(selection);
		changeCouleur(1);
		gS.draw(selection);
	}
	
	/**
	 * Change la couleur de la zone de selection
	 * 
	 */
	private static void changeCouleur(int taille)
	{
		// taille sets both the stroke width and the colour; any value other than 3 gives opaque
		// white.
		if(taille==3)
		{
			gS.setColor(Color.BLACK);
			// SRC_OUT draws the source only where the destination is transparent, which on a
			// freshly cleared overlay is everywhere.
			gS.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OUT, 0.6f));
		}
		else
		{
			gS.setColor(Color.WHITE);
			gS.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
		}
		// Dashes alternate 10 units drawn and 10 units skipped.
		float dash1[] = { 10.0f };
		BasicStroke dashed = new BasicStroke(taille,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10.0f,dash1,0.0f);
		gS.setStroke(dashed);
	}
	
	/**
	 * 
	 * dessine le point de fuite et une grille en perspective au fond
	 */
	public static void dessinePointDeFuite()
	{
		grille=true;
		fuite = new BufferedImage(ZoneDeTravail.LARGEUR,ZoneDeTravail.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
		gFuite = (Graphics2D) fuite.getGraphics();
		Coord pointDeFuite = ZoneDeTravail.getPointDeFuite();
		gFuite.setColor(Color.BLACK);
		
		//contour
		gFuite.drawLine(0, pointDeFuite.getY()-1, ZoneDeTravail.LARGEUR, pointDeFuite.getY()-1);
		// A black plus sign of 4x14 and 14x4 bars is centred on the point; the red 2x12 and 12x2
		// bars drawn inside it leave a 1-pixel black border.
		gFuite.fillRect(pointDeFuite.getX()-2, pointDeFuite.getY()-7, 4, 14);
		gFuite.fillRect(pointDeFuite.getX()-7, pointDeFuite.getY()-2, 14, 4);
		//Remplissage
		gFuite.setColor(Color.RED);
		gFuite.fillRect(pointDeFuite.getX()-1, pointDeFuite.getY()-6, 2, 12);
		gFuite.fillRect(pointDeFuite.getX()-6, pointDeFuite.getY()-1, 12, 2);	
		
		//grille
		gFuite.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.3f));
		// Rays start from x positions spanning -5 to +5 work-area widths in steps of a fifth of
		// the width, about 50 rays per edge. Blue rays run from the top edge and green rays from
		// the bottom edge, all meeting at the point.
		for(int i=-(ZoneDeTravail.LARGEUR*5);i<ZoneDeTravail.LARGEUR*5;i+=ZoneDeTravail.LARGEUR/5)
		{
			gFuite.setColor(Color.BLUE);
			gFuite.drawLine(i,0,pointDeFuite.getX(),pointDeFuite.getY());
			gFuite.setColor(Color.GREEN);
			gFuite.drawLine(i,GestionMeldenix.LONGUEUR,pointDeFuite.getX(),pointDeFuite.getY());
		}
		// Scans the left column. Wherever a ray crossed x=0, a horizontal line of the same colour
		// is drawn across. new Color(int) ignores the alpha byte, so a translucent pure-blue pixel
		// still equals Color.BLUE.
		for(int i=0;i<ZoneDeTravail.LONGUEUR;i++)
		{
			
			if(new Color(fuite.getRGB(0, i)).equals(Color.BLUE) || new Color(fuite.getRGB(0, i)).equals(Color.GREEN))
			{
				gFuite.setColor(new Color(fuite.getRGB(0, i)));
				gFuite.drawLine(0,i,GestionMeldenix.LARGEUR,i);
			}
		}
	}
	
	
	
	/**
	 * active / desactive la grille et fais le rafraichissement
	 */
	public static void changeGrille()
	{
		grille=!grille;
		Fenetre.actualise();
	}
	
	public void paintComponent(Graphics g) 
	{
		if(grille)
		{
			// Every overlay is stretched to the work area times the zoom: at zoom 1.5, a 400x300
			// area is drawn 600x450.
			g.drawImage(fuite, 0, 0, (int)(ZoneDeTravail.LARGEUR*Zoom.getZoom()), (int)(ZoneDeTravail.LONGUEUR*Zoom.getZoom()), null);
		}
		g.drawImage(i, 0, 0, (int)(ZoneDeTravail.LARGEUR*Zoom.getZoom()), (int)(ZoneDeTravail.LONGUEUR*Zoom.getZoom()), null);
		g.drawImage(s, 0, 0, (int)(ZoneDeTravail.LARGEUR*Zoom.getZoom()), (int)(ZoneDeTravail.LONGUEUR*Zoom.getZoom()), null);
	}
	
	
}
