/*
 * Lets the user pick a fill type (Uniforme, Degrade or Texture) and whether colour changes reach
 * every layer. It adds a matching settings tab to the colour pane of BarreOutilsD, where the
 * chooser is at index 0 and this panel at index 1, so any tab at index 2 is the fill tab.
 */
package panneaux;

import meldenix.Calque;
import meldenix.GestionMeldenix;

import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionsCouleur extends JPanel
{
	/**
	 * Ticked from the start, so colour changes reach every layer until it is cleared.
	 */
	private JCheckBox echantillonnageBox = new JCheckBox("Echantillonner la couleur sur tous les meldenix", true);
	
	
	private JPanel p = new JPanel();
	
	private JComboBox type = new JComboBox(new String[]{"Uniforme", "Degrade", "Texture"});
	
	private Degrade degrade = new Degrade();
	
	private Texture texture;
	
	
	
	public OptionsCouleur()
	{		
		echantillonnageBox.setToolTipText("Cocher pour que la couleur s'applique a tous les meldenix");

		initListener();
		
		p.add(new JLabel("Type de remplissage : "));
		p.add(type);
		
		// Five rows with only two used, so each component gets a fifth of the height.
		setLayout(new GridLayout(5, 1));
		
		add(p);
		add(echantillonnageBox);
	}
	
	
	public boolean echantillonnage()
	{
		return echantillonnageBox.isSelected();
	}

	
	private void initListener() 
	{
		type.addActionListener(new ActionListener() 
		{	
			public void actionPerformed(ActionEvent e) 
			{
				// Remove the previous fill tab and put back each layer's plain colour
				if(BarreOutilsD.getPanneau().getTabCount() > 2)
				{
					BarreOutilsD.getPanneau().remove(2);
					
					if(BarreOutilsD.echantillonage())
						for(Calque c : GestionMeldenix.getCalqueList())
                            ((Graphics2D) c.getGraphics()).setPaint(c.getGraphics().getColor());
					
					else
						((Graphics2D) GestionMeldenix.getCalqueCourant().getGraphics()).setPaint(GestionMeldenix.getCalqueCourant().getGraphics().getColor());
				}					

                // The same Degrade panel is re-added and keeps its settings, but its paint is not
                // reapplied until one of its controls changes. Texture is built anew each time.
                if(type.getSelectedIndex() == 1)
                    BarreOutilsD.getPanneau().add("Degrade", degrade);
                
                else if(type.getSelectedIndex() == 2)
                {
                    texture = new Texture();
                    BarreOutilsD.getPanneau().add("Texture", texture);
                }   
			}
		});
	}
}
