package base;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import meldenix.GestionMeldenix;
import panneaux.Bouton2D3D;
import panneaux.ZoneDeTravail;
import autres.Zoom;

/**
 * Aide aux tests : lance le logiciel comme un utilisateur (base.Run puis ChoixTaille) et agit
 * sur ses menus, boutons et sur la zone de dessin.
 */
public class Programme {
	/**
	 * Canvas size shared by all tests; the coordinates they use fall inside 200 x 150.
	 */
	public static final int LARGEUR = 200, LONGUEUR = 150;

	/** Exécute sur le fil de Swing et rend le résultat. */
	public static <T> T surEDT(Callable<T> action) {
		AtomicReference<T> r = new AtomicReference<>();
		AtomicReference<Exception> erreur = new AtomicReference<>();
		// Already on the event thread: run directly, since invokeAndWait throws when called from
		// it.
		if (SwingUtilities.isEventDispatchThread()) {
			try { return action.call(); } catch (Exception e) { throw new RuntimeException(e); }
		}
		try {
			SwingUtilities.invokeAndWait(() -> {
				// Any exception from the action is rethrown on the caller's thread, wrapped in a
				// RuntimeException.
				try { r.set(action.call()); } catch (Exception e) { erreur.set(e); }
			});
		} catch (Exception e) { throw new RuntimeException(e); }
		if (erreur.get() != null) throw new RuntimeException(erreur.get());
		return r.get();
	}

	public static void surEDT(Runnable action) {
		surEDT(() -> { action.run(); return null; });
	}

	/** Lance l'action plus tard, pour celles qui ouvrent un dialogue modal. */
	public static void plusTard(Runnable action) {
		// Returns at once; invokeAndWait would block while a modal dialog opened by the action
		// stays open.
		SwingUtilities.invokeLater(action);
	}

