/*
 * Builds the application's menu bar and turns each menu choice into a call to static methods
 * elsewhere. GestionMeldenix handles layers and saving, ZoneDeTravail handles tools and colours,
 * and Zoom, Glace, Bouton2D3D, Fenetre, BarreOutilsD and BarreOutilsG handle the rest. The
 * constructor creates every menu and item, then initMenu attaches listeners and keyboard shortcuts
 * and assembles the menus. The menus are added to the inner JMenuBar held in menuBar, not to this
 * object, so the bar that shows them is the one returned by getMenuBar. Tool choices go through
 * one pattern: a tool index is passed to ZoneDeTravail.setOutil, and the left tool bar is
 * refreshed only when that call returns true.
 */
package panneaux;

import autres.Chargeur;
import autres.Glace;
import autres.Zoom;

import base.Fenetre;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import filtres.FenetreEffet;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 *		la barre de menu possède plusieurs menus contenant eux meme des items.
 *		Elle doit gérer ses évennements elle meme.
 */
public class BarreMenu extends JMenuBar {

//les menus de la barre
    private JMenuBar menuBar;
    private JMenu fichier;
    private JMenu edition;
    private JMenu outil;
    private JMenu couleur;
    private JMenu menuMeldenix;
    private JMenu zoom;
    /**
     * Submenu of preset colours, placed inside the Couleur menu rather than on the bar.
     */
    private JMenu couleurs;
    private JMenu perspective;
    private JMenu effet;
//les items de ces menus
    private JMenuItem quitter;
    private JMenuItem enregistrer;
    private JMenuItem charger;
    private JMenuItem aide;
    private JMenuItem deselection;
    private JMenuItem nouveauProjet;
    private JMenuItem pleinEcran;
//les outils permettant le changement d'outils
    private JMenuItem souris;
    private JMenuItem pinceau;
    private JMenuItem aerographe;
    private JMenuItem pinceauTexture;
    private JMenuItem gomme;
    private JMenuItem remplissage;
    private JMenuItem forme;
    private JMenuItem pipette;
    private JMenuItem selection;
    /**
     * Outil-menu entry that selects the effect tool. It is separate from the Effet menu and its
     * ouvrirEffets item, which opens a window instead.
     */
    private JMenuItem effet2;
    private JMenuItem texte;
//les évennements propres au menu calque
    private JMenuItem nouveau;
    private JMenuItem supprimer;
    private JMenuItem supprimerAP;
    private JMenuItem monter;
    private JMenuItem descendre;
    private JMenuItem fusion;
//Les zooms
    private JMenuItem z1;
    private JMenuItem z2;
    private JMenuItem z3;
    private JMenuItem z4;
    private JMenuItem z5;
//les événements propres au menu perspective
    private JMenuItem placer;
    private JMenuItem grille;
    private JMenuItem sans3D;
    private JMenuItem horizontal3D;
    private JMenuItem vertical3D;
//les évenements propres au menu couleur
    private JMenuItem couleur1;
    private JMenuItem couleur2;
    private JMenuItem couleur3;
    private JMenuItem rouge;
    private JMenuItem vert;
    private JMenuItem bleu;
    private JMenuItem jaune;
    private JMenuItem noir;
    private JMenuItem blanc;
    private JMenuItem cyan;
    private JMenuItem gris;
    private JMenuItem magenta;
    private JMenuItem rose;
    private JMenuItem orange;
//Evenements liés aux effets
    private JMenuItem ouvrirEffets;

