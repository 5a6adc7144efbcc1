/*
 * Shape tool that draws rectangles (plain or with rounded corners), ovals and lines between the
 * press point and the cursor. A press records the start point and the stroke. While dragging, the
 * shape is previewed on the Glace overlay, which is cleared on each move. On release the shape is
 * drawn on the given graphics and the saved stroke is put back. Fills use the current colour and
 * outlines use the workspace's second colour, each switched on by its check box. In 3D mode,
 * rectangles become four-sided polygons whose edges point at the vanishing point.
 */
package outils;

import autres.Coord;
import autres.Glace;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.Stroke;

import javax.swing.JCheckBox;

import norteNo.Arrondi;
import norteNo.FormeDessin;
import norteNo.Opacite;
import norteNo.Taille;

import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;

/**
 * Gère les formes. Contient les outils Rectangle, Ovale, Trait.
 * */
public class Forme extends Outil
{
	private FormeDessin formeDessin = new FormeDessin("Forme", "Rectangle", "Ovale", "Trait");
	private Taille tailleTrait = new Taille(1, 50);
	private Opacite opacite = new Opacite();
	private JCheckBox contour = new JCheckBox("Contours (de la couleur du second plan)", true);
	private JCheckBox remplissage = new JCheckBox("Remplissage", true);
	/**
	 * Corner rounding: 0 selects a plain rectangle, and any other value is the arc width and
	 * height of the corners.
	 */
	private Arrondi taille = new Arrondi(0);
	private int x;
	private int y;
	/**
	 * Restored by retire, or by retire3D for rectangles.
	 */
	private Stroke initial; //trait initial
	
	/**
	 * Constructeur
	 * */
	public Forme()
	{
		this.setLayout(new GridLayout(6, 1));
		
		this.add(opacite);
		this.add(formeDessin);
		this.add(tailleTrait);
		this.add(contour);
		this.add(remplissage);
		this.add(taille);
	}
	
	/**
	 * @see Outil#applique(Graphics2D, int, int)
	 * */
	public void applique(Graphics2D g, int posX, int posY)
	{
		x = posX;
		y = posY;
		initial = g.getStroke();
		((Graphics2D)GestionMeldenix.getCalqueCourant().getGraphics()).setStroke(new BasicStroke(tailleTrait.getTaille(), BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));
	}

	/**
	 * @see Outil#glisse(Graphics2D, int, int)
	 * */
	public void glisse(Graphics2D g, int posX, int posY)
	{
		// Clearing first leaves only the latest preview on the overlay.
		Glace.clear();
		if(formeDessin.getForme() == "Rectangle")
		{
			if(taille.getTaille() == 0)
				this.dessineRectangle(Glace.getGraphics(), posX, posY);
			else
				this.dessineRectangleArrondi(Glace.getGraphics(), posX, posY);
		}
		else if(formeDessin.getForme() == "Ovale")
		{
			this.dessineOvale(Glace.getGraphics(), posX, posY);
		}
		else if(formeDessin.getForme() == "Trait")
		{
			this.dessineTrait(Glace.getGraphics(), posX, posY);
		}
	}
	
	/**
	 * @see Outil#retire(Graphics2D, int, int)
	 * */
	public void retire(Graphics2D g, int posX, int posY)
	{
		// Removes the last preview so it does not stay over the final shape.
		Glace.clear();
		if(formeDessin.getForme() == "Rectangle")
		{
			if(taille.getTaille() == 0)
				this.dessineRectangle(g, posX, posY);
			else
				this.dessineRectangleArrondi(g, posX, posY);
		}
		else if(formeDessin.getForme() == "Ovale")
		{
			this.dessineOvale(g, posX, posY);
		}
		else if(formeDessin.getForme() == "Trait")
		{
			this.dessineTrait(g, posX, posY);
		}
		g.setStroke(initial);
	}
	
