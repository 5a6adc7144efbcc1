/*
 * Checks perspective drawing: placing the vanishing point and toggling its grid, brush strokes
 * that thin out in horizontal mode, shapes that converge on the point in vertical mode, and the
 * 2D/3D button cycling through vertical, horizontal and off. ecran() captures what the drawing
 * zone displays, grid included, and pixel gives the layer value it is compared with.
 */
package panneaux;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PerspectiveTest {

	base.Fenetre f;

	@BeforeEach
	void debut() {
		f = fenetre();
	}

	/** Ce que la zone de dessin affiche. */
	BufferedImage ecran() {
		return surEDT(() -> {
			BufferedImage i = new BufferedImage(LARGEUR, LONGUEUR, BufferedImage.TYPE_INT_RGB);
			zone().paint(i.getGraphics());
			return i;
		});
	}

	/**
	 * Counts the non-white pixels in column x, which is the stroke's vertical thickness there.
	 */
	int epaisseur(int x) {
		int n = 0;
		for (int y = 0; y < LONGUEUR; y++) if (pixel(x, y) != 0xFFFFFFFF) n++;
		return n;
	}

	@Test
	void placerLePointDeFuiteEtAfficherLaGrille() {
		menu("Dessin en perspective", "Placer le point de fuite");
		trace(50, 40, 50, 40);
		assertEquals(50, ZoneDeTravail.getPointDeFuite().getX());
		assertEquals(40, ZoneDeTravail.getPointDeFuite().getY());
		assertNotEquals(0xFFFFFFFF, ecran().getRGB(50, 40), "marque et grille affichées");
		assertEquals(0xFFFFFFFF, pixel(50, 40), "le calque n'est pas touché");
		menu("Dessin en perspective", "Afficher/Masquer la grille de perspective");
		assertEquals(0xFFFFFFFF, ecran().getRGB(50, 40));
	}

	@Test
	void enPerspectiveHorizontaleLePinceauSAmincitVersLePointDeFuite() {
		menu("Outil", "Pinceau");
		menu("Dessin en perspective", "Dessiner en perspective horizontale");
		assertTrue(Bouton2D3D.isClicked());
		int[] points = new int[20];
		// The stroke starts at (10,145) and rises 7 pixels for every 20 to the right up to
		// (190,82); it must be more than 5 pixels thicker at x=30 than at x=170 and still present
		// at x=170.
		for (int i = 0; i < 10; i++) {
			points[2 * i] = 10 + 20 * i;
			points[2 * i + 1] = 145 - 7 * i;
		}
		trace(points);
		assertTrue(epaisseur(30) > epaisseur(170) + 5, epaisseur(30) + " / " + epaisseur(170));
		assertTrue(epaisseur(170) > 0);
	}

	@Test
	void enPerspectiveVerticaleLaFormeFuitVersLePoint() {
		menu("Outil", "Forme");
		menu("Dessin en perspective", "Dessiner en perspective verticale");
		trace(20, 20, 60, 130);
		// quadrilatère (20,20) (60,48) (60,102) (20,130) vers le point (100,75)
		assertEquals(0xFF000000, pixel(58, 75));
		assertEquals(0xFF000000, pixel(22, 25));
		assertEquals(0xFFFFFFFF, pixel(58, 25));
		assertEquals(0xFFFFFFFF, pixel(58, 125));
	}

	@Test
	void leBouton2D3DPasseParVerticalHorizontalEtRevientEn2D() {
		JLabel icone = surEDT(() -> composants(Bouton2D3D.class.cast(
				composants(f, Bouton2D3D.class).get(0)), JLabel.class).get(0));
		souris(icone, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1);
		assertTrue(Bouton2D3D.isClicked() && Bouton2D3D.estVertical());
		souris(icone, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1);
		assertTrue(Bouton2D3D.isClicked() && Bouton2D3D.estHorizontal());
		souris(icone, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1);
		assertFalse(Bouton2D3D.isClicked());
	}
}
