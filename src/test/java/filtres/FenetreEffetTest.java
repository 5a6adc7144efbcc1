/*
 * Tests FenetreEffet on a red horizontal stroke drawn on a reset main window. appliquer clicks a
 * filter by its menu text. When options are given, it fills the sliders of the FenetreOptions
 * window that opens and presses Ok. It then polls until fe.image is a different object and
 * fe.thread is null. Between filters, "Recommencer" reloads the layer's image. "Valider" copies
 * the result onto the layer, and fermer closes the window with "Quitter".
 */
package filtres;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import meldenix.GestionMeldenix;

class FenetreEffetTest {
	FenetreEffet fe;

	@BeforeEach
	void dessin() {
		fenetre();
		menu("Couleur", "Choisir", "Rouge");
		// un trait rouge de 20 pixels au centre, vers la gauche
		trace(60, 75, 100, 75);
		// ouvrir queues the click and waits for a new, showing FenetreEffet.
		fe = ouvrir(FenetreEffet.class, () -> article("Effet", "Ouvrir la fenetre d'effets").doClick());
	}

	/** Choisit le filtre dans les menus de la fenêtre d'effets, règle ses options, attend le résultat. */
	BufferedImage appliquer(String filtre, int... options) {
		// The old reference lets the wait detect a new result by identity, not by content.
		Object avant = fe.image;
		Runnable clic = () -> {
			for (javax.swing.JMenuItem m : composants(fe.getJMenuBar(), javax.swing.JMenuItem.class))
				if (filtre.equals(m.getText())) m.doClick();
		};
		if (options.length == 0)
			surEDT(clic);
		else {
			FenetreOptions o = ouvrir(FenetreOptions.class, clic);
			surEDT(() -> {
				List<JSlider> curseurs = composants(o, JSlider.class);
				// Sliders are taken in component-tree order, so options map to them by position.
				for (int i = 0; i < options.length; i++) curseurs.get(i).setValue(options[i]);
				bouton(o, "Ok").doClick();
			});
		}
		// Waits for both a different image object and a null thread before reading the result.
		attendre(() -> fe.image != avant && fe.thread == null ? fe.image : null);
		return (BufferedImage) fe.image;
	}

	void fermer() {
		surEDT(() -> bouton(fe.getJMenuBar(), "Quitter").doClick());
		assertFalse(fe.isDisplayable());
	}