	/**
	 * Rectange avec des coins arrondis
	 * @param g
	 * @param posX
	 * @param posY
	 * */
	private void dessineRectangleArrondi(Graphics2D g, int posX, int posY) 
	{
		// The four branches turn the start and the cursor into a top-left corner with a positive
		// width and height. Starting at (100,100) and releasing at (40,160) fills from (40,100)
		// with a size of 60 by 60.
		if(posX > x)
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillRoundRect(x, y, posX-x, posY-y, taille.getTaille(), taille.getTaille());
				if(contour.isSelected())
					dessineContours(g, x, y, posX-x, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillRoundRect(x, posY, posX-x, y-posY, taille.getTaille(), taille.getTaille());
				if(contour.isSelected())
					dessineContours(g, x, posY, posX-x, y-posY);
			}
		}
		else
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillRoundRect(posX, y, x-posX, posY-y, taille.getTaille(), taille.getTaille());
				if(contour.isSelected())
					dessineContours(g, posX, y, x-posX, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillRoundRect(posX, posY, x-posX, y-posY, taille.getTaille(), taille.getTaille());
				if(contour.isSelected())
					dessineContours(g, posX, posY, x-posX, y-posY);
			}
		}
	}

	/**
	 * Rectangle
	 * @param g
	 * @param posX
	 * @param posY
	 * */
	private void dessineRectangle(Graphics2D g, int posX, int posY)
	{
		// Same corner normalisation as the rounded version.
		if(posX > x)
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillRect(x, y, posX-x, posY-y);
				if(contour.isSelected())
					dessineContours(g, x, y, posX-x, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillRect(x, posY, posX-x, y-posY);
				if(contour.isSelected())
					dessineContours(g, x, posY, posX-x, y-posY);
			}
		}
		else
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillRect(posX, y, x-posX, posY-y);
				if(contour.isSelected())
					dessineContours(g, posX, y, x-posX, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillRect(posX, posY, x-posX, y-posY);
				if(contour.isSelected())
					dessineContours(g, posX, posY, x-posX, y-posY);
			}
		}
	}
	
	/**
	 * Ovale
	 * @param g
	 * @param posX
	 * @param posY
	 * */
	private void dessineOvale(Graphics2D g, int posX, int posY)
	{
		if(posX > x)
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillOval(x, y, posX-x, posY-y);
				if(contour.isSelected())
					dessineContours(g, x, y, posX-x, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillOval(x, posY, posX-x, y-posY);
				if(contour.isSelected())
					dessineContours(g, x, posY, posX-x, y-posY);
			}
		}
		else
		{
			if(posY > y)
			{
				if(remplissage.isSelected())
					g.fillOval(posX, y, x-posX, posY-y);
				if(contour.isSelected())
					dessineContours(g, posX, y, x-posX, posY-y);
			}
			else
			{
				if(remplissage.isSelected())
					g.fillOval(posX, posY, x-posX, y-posY);
				if(contour.isSelected())
					dessineContours(g, posX, posY, x-posX, y-posY);
			}
		}
	}
	
	/**
	 * Trait
	 * @param g
	 * @param posX
	 * @param posY
	 * */
	private void dessineTrait(Graphics2D g, int posX, int posY)
	{
		// A line uses only the stroke; the fill and outline boxes play no part.
		g.drawLine(posX, posY, x, y);
	}
	
	/**
	 * Dessine les contours en couleur secondaire
	 * @param g
	 * @param posX
	 * @param posY
	 * @param x
	 * @param y
	 * */
	private void dessineContours(Graphics2D g, int posX, int posY, int x, int y)
	{
		// The current colour and paint are restored afterwards so the fill of later drawing is
		// unchanged.
		Color tmp = g.getColor();
		Paint ptmp = g.getPaint();
		g.setColor(ZoneDeTravail.getSecondeCouleur());
		
		// Here x and y are the width and height, hiding the start-point fields. Only rectangles
		// and ovals get an outline.
		if(formeDessin.getForme() == "Rectangle")
		{
			if(taille.getTaille() == 0)
				g.drawRect(posX, posY, x, y);
			else
				g.drawRoundRect(posX, posY, x, y, taille.getTaille(), taille.getTaille());
		}
		else if(formeDessin.getForme() == "Ovale")
			g.drawOval(posX, posY, x, y);
		
		g.setColor(tmp);
		g.setPaint(ptmp);
	}
	
	/**
	 * @see Outil#survole(Graphics2D, int, int)
	 * */
	public void survole(Graphics2D g, int posX, int posY)
	{
		Glace.clear();
		// A cross 20 pixels long and 2 thick, centred on the cursor, marks the hover position.
		Glace.getGraphics().fillRect(posX-1, posY - 10, 2, 20);
		Glace.getGraphics().fillRect(posX-10, posY - 1, 20, 2);
		Fenetre.actualise();
	}
	
	/**
	 * @see Outil#glisse3D(Graphics2D, int, int)
	 * */
	public void glisse3D(Graphics2D g, int posX, int posY)
	{
		// Each move redraws the finished 3D shape on the cleared overlay.
		Glace.clear();
		this.retire3D(Glace.getGraphics(), posX, posY);
	}
	
	/**
	 * @see Outil#retire3D(Graphics2D, int, int)
	 * */
	public void retire3D(Graphics2D g, int posX, int posY)
	{
		if(formeDessin.getForme() == "Rectangle")
		{
			// Prints the division by zero that happens when the start or the cursor lies level
			// with the vanishing point.
			try
			{
				this.dessineRectangle3D(g, posX, posY);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			g.setStroke(initial);
		}
		else
			this.retire(g, posX, posY);
	}
	
	/**
	 * Dessine le rectangle dans le mode 3D
	 * @param g
	 * @param posX
	 * @param posY
	 * */
	private void dessineRectangle3D(Graphics2D g, int posX, int posY)
	{
		if(Bouton2D3D.estVertical())
		{
			// The vertical edges stay at x and posX. x1 and x2 are the heights at posX of the
			// lines from the vanishing point through (x,y) and through (x,posY).
			Coord p = ZoneDeTravail.getPointDeFuite();
			int x1 = p.getY() - (p.getX() - posX) * (p.getY() - y) / (p.getX() - x);
			int x2 = p.getY() + (p.getX() - posX) * (posY - p.getY()) / (p.getX() - x);
			
			// The first point is repeated to close the polygon.
			int[] pX = {x, posX, posX, x, x};
			int[] pY = {y, x1, x2, posY, y};
			if(remplissage.isSelected())
				g.fillPolygon(pX, pY, 5);
			if(contour.isSelected())
			{
				// Colour and paint are restored after the outline so the fill colour stays for
				// later drawing.
				Color ctmp = g.getColor();
				Paint ptmp = g.getPaint();
				g.setColor(ZoneDeTravail.getSecondeCouleur());
				g.drawPolygon(pX, pY, 5);
				g.setColor(ctmp);
				g.setPaint(ptmp);
			}
		}
		else
		{
			// The top and bottom edges stay level, and the side edges aim at the vanishing point.
			// With the vanishing point at (200,0), start (100,100) and cursor (300,200): x1 = 300
			// - 100*(-100)/(-200) = 250 and x2 = 100 + 100*100/(-100) = 0. This gives the polygon
			// (100,100), (250,100), (300,200), (0,200).
			Coord p = ZoneDeTravail.getPointDeFuite();
			int x1 = posX - (posY - y) * (p.getX() - posX) / (p.getY() - posY);
			int x2 = x + (p.getX() - x) * (posY - y) / (p.getY() - y);
			
			int[] pX = {x, x1, posX, x2, x};
			int[] pY = {y, y, posY, posY, y};
			if(remplissage.isSelected())
				g.fillPolygon(pX, pY, 5);
			if(contour.isSelected())
			{
				Color ctmp = g.getColor();
				Paint ptmp = g.getPaint();
				g.setColor(ZoneDeTravail.getSecondeCouleur());
				g.drawPolygon(pX, pY, 5);
				g.setColor(ctmp);
				g.setPaint(ptmp);
			}
		}
	}
}
