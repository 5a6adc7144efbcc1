package meldenix;

import autres.Zoom;

import base.Fenetre;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Class représentant un calque de l'image en construction
 */
public class Calque {
	/**
	 * Nom du calque
	 */
	private String nom;
	/**
	 * Taille en largeur du calque (taille d'origine, sans zoom)
	 */
	private int LARGEUR;
	/**
	 * Taille en longueur du calque (taille d'origine, sans zoom)
	 */
	private int LONGUEUR;
	/**
	 * Identifiant du calque (utilise par le gestionnaire de meldenix)
	 */
	private int id;
	/**
	 * Opacité du calque
	 */
	private float opacite = 1.0f;

	/**
	 * Buffer contenant l'image du calque
	 */
	private transient BufferedImage calque;
	/**
	 * Graphics modifiant le calque
	 */
	private transient Graphics2D gCalque;

	/**
	 * Panneau représentant un calque dans le gestionnaire de meldenix
	 */
	private JPanel apercu = new JPanel();
	/**
	 * Nom du calque
	 */
	private JTextField nomText;
	/**
	 * Bouton définissant si le calque est visible ou non
	 */
	private JCheckBox visibleButton = new JCheckBox("", true);
	/**
	 * Curseur définissant la transparence du calque (de 0 (entierement transparent) à 100 (opaque)
	 */
	private JSlider opaciteSlide = new JSlider(0, 100, 100);

	/**
	 * Constructeur<br>
	 * Utilisé lorsque l'on a pas d'information sur le calque (sauf sa taille et sa position dans la liste)
	 * @param LARGEUR : la largeur du calque en pixels (avant le zoom)
	 * @param LONGUEUR : la longeur du calque en pixels (avant le zoom)
	 * @param id : sa position dans la liste des meldenix
	 */
	public Calque(int LARGEUR, int LONGUEUR, int id){
		this.id = id;
		nom = "Nouveau calque";
		this.LARGEUR = LARGEUR;
		this.LONGUEUR = LONGUEUR;
		init();
	}

	/**
	 * Constructeur<br>
	 * Utilisé d'une construction de calque depuis une ouverture ou depuis la copie d'un calque existant
	 * @param nom : le nom du calque
	 * @param LARGEUR : la largeur du calque en pixels (avant le zoom)
	 * @param LONGUEUR : la longeur du calque en pixels (avant le zoom)
	 * @param id : sa position dans la liste des meldenix
	 */
	public Calque(String nom, int LARGEUR, int LONGUEUR, int id){
		this.id = id;
		this.nom = nom;
		this.LARGEUR = LARGEUR;
		this.LONGUEUR = LONGUEUR;
		init();
	}

	/**
	 * Méthode d'initialisation du calque<br>
	 * Appelé de préférence après avoir réglé le problème de Serialisation sur l'attribut calque
	 * Elle initialise les composants de la vignettes, ainsi que image de fond du calque
	 */
	public void init(){
		apercu.setPreferredSize(new Dimension(380, 60));
		opaciteSlide.setPreferredSize(new Dimension(100, 20));
		opaciteSlide.setBackground(new Color(238, 238, 238));
		// For opacite 1.0 the tooltip reads "Transparence : 0.0%".
		opaciteSlide.setToolTipText("Transparence : " + (1.0f - opacite) * 100 + "%");
		nomText = new JTextField(nom);
		// Must run before gCalque is used below, since it creates the buffer and its Graphics.
		initCalque();
		//Sert à colorier le rond
		gCalque.setColor(Color.BLACK);
		// Repaints the main window, so it relies on Run.f being already set by the Fenetre
		// constructor.
		Fenetre.actualise();
		initListener();
	}

	/**
	 * Initialise le calque à une image transparente
	 */
	private void initCalque(){
		calque = new BufferedImage(LARGEUR, LONGUEUR, BufferedImage.TYPE_INT_ARGB);
		gCalque = (Graphics2D)calque.getGraphics();
		gCalque.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		//L'arriere-plan est blanc par défaut
		if ("Arriere plan".equals(nom)){
		 	fill(Color.WHITE);
		}
	}

	/**
	 * Remplit entiérement le calque de la couleur souhaitée
	 * @param couleur : la couleur de remplissage
	 */
	public void fill(Color couleur){
		// The current drawing colour is saved and restored so filling does not change the colour
		// the user has chosen.
		Color tmp = gCalque.getColor();
		gCalque.setColor(couleur);
		gCalque.fillRect(0,0,LARGEUR, LONGUEUR );
		gCalque.setColor(tmp);
	}

	//Efface le calque pour le remettre à l'état transparent
	public void clear(){
		initCalque();
		gCalque.setColor(Color.BLACK);
		Fenetre.actualise();
	}