    public BarreMenu() {
// On initialise les composants de la barre de menu
        menuBar = new JMenuBar();
        fichier = new JMenu("Fichier");
        edition = new JMenu("Edition");
        outil = new JMenu("Outil");
        couleur = new JMenu("Couleur");
        menuMeldenix = new JMenu("Meldenix");
        zoom = new JMenu("Zoom");
        couleurs = new JMenu("Choisir");
        perspective = new JMenu("Dessin en perspective");
        effet = new JMenu("Effet");
        nouveauProjet = new JMenuItem("Nouveau");
        charger = new JMenuItem("Importer une image...");
        aide = new JMenuItem("Aide");
        enregistrer = new JMenuItem("Enregistrer sous...");
        pleinEcran = new JMenuItem("Plein ecran/Mode fenetre");
        quitter = new JMenuItem("Quitter");
        souris = new JMenuItem("Souris");
        pinceau = new JMenuItem("Pinceau");
        aerographe = new JMenuItem("Aerographe");
        pinceauTexture = new JMenuItem("Pinceau texture");
        gomme = new JMenuItem("Gomme");
        remplissage = new JMenuItem("Remplissage");
        forme = new JMenuItem("Forme");
        pipette = new JMenuItem("Pipette");
        selection = new JMenuItem("Selection");
        deselection = new JMenuItem("Deselectionner");
        effet2 = new JMenuItem("Effet");
        texte = new JMenuItem("Texte");
        nouveau = new JMenuItem("Nouveau");
        supprimer = new JMenuItem("Supprimer");
        supprimerAP = new JMenuItem("Supprimer l'arriere plan");
        monter = new JMenuItem("Monter");
        descendre = new JMenuItem("Descendre");
        fusion = new JMenuItem("Fusioner avec le calque inferieur");
        z1 = new JMenuItem("50%");
        z2 = new JMenuItem("75%");
        z3 = new JMenuItem("100%");
        z4 = new JMenuItem("200%");
        z5 = new JMenuItem("500%");
        placer = new JMenuItem("Placer le point de fuite");
        grille = new JMenuItem("Afficher/Masquer la grille de perspective");
        sans3D = new JMenuItem("Desactiver le dessin en perspective");
        horizontal3D = new JMenuItem("Dessiner en perspective horizontale");
        vertical3D = new JMenuItem("Dessiner en perspective verticale");
        couleur1 = new JMenuItem("Changer la premiere couleur");
        couleur2 = new JMenuItem("Changer la seconde couleur");
        couleur3 = new JMenuItem("Permuter les deux couleurs");
        rouge = new JMenuItem("Rouge");
        vert = new JMenuItem("Vert");
        bleu = new JMenuItem("Bleu");
        jaune = new JMenuItem("Jaune");
        noir = new JMenuItem("Noir");
        blanc = new JMenuItem("Blanc");
        cyan = new JMenuItem("Cyan");
        gris = new JMenuItem("Gris");
        magenta = new JMenuItem("Magenta");
        rose = new JMenuItem("Rose");
        orange = new JMenuItem("Orange");
        ouvrirEffets = new JMenuItem("Ouvrir la fenetre d'effets");
        // Must run after every field above is created, since initMenu adds listeners to each item
        // and would fail on a null field.
        initMenu();
    }

    /**
     * Returns the inner bar holding the menus. This object itself is given no menus.
     */
    public Component getMenuBar() {
        return menuBar;
    }

