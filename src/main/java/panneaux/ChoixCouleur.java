/*
 * Opens a borderless, always-on-top colour picker that applies each change at once through
 * BarreOutilsD.changementCouleur, to the primary colour or, when premiere is false, to the second
 * colour. The colour in use on opening is kept so that Annuler can put it back, while Ok just
 * closes with the last applied colour.
 */
package panneaux;

import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChoixCouleur extends JFrame implements ChangeListener
{
	private boolean premiere = true;
	
	private Color initiale;
	
	private JColorChooser choix = new JColorChooser();
	
	private JButton ok = new JButton("Ok");
	private JButton annuler = new JButton("Annuler");
	
	
	public ChoixCouleur(int posX, int posY, boolean premiere)
	{
		super("Choisir une couleur");
		
		this.premiere = premiere;
		
		setUndecorated(true);
		
		setSize(430, 390);
		// Raises the window by its full height, so its bottom edge sits at the click point; a
		// click at screen y 500 puts the top at 110.
		setLocation(posX, posY - 390);
		
		choix.getSelectionModel().addChangeListener(this);
		
		setAlwaysOnTop(true);
		
		initListener();
		
		setLayout(new FlowLayout());
		
		ok.setPreferredSize(new Dimension(50, 30));
		annuler.setPreferredSize(new Dimension(100, 30));
				
		// Remember the colour in use so that "Annuler" can restore it
		if(premiere)
			initiale = GestionMeldenix.getCalqueCourant().getGraphics().getColor();
		else
			initiale = ZoneDeTravail.getSecondeCouleur();
		
		// The listener is already registered, so if initiale differs from the chooser's current
		// colour, this call also runs stateChanged with it.
		choix.setColor(initiale);
		
		add(choix);
		add(ok);
		add(annuler);
		
		setVisible(true);
	}


	@Override
	public void stateChanged(ChangeEvent e) 
	{
		BarreOutilsD.changementCouleur(choix.getColor(), premiere);
	}
	
	
	private void initListener() 
	{
		ok.addActionListener(new ActionListener() 
		{	
			public void actionPerformed(ActionEvent e) 
			{
				dispose();
			}
		});
		
		annuler.addActionListener(new ActionListener() 
		{	
			public void actionPerformed(ActionEvent e) 
			{
				BarreOutilsD.changementCouleur(initiale, premiere);
				
				dispose();
			}
		});
	}
}