	@Test
	void unFiltreValideArriveSurLeCalqueEtRecommencerRecharge() {
		BufferedImage gris = appliquer("Niveaux de gris");
		Color c = new Color(gris.getRGB(80, 75));
		assertTrue(c.getRed() == c.getGreen() && c.getGreen() == c.getBlue() && c.getRed() < 200);
		// The result lives only in fe.image until Valider, so the layer is still red.
		assertEquals(0xFFFF0000, pixel(80, 75), "le calque n'est pas touché avant Valider");

		surEDT(() -> bouton(fe, "Recommencer").doClick());
		// Recommencer puts back the layer's own image object, not a copy.
		assertSame(GestionMeldenix.getCalqueCourant().getImage(), fe.image);
		appliquer("Niveaux de gris");
		List<Window> repeintes = new ArrayList<>();
		// Swaps in a recording RepaintManager to check that Valider repaints the main window; it
		// is reset right after.
		surEDT(() -> RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(Window w, int x, int y, int l, int h) { repeintes.add(w); }
		}));
		surEDT(() -> bouton(fe, "Valider").doClick());
		surEDT(() -> RepaintManager.setCurrentManager(null));
		assertEquals(gris.getRGB(80, 75), pixel(80, 75));
		assertEquals(0xFFFFFFFF, pixel(10, 10));
		assertTrue(repeintes.contains(javax.swing.SwingUtilities.getWindowAncestor(zone())), "la fenêtre principale est repeinte");
		// la vignette du calque (50 x 50) montre le trait gris
		int vignette = surEDT(() -> {
			for (JLabel l : composants(GestionMeldenix.getMeldenix(), JLabel.class))
				if (l.getIcon() != null && l.getIcon().getIconWidth() == 50) {
					BufferedImage b = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
					l.getIcon().paintIcon(null, b.getGraphics(), 0, 0);
					return b.getRGB(20, 25);
				}
			return null;
		});
		assertEquals(gris.getRGB(80, 75), vignette);

		Set<String> titres = new HashSet<>();
		// Collects titles of Avancement windows opened while the filter runs, to check that the
		// progress window is named after the filter.
		AWTEventListener ouverture = e -> {
			if (e.getSource() instanceof Avancement && e.getID() == WindowEvent.WINDOW_OPENED) titres.add(((Avancement) e.getSource()).getTitle());
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(ouverture, AWTEvent.WINDOW_EVENT_MASK);
		appliquer("Noir et Blanc");
		Toolkit.getDefaultToolkit().removeAWTEventListener(ouverture);
		assertEquals(Set.of("Noir et Blanc"), titres, "titre de la fenêtre d'avancement");
		fermer();
	}

	@Test
	void lesNeufFiltresGeneriquesChangentLImage() {
		String[] generiques = {"Adoucir", "Flou", "Flou gaussien", "Gauffrage", "Lignes accentuees",
				"Lignes esquissees", "Nettete", "Trouver les lignes", "Vibrer"};
		for (String nom : generiques) {
			surEDT(() -> bouton(fe, "Recommencer").doClick());
			BufferedImage r = appliquer(nom);
			boolean change = false;
			for (int x = 50; x < 110; x++)
				for (int y = 60; y < 90; y++)
					change |= (r.getRGB(x, y) & 0xFFFFFF) != (pixel(x, y) & 0xFFFFFF);
			assertTrue(change, nom);
		}
		// Flou : le bord du trait se mélange au blanc
		surEDT(() -> bouton(fe, "Recommencer").doClick());
		Color bord = new Color(appliquer("Flou").getRGB(80, 75 - 8));
		// Red and white both have full red, so red stays at 255 while green falls strictly between
		// 0 and 255 where the two mix.
		assertTrue(bord.getRed() == 255 && bord.getGreen() > 0 && bord.getGreen() < 255, bord.toString());
		surEDT(() -> bouton(fe, "Valider").doClick());
		assertEquals(bord.getRGB(), pixel(80, 75 - 8));
		fermer();
	}

	@Test
	void coloriserTeinteValeurEtOeilDePoissonSuiventLeursOptions() {
		// With options 240 and 50, blue must exceed red and green by more than 40.
		Color bleu = new Color(appliquer("Coloriser", 240, 50).getRGB(80, 75));
		assertTrue(bleu.getBlue() > bleu.getRed() + 40 && bleu.getBlue() > bleu.getGreen() + 40, bleu.toString());

		surEDT(() -> bouton(fe, "Recommencer").doClick());
		// saturation 150 : -0,5, le rouge pâlit
		Color pale = new Color(appliquer("Teinte saturation valeur", 150, 150, 100).getRGB(80, 75));
		// Red in HSV is (0, 1, 1); saturation 0.5 gives 255, 128, 128.
		assertTrue(pale.getRed() == 255 && Math.abs(pale.getGreen() - 128) < 3 && pale.getGreen() == pale.getBlue(), pale.toString());

		surEDT(() -> bouton(fe, "Recommencer").doClick());
		// Red in HSL is (0, 1, 0.5); with saturation 0.5, HSL2RGB's c is 0.5 and m is 0.25, giving
		// 191, 64, 64.
		Color terne = new Color(appliquer("Teinte saturation luminosite", 150, 150, 100).getRGB(80, 75));
		assertTrue(Math.abs(terne.getRed() - 191) < 3 && Math.abs(terne.getGreen() - 64) < 3 && terne.getGreen() == terne.getBlue(), terne.toString());

		surEDT(() -> bouton(fe, "Recommencer").doClick());
		BufferedImage poisson = appliquer("Oeil de poisson", 100);
		// Both corners stay white after the fisheye.
		assertEquals(0xFFFFFFFF, poisson.getRGB(0, 0));
		assertEquals(0xFFFFFFFF, poisson.getRGB(199, 149));
		int rouges = 0, avant = 0;
		for (int x = 0; x < 200; x++) {
			if (poisson.getRGB(x, 75) == 0xFFFF0000) rouges++;
			if (pixel(x, 75) == 0xFFFF0000) avant++;
		}
		// Some red must survive on row 75, in a count different from the original row's.
		assertTrue(rouges > 0 && rouges != avant, rouges + " / " + avant);
		fermer();
	}

	@Test
	void coordonneesPolairesNeTransposentPas() {
		// à droite du centre, le rayon lit la colonne du centre, où passe le trait rouge ; en
		// dessous, il lit la colonne à un quart de tour, blanche
		BufferedImage polaire = appliquer("Coordonnees polaires");
		assertEquals(0xFFFF0000, polaire.getRGB(136, 74));
		assertEquals(0xFFFFFFFF, polaire.getRGB(99, 111));
		fermer();
	}

	@Test
	void saturationFermeSaFenetreDOptions() {
		// The filter reads fe.image, so this single pixel is its input.
		surEDT(() -> ((BufferedImage) fe.image).setRGB(80, 75, 0xFFC86400));
		// (200,100,0) à 100 : chaque canal s'écarte de toute sa distance à la moyenne 100
		assertEquals(0xFFFF6400, appliquer("Saturation", 100).getRGB(80, 75));
		// Once Ok is pressed, no options window may still be showing.
		for (Frame f : Frame.getFrames())
			assertFalse(f instanceof FenetreOptions && f.isShowing());
		fermer();
	}
}
