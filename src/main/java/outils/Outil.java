package outils;

import autres.Glace;

import base.Fenetre;

import java.awt.Graphics2D;

import javax.swing.JPanel;

import panneaux.ZoneDeTravail;

/**
 * Classe abstraite. Les différents outils héritent d'elle.
 * */
public abstract class Outil extends JPanel
{
	/**
	 * Effectue une action qui ne se fait qu'une fois au moment où le clic sur le panneau commence
	 * */
	public abstract void applique(Graphics2D g, int posX, int posY);
	
	/**
	 * Effectue les actions à faire lorsque l'on glisse le curseur sur le panneau
	 * */
	public abstract void glisse(Graphics2D g, int posX, int posY);
	
	/**
	 * Effectue des actions qui ne se font qu'une fois lors du relâchement du curseur au moment où le clic cesse
	 * */
	public abstract void retire(Graphics2D g, int posX, int posY);
	
	/**
	 * By default the 3D variants behave exactly like the 2D actions; tools override them to add
	 * perspective.
	 */
	public void applique3D(Graphics2D g, int posX, int posY)
	{
		this.applique(g, posX, posY);
	}
	public void glisse3D(Graphics2D g, int posX, int posY)
	{
		this.glisse(g, posX, posY);
	}
	public void retire3D(Graphics2D g, int posX, int posY)
	{
		this.retire(g, posX, posY);
	}
	
	public void survole(Graphics2D g, int posX, int posY)
	{
		Glace.clear();
		// The default hover preview runs the selected tool's press action on the overlay, so a
		// tool whose applique has side effects repeats them on every mouse move.
		ZoneDeTravail.getOutil().applique(Glace.getGraphics(), posX, posY);
		Fenetre.actualise();
	}
}
