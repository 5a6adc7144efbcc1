/*
 * Tests each drawing tool end to end through menus and mouse traces: stroke width and opacity,
 * moving and resizing the layer, airbrush, texture brush, and the eraser on the background versus
 * an upper layer. It also covers flood fill with a threshold, shapes, the colour picker, clipping
 * to a selection, and the Effet, Texte and right-click option windows. Several tests end by
 * restoring the slider or option they changed.
 */
package outils;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import filtres.FenetreEffet;
import meldenix.GestionMeldenix;
import norteNo.SaisieTexte;
import panneaux.FenetreOutil;
import panneaux.ZoneDeTravail;

class OutilsTest {
	/**
	 * These are opaque ARGB values; a transparent layer pixel compares as 0 instead.
	 */
	static final int NOIR = 0xFF000000, BLANC = 0xFFFFFFFF, ROUGE = 0xFFFF0000, BLEU = 0xFF0000FF;

	@BeforeEach
	void debut() {
		fenetre();
	}

	/**
	 * Selects a tool from the Outil menu and returns ZoneDeTravail's current tool, whose controls
	 * curseur and choisir then drive.
	 */
	Outil outil(String nom) {
		menu("Outil", nom);
		return ZoneDeTravail.getOutil();
	}

	@Test
	void pinceauTraceEtOpaciteDeLOutil() {
		Outil pinceau = outil("Pinceau");
		trace(20, 20, 60, 20);
		assertEquals(NOIR, pixel(40, 20));
		assertEquals(NOIR, pixel(40, 26), "taille 15");
		// A stroke 15 wide along y=20 spreads about 7 pixels on each side, so y=26 is inked and
		// y=30 is not.
		assertEquals(BLANC, pixel(40, 30));
		// l'opacité de l'outil s'applique à tous les meldenix
		curseur(pinceau, "Opacite", 50);
		trace(20, 100, 60, 100);
		int gris = pixel(40, 100) & 0xFF;
		assertTrue(gris > 100 && gris < 155, "gris " + gris);
		// la gomme garde l'opacité réglée
		outil("Gomme");
		// The eraser touches (150,20), away from both test strokes, so this step only switches
		// tools and back.
		trace(150, 20, 150, 20);
		outil("Pinceau");
		trace(20, 130, 60, 130);
		assertEquals(pixel(40, 100), pixel(40, 130), "après la gomme");
		curseur(pinceau, "Opacite", 100);
	}

	@Test
	void sourisDeplaceLeCalque() {
		outil("Pinceau");
		trace(50, 50, 50, 50);
		Outil souris = outil("Souris");
		// Dragging from (50,50) to (70,60) shifts the layer by (20,10), carrying the dot along
		// with it.
		trace(50, 50, 70, 60);
		assertEquals(BLANC, pixel(50, 50));
		assertEquals(NOIR, pixel(70, 60));
		// 200 x 150 agrandi de 40 en largeur, proportions gardées : 240 x 180
		choisir(souris, "Redimensionner");
		surEDT(() -> bouton(souris, "Conserver les proportions").doClick());
		trace(50, 50, 90, 60);
		// Scaling by 240/200 = 1.2 moves the dot at (70,60) to (84,72).
		assertEquals(NOIR, pixel(84, 72));
		surEDT(() -> bouton(souris, "Conserver les proportions").doClick());
		choisir(souris, "Deplacer");
	}

	@Test
	void aerographeProjetteDesPointsAutourDuCurseur() {
		outil("Aerographe");
		trace(100, 75, 100, 75);
		// Counts non-white pixels in the 50 by 50 square centred on the click; the points at
		// (10,10) and (100,10) are far enough away to stay white.
		int points = 0;
		for (int x = 75; x < 125; x++)
			for (int y = 50; y < 100; y++)
				if (pixel(x, y) != BLANC) points++;
		assertTrue(points > 20, "points " + points);
		assertEquals(BLANC, pixel(10, 10));
		assertEquals(BLANC, pixel(100, 10));
	}

	@Test
	void pinceauTexturePointsVerticauxEtHorizontaux() {
		Outil texture = outil("Pinceau texture");
		trace(100, 75, 100, 75);
		// points de 2 pixels tous les 4 pixels, de -50 à +98 le long de la verticale
		assertEquals(NOIR, pixel(100, 25));
		assertEquals(BLANC, pixel(100, 27));
		// Starting at 75 - 50 = 25, the dots repeat every 4 pixels, so 25 and 29 are inked and 27
		// falls in a gap; x=101 checks the second pixel of the dot's width.
		assertEquals(NOIR, pixel(101, 29));
		assertEquals(BLANC, pixel(110, 75));
		choisir(texture, "Horizontale");
		// Clearing the canvas removes the vertical pattern before the horizontal one is drawn,
		// which starts at 100 - 50 = 50.
		menu("Fichier", "Nouveau");
		trace(100, 75, 100, 75);
		assertEquals(NOIR, pixel(50, 75));
		assertEquals(BLANC, pixel(52, 75));
		assertEquals(BLANC, pixel(100, 40));
		choisir(texture, "Verticale");
	}

