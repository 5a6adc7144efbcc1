/*
 * Builds the right-hand toolbar as two stacked tab panes: one for the Meldenix panel and the
 * current tool's options, the other for a colour chooser followed by fill options. Colour picks
 * from this chooser, from ChoixCouleur and from the Couleurs swatch all pass through
 * changementCouleur, which stores the colour in ZoneDeTravail and then refreshes the left toolbar,
 * this pane, the Meldenix panel and the window. The panes and options are static and shared by
 * every caller, and initOptionsCouleur must run before any colour change, because options is
 * assigned only there.
 */
package panneaux;

import aide.Reponses;

import base.Fenetre;

import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BarreOutilsD extends JToolBar implements ChangeListener
{
	
	private static JColorChooser couleur;
	
	private static JTabbedPane parametres = new JTabbedPane();
	private static JTabbedPane couleurs = new JTabbedPane();
	
	private static OptionsCouleur options;
	
	/**
	 * Makes the first click on the parameter tabs always play the sound. After that, each click
	 * has a 0.05 chance, about one click in twenty.
	 */
	private boolean premier = true;
	
	public BarreOutilsD()
	{
		
		initParametresMenu();
		
		initColorMenu();
		
		setLayout(new GridLayout(2,1));
		
		add(parametres);
		add(couleurs);

		parametres.addMouseListener(new MouseListener() 
		{
			public void mouseReleased(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			
			// Plays the sound on the first click, then only occasionally
			public void mouseClicked(MouseEvent e) 
			{
				if(premier)
				{
					Reponses.lire(Reponses.CLICK_DOIT);
					premier = false;
				}
				
				else if(Math.random() < 0.05)
					Reponses.lire(Reponses.CLICK_DOIT);
			}
		});
	}
	
	
	public void initOptionsCouleur() 
	{
		options = new OptionsCouleur();
		
		couleurs.add(options, "Options");
		
		repaint();
	}

	/**
	 * Tab 0 is the chooser and tab 1 is Options, once initOptionsCouleur has run, so
	 * OptionsCouleur treats any tab at index 2 as its fill tab.
	 */
	public static JTabbedPane getPanneau()
	{
		return couleurs;
	}
	
	
	public static void actualiseParametresOutil()
	{
		// The old tool tab sits at index 1, behind the Meldenix tab, so the new tab is appended
		// first and index 1 is removed after, leaving the new tool at index 1.
		parametres.add(ZoneDeTravail.getOutil(), "Options de l'outil (" + ZoneDeTravail.getOutil().getClass().getSimpleName() + ")");
				
		parametres.remove(1);
	}
	
	public static void ajoutePanel()
	{
		parametres.add(ZoneDeTravail.getOutil(), "Options de l'outil (" + ZoneDeTravail.getOutil().getClass().getSimpleName() + ")");
	}
	
	private void initParametresMenu() 
	{
		setBackground(new Color(238, 238, 238));
		parametres.setBorder(BorderFactory.createTitledBorder("Zone de travail"));
					
		parametres.add(GestionMeldenix.getMeldenix(), "Meldenix");
		parametres.add(ZoneDeTravail.getOutil(), "Options de l'outil (" + ZoneDeTravail.getOutil().getClass().getSimpleName() + ")");
	}


	private void initColorMenu() 
	{		
		couleur = new JColorChooser();
		// Drops the chooser's second child component
		couleur.remove(1);
					
		couleur.getSelectionModel().addChangeListener(this);
		
		couleurs.setBorder(BorderFactory.createTitledBorder("Couleur"));
		couleurs.add(couleur, "Choix de la couleur");
	}


	@Override
	public void stateChanged(ChangeEvent e) 
	{
		changementCouleur(couleur.getColor(), true);
	}

	
	/**
	 * When premiere is true the colour goes to every layer if sampling is ticked, or else to the
	 * current layer; false sets only the second colour.
	 */
	public static void changementCouleur(Color couleur, boolean premiere)
	{
		if(premiere)
		{
			if(options.echantillonnage())
				ZoneDeTravail.setColorGenerale(couleur);
			
			else
				ZoneDeTravail.setColor(couleur);
		}
		
		else
			ZoneDeTravail.setSecondeCouleur(couleur);
		
		
		BarreOutilsG.actualise();
		
		actualise();
		GestionMeldenix.actualise();
		Fenetre.actualise();
	}
	
	
	public static void actualise()
	{
		parametres.repaint();
	}
	
	public static boolean echantillonage()
	{
		return options.echantillonnage();
	}
}
