/*
 * Panel for choosing a texture and applying it as the drawing paint of the layers. Each built-in
 * or loaded picture is tiled into a canvas-sized image, stored in a list, and its name is added to
 * the combo box. Picking an entry, loading a file or moving the size slider all call actualise.
 * actualise previews the selection and sets a scaled TexturePaint on every layer or only on the
 * current one, or restores the plain colour when entry 0 is chosen.
 */
package panneaux;

import autres.Chargement;
import autres.Chargeur;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Texture extends JPanel {

    private JPanel p = new JPanel();                         //layout general
    /**
     * Entry 0 means no texture, and every other index is also the index of its picture in images.
     */
    private JComboBox<String> type = new JComboBox<>(new String[]{"Aucune"});
    /**
     * Kept in lockstep with type: index 0 holds a 1x1 placeholder for the no-texture entry, and
     * addImage appends one picture per combo item.
     */
    private ArrayList<BufferedImage> images = new ArrayList<>(10);
    private JLabel apercu = new JLabel();
    private JButton charger = new JButton("Charger une image");
    /**
     * Slider from 1 to 50 starting at 5, where 5 keeps the tile at its stored size (the value is
     * divided by 5).
     */
    private JSlider taille = new JSlider(1, 1, 50, 5);

    public Texture() {
        // Listeners are registered only after the lists are filled, so loading the textures never
        // runs actualise.
        initComponents();
        initListener();
        this.add(p);
    }

    private void initComponents() {
        taille.setToolTipText("Taille du motif");
        images.add(new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY));
        initImages();
        //apercu
        apercu.setBorder(BorderFactory.createTitledBorder("Apercu"));
        apercu.setPreferredSize(new Dimension(200, 200));
        p.setLayout(new BorderLayout());
        p.add(type, BorderLayout.NORTH);
        p.add(charger, BorderLayout.SOUTH);
        p.add(taille, BorderLayout.EAST);
        p.add(apercu, BorderLayout.CENTER);
    }

    private void initImages() {
        //La premiere image est l'image optionnelle choisi à partir du pinceau: ImageIn
        addImage(new ImageIcon("Ressources/Icones/pinceau.png").getImage(), "Pinceau ImageIn");
        String[] noms = new String[]{
            "bois", "alveoles metalliques", "anti derapant metallique", "bois clair",
            "bois fin", "bois horizontal", "bois", "briques", "cadrillage futuriste",
            "cailloux incrustes", "carreaux bois", "clair obscur", "cuir marron",
            "cuir sombre", "effet lumiere", "fumee bleue", "grille", "gros tissu",
            "herbe grasse", "liquide", "motif leopard", "papier ancien", "papier froisse",
            "parchemin", "petites alveoles metalliques", "planches de bois",
            "roche granuleuse", "roche petits cristaux", "roche", "terre seche",
            "texture alveolee", "tissu croise", "tissu dur", "tissu jean", "tissu motifs"
        };
        // Repeated names such as bois become separate entries with the same label.
        chargeImages(noms);
    }

    private void chargeImages(String[] noms) {
        // The progress object is sized to the number of files, advanced once per file, then
        // disposed after the loop.
        Chargement chargement = new Chargement(noms.length);
        Chargeur c;
        File f;
        for (int i = 0; i < noms.length; i++) {
            f = new File("Ressources/Textures/" + noms[i] + ".jpg");
            c = new Chargeur(f);
            chargement.uneDePlus(c.getNom());
            addImage(c.getImage(), c.getNom());
        }
        chargement.dispose();
    }

    private void addImage(Image image, String nom) {
        // Copies of the picture are tiled edge to edge from the origin until they cover the full
        // LARGEUR x LONGUEUR canvas.
        BufferedImage bufImage = new BufferedImage(
                GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
        Graphics g = bufImage.getGraphics();
        for (int i = 0; i < GestionMeldenix.LARGEUR; i += image.getWidth(null)) {
            for (int ii = 0; ii < GestionMeldenix.LONGUEUR; ii += image.getHeight(null)) {
                g.drawImage(image, i, ii, null);
            }
        }
        images.add(bufImage);
        type.addItem(nom);
    }

    private BufferedImage getImage(BufferedImage image) {

        // The +1 keeps each dimension at 1 or more. For example, a stored width of 100 with slider
        // value 10 gives 100*2.0+1 = 201.
        int largeur = (int) (image.getWidth(null) * (taille.getValue() / 5.0)) + 1;
        int longueur = (int) (image.getHeight(null) * (taille.getValue() / 5.0)) + 1;

        BufferedImage tmp = new BufferedImage(
                GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR, BufferedImage.TYPE_INT_ARGB);
        Graphics g = tmp.getGraphics();
        // Steps by the scaled size so the scaled copies sit side by side over the whole canvas.
        for (int i = 0; i < GestionMeldenix.LARGEUR; i += largeur) {
            for (int ii = 0; ii < GestionMeldenix.LONGUEUR; ii += longueur) {
                g.drawImage(
                        image.getScaledInstance(largeur, longueur, 0), i, ii, null);
            }
        }
        return tmp;
    }

    private void actualise() {
        // Any index other than 0 selects a texture from images at the same index.
        if (type.getSelectedIndex() != 0) {  //appliquer une texture
            // The preview side is 150*value/5 in integer maths: value 5 gives 150, and value 3
            // gives 450/5 = 90.
            apercu.setIcon(new ImageIcon(
                    images.get(type.getSelectedIndex()).getScaledInstance(
                    150 * taille.getValue() / 5, 150 * taille.getValue() / 5, 0)));
            //tester si l'echantillonage de couleur est actif (pipette)
            Paint paint = new TexturePaint(
                    this.getImage(images.get(type.getSelectedIndex())),
                    new Rectangle(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR));
            // When sampling is active, the paint goes to every layer; otherwise only the current
            // layer receives it.
            if (BarreOutilsD.echantillonage()) {
                for (Calque c : GestionMeldenix.getCalqueList()) {
                    ((Graphics2D) c.getGraphics()).setPaint(paint);
                }
            } else {
                ((Graphics2D) GestionMeldenix.getCalqueCourant().getGraphics()).setPaint(paint);
            }
        } else {//annuler la texture
            // Setting the layer's plain colour as its paint removes the texture.
            apercu.setIcon(null);
            //tester si l'echantillonage de couleur est actif (pipette)
            if (BarreOutilsD.echantillonage()) {
                // Each layer gets back its own current colour, not a shared one.
                for (Calque c : GestionMeldenix.getCalqueList()) {
                    ((Graphics2D) c.getGraphics()).setPaint(c.getGraphics().getColor());
                }
            } else {
                ((Graphics2D) GestionMeldenix.getCalqueCourant().getGraphics()).setPaint(GestionMeldenix.getCalqueCourant().getGraphics().getColor());
            }
        }
    }

    private void initListener() {
        type.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actualise();
            }
        });
        //--------------charger une image (texture perso)-----------------
        charger.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Any exception while reading or adding the image is caught and printed, and the
                // panel stays as it was up to that point.
                Chargeur c = new Chargeur(true);
                try {
                    addImage(c.getImage(), "(perso) " + c.getNom());
                    // Selects the entry just appended, whose name carries the (perso) prefix, then
                    // applies it.
                    type.setSelectedIndex(type.getItemCount() - 1);
                    actualise();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //-------------- changer la taille du motif--------------
        taille.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // The tile and preview size follow the slider value, so every change rebuilds the
                // paint.
                actualise();
            }
        });
    }
}
