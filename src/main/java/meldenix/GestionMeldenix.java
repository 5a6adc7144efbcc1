package meldenix;

import autres.Enregistreur;
import autres.Glace;
import autres.Zoom;

import base.Fenetre;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import panneaux.BarreOutilsD;
import panneaux.BarreOutilsG;
import panneaux.Bouton2D3D;
import panneaux.FenetreOutil;
import panneaux.ZoneDeTravail;

/**
 * Layer panel shared by static state: every field is static, so a second instance would replace
 * the list and indexes of the first.
 */
public class GestionMeldenix extends JPanel implements MouseListener {
	
	public static int LARGEUR,LONGUEUR;
	private static FenetreOutil optionOutil=new FenetreOutil();
	private static int click=0;
	private static boolean visible=false;
	
	//Id et Calque Courant
	private static int id, calqueCourant;
	//Liste des meldenix
	private static ArrayList<Calque> meldenix;
	//JPanel conteneur du menu-déroulant de Meldenix
	private static JPanel vignettes = new JPanel();
	//JScrollPane pour les vignettes de meldenix
	private static JScrollPane vue;
	//Glace de travail
	private static Glace glace;
	//Les boutons de la fenêtre de meldenix
	private static JButton nouveau =new JButton("Nouveau");
	private static JButton supprimer =new JButton("Supprimer");
	private static JButton monter =new JButton("Monter");
	private static JButton descendre =new JButton("Descendre");
	
