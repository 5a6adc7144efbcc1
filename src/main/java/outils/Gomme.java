/*
 * Eraser tool that fills a round or square spot of the chosen size centred on the cursor. On a
 * layer not named as the background, it switches to the CLEAR composite so the spot becomes
 * transparent; on the background it paints white. Hovering previews the spot on the Glace overlay.
 * In 3D mode, applique3D records the start, the size follows the distance to the vanishing point
 * while dragging, and release restores it.
 */
package outils;

import autres.Glace;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Paint;

import norteNo.FormeDessin;
import norteNo.Taille;

import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;

public class Gomme extends Outil
{	
	private Taille taille = new Taille(50);
	private FormeDessin formeDessin = new FormeDessin("Forme", "rond", "carre");
	private int x;
	private int y;
	private int tailleInitiale;
	
	public Gomme()
	{
		this.setLayout(new GridLayout(3, 1));
		
		this.add(taille);
		this.add(formeDessin);
	}
	
	public void applique(Graphics2D g, int posX, int posY)
	{
		// Removes the hover preview before the first spot.
		Glace.clear();
		this.glisse(g, posX, posY);
	}
    	
	public void glisse(Graphics2D g, int posX, int posY)
	{
		Color tmp = g.getColor();
		Paint ptmp = g.getPaint();
		// Under CLEAR the colour is ignored and the covered pixels become fully transparent.
		if(GestionMeldenix.getCalqueCourant().getNom() != "Arriere plan")
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
		else
			g.setColor(Color.WHITE);
		if(formeDessin.getForme() == "rond")
		{
			// Size 50 at (100,100) fills from (75,75) with width 51; the circle is one pixel wider
			// than the square.
			g.fillOval(posX-taille.getTaille()/2, posY-taille.getTaille()/2, taille.getTaille()+1, taille.getTaille()+1);
		}
		else if(formeDessin.getForme() == "carre")
		{
			g.fillRect(posX-taille.getTaille()/2, posY-taille.getTaille()/2, taille.getTaille(), taille.getTaille());
		}
		// Only the colour and paint are restored here; the CLEAR composite stays until retire.
		g.setColor(tmp);
		g.setPaint(ptmp);
	}
	
	public void retire(Graphics2D g, int posX, int posY)
	{
		// Resets the composite so later drawing blends normally, at the opacity that is set, after
		// a transparent erase.
		ZoneDeTravail.actualiseTransparence();
	}
	
	public void survole(Graphics2D g, int posX, int posY)
	{
		Glace.clear();
		if(formeDessin.getForme() == "rond")
		{
			Glace.getGraphics().fillOval(posX-taille.getTaille()/2, posY-taille.getTaille()/2, taille.getTaille()+1, taille.getTaille()+1);
		}
		else if(formeDessin.getForme() == "carre")
		{
			Glace.getGraphics().fillRect(posX-taille.getTaille()/2, posY-taille.getTaille()/2, taille.getTaille(), taille.getTaille());
		}
		Fenetre.actualise();
	}
	
	public void applique3D(Graphics2D g, int posX, int posY)
	{
		x = posX;
		y = posY;
		tailleInitiale = taille.getTaille();
	}
	
	public void glisse3D(Graphics2D g, int posX, int posY)
	{
		try
		{
			int nouveau;
			// Twice the start size times the ratio of current to starting distance, so at the
			// start point the size is already doubled. A start level with the vanishing point
			// divides by zero; this is printed and the size is left unchanged.
			if(Bouton2D3D.estHorizontal())
				nouveau = 2 * (tailleInitiale * getDistancePointDeFuiteHorizontale(posX, posY) / getDistancePointDeFuiteHorizontale(x, y));
			else
				nouveau = 2 * (tailleInitiale * getDistancePointDeFuiteVerticale(posX, posY) / getDistancePointDeFuiteVerticale(x, y));
			if(nouveau < 1)
				nouveau = 1;
			taille.setTaille(nouveau);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		this.glisse(g, posX, posY);
	}
	
	public void retire3D(Graphics2D g, int posX, int posY)
	{
		// Puts back the size chosen before the drag, then resets the composite through retire.
		taille.setTaille(tailleInitiale);
		this.retire(g, posX, posY);
	}
	
	private int getDistancePointDeFuiteHorizontale(int posX, int posY)
	{
		int py = ZoneDeTravail.getPointDeFuite().getY();
		return (int)Math.sqrt((py - posY) * (py - posY) );
	}
	private int getDistancePointDeFuiteVerticale(int posX, int posY)
	{
		int px = ZoneDeTravail.getPointDeFuite().getX();
		return (int)Math.sqrt((px - posX) * (px - posX) );
	}
}
