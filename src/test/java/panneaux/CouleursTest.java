/*
 * Checks the colour panel and the Couleur menu: preset colours, swapping the two colours, the
 * embedded colour chooser and its dialogs, applying a colour to every layer or only the current
 * one, gradients, and textures. The first colour is read from the current layer's Graphics, the
 * second from ZoneDeTravail, and the fill style from the Graphics2D paint.
 */
package panneaux;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.event.MouseEvent;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import meldenix.Calque;
import meldenix.GestionMeldenix;

class CouleursTest {
	base.Fenetre f;

	@BeforeEach
	void debut() {
		f = fenetre();
	}

	Color premiere() {
		return surEDT(() -> GestionMeldenix.getCalqueCourant().getGraphics().getColor());
	}

	Paint peinture(Calque c) {
		return surEDT(() -> ((Graphics2D) c.getGraphics()).getPaint());
	}

	@Test
	void presetsPermutationChoixEtEchantillonnage() {
		menu("Meldenix", "Nouveau");
		menu("Couleur", "Choisir", "Vert");
		// With the default setting, a preset reaches every layer, not just the current one.
		for (Calque c : GestionMeldenix.getCalqueList()) assertEquals(Color.GREEN, c.getGraphics().getColor());

		menu("Couleur", "Permuter les deux couleurs");
		assertEquals(Color.WHITE, premiere());
		assertEquals(Color.GREEN, ZoneDeTravail.getSecondeCouleur());
		// clic sur le second carré de la barre de gauche : nouvelle permutation
		JLabel carres = surEDT(() -> composants(composants(f, Couleurs.class).get(0), JLabel.class).get(0));
		// The point (40,40) falls on the second square; clicking it swaps the colours again,
		// undoing the menu swap.
		souris(carres, MouseEvent.MOUSE_CLICKED, 40, 40, MouseEvent.BUTTON1);
		assertEquals(Color.GREEN, premiere());
		assertEquals(Color.WHITE, ZoneDeTravail.getSecondeCouleur());

		// The colour chooser embedded in the window applies its colour at once as the first
		// colour.
		surEDT(() -> composants(f, JColorChooser.class).get(0).setColor(Color.MAGENTA));
		assertEquals(Color.MAGENTA, premiere());

		ChoixCouleur choix = ouvrir(ChoixCouleur.class, () -> article("Couleur", "Changer la premiere couleur").doClick());
		surEDT(() -> composants(choix, JColorChooser.class).get(0).setColor(Color.ORANGE));
		// In the dialog, the chosen colour is applied live, and Annuler must put magenta back.
		assertEquals(Color.ORANGE, premiere());
		surEDT(() -> bouton(choix, "Annuler").doClick());
		assertEquals(Color.MAGENTA, premiere());
		ChoixCouleur seconde = ouvrir(ChoixCouleur.class, () -> article("Couleur", "Changer la seconde couleur").doClick());
		surEDT(() -> composants(seconde, JColorChooser.class).get(0).setColor(Color.CYAN));
		surEDT(() -> bouton(seconde, "Ok").doClick());
		assertEquals(Color.CYAN, ZoneDeTravail.getSecondeCouleur());
		assertFalse(seconde.isDisplayable());

		// sans échantillonnage, seule la couleur du calque courant change
		JCheckBox tous = (JCheckBox) bouton(f, "Echantillonner la couleur sur tous les meldenix");
		surEDT(() -> tous.doClick());
		menu("Couleur", "Choisir", "Bleu");
		// With the setting off, only the current layer takes blue; that is the layer at index 1,
		// added at the start, while layer 0 keeps magenta. The second click turns the setting back
		// on.
		assertEquals(Color.BLUE, GestionMeldenix.getCalqueList().get(1).getGraphics().getColor());
		assertEquals(Color.MAGENTA, GestionMeldenix.getCalqueList().get(0).getGraphics().getColor());
		surEDT(() -> tous.doClick());
	}

	@Test
	void degradeSurDeuxRectanglesPuisRetourALaCouleurUnie() {
		choisir(f, "Degrade");
		Degrade degrade = surEDT(() -> composants(f, Degrade.class).get(0));
		choisir(degrade, "Lineaire");
		assertTrue(peinture(GestionMeldenix.getCalqueCourant()) instanceof GradientPaint);

		menu("Outil", "Forme");
		// One linear gradient runs from the black first colour to the white second colour, so each
		// rectangle shows a grey with red equal to green, and the right-hand one is lighter.
		trace(20, 20, 60, 60);
		trace(120, 80, 180, 140);
		int[] ps = {pixel(40, 40), pixel(150, 110)};
		for (int p : ps) {
			Color c = new Color(p);
			assertTrue(c.getRed() == c.getGreen() && c.getRed() > 20, c.toString());
		}
		assertTrue((ps[1] & 0xFF) > (ps[0] & 0xFF), "plus clair vers la seconde couleur");

		// The empty entry returns the layer to a plain paint, the black first colour.
		choisir(degrade, "");
		assertEquals(Color.BLACK, peinture(GestionMeldenix.getCalqueCourant()));
		trace(120, 20, 180, 60);
		assertEquals(0xFF000000, pixel(150, 40));

		// Inverser retourne le dégradé aussitôt ; Uniforme rend la couleur choisie
		menu("Couleur", "Choisir", "Rouge");
		choisir(degrade, "Lineaire");
		surEDT(() -> bouton(degrade, "Inverser").doClick());
		GradientPaint inverse = (GradientPaint) peinture(GestionMeldenix.getCalqueCourant());
		// Inverted, the gradient starts at the right edge, x = LARGEUR, with the first colour,
		// red.
		assertEquals(LARGEUR, inverse.getPoint1().getX());
		assertEquals(Color.RED, inverse.getColor1());
		choisir(f, "Uniforme");
		menu("Outil", "Pinceau");
		trace(30, 120, 30, 120);
		assertEquals(0xFFFF0000, pixel(30, 120));
	}

	@Test
	void textureSurLeCalquePuisAucune() throws Exception {
		choisir(f, "Texture");
		Texture texture = surEDT(() -> composants(f, Texture.class).get(0));
		choisir(texture, "briques.jpg");
		assertTrue(peinture(GestionMeldenix.getCalqueCourant()) instanceof TexturePaint);
		menu("Outil", "Pinceau");
		trace(50, 50, 50, 50);
		Color c = new Color(pixel(50, 50));
		assertTrue(c.getRed() > 100 && c.getRed() < 160, "gris de la texture " + c);

		choisir(texture, "Aucune");
		assertEquals(Color.BLACK, peinture(GestionMeldenix.getCalqueCourant()));
		trace(100, 50, 100, 50);
		assertEquals(0xFF000000, pixel(100, 50));

		// "Charger une image" sur un fichier qui n'est pas une image : un message, la liste reste
		File faux = File.createTempFile("faux", ".png");
		faux.deleteOnExit();
		Files.writeString(faux.toPath(), "pas une image");
		int textures = surEDT(() -> composants(texture, JComboBox.class).get(0).getItemCount());
		plusTard(() -> bouton(texture, "Charger une image").doClick());
		// The file chooser opened by the click is answered with the fake file under the PNG
		// filter; an error dialog must follow, and the combo box must keep its item count.
		repondreAuSelecteur(faux, "Portable Network Graphics - .png");
		assertEquals("Impossible de lire cette image", composants(dialogue(), JOptionPane.class).get(0).getMessage());
		surEDT(() -> dialogue().setVisible(false));
		assertEquals(textures, (int) surEDT(() -> composants(texture, JComboBox.class).get(0).getItemCount()));
		choisir(f, "Uniforme");
	}
}
