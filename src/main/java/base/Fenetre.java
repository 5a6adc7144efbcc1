package base;

import autres.Zoom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import panneaux.BarreMenu;
import panneaux.BarreOutilsD;
import panneaux.BarreOutilsG;
import panneaux.ZoneDeTravail;

/**
 * Fenêtre principale
 */
public class Fenetre extends JFrame{
	/**
	 * Barre de menus où on retrouve tous les menus
	 */
	BarreMenu barreMenu = new BarreMenu();
	/**
	 * Barre d'outils de gauche (outils de dessin)
	 */
	BarreOutilsG barreOutilsG = new BarreOutilsG();
	/**
	 * Barre d'outils de droite (options des outils de dessins)
	 */
	BarreOutilsD barreOutilsD = new BarreOutilsD();
	/**
	 * Zone de travail pour créer les différents dessin
	 */
	private ZoneDeTravail zoneDeTravail;
	/**
	 * Conteneur de la zone de travail pour autorise le défilement
	 */
	private JScrollPane scroll;
	/**
	 * Curseur de zoom
	 */
	private Zoom zoom = new Zoom();
	/**
	 * Booléen indiquant si la fenêtre est en plein écran
	 */
	private static boolean pleinEcran = false;

	/**
	 * Constructeur
	 */
	public Fenetre(int largeur, int longueur){
		super( "Image'In" );
		Run.f = this;
		setIconImage(Toolkit.getDefaultToolkit().getImage("Ressources/Images/logo.png"));
		// The height is reduced by 30 pixels so the window fits above the taskbar; changeFenetre
		// restores this same size when leaving full screen.
		setSize( (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() , (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()-30);
		setLocationRelativeTo(null);
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		initComponents();
		setVisible(true);
		// The work area is built after the first setVisible; the second setVisible below shows the
		// frame once the scroll pane is in place.
		zoneDeTravail = new ZoneDeTravail(largeur, longueur, new ArrayList<>());
		// Must run after the frame is visible, since the button dimensions are computed from the
		// laid-out sizes.
		barreOutilsD.initOptionsCouleur(); //Calcule les dimensions des boutons optionCouleur
		scroll = new JScrollPane(zoneDeTravail);
		getContentPane().add(scroll, BorderLayout.CENTER);
		BarreOutilsG.changeOutil();
		setVisible(true);
	}

	//Méthodes----------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Initialise les composants de la fenêtre
	 */
	public void initComponents(){
		barreOutilsD.setPreferredSize(new Dimension(450,600));
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( barreMenu.getMenuBar(), BorderLayout.NORTH);
		getContentPane().add( barreOutilsG, BorderLayout.WEST);
		getContentPane().add( barreOutilsD, BorderLayout.EAST);
		getContentPane().add( zoom, BorderLayout.SOUTH);
	}
	
	/**
	 * Optimise la répétition inutile du fond
	 */
	public void update(Graphics g) {paint(g);}
	
	//Statiques-----------------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * Repeint la fenêtre en tenant compte des retouches
	 */
	public static void actualise(){Run.f.repaint(); }
	
	/**
	 * Change l'affichage de la fenêtre entre plein écran et fenetrée
	 */
	public static void changeFenetre(){
		pleinEcran = !pleinEcran;
		if (pleinEcran){
			// The extra 16 and 10 pixels and the negative location push the window borders and
			// title bar off screen to simulate full screen.
			Run.f.setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() + 16, (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() + 10);
			Run.f.setLocation(-8,-30);
		}
		else{
			Run.f.setSize((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(), (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() - 30);
			Run.f.setLocationRelativeTo(null);
		}
	}
}
