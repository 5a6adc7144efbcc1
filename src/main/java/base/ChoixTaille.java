package base;

import aide.Reponses;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* Choix de la taille initiale de l'image
*/
public class ChoixTaille extends JFrame{
	/**
	 * Zone où l'on peut rentrer la taille en dur du futur dessin
	 */
	private JTextField largeur = new JTextField("800"), longueur = new JTextField("600");
	/**
	 * Menu de choix des tailles préconfigurées
	 */
	private JComboBox predefini = new JComboBox<>(new String[] {"", "800x600px",  "Taille ecran", "21x29,7cm", "24x32cm", "Icone", "Avatar"});
	/**
	 * Panneau dessin où sont déclarés tous les composants
	 */
	private JPanel panel2 = new JPanel();
	/**
	 * Bouton pour valider le choix
	 */
	private JButton ok = new JButton("C'est parti !");
	/**
	 * Bouton pour Quitter
	 */
	private JButton quitter = new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage("Ressources/Images/quitter.png")));
	/**
	 * Panneau Image de fond correspondant au panneau dessin
	 */
	private PanelImage panelImage;
	/**
	 * Panneau Transparent
	 */
	private PanelImage panel;
	/**
	 * Police des composants
	 */
	private Font police = new Font(panel2.getFont().getName(), Font.BOLD, 20);
	/**
	 * Largeur de l'image
	 */
	private int x;
	/**
	 * Longueur de l'image
	 */	
	private int y;
	
	/**
	 * Constructeur
	 */
	public ChoixTaille(){
		super("ImageIn - Choix de la taille");
		setIconImage(Toolkit.getDefaultToolkit().getImage("Ressources/Images/logo.png"));
		setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(), (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() + 30);
		setLocationRelativeTo(null);
		setUndecorated(true);
		setAlwaysOnTop(true);
		Image img = Toolkit.getDefaultToolkit().getImage("Ressources/Images/ImageIn.png");
		Image fond = Toolkit.getDefaultToolkit().getImage("Ressources/Images/fond.png");
		MediaTracker m = new MediaTracker(this);
		prepareImage(img, this);
		prepareImage(fond, this);
		m.addImage(img, 0);
		m.addImage(fond, 0);
        try {
            m.waitForAll();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        panel2.setOpaque(false);
		initComposants();
		initListener();
		// Both images were fully loaded by the MediaTracker above, so the panels can size and
		// paint them immediately; if loading was interrupted they may still be incomplete here.
		panel = new PanelImage(fond, false);
		panelImage = new PanelImage(img, true);
        panelImage.setPreferredSize(new Dimension(800, 500));
        panelImage.setLayout(new BorderLayout());
        panelImage.add(panel2, BorderLayout.CENTER);
		panel.add(panelImage);
		add(panel);
		setVisible(true);
		// Runs after setVisible so the layout has placed panelImage; the 800x500 box is centred on
		// the screen.
		panelImage.setLocation(( (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2) - 400, (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2 - 250);
		Reponses.lire(Reponses.BIENVENUE);
	}

	/**
	 * Initialisation des composants
	 */
	private void initComposants() {
		// Null layout: every component below relies on its absolute bounds inside the 800x500
		// panelImage.
		panel2.setLayout(null);
		ok.setBounds(390, 380, 100, 30);
		panel2.add(ok);
		largeur.setFont(police);
		longueur.setFont(police);
		largeur.setBounds(470, 200, 60, 30);
		panel2.add(largeur);
		longueur.setBounds(470, 255, 60, 30);
		panel2.add(longueur);
		JLabel t1 = new JLabel("Largeur : "), t2 = new JLabel("Longueur : "), t3 = new JLabel("Taille predefinie : ");
		t1.setFont(police);
		t2.setFont(police);
		t3.setFont(police);
		t1.setBounds(365, 200, 200, 30);
		panel2.add(t1);
		t2.setBounds(350, 255, 200, 30);
		panel2.add(t2);
		quitter.setBounds(690, 150, 20, 21);
		panel2.add(quitter);
		t3.setBounds(290, 310, 200, 30);
		panel2.add(t3);
		predefini.setToolTipText("Utiliser une taille predefinie");
		predefini.setBounds(470, 310, 95, 30);
		panel2.add(predefini);
		
	}
	
	/**
	 * Initialisation du listener
	 */
	private void initListener(){
		quitter.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Exits the whole program with status 3 rather than just closing this window.
				System.exit(3);
			}	
		});
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				try{
					// A non-numeric or empty field throws NumberFormatException and lands in the
					// catch below, leaving the window open.
					x = Integer.parseInt(largeur.getText());
					y = Integer.parseInt(longueur.getText());
					// Only an upper bound of 10000 is checked; zero or negative sizes pass here
					// and reach Fenetre.
					if (x <= 10000 && y <= 10000){
						// The drawing window registers itself as Run.f, which Fenetre.actualise
						// repaints.
						new Fenetre(x,y);
						setVisible(false);
					}
					else
						JOptionPane.showMessageDialog(getParent(), "Taille incorrecte : entrez une valeur plus petite");
				}
				catch(Exception e){
					JOptionPane.showMessageDialog(getParent(), "Taille incorrecte");
					repaint();
				}
			}
		});
		predefini.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				repaint();
				// These local x and y shadow the fields, so choosing a preset never changes the
				// stored size until OK is pressed.
				int resolution = Toolkit.getDefaultToolkit().getScreenResolution(), x = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth(), y = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
				// Indexes follow the order of the strings in predefini; index 0 is the empty entry
				// and leaves both fields unchanged.
				switch(predefini.getSelectedIndex()){
					case 1 : largeur.setText("800"); longueur.setText("600"); break;
					case 2 : largeur.setText(String.valueOf(x)); longueur.setText(String.valueOf(y)); break;
					// Converts centimetres to pixels at the screen's dots per inch (2.54 cm to the
					// inch); at 96 dpi 21 x 29.7 cm gives 794 x 1123.
					case 3 : largeur.setText(String.valueOf(Math.round(resolution * 21 / 2.54))); longueur.setText(String.valueOf(Math.round(resolution * 29.7 / 2.54))); break;
					case 4 : largeur.setText(String.valueOf(Math.round(resolution * 24 / 2.54))); longueur.setText(String.valueOf(Math.round(resolution * 32 / 2.54))); break;
					case 5 : largeur.setText("25"); longueur.setText("25"); break;
					case 6 : largeur.setText("100"); longueur.setText("100"); break;
				}
			}
		});
	}
}
