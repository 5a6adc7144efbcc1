package outils;

import filtres.FenetreEffet;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Gère les effets. Ouvre la fenêtre d'édition des effets.
 * */
public class Effet extends Outil
{
	private JButton lancer = new JButton("Ouvrir la fenetre d'edition");
	
	/**
	 * Constructeur
	 * */
	public Effet()
	{
		this.lancer.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Each click opens a new, independent effects window.
				FenetreEffet frame = new FenetreEffet();
				frame.validate();
				frame.setVisible(true);
			}
		});
		this.setLayout(new GridLayout());
		this.add(this.lancer);
	}
	
	/**
	 * @see Outil#applique(Graphics2D, int, int)
	 * */
	public void applique(Graphics2D g, int posX, int posY){}

	/**
	 * @see Outil#glisse(Graphics2D, int, int)
	 * */
	public void glisse(Graphics2D g, int posX, int posY){}
	
	/**
	 * @see Outil#retire(Graphics2D, int, int)
	 * */
	public void retire(final Graphics2D g, int posX, int posY)
	{
		// Releasing the mouse on the canvas opens the editing window just like the button.
		this.lancer.doClick();
	}
}