    private void initMenu() {
        quitter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ends the process at once with status 0. Nothing is saved first.
                System.exit(0);
            }
        });
        enregistrer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GestionMeldenix.sauvegarde();
            }
        });
        charger.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new Chargeur();
            }
        });
        nouveauProjet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Removes layers until the list is empty, then creates one fresh layer. The loop
                // ends only because each supprimeCalque call shortens the list returned by
                // getCalqueList.
                while (GestionMeldenix.getCalqueList().size() > 0) {
                    GestionMeldenix.supprimeCalque();
                }
                GestionMeldenix.nouveauCalque();
            }
        });
        ouvrirEffets.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new effects window is built and shown on every click, so repeated clicks open
                // several windows.
                FenetreEffet frame = new FenetreEffet();
                frame.validate();
                frame.setVisible(true);
            }
        });
        deselection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ZoneDeTravail.deSelectionne();
            }
        });
        nouveau.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Layer commands are passed to GestionMeldenix.cliquer by name. The strings must
                // match the names that method accepts.
                GestionMeldenix.cliquer("nouveau");
            }
        });
        supprimer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GestionMeldenix.cliquer("supprimer");
            }
        });
        monter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GestionMeldenix.cliquer("monter");
            }
        });
        descendre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                GestionMeldenix.cliquer("descendre");
            }
        });
        fusion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Merging is the one layer action called directly rather than through cliquer.
                GestionMeldenix.fusion();
            }
        });
        z1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The five zoom items pass factors 0.5, 0.75, 1, 2 and 5, matching their labels
                // 50% to 500%.
                Zoom.setZoom(0.5);
            }
        });
        z2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Zoom.setZoom(0.75);
            }
        });
        z3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Zoom.setZoom(1.);
            }
        });
        z4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Zoom.setZoom(2.);
            }
        });
        z5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Zoom.setZoom(5.);
            }
        });
        supprimerAP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Looks for the first layer named exactly "Arriere plan" and selects it by id so
                // the "supprimer" command acts on it. break stops after that one deletion, so
                // later layers with the same name stay and the loop does not go on over a list the
                // deletion may have changed.
                for (Calque c : GestionMeldenix.getCalqueList()) {
                    if ("Arriere plan".equals(c.getNom())) {
                        GestionMeldenix.selectionne(c.getId());
                        GestionMeldenix.cliquer("supprimer");
                        break;
                    }
                }
            }
        });
        placer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Index 11 selects the vanishing-point tool. The tool indices used in this class
                // cover 0 to 11, each exactly once.
                if (ZoneDeTravail.setOutil(11)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        grille.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Toggles the perspective grid on the overlay, so one item both shows and hides
                // it.
                Glace.changeGrille();
            }
        });
        sans3D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each perspective item sets one of three Bouton2D3D states: SANS, VERTICAL or
                // HORIZONTAL.
                Bouton2D3D.setEtat(Bouton2D3D.SANS);
            }
        });
        vertical3D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Bouton2D3D.setEtat(Bouton2D3D.VERTICAL);
            }
        });
        horizontal3D.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Bouton2D3D.setEtat(Bouton2D3D.HORIZONTAL);
            }
        });
        couleur1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The boolean picks which colour the chooser edits: true for the first colour,
                // false for the second. The two numbers are passed unchanged.
                new ChoixCouleur(149, 441, true);
            }
        });
        couleur2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new ChoixCouleur(149, 441, false);
            }
        });
        couleur3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Swaps the two colours. The first colour is read from the current layer's
                // graphics and saved before changementCouleur overwrites it. For example, first
                // red and second blue become first blue and second red.
                Color tmp = GestionMeldenix.getCalqueCourant().getGraphics().getColor();
                BarreOutilsD.changementCouleur(ZoneDeTravail.getSecondeCouleur(), true);
                ZoneDeTravail.setSecondeCouleur(tmp);
                // Refreshes the left bar so it shows the swapped colours.
                BarreOutilsG.actualise();
            }
        });
        rouge.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each preset item passes one Color constant to changeCouleur.
                changeCouleur(Color.RED);
            }
        });
        vert.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.GREEN);
            }
        });
        bleu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.BLUE);
            }
        });
        jaune.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.YELLOW);
            }
        });
        noir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.BLACK);
            }
        });
        blanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.WHITE);
            }
        });
        cyan.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.CYAN);
            }
        });
        gris.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.GRAY);
            }
        });
        magenta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.MAGENTA);
            }
        });
        rose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.PINK);
            }
        });
        orange.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changeCouleur(Color.ORANGE);
            }
        });
        pleinEcran.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // One item toggles between full screen and windowed mode.
                Fenetre.changeFenetre();
            }
        });
        aide.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is centred on this bar's parent container.
                JOptionPane.showMessageDialog(BarreMenu.this.getParent(), "Pour obtenir de l'aide, posez une question au logiciel grace "
                        + "a la barre de saisie en bas de la fenetre. Ensuite, cliquez sur 'Demander conseil', et ecoutez la reponse. "
                        + "Verifiez que votre son soit actif.");
            }
        });
        initOutilsListener();

        // Ctrl shortcuts for the file actions and for deselection.
        quitter.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));
        enregistrer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
        nouveauProjet.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
        deselection.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
        charger.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK));
        // Unmodified letter keys for the colour and perspective items. Across this bar the letters
        // x, c, u, v, h and the tool letters s, p, a, d, g, r, f, i, o, z, t are each used once,
        // so a new shortcut must avoid them.
        couleur3.setAccelerator(KeyStroke.getKeyStroke('x'));
        couleur1.setAccelerator(KeyStroke.getKeyStroke('c'));
        sans3D.setAccelerator(KeyStroke.getKeyStroke('u'));
        vertical3D.setAccelerator(KeyStroke.getKeyStroke('v'));
        horizontal3D.setAccelerator(KeyStroke.getKeyStroke('h'));

        // Separators split the Fichier menu into single-item groups.
        fichier.add(nouveauProjet);
        fichier.addSeparator();
        fichier.add(charger);
        fichier.addSeparator();
        fichier.add(enregistrer);
        fichier.addSeparator();
        fichier.add(pleinEcran);
        fichier.addSeparator();
        fichier.add(aide);
        fichier.addSeparator();
        fichier.add(quitter);
        // Alt+F opens Fichier and Alt+E opens Effet. The other menus have no mnemonic.
        fichier.setMnemonic('F');

        effet.add(ouvrirEffets);
        effet.setMnemonic('E');

        edition.add(deselection);

        // Single-letter shortcuts for the tools. They act on the same items as the menu entries,
        // so they go through the same setOutil check.
        souris.setAccelerator(KeyStroke.getKeyStroke('s'));
        pinceau.setAccelerator(KeyStroke.getKeyStroke('p'));
        aerographe.setAccelerator(KeyStroke.getKeyStroke('a'));
        pinceauTexture.setAccelerator(KeyStroke.getKeyStroke('d'));
        gomme.setAccelerator(KeyStroke.getKeyStroke('g'));
        remplissage.setAccelerator(KeyStroke.getKeyStroke('r'));
        forme.setAccelerator(KeyStroke.getKeyStroke('f'));
        pipette.setAccelerator(KeyStroke.getKeyStroke('i'));
        selection.setAccelerator(KeyStroke.getKeyStroke('o'));
        effet2.setAccelerator(KeyStroke.getKeyStroke('z'));
        texte.setAccelerator(KeyStroke.getKeyStroke('t'));

        outil.add(souris);
        outil.add(pinceau);
        outil.add(aerographe);
        outil.add(pinceauTexture);
        outil.add(gomme);
        outil.add(remplissage);
        outil.add(forme);
        outil.add(pipette);
        outil.add(selection);
        outil.add(effet2);
        outil.add(texte);

        menuMeldenix.add(nouveau);
        menuMeldenix.add(supprimer);
        menuMeldenix.add(monter);
        menuMeldenix.add(descendre);
        menuMeldenix.add(fusion);
        menuMeldenix.add(supprimerAP);

        zoom.add(z1);
        zoom.add(z2);
        zoom.add(z3);
        zoom.add(z4);
        zoom.add(z5);

        perspective.add(placer);
        perspective.add(grille);
        perspective.add(sans3D);
        perspective.add(horizontal3D);
        perspective.add(vertical3D);

        couleurs.add(rouge);
        couleurs.add(vert);
        couleurs.add(bleu);
        couleurs.add(noir);
        couleurs.add(blanc);
        couleurs.add(jaune);
        couleurs.add(cyan);
        couleurs.add(magenta);
        couleurs.add(rose);
        couleurs.add(orange);
        couleurs.add(gris);
        // The colour submenu is added before the three colour actions, so it appears first in the
        // Couleur menu.
        couleur.add(couleurs);

        couleur.add(couleur1);
        couleur.add(couleur2);
        couleur.add(couleur3);
