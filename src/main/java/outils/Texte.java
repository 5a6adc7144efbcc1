/*
 * Draws one shared string on the image at the pointer, with an optional shadow, using the font,
 * size, style, shadow side and shadow distance chosen in its own panel. Hovering and clicking draw
 * only onto the Glace overlay, and glisse clears that overlay first so the preview follows the
 * pointer. Only retire paints onto the graphics it is given. The string is static and replaced
 * through setTexte, and the "Editer texte" button opens SaisieTexte with the string and the font
 * the tool would use.
 */
package outils;

import autres.Glace;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import norteNo.FormeDessin;
import norteNo.SaisieTexte;
import norteNo.Taille;

import panneaux.ZoneDeTravail;

/**
 *		Cette classe-outil permet d'écrire du texte sur l'image.
 */
public class Texte extends Outil {

    /**
     * Shadow side. "Sans" means no shadow, and any value other than Haut, Bas or Gauche falls
     * through to the right-hand case.
     */
    private FormeDessin relief = new FormeDessin("Ombre (de la couleur de second plan)", "Sans", "Haut", "Bas", "Gauche", "Droite");
    /**
     * Shadow distance in pixels, from 5 to 25, added to or taken from one coordinate depending on
     * the side.
     */
    private Taille eloignement = new Taille("Eloignement", 5, 25);
    private int typeStyle;
    private Taille taille = new Taille(12);
    private FormeDessin police;
    private FormeDessin style = new FormeDessin("Style", "Normal", "Gras", "Italique");
    private JButton editer = new JButton("Editer texte");
    /**
     * Static, so a call to setTexte changes the string for every Texte instance at once.
     */
    private static String texte = "Editez le texte en cliquant sur le bouton \"Editer texte\"";

    public Texte() {
        // The Police list is filled with every font family installed on the machine, so the
        // choices differ from one system to another.
        String[] polices = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        police = new FormeDessin("Police", polices);
        initListener();
        // Six rows, one for each of the six components added below.
        setLayout(new GridLayout(6, 1));
        //on ajoute les composants
        add(editer);
        add(taille);
        add(police);
        add(style);
        add(relief);
        add(eloignement);
    }

    /**
     * Ignores g and draws on the Glace graphics, as glisse does; only retire writes to the layer.
     */
    public void applique(Graphics2D g, int posX, int posY) {
        dessineTexte(Glace.getGraphics(), posX, posY);
    }

    public void glisse(Graphics2D g, int posX, int posY) {
        Glace.clear();
        dessineTexte(Glace.getGraphics(), posX, posY);
    }

    public void retire(Graphics2D g, int posX, int posY) {
        dessineTexte(g, posX, posY);
    }

    private void dessineTexte(Graphics2D g, int posX, int posY) {
        // The font must be set first, because the offsets below read g.getFont().getSize(), which
        // then equals the chosen size.
        appliqueStyle(g);
        //on tracé le relief
        if (relief.getForme() != "Sans") {
            //on prépare le relief
            Color tmp = g.getColor();
            Paint ptmp = g.getPaint();
            // The shadow uses the second colour; the current colour and paint are saved and put
            // back so the main text keeps the first colour.
            g.setColor(ZoneDeTravail.getSecondeCouleur());
            //on définit sa position
            if (relief.getForme() == "Haut") {
                // The x position is shifted left by length times size / 5. For example, 10
                // characters at size 12 move it 24 px. The y position for Haut with distance 5 and
                // size 12 is posY - 5 - 1.
                g.drawString(texte, posX - (texte.length() * g.getFont().getSize() / 5),
                        posY - eloignement.getTaille() - (taille.getTaille() / 10));
            } else if (relief.getForme() == "Bas") {
                g.drawString(texte, posX - (texte.length() * g.getFont().getSize() / 5),
                        posY + eloignement.getTaille() - (taille.getTaille() / 10));
            } else if (relief.getForme() == "Gauche") {
                g.drawString(texte, posX - (texte.length() * g.getFont().getSize() / 5) - eloignement.getTaille(),
                        posY - taille.getTaille() / 10);
            } else {
                // Reached for "Droite". It uses the same base position as the main text, shifted
                // right by the distance.
                g.drawString(texte, posX + eloignement.getTaille() - (texte.length() * g.getFont().getSize() / 5), posY - (taille.getTaille() / 10));
            }
            // Restored after the shadow so the main string is drawn in the colour and paint the
            // graphics had before.
            g.setColor(tmp);
            g.setPaint(ptmp);
        }
        //on affiche le texte
        g.drawString(texte, posX - (texte.length() * g.getFont().getSize() / 5), posY - (taille.getTaille() / 10));
    }

    /**
     * Maps the style choice to a Font constant. Any value other than Gras or Italique gives PLAIN,
     * so bold and italic are never combined.
     */
    private void appliqueStyle(Graphics2D g) {
        if (style.getForme() == "Gras") {
            typeStyle = Font.BOLD;
        } else if (style.getForme() == "Italique") {
            typeStyle = Font.ITALIC;
        } else {
            typeStyle = Font.PLAIN;
        }
        g.setFont(new Font(police.getForme(), typeStyle, taille.getTaille()));
    }

    private void initListener() {
        editer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (style.getForme() == "Gras") {
                    typeStyle = Font.BOLD;
                } else if (style.getForme() == "Italique") {
                    typeStyle = Font.ITALIC;
                } else {
                    typeStyle = Font.PLAIN;
                }
                // Repeats the style mapping so the editing window shows the string in the same
                // font that will be drawn.
                new SaisieTexte(texte, new Font(police.getForme(), typeStyle, taille.getTaille()));

            }
        });
    }

    public static void setTexte(String t) {
        texte = t;
    }
}
