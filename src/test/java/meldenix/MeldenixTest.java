/*
 * Drives the application window through the base.Programme helpers to check layer handling. It
 * covers new projects; adding, reordering, merging and deleting layers; deleting the background
 * layer; and the thumbnail controls for visibility, opacity, name and selection. Each test first
 * calls fenetre() and selects Pinceau from the Outil menu.
 */
package meldenix;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MeldenixTest {

	@BeforeEach
	void debut() {
		fenetre();
		menu("Outil", "Pinceau");
	}

	/**
	 * The assertions read index 0 as the lowest layer, as the Descendre and Monter checks show.
	 */
	List<Calque> calques() {
		return GestionMeldenix.getCalqueList();
	}

	/**
	 * Paints the whole drawing zone into an off-screen LARGEUR by LONGUEUR image and reads one
	 * pixel, so the result reflects what is displayed rather than one layer's own pixels.
	 */
	int ecran(int x, int y) {
		return surEDT(() -> {
			BufferedImage i = new BufferedImage(LARGEUR, LONGUEUR, BufferedImage.TYPE_INT_RGB);
			zone().paint(i.getGraphics());
			return i.getRGB(x, y);
		});
	}

	@Test
	void nouveauProjetNeGardeQuUnArrierePlanBlanc() {
		menu("Meldenix", "Nouveau");
		trace(10, 10, 10, 10);
		// A layer has just been added on top of the stroke; Fichier > Nouveau must then drop both
		// layers and leave one white background.
		menu("Meldenix", "Nouveau");
		menu("Fichier", "Nouveau");
		assertEquals(1, calques().size());
		assertEquals("Arriere plan", calques().get(0).getNom());
		assertEquals(0xFFFFFFFF, pixel(10, 10));
	}

	@Test
	void nouveauSupprimerMonterDescendreFusionnerEtSupprimerLArrierePlan() {
		Calque fond = calques().get(0);
		menu("Meldenix", "Nouveau");
		Calque dessus = GestionMeldenix.getCalqueCourant();
		assertEquals(List.of(fond, dessus), calques());
		assertEquals(0, pixel(10, 10), "un nouveau calque est transparent");

		menu("Meldenix", "Descendre");
		assertEquals(List.of(dessus, fond), calques());
		assertSame(dessus, GestionMeldenix.getCalqueCourant());
		menu("Meldenix", "Monter");
		assertEquals(List.of(fond, dessus), calques());

		trace(10, 10, 10, 10);
		// The stroke sits on the upper layer, so after the merge it must be found in fond's own
		// image, and fond must be the only layer left.
		menu("Meldenix", "Fusioner avec le calque inferieur");
		assertEquals(List.of(fond), calques());
		assertEquals(0xFF000000, fond.getImage().getRGB(10, 10));

		menu("Meldenix", "Nouveau");
		menu("Meldenix", "Supprimer l'arriere plan");
		assertEquals(1, calques().size());
		assertNotSame(fond, calques().get(0));
		menu("Meldenix", "Supprimer");
		assertEquals(0, calques().size());
		menu("Meldenix", "Nouveau");
		assertEquals("Arriere plan", calques().get(0).getNom());
		// un nom tapé dans la vignette est reconnu lui aussi
		surEDT(() -> {
			JTextField nom = composants(calques().get(0).getVignette(), JTextField.class).get(0);
			nom.setText("Arriere plan");
			nom.postActionEvent();
		});
		menu("Meldenix", "Supprimer l'arriere plan");
		assertEquals(0, calques().size());
	}

	@Test
	void vignetteVisibleNomOpaciteEtSelection() {
		menu("Meldenix", "Nouveau");
		Calque dessus = GestionMeldenix.getCalqueCourant();
		trace(30, 30, 30, 30);
		JPanel vignette = surEDT(() -> dessus.getVignette());
		assertEquals(0xFF000000, ecran(30, 30));

		surEDT(() -> composants(vignette, JSlider.class).get(0).setValue(50));
		assertEquals(0.5f, dessus.getOpacite());
		// At 50% opacity the black stroke over white shows as a mid grey near 127; the 100 to 155
		// range leaves room for rounding.
		int gris = ecran(30, 30) & 0xFF;
		assertTrue(gris > 100 && gris < 155, "gris " + gris);

		surEDT(() -> composants(vignette, JCheckBox.class).get(0).doClick());
		assertEquals(0xFFFFFFFF, ecran(30, 30), "calque masqué");
		trace(60, 60, 60, 60);
		assertEquals(0, pixel(60, 60), "on ne dessine pas sur un calque masqué");
		// The second click makes the layer visible again before the rename check.
		surEDT(() -> composants(vignette, JCheckBox.class).get(0).doClick());

		surEDT(() -> {
			JTextField nom = composants(vignette, JTextField.class).get(0);
			nom.setText("Ciel");
			nom.postActionEvent();
		});
		assertEquals("Ciel", dessus.getNom());

		Calque fond = calques().get(0);
		JPanel vignetteFond = surEDT(() -> fond.getVignette());
		souris(vignetteFond, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1);
		assertSame(fond, GestionMeldenix.getCalqueCourant());
	}
}
