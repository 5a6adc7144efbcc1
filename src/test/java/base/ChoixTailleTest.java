/*
 * Drives the startup size dialog. Invalid sizes show a message while the dialog and the current
 * Run.f stay. A paper preset fills the fields in pixels. A valid start opens a new Fenetre whose
 * background layer has the chosen size. It then records repainted windows through a replaced
 * RepaintManager and toggles full screen twice to check the width.
 */
package base;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import meldenix.Calque;
import meldenix.GestionMeldenix;

class ChoixTailleTest {

	/**
	 * Reads the text, then hides the modal dialog so the following actions are not blocked.
	 */
	private String message(JDialog d) {
		String m = (String) composants(d, JOptionPane.class).get(0).getMessage();
		surEDT(() -> d.setVisible(false));
		return m;
	}

	@Test
	void tailleIncorrecteGardeLeDialoguePuisTailleValideOuvreLaFenetre() {
		Fenetre avant = Run.f;
		ChoixTaille choix = choisirTaille("abc", "600");
		assertEquals("Taille incorrecte", message(dialogue()));
		choisirTaille("20000", "600");
		assertEquals("Taille incorrecte : entrez une valeur plus petite", message(dialogue()));
		assertSame(avant, Run.f);
		assertTrue(choix.isVisible());

		choisir(choix, "21x29,7cm");
		// Centimetres per pixel: at 96 dpi a pixel is about 0.0265 cm, so 21 cm is about 794
		// pixels.
		double cm = 2.54 / Toolkit.getDefaultToolkit().getScreenResolution();
		java.util.List<javax.swing.JTextField> champs = composants(choix, javax.swing.JTextField.class);
		assertEquals(21, Integer.parseInt(champs.get(0).getText()) * cm, 0.02, "largeur A4 en pixels");
		assertEquals(29.7, Integer.parseInt(champs.get(1).getText()) * cm, 0.02);
		// Avatar sets both fields, then only the width is overwritten with 640; the height keeps
		// the preset's 100.
		choisir(choix, "Avatar");
		surEDT(() -> champs.get(0).setText("640"));
		surEDT(() -> bouton(choix, "C'est parti !").doClick());
		assertNotSame(avant, Run.f);
		assertFalse(choix.isVisible());
		Calque fond = GestionMeldenix.getCalqueList().get(0);
		assertEquals("Arriere plan", fond.getNom());
		assertEquals(640, fond.getImage().getWidth());
		assertEquals(100, fond.getImage().getHeight(), "Avatar : 100 x 100");
		assertEquals(0xFFFFFFFF, fond.getImage().getRGB(639, 99));

		// Fenetre.actualise et le plein écran visent la fenêtre principale malgré le message
		java.util.List<java.awt.Window> repeintes = new java.util.ArrayList<>();
		// The override records each window passed to addDirtyRegion and does not repaint it.
		surEDT(() -> javax.swing.RepaintManager.setCurrentManager(new javax.swing.RepaintManager() {
			public void addDirtyRegion(java.awt.Window w, int x, int y, int l, int h) { repeintes.add(w); }
		}));
		surEDT(() -> Fenetre.actualise());
		assertEquals(java.util.List.of(Run.f), repeintes);
		int largeurEcran = Toolkit.getDefaultToolkit().getScreenSize().width;
		menu("Fichier", "Plein ecran/Mode fenetre");
		// In full screen the expected width is the screen width plus 16; a second toggle restores
		// the screen width.
		assertEquals(largeurEcran + 16, Run.f.getWidth());
		menu("Fichier", "Plein ecran/Mode fenetre");
		assertEquals(largeurEcran, Run.f.getWidth());
	}
}
