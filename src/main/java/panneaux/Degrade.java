package panneaux;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.Point;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel for the gradient setting; index 0 of the list, the empty entry, puts the plain colour back.
 */
public class Degrade extends JPanel
{
    private JPanel p = new JPanel();
    
    private JComboBox type = new JComboBox(new String[]{"", "Lineaire", "Radial"});
    
    private JCheckBox inverser = new JCheckBox("Inverser");
    
    public Degrade()
    {
        initComponents();
        initListener();
        
        add(p);
    }
    
    private void initComponents()
    {
        p.setLayout(new GridLayout(2, 1));
        
        p.add(type);
        p.add(inverser);
    }
    
    private void actualise()
    {
        Paint paint = null;
        
        Point p1 = new Point(0, 0);
        // By default the gradient runs from the top-left corner to the bottom-right one;
        // "Inverser" makes it run from top-right to bottom-left.
        Point p2 = new Point(GestionMeldenix.LARGEUR, GestionMeldenix.LONGUEUR);
        
        if(inverser.isSelected())
        {
            p1 = new Point(GestionMeldenix.LARGEUR, 0);
            p2 = new Point(0, GestionMeldenix.LONGUEUR);
        }
        
        // With index 0, paint stays null and each layer gets its plain colour back.
        switch(type.getSelectedIndex())
        {
            case 1:
                paint = new GradientPaint(p1, GestionMeldenix.getCalqueCourant().getGraphics().getColor(), p2, ZoneDeTravail.getSecondeCouleur());
                break;
            case 2:
                // Circles from the centre of the canvas out to its corners
                paint = new RadialGradientPaint(new Point(GestionMeldenix.LARGEUR/2, GestionMeldenix.LONGUEUR/2), (float) p1.distance(p2) / 2, new float[]{0f, 1f}, new Color[]{GestionMeldenix.getCalqueCourant().getGraphics().getColor(), ZoneDeTravail.getSecondeCouleur()});
                break;
        }
                
        // Follows the "sample on all layers" box: with it, every layer gets the same paint.
        if(BarreOutilsD.echantillonage())
            for(Calque c : GestionMeldenix.getCalqueList())
                ((Graphics2D) c.getGraphics()).setPaint(paint != null ? paint : c.getGraphics().getColor());
        
        else
            ((Graphics2D) GestionMeldenix.getCalqueCourant().getGraphics()).setPaint(paint != null ? paint : GestionMeldenix.getCalqueCourant().getGraphics().getColor());
    }
    
    private void initListener()
    {
        // A change of type or a tick of "Inverser" both apply the gradient at once.
        ActionListener ecouteur = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actualise();
            }
        };
        type.addActionListener(ecouteur);
        inverser.addActionListener(ecouteur);
    }
}