	@Test
	void gommeRendTransparentSurUnCalqueEtBlancSurLArrierePlan() {
		outil("Pinceau");
		trace(20, 40, 180, 40);
		outil("Gomme");
		trace(100, 40, 100, 40);
		assertEquals(BLANC, pixel(100, 40));
		assertEquals(NOIR, pixel(20, 40));

		menu("Meldenix", "Nouveau");
		outil("Pinceau");
		trace(20, 40, 180, 40);
		outil("Gomme");
		trace(100, 40, 100, 40);
		assertEquals(0, pixel(100, 40));
		assertEquals(NOIR, pixel(20, 40));
		// après la gomme, le pinceau peint de nouveau
		outil("Pinceau");
		trace(100, 40, 100, 40);
		assertEquals(NOIR, pixel(100, 40));
	}

	@Test
	void gommeEn3DPuisPinceauPeint() {
		menu("Meldenix", "Nouveau");
		menu("Dessin en perspective", "Dessiner en perspective verticale");
		outil("Gomme");
		// Erasing in vertical perspective on a new layer and then leaving perspective mode must
		// not stop the brush from painting black afterwards.
		trace(20, 40, 30, 40);
		menu("Dessin en perspective", "Desactiver le dessin en perspective");
		outil("Pinceau");
		trace(150, 40, 160, 40);
		assertEquals(NOIR, pixel(155, 40));
	}

	@Test
	void remplissageJusquAuBordEtSeuil() {
		outil("Pinceau");
		trace(100, 0, 100, 149);
		menu("Couleur", "Choisir", "Gris");
		trace(50, 0, 50, 149);
		Outil remplir = outil("Remplissage");
		menu("Couleur", "Choisir", "Rouge");
		// The black line at x=100 and the grey line at x=50 split the canvas; the click at (20,20)
		// lies in the left strip.
		trace(20, 20, 20, 20);
		assertEquals(ROUGE, pixel(20, 20));
		assertEquals(ROUGE, pixel(0, 149));
		assertEquals(BLANC, pixel(75, 20), "le trait gris arrête le remplissage au seuil 50");

		curseur(remplir, "Seuil", 200);
		menu("Couleur", "Choisir", "Bleu");
		// The click at (75,20) lies between the two lines; the higher threshold lets the fill
		// cross the grey line and also replace the red region.
		trace(75, 20, 75, 20);
		assertEquals(BLEU, pixel(75, 20));
		assertEquals(BLEU, pixel(50, 20), "au seuil 200 le gris est rempli");
		assertEquals(BLEU, pixel(20, 20));
		assertEquals(BLANC, pixel(150, 20), "le noir arrête toujours");
		curseur(remplir, "Seuil", 50);
	}

	@Test
	void formeRectangleOvaleEtTrait() {
		Outil forme = outil("Forme");
		menu("Couleur", "Choisir", "Bleu");
		menu("Couleur", "Permuter les deux couleurs");
		menu("Couleur", "Choisir", "Rouge");
		// The drag runs from (20,20) to (80,60) through (50,40); the rectangle is filled with the
		// first colour, red, and outlined in the second, blue, so x=20 and x=80 are on the border
		// and x=85 is outside.
		trace(20, 20, 50, 40, 80, 60);
		assertEquals(ROUGE, pixel(50, 40));
		assertEquals(BLEU, pixel(20, 40), "contour de la seconde couleur");
		assertEquals(BLEU, pixel(80, 40));
		assertEquals(BLANC, pixel(85, 40));

		choisir(forme, "Ovale");
		trace(100, 20, 180, 100);
		assertEquals(ROUGE, pixel(140, 60));
		assertEquals(BLANC, pixel(102, 22), "coin hors de l'ovale");

		choisir(forme, "Trait");
		trace(20, 120, 180, 120);
		assertEquals(ROUGE, pixel(100, 120));
		assertEquals(BLANC, pixel(100, 125));
		// l'épaisseur de 20 ne reste pas au calque : les piques suivantes ont 1 pixel
		curseur(forme, "Taille", 20);
		trace(20, 140, 60, 140);
		curseur(forme, "Taille", 1);
		choisir(forme, "Rectangle");
		Outil piques = outil("Pinceau texture");
		choisir(piques, "Piques");
		curseur(piques, "Amplitude", 1);
		// Nine clicks at one spot with amplitude 1 must stay within a few pixels, so a size of 20
		// carried over would ink (150,146).
		trace(150, 140, 150, 140, 150, 140, 150, 140, 150, 140, 150, 140, 150, 140, 150, 140, 150, 140);
		assertEquals(BLANC, pixel(150, 146));
		choisir(piques, "Points");
		curseur(piques, "Amplitude", 100);
	}

