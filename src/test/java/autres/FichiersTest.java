/*
 * Exercises image import and "Enregistrer sous" through the real Fichier menu and file chooser.
 * Each test starts from a reset main window. choisirFichier queues the menu click, because the
 * chooser is modal, then picks the filter by its description and approves the file. Results are
 * checked on the current layer's pixels or by decoding the written file with ImageIO.
 */
package autres;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;
import javax.swing.JSlider;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import meldenix.GestionMeldenix;

class FichiersTest {
	/**
	 * JUnit supplies a fresh temporary directory per test, so saved files never collide between
	 * tests.
	 */
	@TempDir
	Path dossier;

	@BeforeEach
	void debut() {
		fenetre();
	}

	/** Répond au sélecteur de fichiers ouvert par l'article de menu. */
	void choisirFichier(String article, File fichier, String filtre) {
		plusTard(() -> article("Fichier", article).doClick());
		repondreAuSelecteur(fichier, filtre);
	}

	@Test
	void importerUneImageSurUnNouveauCalque() throws Exception {
		BufferedImage rouge = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 10; x++) for (int y = 0; y < 10; y++) rouge.setRGB(x, y, 0xFF0000);
		File f = dossier.resolve("rouge.png").toFile();
		ImageIO.write(rouge, "png", f);

		choisirFichier("Importer une image...", f, "Portable Network Graphics - .png");
		// attendre only returns on a non-null value, so false is mapped to null to keep waiting
		// until a second layer exists.
		attendre(() -> GestionMeldenix.getCalqueList().size() == 2 ? true : null);
		assertEquals(0xFFFF0000, pixel(5, 5));
		// The 10x10 image covers only its corner of the new layer; at (15,15) the pixel is 0,
		// fully transparent.
		assertEquals(0, pixel(15, 15));

		// un fichier qui n'est pas une image : un message, et aucun calque de plus
		File faux = dossier.resolve("faux.png").toFile();
		// The text bytes under a .png name cannot be decoded, so a message appears and the layer
		// count stays at 2.
		java.nio.file.Files.writeString(faux.toPath(), "pas une image");
		choisirFichier("Importer une image...", faux, "Portable Network Graphics - .png");
		JOptionPane message = composants(dialogue(), JOptionPane.class).get(0);
		assertEquals("Impossible de lire cette image", message.getMessage());
		surEDT(() -> dialogue().setVisible(false));
		assertEquals(2, GestionMeldenix.getCalqueList().size());
	}

	@Test
	void enregistrerEnPngAvecOpaciteEtEnJpg() throws Exception {
		menu("Outil", "Pinceau");
		trace(20, 50, 180, 50);
		menu("Meldenix", "Nouveau");
		// Sets the new, empty layer's opacity slider on its thumbnail to 50; the white background
		// still shows through in the saved PNG.
		surEDT(() -> composants(GestionMeldenix.getCalqueCourant().getVignette(), JSlider.class).get(0).setValue(50));

		choisirFichier("Enregistrer sous...", dossier.resolve("dessin").toFile(), "Portable Network Graphics - .png");
		// Closes the confirmation dialog so the next dialogue() call does not find it again.
		surEDT(() -> dialogue().setVisible(false)); // "Image enregistree"
		BufferedImage png = ImageIO.read(dossier.resolve("dessin.png").toFile());
		assertEquals(0xFF000000, png.getRGB(100, 50));
		assertEquals(0xFFFFFFFF, png.getRGB(100, 100), "le calque vide à 50 % garde le blanc");

		// le nom avec son extension : la question et l'écriture visent dessin.png
		choisirFichier("Enregistrer sous...", dossier.resolve("dessin.png").toFile(), "Portable Network Graphics - .png");
		JOptionPane question = composants(dialogue(), JOptionPane.class).get(0);
		assertTrue(((String) question.getMessage()).startsWith("dessin.png existe deja"));
		// Setting the option pane's value answers yes; the file written is dessin.png and no
		// dessin.png.png appears.
		surEDT(() -> question.setValue(JOptionPane.YES_OPTION));
		surEDT(() -> dialogue().setVisible(false));
		assertFalse(dossier.resolve("dessin.png.png").toFile().exists());
		// sans extension, le nom vise aussi dessin.png, qui existe : la question est posée
		choisirFichier("Enregistrer sous...", dossier.resolve("dessin").toFile(), "Portable Network Graphics - .png");
		JOptionPane encore = composants(dialogue(), JOptionPane.class).get(0);
		assertTrue(((String) encore.getMessage()).startsWith("dessin.png existe deja"));
		// Answering no only closes the question; no other dialog follows.
		surEDT(() -> encore.setValue(JOptionPane.NO_OPTION));

		choisirFichier("Enregistrer sous...", dossier.resolve("dessin").toFile(), "JPEG - .jpg");
		surEDT(() -> dialogue().setVisible(false));
		BufferedImage jpg = ImageIO.read(dossier.resolve("dessin.jpg").toFile());
		// JPEG is lossy, so only thresholds are checked on the blue byte: under 60 on the black
		// stroke, above 200 on the white background.
		assertTrue((jpg.getRGB(100, 50) & 0xFF) < 60);
		assertTrue((jpg.getRGB(100, 100) & 0xFF) > 200);
	}
}