//on ajoute les sous menus
        menuBar.add(fichier);
        menuBar.add(edition);
        menuBar.add(outil);
        menuBar.add(couleur);
        menuBar.add(menuMeldenix);
        menuBar.add(effet);
        menuBar.add(perspective);
        menuBar.add(zoom);
    }

    /**
     * Applies a preset colour. When BarreOutilsD.echantillonage() is true the colour goes to
     * setColorGenerale, otherwise to setColor. Afterwards the layers, the right tool bar and the
     * window are all refreshed so each shows the new colour.
     */
    private void changeCouleur(Color c) {
        if (BarreOutilsD.echantillonage()) {
            ZoneDeTravail.setColorGenerale(c);
        } else {
            ZoneDeTravail.setColor(c);
        }
        GestionMeldenix.actualise();
        BarreOutilsD.actualise();
        Fenetre.actualise();
    }

    /**
     * Each tool item passes a fixed index to ZoneDeTravail.setOutil. BarreOutilsG.changeOutil runs
     * only when that call returns true, so a refused change leaves the left bar as it was.
     */
    private void initOutilsListener() {
        souris.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(8)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        pinceau.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(3)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        aerographe.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(0)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        pinceauTexture.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(4)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        gomme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(2)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        remplissage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(6)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        forme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(1)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        pipette.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(5)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        selection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(7)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        effet2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ZoneDeTravail.setOutil(10)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
        texte.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Index 9 selects the text tool. Changing an index here also changes which tool
                // its shortcut picks.
                if (ZoneDeTravail.setOutil(9)) {
                    BarreOutilsG.changeOutil();
                }
            }
        });
    }
}