	@Test
	void pipettePrendLaCouleurDuCalqueCourant() {
		menu("Couleur", "Choisir", "Vert");
		outil("Pinceau");
		trace(30, 30, 30, 30);
		menu("Couleur", "Choisir", "Noir");
		outil("Pipette");
		trace(30, 30, 30, 30);
		// The pipette makes the picked green the current layer's drawing colour, replacing the
		// black chosen just before.
		assertEquals(Color.GREEN, GestionMeldenix.getCalqueCourant().getGraphics().getColor());
	}

	@Test
	void selectionLimiteLeDessinEtDeselectionnerLaLeve() {
		outil("Selection");
		// The selection spans (20,20) to (80,80), so the stroke along y=50 from x=10 to x=150 is
		// kept only inside that square.
		trace(20, 20, 80, 80);
		outil("Pinceau");
		trace(10, 50, 150, 50);
		assertEquals(NOIR, pixel(50, 50));
		assertEquals(BLANC, pixel(120, 50), "hors de la sélection");
		menu("Edition", "Deselectionner");
		trace(10, 50, 150, 50);
		assertEquals(NOIR, pixel(120, 50));
	}

	@Test
	void effetOuvreLaFenetreDEffets() {
		outil("Effet");
		// A single click with Effet must bring up a FenetreEffet, which is then disposed.
		FenetreEffet fe = ouvrir(FenetreEffet.class, () -> trace(30, 30, 30, 30));
		surEDT(() -> fe.dispose());
	}

	@Test
	void texteSaisiArriveSurLeCalque() {
		Outil texte = outil("Texte");
		curseur(texte, "Taille", 40);
		SaisieTexte saisie = ouvrir(SaisieTexte.class, () -> bouton(texte, "Editer texte").doClick());
		surEDT(() -> {
			composants(saisie, JTextArea.class).get(0).setText("HH");
			bouton(saisie, "Ok").doClick();
		});
		assertFalse(saisie.isDisplayable());
		// The text HH at size 40 is stamped at the click, so the 80 by 60 box around (100,100)
		// must hold more than 50 inked pixels.
		trace(100, 100, 100, 100);
		int encre = 0;
		for (int x = 60; x < 140; x++)
			for (int y = 50; y < 110; y++)
				if (pixel(x, y) != BLANC) encre++;
		assertTrue(encre > 50, "encre " + encre);

		// le dialogue reprend le texte courant
		SaisieTexte encore = ouvrir(SaisieTexte.class, () -> bouton(texte, "Editer texte").doClick());
		assertEquals("HH", surEDT(() -> composants(encore, JTextArea.class).get(0).getText()));
		surEDT(() -> bouton(encore, "Annuler").doClick());

		// glisser n'écrit le texte qu'au relâchement ; l'ombre Droite est à la hauteur du texte
		menu("Fichier", "Nouveau");
		menu("Couleur", "Choisir", "Bleu");
		menu("Couleur", "Permuter les deux couleurs");
		menu("Couleur", "Choisir", "Rouge");
		choisir(texte, "Droite");
		trace(40, 100, 100, 100, 150, 100);
		// bas[0] records any ink left of x=125, which could only come from the earlier drag
		// points; bas[1] and bas[2] track the lowest row of the red text and of its blue shadow.
		int[] bas = new int[3];
		java.awt.image.BufferedImage calque = surEDT(() -> GestionMeldenix.getCalqueCourant().getImage());
		for (int x = 0; x < LARGEUR; x++)
			for (int y = 0; y < LONGUEUR; y++) {
				int p = calque.getRGB(x, y);
				if (p != BLANC && x < 125) bas[0] = y;
				if (p == ROUGE) bas[1] = Math.max(bas[1], y);
				if (p == BLEU) bas[2] = Math.max(bas[2], y);
			}
		assertEquals(0, bas[0], "rien avant le texte relâché");
		assertTrue(bas[1] > 0);
		assertEquals(bas[1], bas[2], "bas du texte et de son ombre");
		choisir(texte, "Sans");
		curseur(texte, "Taille", 12);
	}

	@Test
	void clicDroitOuvreLesOptionsDeLOutil() {
		Outil pinceau = outil("Pinceau");
		FenetreOutil f = ouvrir(FenetreOutil.class,
				() -> souris(zone(), MouseEvent.MOUSE_PRESSED, 30, 30, MouseEvent.BUTTON3));
		// The option window holds the tool's own panel as its first component, and the right click
		// must leave the canvas unpainted.
		assertSame(pinceau, f.getContentPane().getComponent(0));
		assertEquals(BLANC, pixel(30, 30));
		// le clic gauche suivant ferme la fenêtre
		trace(30, 30, 30, 30);
		assertFalse(f.isDisplayable());
		// le pointeur qui en sort par le haut à gauche aussi
		FenetreOutil g = ouvrir(FenetreOutil.class,
				() -> souris(zone(), MouseEvent.MOUSE_PRESSED, 60, 60, MouseEvent.BUTTON3));
		souris(zone(), MouseEvent.MOUSE_MOVED, 55, 55, MouseEvent.NOBUTTON);
		assertFalse(g.isDisplayable());
	}
}