	//Constructeur
	public GestionMeldenix (int LARGEUR,int LONGUEUR, ArrayList<Calque>liste) {
		setBackground(Color.GRAY);
		//fond(couleur) des vignettes
		vignettes.setBackground(new Color(214,214,255));
		// The list is kept by reference, so layers added or removed here are seen by whoever
		// passed it in.
		meldenix=liste;
		id=0;
		calqueCourant=0;
		// These assign the static fields through this; the parameters shadow them, so the prefix
		// is required.
		this.LARGEUR=LARGEUR;
		this.LONGUEUR=LONGUEUR;
		
		//Ajoute un Listener à la classe
		addMouseListener(this);
		//Initialisation des Composants
		initComposants();
		//Initialisation des Listener
		initListener();

		//Un clique sur Nouveau pour l'arrière plan
		nouveau.doClick();
		//Mise à jour
		actualise();
		//Initialisation de la glace de travail
		glace=new Glace();
		//Mise à jour de la barre d'outil de la zone de travail
		BarreOutilsG.actualise();

	}

	
	//Ajoute un calque, par défaut la couleur du calque avant est appliquée au prochain calque
	public static void nouveauCalque(){
		// Deselect the old current layer before the new one is added, since calqueCourant is about
		// to point at the new one.
		if(meldenix.size()>0){meldenix.get(calqueCourant).setSelection(false);}
		//Creation de l'arrière-plan ou d'un calque ordinaire
		if(meldenix.size()==0){meldenix.add(new Calque("Arriere plan", LARGEUR, LONGUEUR,id));}
		else{meldenix.add(new Calque(LARGEUR, LONGUEUR,id));}

		// A new layer always goes on top (end of list) and becomes current; id keeps growing and
		// is never reused after deletion.
		calqueCourant=meldenix.size()-1;
		id++;
		
		// Copies the drawing colour of the layer just below, so the new layer starts with the
		// colour the user was using.
		if(meldenix.size()>=2){meldenix.get(meldenix.size()-1).getGraphics().setColor(meldenix.get(meldenix.size()-2).getGraphics().getColor());}

		ZoneDeTravail.actualiseTransparence();
		actualise();
		// selectionne first clears the selection at calqueCourant, already the new index here,
		// then sets it again on the same layer.
		selectionne(meldenix.get(calqueCourant).getId());
		Fenetre.actualise();
	}
	
	
	//Supprime le calque courant et sélectionne le calque qui prend sa place (ou le précédent)
	public static void supprimeCalque(){
		if(meldenix.size()>0){
			// Removing the last layer leaves the list empty; getCalqueCourant would then throw
			// until a new layer is added.
			meldenix.remove(calqueCourant);
			//Si on supprime le dernier calque courant(le plus proche de l'avant plan)
			//Comme 0-1<0, calqueCourant==0, les meldenix sont numérotés de 0 à ..
			if(meldenix.size()<=calqueCourant){calqueCourant--;}
			if(calqueCourant<0){calqueCourant=0;}
			if(meldenix.size()>0){selectionne(meldenix.get(calqueCourant).getId());}
			actualise();
			Fenetre.actualise();
		}
	}
	
	
	//Renvoie le JPanel
	public static JPanel getMeldenix(){
		return vignettes;
	}
	//Renvoie la liste de meldenix
	public static ArrayList<Calque>getCalqueList(){
		return meldenix;
	}
	//Renvoie le calque courant
	public static Calque getCalqueCourant(){
		return meldenix.get(calqueCourant);
	}

	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		// Layers are painted from index 0 upward, so higher indexes cover lower ones; the glass is
		// painted last, above all layers.
		for(Calque c:meldenix){
			c.paintComponent(g);
		}
		glace.paintComponent(g);
	}
	
	
	
	//Met à jour la liste des meldenix et leur vignettes
	public static void actualise(){
		// Rebuilt on every call; the old scroll pane is removed first so vignettes does not
		// accumulate copies.
		JPanel panneau=new JPanel();
		//Si on a déjà utilisé la list des meldenix, alors on l'enleve du JPanel
		if(vue!=null){vignettes.remove(vue);}
		//Dans le JPanel, on remet les boutons
		initComposants();
		
		// Thumbnails are listed from top layer down, the reverse of the paint order.
		for(int i=meldenix.size()-1 ; i>=0 ; i--){
			panneau.add(meldenix.get(i).getVignette());
		}
		//Taille du JPanel de vues: 60 pixels par vignette plus 5 d'espacement
		panneau.setPreferredSize(new Dimension(0,60*meldenix.size()+5*meldenix.size()));
		//On applique ensuite à la vue
		vue=new JScrollPane(panneau);
		//Taille de la JSrollBar pour les vues
		vue.setPreferredSize(new Dimension(400,vignettes.getHeight()-vignettes.getHeight()/5));

		vignettes.add(vue);
		//Affichage de la barre d'outil de droite
		BarreOutilsD.actualise();
	}
	
	//Fusionne le calque courant dans le calque du dessous
	public static void fusion(){
		//Verifier qu'il existe un calque dessous
		if((calqueCourant-1)>=0){
			// Draws the current layer onto the one below before removing it; layer 0 is never
			// merged since nothing lies under it.
			meldenix.get(calqueCourant-1).dessineImage(meldenix.get(calqueCourant).getImage());
			meldenix.remove(calqueCourant);
			calqueCourant=calqueCourant-1;
			meldenix.get(calqueCourant).setSelection(true);
			
			actualise();
			Fenetre.actualise();
		}
	}

	public static void sauvegarde(){
		new Enregistreur();
	}

	//Indique si le calque d'identifiant id est le calque courant
	public static boolean estSelectionne(int id){
		for(int i=0;i<meldenix.size();i++){
			// True only if the layer with this id sits at the current index; an unknown id gives
			// false.
			if(meldenix.get(i).getId()==id && i==calqueCourant){
				return true;
			}
		}
		return false;
	}
	
	//la fonction peut etre appelée sans calqueCourant=..
	public static void selectionne(int id){
		// Clears the old selection before searching; an unknown id leaves no layer selected while
		// calqueCourant is unchanged.
		meldenix.get(calqueCourant).setSelection(false);
		for(int i=0;i<meldenix.size();i++){
			if(meldenix.get(i).getId()==id){
				calqueCourant=i;
				meldenix.get(calqueCourant).setSelection(true);
				break;
			}
		}
	}
	
	//Ajoute les boutons au Panel de Meldenix
	private static void initComposants(){
		//Les boutons de la fenêtre de meldenix
		vignettes.add(nouveau);
		vignettes.add(supprimer);
		vignettes.add(monter);
		vignettes.add(descendre);
	}
	
	
	//Initialise les Listener de la zone de dessin et des boutons
	private void initListener(){
		
		//Quand la souris bouge
		this.addMouseMotionListener(new MouseMotionListener(){
			@Override
			public void mouseDragged(MouseEvent e){
				// visible is true while the right-click option window is open; drawing is blocked
				// then.
				if(visible==false){
					if(meldenix.size()>0 && meldenix.get(calqueCourant).estVisible()){
						//2D
						if(!Bouton2D3D.isClicked()){
							// Mouse coordinates are divided by the zoom to get image pixels; at
							// zoom 2, screen x 100 maps to 50.
							ZoneDeTravail.getOutil().glisse((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
						}
						//3D
						else{
							ZoneDeTravail.getOutil().glisse3D((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
						}
						actualise();
						repaint();
					}
				}
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				ZoneDeTravail.getOutil().survole(Glace.getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
				// Closes the option window when the pointer moves outside it.
				if(optionOutil.isVisible()&& !optionOutil.contains(e.getXOnScreen()-(int)optionOutil.getLocationOnScreen().getX(), e.getYOnScreen()-(int)optionOutil.getLocationOnScreen().getY())){
					fermeFenetre();

				}
			}
		});
		

		//Bouton Nouveau
		nouveau.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nouveauCalque();
			}
		});
		//Bouton Supprimer
		supprimer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				supprimeCalque();
			}
		});
		//Bouton Monter
		monter.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Swaps with the layer above and keeps it current, so it moves one step toward the
				// front.
				if(calqueCourant+1<meldenix.size()){
					Calque tmp=meldenix.get(calqueCourant+1);
					meldenix.set(calqueCourant+1,meldenix.get(calqueCourant));
					meldenix.set(calqueCourant,tmp);
					calqueCourant=calqueCourant+1;
					actualise();
					Fenetre.actualise();
				}
			}
		});
		//Bouton Descendre
		descendre.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Swaps with the layer below; index 0 cannot move further back.
				if(calqueCourant>0){
					Calque tmp=meldenix.get(calqueCourant-1);
					meldenix.set(calqueCourant-1,meldenix.get(calqueCourant));
					meldenix.set(calqueCourant,tmp);
					calqueCourant=calqueCourant-1;
					actualise();
					Fenetre.actualise();
				}
			}
		});
	}
	
	/**
	 * Unknown names are ignored.
	 */
	public static void cliquer(String bouton){
		if("nouveau".equals(bouton)){nouveau.doClick();}
		else if("supprimer".equals(bouton)){supprimer.doClick();}
		else if("monter".equals(bouton)){monter.doClick();}
		else if("descendre".equals(bouton)){descendre.doClick();}
	}
	
	public static void fermeFenetre(){
		// click=2 makes the next left press see click>1 and clear visible, so it draws.
		visible=false;click=2;
		optionOutil.fermer();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}


	@Override
	public void mousePressed(MouseEvent e) {
		if(visible){optionOutil.fermer();}
		//Création d'une fenetre à clic droit correspondant à l'outil choisi
		if(e.getButton()==MouseEvent.BUTTON3){
			// Right click opens a tool option window at the screen position and resets the click
			// count.
			optionOutil=new FenetreOutil(ZoneDeTravail.getOutil(), e.getXOnScreen(), e.getYOnScreen());
			visible=true;click=0;
		}
		else{
			click++;
			// The first left click after opening the window only counts; the second closes the
			// mode and draws.
			if(click>1){visible=false;}
			if(meldenix.size()>0 && meldenix.get(calqueCourant).estVisible() && visible==false){
				if(!Bouton2D3D.isClicked()){
					//2D
					ZoneDeTravail.getOutil().applique((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
				}
				//3D
				else{
					ZoneDeTravail.getOutil().applique3D((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
				}
				actualise();
				repaint();
			}
		}
	}
	


	@Override
	public void mouseReleased(MouseEvent e) {
		// Release finishes the tool action only when no option window is active.
		if(visible==false){
			if(meldenix.size()>0 && meldenix.get(calqueCourant).estVisible()){
				if(!Bouton2D3D.isClicked()){
					//2D
					ZoneDeTravail.getOutil().retire((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
				}
				//3D
				else{
					ZoneDeTravail.getOutil().retire3D((Graphics2D)meldenix.get(calqueCourant).getGraphics(),(int)(e.getX()/Zoom.getZoom()),(int)(e.getY()/Zoom.getZoom()));
				}		
				actualise();
				repaint();
			}
		}
	}
	
}