	/**
	 * Affiche l'image du calque si besoin
	 * Applique l'opacité du calque lors de l'affichage
	 */
	public void paintComponent(Graphics g){
		if (estVisible()){
			((Graphics2D)g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacite));
			g.drawImage(calque,0,0,(int)(LARGEUR * Zoom.getZoom()), (int)(LONGUEUR * Zoom.getZoom()), null);
		}
	}

	/**
	 * Enregistre un calque dans le format souhaité si besoin
	 */
	public void enregistrerCalque(String format)throws Exception{
		if (estVisible())
			ImageIO.write(calque, format, new File(nom + "." + format));
	}

	/**
	 * @return le graphics permettant de modifier le calque
	 */
	public Graphics getGraphics(){ return gCalque; }

	/**
	 * @return le nom du calque
	 */
	public String getNom(){ return nom; }

	/**
	 * @return l'image stockée dans le calque
	 */
	public BufferedImage getImage(){ return calque; }

	/**
	 * Modifie l'image stockée dans le calque
	 * @param image : la nouvelle image
	 */
	public void setImage(BufferedImage image){
		Color tmp = gCalque.getColor();
		calque = image;
		// Later drawing goes to the new image; the previous Graphics is dropped without being
		// disposed.
		gCalque = (Graphics2D)image.getGraphics();
		gCalque.setColor(tmp);
	}

	/**
	 * Dessine une image par dessus celle du calque
	 * @param image : l'image a dessiner
	 */
	public void dessineImage(BufferedImage image){ gCalque.drawImage(image, 0, 0, null); }

	/**
	 * Créé une vignette pour le gestionnaire de meldenix
	 */
	public JPanel getVignette(){
		apercu.removeAll();
		apercu.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		visibleButton.setToolTipText("Visible");
		apercu.add(visibleButton);
		nomText.setBackground(new Color(245,245,245));
		apercu.add(nomText);
		// The hint 0 selects the default scaling algorithm; the thumbnail is always 50x50 whatever
		// the aspect ratio.
		apercu.add(new JLabel(new ImageIcon(calque.getScaledInstance(50,50, 0))));
		apercu.add(opaciteSlide);
		BufferedImage tmp = new BufferedImage(40,40, BufferedImage.TYPE_INT_ARGB);
		Graphics2D gg = (Graphics2D) tmp.getGraphics();
		// The small disc shows the layer's current drawing colour, which fill, setImage and the
		// transforms take care to preserve.
		gg.setColor(gCalque.getColor());
		gg.fillOval(10,10,20,20);
		apercu.add(new JLabel(new ImageIcon(tmp)));
		return apercu;
	}

	/**
	 * Actualise la taille du calque si son image change de taille
	 * Préserve l'image du calque lors de la redimension
	 * @param largeur : la nouvelle largeur de l'image
	 * @param longueur : la nouvelle longueur de l'image
	 */
	public void redimensionne(int largeur, int longueur){
		Color tmpc = gCalque.getColor();
		BufferedImage tmp = calque;
		// initCalque reallocates at the stored LARGEUR x LONGUEUR, which this method never
		// changes, so the old image is stretched to the new size inside the original canvas; a
		// layer named "Arriere plan" is first refilled white.
		initCalque();
		gCalque.drawImage(tmp,0,0,largeur, longueur, null);
		gCalque.setColor(tmpc);
	}

	/**
	 * Deplace l'image du calque si elle a été déplacée par l'utilisateur
	 * @param x : le nombre de pixels à déplacé l'image en largeur
	 * @param y : le nombre de pixels à déplacé l'image en longueur
	 */
	public void deplace(int x, int y){
		Color tmpc = gCalque.getColor();
		BufferedImage tmp = calque;
		initCalque();
		// Pixels moved past the edges are lost, and the uncovered area becomes transparent, or
		// white for the background layer.
		gCalque.drawImage(tmp,x, y, null);
		gCalque.setColor(tmpc);
	}

	/**
	 * Fait tourner l'image du calque si l'utilisateur a souhaité la tourner
	 * Utilise une transformation affine comme paramètre de rotation
	 * @param at : la transformation affine utilisée pour déplacer l'image
	 */
	public void rotation(AffineTransform at)
	{
		Color tmpc = gCalque.getColor();
		BufferedImage tmp = calque;
		initCalque();
		gCalque.drawImage(tmp,at, null);
		gCalque.setColor(tmpc);
	}

	/**
	 * @return le degré d'opacité du calque
	 */
	public float getOpacite(){ return opacite; }

	/**
	 * @return <code>true</code> si le calque est sélectionné pour être affiché, <code>false</code> sinon
	 */
	public boolean estVisible(){ return visibleButton.isSelected(); }

	/**
	 * @return l'identifiant du calque dans la liste des meldenix (utilisé par le gestionnaire de meldenix)
	 */
	public int getId(){ return id; }

	/**
	 * Met à jour la vignette du calque si un autre calque a été sélectionné par l'utilisateur
	 * @param selection : <code>true</code> si le calque est celui sélectionné, <code>false</code> si un autre a été sélectionné
	 */
	public void setSelection(boolean selection){
		if (selection)
			apercu.setBackground(new Color(200,200,255));
		else
			apercu.setBackground(new Color(238,238,238));
	}

	/**
	 * Initialise les écouteurs d'évènements sur les composants de la vignette
	 */
	private void initListener(){
		//Renomme le calque
		nomText.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				nom = nomText.getText();
				Fenetre.actualise();
			}
		});
		//Actualise l'affichage quand la visibilité du calque change
		visibleButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Fenetre.actualise(); }
		});
		//Definit l'opacité du calque en fonction de la transparence définie
		opaciteSlide.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e){
				// Maps the slider range 0..100 to 0.0..1.0; a value of 40 gives opacite 0.4 and a
				// tooltip showing 60% transparency.
				opacite = (float)(opaciteSlide.getValue())/100;
				opaciteSlide.setToolTipText("Transparence : " + (1 - opacite) * 100 + "%");
				Fenetre.actualise(); }
		});
		//Sélectionne le calque si l'utilisateur clique sur la vignette
		apercu.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e){ GestionMeldenix.selectionne(id); }
			public void mouseEntered(MouseEvent e){
				if (!GestionMeldenix.estSelectionne(id))
					apercu.setBackground(new Color(200,200,200));
			}
			public void mouseExited(MouseEvent e){
				if (!GestionMeldenix.estSelectionne(id))
					apercu.setBackground(new Color(238,238,238));
			}
			public void mousePressed(MouseEvent e){
				// The pressed colour stays until the mouse leaves or the selection refreshes the
				// background.
				apercu.setBackground(new Color(175,175,200));
			}
			public void mouseReleased(MouseEvent e){}
		});
	}
}