	/** Lance base.Run, tape la taille et clique sur "C'est parti !" (sans attendre). */
	public static ChoixTaille choisirTaille(String largeur, String longueur) {
		// Snapshot of open windows so a size dialog left from an earlier launch is not picked up.
		List<Window> avant = Arrays.asList(Window.getWindows());
		surEDT(() -> Run.main(new String[0]));
		ChoixTaille choix = (ChoixTaille) attendre(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof ChoixTaille && !avant.contains(f)) return f;
			return null;
		});
		surEDT(() -> {
			List<JTextField> champs = composants(choix, JTextField.class);
			champs.get(0).setText(largeur);
			champs.get(1).setText(longueur);
		});
		// Run later: the click may open a modal error message.
		plusTard(() -> bouton(choix, "C'est parti !").doClick());
		return choix;
	}

	/** Fenêtre principale de LARGEUR x LONGUEUR, lancée une seule fois, remise à zéro. */
	public static Fenetre fenetre() {
		// Run.f is static, so the program starts once per JVM; later calls only reset the shared
		// state.
		if (Run.f == null) {
			choisirTaille("" + LARGEUR, "" + LONGUEUR);
			attendre(() -> Run.f != null && Run.f.isVisible() ? Run.f : null);
		}
		surEDT(() -> {
			Zoom.setZoom(1.);
			ZoneDeTravail.setTransparence(100);
			Bouton2D3D.setEtat(Bouton2D3D.SANS);
			ZoneDeTravail.setPointDeFuite(new autres.Coord(LARGEUR / 2, LONGUEUR / 2));
		});
		menu("Fichier", "Nouveau");
		menu("Edition", "Deselectionner");
		menu("Couleur", "Choisir", "Noir");
		surEDT(() -> ZoneDeTravail.setSecondeCouleur(java.awt.Color.WHITE));
		return Run.f;
	}

	/** Clique sur l'article de menu au bout du chemin de libellés. */
	public static void menu(String... chemin) {
		surEDT(() -> article(chemin).doClick());
	}

	public static JMenuItem article(String... chemin) {
		return surEDT(() -> {
			JMenuBar barre = composants(Run.f, JMenuBar.class).get(0);
			Component[] niveau = barre.getComponents();
			JMenuItem trouve = null;
			// Each label is looked up at the current level, the last match wins, and a JMenu opens
			// the next level; an unknown label throws with its name.
			for (String nom : chemin) {
				trouve = null;
				for (Component c : niveau)
					if (c instanceof JMenuItem && nom.equals(((JMenuItem) c).getText())) trouve = (JMenuItem) c;
				if (trouve == null) throw new IllegalArgumentException(nom);
				if (trouve instanceof JMenu) niveau = ((JMenu) trouve).getMenuComponents();
			}
			return trouve;
		});
	}

	/** Tous les composants d'un type sous un conteneur, dans l'ordre de l'arbre. */
	public static <T> List<T> composants(Component racine, Class<T> type) {
		List<T> liste = new ArrayList<>();
		if (type.isInstance(racine)) liste.add(type.cast(racine));
		// A JMenu keeps its items in its popup, not among its own components, so both are walked.
		if (racine instanceof JMenu)
			for (Component c : ((JMenu) racine).getMenuComponents()) liste.addAll(composants(c, type));
		if (racine instanceof Container)
			for (Component c : ((Container) racine).getComponents()) liste.addAll(composants(c, type));
		return liste;
	}

	public static AbstractButton bouton(Component racine, String texte) {
		for (AbstractButton b : composants(racine, AbstractButton.class))
			if (texte.equals(b.getText())) return b;
		throw new IllegalArgumentException(texte);
	}

	/** Règle le curseur qui porte cette bulle d'aide (Taille, Opacite, Seuil...). */
	public static void curseur(Component racine, String bulle, int valeur) {
		surEDT(() -> {
			for (javax.swing.JSlider c : composants(racine, javax.swing.JSlider.class))
				if (bulle.equals(c.getToolTipText())) { c.setValue(valeur); return; }
			throw new IllegalArgumentException(bulle);
		});
	}

	/** Choisit une entrée dans la liste déroulante qui la contient. */
	public static void choisir(Component racine, String entree) {
		surEDT(() -> {
			for (JComboBox<?> c : composants(racine, JComboBox.class))
				for (int i = 0; i < c.getItemCount(); i++)
					if (entree.equals(String.valueOf(c.getItemAt(i)))) { c.setSelectedIndex(i); return; }
			throw new IllegalArgumentException(entree);
		});
	}

	public static GestionMeldenix zone() {
		return surEDT(() -> composants(Run.f, GestionMeldenix.class).get(0));
	}

	/** Presse, glisse par les points donnés et relâche le bouton gauche sur la zone de dessin. */
	public static void trace(int... points) {
		GestionMeldenix z = zone();
		souris(z, MouseEvent.MOUSE_PRESSED, points[0], points[1], MouseEvent.BUTTON1);
		for (int i = 2; i < points.length; i += 2)
			souris(z, MouseEvent.MOUSE_DRAGGED, points[i], points[i + 1], MouseEvent.NOBUTTON);
		souris(z, MouseEvent.MOUSE_RELEASED, points[points.length - 2], points[points.length - 1], MouseEvent.BUTTON1);
	}

	public static void souris(Component c, int type, int x, int y, int bouton) {
		// Drags pass NOBUTTON, but the modifiers still say the left button is down unless BUTTON3
		// is given.
		surEDT(() -> c.dispatchEvent(new MouseEvent(c, type, System.currentTimeMillis(),
				bouton == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
				x, y, x, y, 1, false, bouton)));
	}

	public static int pixel(int x, int y) {
		// Reads the current layer, not the composed image.
		return surEDT(() -> GestionMeldenix.getCalqueCourant().getImage().getRGB(x, y));
	}

	/** Attend un dialogue modal visible (message, choix de fichier). */
	public static JDialog dialogue() {
		return (JDialog) attendre(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing()) return w;
			return null;
		});
	}

	/** Répond au sélecteur de fichiers qui s'ouvre : choisit le filtre, puis le fichier. */
	public static void repondreAuSelecteur(File fichier, String filtre) {
		JDialog d = dialogue();
		surEDT(() -> {
			JFileChooser fc = composants(d, JFileChooser.class).get(0);
			for (FileFilter f : fc.getChoosableFileFilters())
				if (f.getDescription().equals(filtre)) fc.setFileFilter(f);
			fc.setSelectedFile(fichier);
			fc.approveSelection();
		});
	}

	/** Lance l'action plus tard et attend la fenêtre du type donné qu'elle ouvre. */
	public static <T extends Window> T ouvrir(Class<T> type, Runnable action) {
		// Snapshot so only a window opened by the action is returned.
		List<Window> avant = Arrays.asList(Window.getWindows());
		plusTard(action);
		return type.cast(attendre(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && !avant.contains(w)) return w;
			return null;
		}));
	}

	/** Attend que la condition rende autre chose que null (10 s au plus). */
	public static <T> T attendre(Callable<T> condition) {
		// Polls every 20 ms for at most 10 s, evaluating the condition on the event thread.
		long fin = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < fin) {
			try {
				T r = surEDT(condition);
				if (r != null) return r;
				// Sleeps off the event thread so Swing can process events between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		throw new AssertionError("attente trop longue");
	}
}
