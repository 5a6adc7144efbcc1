/*
 * Shows a clickable icon that switches perspective drawing between off, vertical and horizontal,
 * and keeps that state in static fields that other code reads through isClicked, getAngle,
 * estVertical and estHorizontal. Both doClick and setEtat update the state, set the label text and
 * icon to match, refresh the window and then play a sound chosen from the label text.
 */
package panneaux;

import aide.Reponses;

import base.Fenetre;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Bouton2D3D extends JPanel
{
	public static final int SANS = -1;
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;
	
	private static boolean etat = false;
	
	/**
	 * Keeps its last value while etat is false. Turning off through doClick leaves it at
	 * HORIZONTAL, so estHorizontal can be true while perspective is off, and callers should check
	 * isClicked first.
	 */
	private static int angle = VERTICAL;
	
	/**
	 * Static and replaced by each new instance, so the static methods act on the label of the
	 * latest Bouton2D3D.
	 */
	private static JLabel icone;
	
	private static Image img0 = Toolkit.getDefaultToolkit().getImage("Ressources/Icones/2D.png");
	private static Image img1 = Toolkit.getDefaultToolkit().getImage("Ressources/Icones/3D.png");
		
	public Bouton2D3D()
	{	
		icone = new JLabel(new ImageIcon(img0));
		add(icone);
		
		icone.addMouseListener(new MouseListener() 
		{
			public void mouseReleased(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			
			public void mouseClicked(MouseEvent e) 
			{
				doClick();
			}
		});
	}


	// Cycles through: off -> vertical -> horizontal -> off
	public static void doClick() 
	{
		if(etat)
		{
			if(angle == HORIZONTAL)
				etat = false;
			
			else
				angle = HORIZONTAL;
		}
		
		else
		{
			etat = true;
			angle = VERTICAL;
		}
			
		
		if(etat)
		{
			if(angle == HORIZONTAL)
				icone.setText("_");
			
			else
				icone.setText("|");
		}
		
		else
			icone.setText("");
		
		
		if(etat) 
			icone.setIcon(new ImageIcon(img1));
		
		else 
			icone.setIcon(new ImageIcon(img0));

		
		
		Fenetre.actualise();
		
		son();
	}


	/**
	 * Reads the text set just before it: "|" plays the vertical sound, "_" the horizontal one and
	 * empty text the plain one, so the text must be updated before son runs.
	 */
	private static void son() 
	{
		if(icone.getText() == "|")
			Reponses.lire(Reponses.PERSPECTIVE_VERTICALE);
		
		else if(icone.getText() == "_")
			Reponses.lire(Reponses.PERSPECTIVE_HORIZONTALE);
		
		else if(icone.getText() == "")
			Reponses.lire(Reponses.PLAN);
	}
	
	/**
	 * VERTICAL and HORIZONTAL turn perspective drawing on; any other value only refreshes and
	 * plays a sound.
	 */
	public static void setEtat(int type)
	{
		if(type == SANS)
		{
			icone.setIcon(new ImageIcon(img0));
			etat = false;
			angle = VERTICAL;
			icone.setText("");
		}
		
		else if(type == VERTICAL)
		{
			icone.setIcon(new ImageIcon(img1));
			etat = true;
			angle = VERTICAL;
			icone.setText("|");
		}
		
		else if(type == HORIZONTAL)
		{
			icone.setIcon(new ImageIcon(img1));
			etat = true;
			angle = HORIZONTAL;
			icone.setText("_");
		}
		
		Fenetre.actualise();
		
		son();
	}
	
	public static boolean isClicked()
	{
		return etat;
	}
	
	public static int getAngle()
	{
		return angle;
	}
	
	
	public static boolean estVertical()
	{
		if(angle == VERTICAL)
			return true;
		
		return false;
	}
	
	
	public static boolean estHorizontal()
	{
		if(angle == HORIZONTAL)
			return true;
		
		return false;
	}
}
