/*
 * Airbrush tool that scatters squares or dots at random over a square area centred on the cursor,
 * using the sizes, density, opacity and shape from the option panels it holds. In 3D mode
 * applique3D records the start point and area size, glisse3D rescales that size by the distance to
 * the vanishing point, and retire3D restores it.
 */
package outils;

import java.awt.Graphics2D;
import java.awt.GridLayout;

import norteNo.Amplitude;
import norteNo.Densite;
import norteNo.FormeDessin;
import norteNo.Opacite;
import norteNo.Taille;

import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;

public class Aerographe extends Outil
{
	private FormeDessin formeDessin = new FormeDessin("Forme", "carre", "rond");
	private Taille taille = new Taille(1, 10);
	private Amplitude amplitude = new Amplitude("Amplitude", 50, 500);
	private Densite densite = new Densite(100);
	private Opacite opacite = new Opacite();
	private int x;
	private int y;
	private int tailleInitiale;
	
	public Aerographe()
	{
		this.setLayout(new GridLayout(5, 1));
		
		this.add(taille);
		this.add(amplitude);
		this.add(densite);
		this.add(opacite);
		this.add(formeDessin);
	}
	
	public void applique(Graphics2D g, int posX, int posY)
	{
		this.glisse(g, posX, posY);
	}
	
	public void glisse(Graphics2D g, int posX, int posY)
	{
		if(formeDessin.getForme() == "carre")
		{
			// Walks every cell of an amplitude-by-amplitude grid whose corner is half an amplitude
			// up and left of the cursor: with amplitude 50 at x 200 the cells run from 175 to 224.
			// Each cell is marked with probability densite/(amplitude*25).
			for (int i = 0; i < amplitude.getAmplitude(); i++) 
			{
	    		for (int ii = 0; ii < amplitude.getAmplitude(); ii++)
	    		{
	    			if (Math.random() < (densite.getDensite()/(amplitude.getAmplitude()*25)))
	    				g.fillRect(posX-amplitude.getAmplitude()/2+i, posY-amplitude.getAmplitude()/2+ii, taille.getTaille(), taille.getTaille());
		        }
			}
		}
		else if(formeDessin.getForme() == "rond")
		{
			for (int i = 0; i < amplitude.getAmplitude(); i++) 
			{
	    		for (int ii = 0; ii < amplitude.getAmplitude(); ii++)
	    		{
	    			if (Math.random() < (densite.getDensite()/(amplitude.getAmplitude()*25)))
	    				g.fillOval(posX-amplitude.getAmplitude()/2+i, posY-amplitude.getAmplitude()/2+ii, taille.getTaille()+1, taille.getTaille()+1);
		        }
			}
		}
	}
	
	public void retire(Graphics2D g, int posX, int posY){}

	public void applique3D(Graphics2D g, int posX, int posY)
	{
		x = posX;
		y = posY;
		tailleInitiale = amplitude.getTaille();
	}
	
	public void glisse3D(Graphics2D g, int posX, int posY)
	{
		try
		{
			int nouveau;
			// Doubles the start size scaled by the ratio of current to starting distance: size 50,
			// started 100 away and now 50 away, gives 2*(50*50/100) = 50. A start level with the
			// vanishing point divides by zero; the exception is printed, the size stays and
			// spraying goes on.
			if(Bouton2D3D.estHorizontal())
				nouveau = 2 * (tailleInitiale * getDistancePointDeFuiteHorizontale(posX, posY) / getDistancePointDeFuiteHorizontale(x, y));
			else
				nouveau = 2 * (tailleInitiale * getDistancePointDeFuiteVerticale(posX, posY) / getDistancePointDeFuiteVerticale(x, y));
			if(nouveau < 1)
				nouveau = 1;
			amplitude.setTaille(nouveau);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		this.glisse(g, posX, posY);
	}
	
	public void retire3D(Graphics2D g, int posX, int posY)
	{
		amplitude.setTaille(tailleInitiale);
	}
	
	private int getDistancePointDeFuiteHorizontale(int posX, int posY)
	{
		int py = ZoneDeTravail.getPointDeFuite().getY();
		// The square root of a square is the absolute vertical gap.
		return (int)Math.sqrt((py - posY) * (py - posY) );
	}
	private int getDistancePointDeFuiteVerticale(int posX, int posY)
	{
		int px = ZoneDeTravail.getPointDeFuite().getX();
		return (int)Math.sqrt((px - posX) * (px - posX) );
	}
}
