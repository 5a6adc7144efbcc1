/*
 * Shows a tool's options panel in its own borderless, always-on-top window. Adding the panel here
 * takes it out of the toolbar, so fermer hands it back as a tab after closing.
 */
package panneaux;

import javax.swing.BorderFactory;
import javax.swing.JFrame;

import outils.Outil;

public class FenetreOutil extends JFrame
{
	/**
	 * Shared by all instances; only the no-argument constructor changes it, to false.
	 */
	private static boolean visible = true;
	
	public FenetreOutil()
	{
		visible = false;
	}
	
	
	public FenetreOutil(Outil outil, int posX, int posY)
	{
		super("Options de l'outil " + outil.getClass().getSimpleName());
		
		setAlwaysOnTop(true);
		setUndecorated(true);
		
		setLocation(posX, posY);
		setSize(outil.getPreferredSize());
		
		outil.setBorder(BorderFactory.createTitledBorder("Options"));
		getContentPane().add(outil);
		setVisible(true);
	}
	
	
	public static boolean estVisible()
	{
		return visible;
	}
	
	
	public void fermer()
	{
		dispose();
		BarreOutilsD.ajoutePanel();
	}
}
