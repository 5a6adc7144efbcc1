package panneaux;

import autres.Coord;
import autres.Glace;

import base.Fenetre;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import javax.swing.JPanel;

import outils.Aerographe;
import outils.Effet;
import outils.Forme;
import outils.Gomme;
import outils.Outil;
import outils.Pinceau;
import outils.PinceauTexture;
import outils.Pipette;
import outils.PointDeFuite;
import outils.Remplir;
import outils.Selection;
import outils.Souris;
import outils.Texte;

/**
 * Work area. Its state is static, so only one instance is meant to exist at a time, and each new
 * instance replaces the tool set, the dimensions and the layer manager.
 */
public class ZoneDeTravail extends JPanel {

    public static int LARGEUR;
    public static int LONGUEUR;
    /**
     * Index into outils; the default of 3 is the Pinceau tool. It is not range-checked, so a value
     * outside 0..11 makes getOutil fail.
     */
    private static int outil = 3;   //entier correspondant au numero de l'outil selectionné
    private static Outil[] outils;             //contient tous les outils
    private static Shape selection;       //forme de selection de la zone de travail
    private static GestionMeldenix gestionMeldenix;
    private static float opacite = 1.0f;
    private static Color secondeCouleur = new Color(255, 255, 255); //couleur secondaire (pour l'edition de texte)
    private static Coord pointDeFuite;

    /**
     * Crée une nouvelle zone d'image vierge
     * @param LARGEUR
     * @param LONGUEUR
     * @param meldenix
     */
    public ZoneDeTravail(int LARGEUR, int LONGUEUR, ArrayList<Calque> meldenix) {

        ZoneDeTravail.LARGEUR = LARGEUR;
        ZoneDeTravail.LONGUEUR = LONGUEUR;
        this.initialiseOutils();
        ZoneDeTravail.gestionMeldenix = new GestionMeldenix(LARGEUR, LONGUEUR, meldenix);
        this.setBackground(Color.GRAY);//le fond de la zone de travail
        // The layer manager is laid out at five times the image size.
        gestionMeldenix.setPreferredSize(new Dimension(LARGEUR * 5, LONGUEUR * 5));
        this.add(gestionMeldenix);                   //ajout du gestionnaire de meldenix
        pointDeFuite = new Coord(LARGEUR/2, LONGUEUR/2);
    }
    
    public static Coord getPointDeFuite() {
        return pointDeFuite;
    }
    
    public static void setPointDeFuite(Coord c) {
        pointDeFuite = c;
    }

    /**
     * Remplit le tableau d'outils, chaque outil hérite de la classe Outil
     */
    private static void initialiseOutils() {
        // The order of this array defines the tool numbers used by setOutil; reordering it changes
        // which tool each number selects.
        ZoneDeTravail.outils = new Outil[12];
        ZoneDeTravail.outils[0] = new Aerographe();
        ZoneDeTravail.outils[1] = new Forme();
        ZoneDeTravail.outils[2] = new Gomme();
        ZoneDeTravail.outils[3] = new Pinceau();
        ZoneDeTravail.outils[4] = new PinceauTexture();
        ZoneDeTravail.outils[5] = new Pipette();
        ZoneDeTravail.outils[6] = new Remplir();
        ZoneDeTravail.outils[7] = new Selection();
        ZoneDeTravail.outils[8] = new Souris();
        ZoneDeTravail.outils[9] = new Texte();
        ZoneDeTravail.outils[10] = new Effet();
        ZoneDeTravail.outils[11] = new PointDeFuite();
    }

    //--------------------------SETTERS ET GETTERS------------------
    /**
     * Renvoie l'outil courant (selectionné)
     * @return
     */
    public static Outil getOutil() {
        // Lets a tool be requested before any ZoneDeTravail has been built.
        if (ZoneDeTravail.outils == null) {
            ZoneDeTravail.initialiseOutils();
        }
        return ZoneDeTravail.outils[ZoneDeTravail.outil];
    }

    /**
     * Change d'outil et renvoie vrai si l'ancien et le nouvel outil sont différents
     * @param outil
     * @return
     */
    public static boolean setOutil(int outil) {
        // Returns false when the tool is already selected.
        if (ZoneDeTravail.outil == outil) {
            return false;
        }
        ZoneDeTravail.outil = outil;
        return true;
    }

    /**
     * Efface la selection courante
     */
    public static void deSelectionne() {
        // Deselecting means selecting the whole layer area, so the clip still covers every pixel.
        ZoneDeTravail.setSelection(new Rectangle(new Dimension(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR)));
        Glace.clearSelection();
        Fenetre.actualise();
    }

    public static void setSelection(Shape selection) {
        Glace.selectionne(selection);
        ZoneDeTravail.selection = selection;
        // Each layer's graphics is clipped to the selection, so drawing outside it has no effect.
        for (Calque c : GestionMeldenix.getCalqueList()) {
            c.getGraphics().setClip(selection);
        }
    }

    public static Shape getSelection() {
        return ZoneDeTravail.selection;
    }

    /**
     * Renvoie la couleur secondaire (pour l'edition de texte)
     * @return
     */
    public static Color getSecondeCouleur() {
        return ZoneDeTravail.secondeCouleur;
    }

    /**
     * Remplace la couleur secondaire (pour l'édition de texte)
     * @param secondeCouleur
     */
    public static void setSecondeCouleur(Color secondeCouleur) {
        ZoneDeTravail.secondeCouleur = secondeCouleur;
    }

    /**
     * Applique la couleur sur l'ensemble des meldenix
     * @param couleur
     */
    public static void setColorGenerale(Color couleur) {
        for (Calque c : GestionMeldenix.getCalqueList()) {
            c.getGraphics().setColor(couleur);
        }
        BarreOutilsG.actualise();
    }

    /**
     * Applique la couleur sur le calque courant seulement
     * @param couleur
     */
    public static void setColor(Color couleur) {
        GestionMeldenix.getCalqueCourant().getGraphics().setColor(couleur);
        BarreOutilsG.actualise();
    }

    /**
     * Renvoie le % actuel de transparence
     * @return
     */
    public static int getTransparence() {
        // For example, an opacity of 0.5 gives 50.
        return Math.round(opacite * 100);
    }

    /**
     * Applique une transparence à l'ensemble des meldenix
     * @param pourcentage
     */
    public static void setTransparence(int pourcentage) {
        // The value 100 gives full opacity. AlphaComposite.getInstance rejects an alpha outside
        // 0..1, so a percentage outside 0..100 throws.
        opacite = pourcentage / 100f;
        for (Calque c : GestionMeldenix.getCalqueList()) {
            ((Graphics2D) c.getGraphics()).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacite));
        }
    }

    /**Applique la transparence à tous les meldenix*/
    public static void actualiseTransparence() {
        // Reapplies the stored opacity, for example to layers added after the last setTransparence
        // call.
        for (Calque c : GestionMeldenix.getCalqueList()) {
            ((Graphics2D) c.getGraphics()).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacite));
        }
    }
}
