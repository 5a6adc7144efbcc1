/*
 * Keeps the selection as a one-bit mask image: shapes are painted black into it, and
 * estSelectionne tests a single pixel. initShape also publishes a static Shape whose only working
 * method is the four-argument intersects, which answers whether every pixel of a rectangle is
 * selected; its other methods return null, false or zeros. Each new instance replaces that static
 * Shape, so getSelection reflects the most recently built mask.
 */
package autres;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class ZoneDeSelection
{
	private static Shape selection;
	private int LARGEUR;
	private int LONGUEUR;
	private BufferedImage img;
	private Graphics2D g;
	private Color selectione = new Color(0,0,0);
	private Color deselection = new Color(255,255,255);
	
	public ZoneDeSelection(int LARGEUR, int LONGUEUR)
	{
		this.LARGEUR=LARGEUR;
		this.LONGUEUR=LONGUEUR;
		// In a binary image, every pixel is either black or white. The whole mask starts white,
		// unselected; selectionne then paints black, the colour estSelectionne accepts.
		img = new BufferedImage(LARGEUR,LONGUEUR, BufferedImage.TYPE_BYTE_BINARY);
		g = (Graphics2D) img.getGraphics();
		g.setColor(deselection);
		g.fillRect(0, 0, LARGEUR, LONGUEUR);
		g.setColor(selectione);

		initShape();
	}
	
	public void selectionne(String forme, int posX , int posY, int largeur, int longueur )
	{
		// Strings are compared by reference with ==, so a match needs the same String object, such
		// as the same literal; any other name leaves the mask unchanged.
		if(forme=="carre" || forme=="Rectangulaire")
		{
			g.fillRect(posX, posY, largeur, longueur);
		}
		else if (forme=="rond" || forme=="Ovale")
		{
			g.fillOval(posX, posY, largeur, longueur);
		}
	}
	
	public boolean estSelectionne(int posX, int posY)
	{
		// getRGB converts the pixel to RGB, so a black mask pixel compares equal to selectione.
		// Coordinates outside the image make BufferedImage throw.
		Color tmp = new Color(img.getRGB(posX, posY));
		return (tmp.equals(selectione));
	}
	
	
	
	public static Shape getSelection()
	{
		return selection;
	}
	
	private void initShape()
	{
		selection = new Shape()
		{
			
			@Override
			public PathIterator getPathIterator(AffineTransform arg0, double arg1)
			{
				return null;
			}
			
			@Override
			public PathIterator getPathIterator(AffineTransform arg0)
			{
				return null;
			}
			
			@Override
			public Rectangle2D getBounds2D()
			{
				return new Rectangle2D() {
					
					@Override
					public Rectangle2D createUnion(Rectangle2D arg0)
					{
						return null;
					}

					@Override
					public Rectangle2D createIntersection(Rectangle2D arg0)
					{
						return null;
					}

					@Override
					public boolean isEmpty()
					{
						return false;
					}

					@Override
					public int outcode(double x, double y)
					{
						return 0;
					}

					@Override
					public void setRect(double arg0, double arg1, double arg2, double arg3)
					{
						
					}

					@Override
					public double getY()
					{
						return 0;
					}

					@Override
					public double getX()
					{
						return 0;
					}

					@Override
					public double getWidth()
					{
						return 0;
					}

					@Override
					public double getHeight()
					{
						return 0;
					}
				};
			}
			
			@Override
			public Rectangle getBounds()
			{
				return null;
			}
			
			@Override
			public boolean intersects(Rectangle2D r)
			{
				return false;
			}
			
			@Override
			public boolean intersects(double x, double y, double largeur, double longueur)
			{
				// Walks the area one pixel at a time and returns false at the first unselected
				// pixel. intersects(2,3,2,1) checks (2,3) and (3,3); a zero or negative size
				// checks nothing and returns true.
				for(double i=x;i<x+largeur;i++)
				{
					for(double ii=y;ii<y+longueur;ii++)
					{
						if(!estSelectionne((int)i, (int)ii))
						{
							return false;
						}
					}
				}
				return true;
			}
			
			@Override
			public boolean contains(Rectangle2D r)
			{
				return false;
			}
			
			@Override
			public boolean contains(Point2D p)
			{
				return false;
			}
			
			@Override
			public boolean contains(double x, double y, double w, double h)
			{
				return false;
			}
			
			@Override
			public boolean contains(double x, double y)
			{
				return false;
			}
		};
	}
}
