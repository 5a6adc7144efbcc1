/*
 * Builds the left-hand toolbar: a column of eleven tool buttons with the 2D/3D toggle below them,
 * and a colour swatch at the bottom. Each button asks ZoneDeTravail to switch to a numbered tool,
 * and only when that call returns true does it run changeOutil to swap the tool tab in the right
 * toolbar, clear Glace and refresh the window. The swatch panel is static, so colour code can
 * rebuild it through actualise without an instance.
 */
package panneaux;

import autres.Glace;

import base.Fenetre;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class BarreOutilsG extends JToolBar
{

	private static JPanel couleur = new JPanel();
	
	private Bouton2D3D perspective = new Bouton2D3D();
	
	private JPanel outils = new JPanel();
	
	private static Couleurs couleurs;
	
	/**
	 * Must stay above the buttons: field initialisers run top to bottom, so declared below them it
	 * would be null and every icon path would start with "null".
	 */
	String chemin = "Ressources/Icones/";
	
	private JButton souris = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "souris.png")));
	private JButton pinceau = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "pinceau.png")));
	private JButton aerographe = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "aerographe.png")));
	private JButton pinceauTexture = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "pinceau3D.png")));
	private JButton gomme = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "gomme.png")));
	private JButton remplissage = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "remplissage.png")));
	private JButton forme = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "forme.png")));
	private JButton pipette = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "pipette.png")));
	private JButton texte = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "texte.png")));
	private JButton effet = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "effet.png")));
	private JButton selection = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage(chemin + "selection.png")));
	
	
	public BarreOutilsG()
	{
		setBackground(new Color(238, 238, 238));
		setPreferredSize(new Dimension(65, 0));
		
		initRaccourcis();
		
		setBorder(BorderFactory.createTitledBorder("Outils"));
		// Twelve rows: the eleven buttons from initToolBar and the perspective toggle.
		outils.setLayout(new GridLayout(12, 1));
		
		initToolBar();
		ajoutListener();
		
		setLayout(new BorderLayout());
		add(outils, BorderLayout.NORTH);
		// Added after initToolBar, so the toggle takes the twelfth, bottom row.
		outils.add(perspective);
		add(couleur, BorderLayout.SOUTH);
	}
		
	
	public static void actualise()
	{
		// Couleurs reads both colours only when it is built, so each call swaps in a fresh swatch
		// rather than repainting the old one.
		couleurs = new Couleurs();
		couleur.removeAll();
		couleur.add(couleurs);

		// Toggling visibility forces the panel to refresh its layout
		couleur.setVisible(false);
		couleur.setVisible(true);
		couleur.repaint();
	}
	
	/**
	 * Needs the previous tool's tab still at index 1, because actualiseParametresOutil removes
	 * that index.
	 */
	public static void changeOutil()
	{
		BarreOutilsD.actualiseParametresOutil();
		Glace.clear();
		Fenetre.actualise();
	}
	
	
	/**
	 * Tool numbers do not follow the grid order: aerographe is 0, forme is 1 and souris is 8. A
	 * false return from setOutil leaves both toolbars untouched.
	 */
	private void ajoutListener() 
	{
		souris.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(8))
					changeOutil();
			}
		});
		
		pinceau.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(3))
					changeOutil();
			}
		});
		
		aerographe.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(0))
					changeOutil();
			}
		});
		
		pinceauTexture.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(4))
					changeOutil();
			}
		});
		
		gomme.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(2))
					changeOutil();
			}
		});

		remplissage.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(6))
					changeOutil();
			}
		});
		
		forme.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(1))
					changeOutil();
			}
		});
		
		pipette.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(5))
					changeOutil();
			}
		});
		
		selection.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(7))
					changeOutil();
			}
		});
		
		effet.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(10))
					changeOutil();
			}
		});
		
		texte.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(ZoneDeTravail.setOutil(9))
					changeOutil();
			}
		});
	}
	
	/**
	 * A new tool needs its button field, an entry here, a listener in ajoutListener and a
	 * mnemonic, and the GridLayout row count grows by one.
	 */
	private void initToolBar() 
	{
		outils.add(souris);
		outils.add(pinceau);
		outils.add(aerographe);
		outils.add(pinceauTexture);
		outils.add(gomme);
		outils.add(remplissage);
		outils.add(forme);
		outils.add(pipette);
		outils.add(selection);
		outils.add(effet);
		outils.add(texte);
	}
	
	
	/**
	 * The eleven letters are all distinct. Under the default look and feel, Alt plus the letter
	 * fires the same listener as a click.
	 */
	private void initRaccourcis() 
	{
		souris.setMnemonic('s');
		pinceau.setMnemonic('p');
		aerographe.setMnemonic('a');
		pinceauTexture.setMnemonic('d');
		gomme.setMnemonic('g');
		remplissage.setMnemonic('r');
		forme.setMnemonic('f');
		pipette.setMnemonic('i');
		selection.setMnemonic('o');
		effet.setMnemonic('e');
		texte.setMnemonic('t');
	}
}
