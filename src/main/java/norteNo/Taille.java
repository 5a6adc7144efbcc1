/*
 * Lets the user pick an integer size with a text field and a slider that mirror each other, placed
 * on an inner panel. The slider holds the value: moving it updates the stored size and the field.
 * A number confirmed in the field is pushed to the slider, which bounds it.
 */
package norteNo;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Taille extends JPanel implements Option
{
	private String nom = "Taille";
	private JPanel p = new JPanel();
	private int taille;
	/**
	 * Upper bound of the slider when no maximum is given; the lower bound is 1.
	 */
	private int maximum = 200;
	
	private TextField tailleText;
	private JSlider tailleSlide;
	
	/**
	 * Each constructor needs 1 <= taille <= maximum, because the JSlider built in initComponent
	 * rejects a starting value outside its range.
	 */
	public Taille(int taille)
	{
		this.taille = taille;
		this.initComponent();
		this.initListener();
		this.add(p);
	}
	
	public Taille(int taille, int maximum)
	{
		this.taille = taille;
		this.maximum = maximum;
		this.initComponent();
		this.initListener();
		this.add(p);
	}

	public Taille(String nom, int taille, int maximum)
	{
		this.taille = taille;
		this.nom = nom;
		this.maximum = maximum;
		this.initComponent();
		this.initListener();
		this.add(p);
	}
	
	public int getTaille()
	{
		return this.taille;
	}
	
	public void setTaille(int taille)
	{
		this.taille = taille;
		// The slider clamps the value into 1..maximum, and if its value changes its listener
		// rewrites the size and the field.
		this.tailleSlide.setValue(taille);
		this.tailleText.setText(String.valueOf(taille));
	}
	
	private void initComponent()
	{
		this.tailleText = new TextField(String.valueOf(taille));
		this.tailleSlide = new JSlider(1, this.maximum, this.taille);
		this.tailleSlide.setToolTipText(this.nom);
		
		this.p.add(new JLabel(this.nom +" : "));
		this.p.add(this.tailleText);
		this.p.add(this.tailleSlide);
	}
	
	private void initListener()
	{
		this.tailleSlide.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				// Runs on every slider change, including setValue calls from setTaille and
				// valeurTapee.
				taille = tailleSlide.getValue();
				tailleText.setText(String.valueOf(tailleSlide.getValue()));
			}
		});
		this.tailleText.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				taille = valeurTapee(tailleText, tailleSlide);
			}
		});
	}

	/**
	 * Porte sur le curseur la valeur tapee dans le champ, bornee par le curseur ; un texte qui
	 * n'est pas un nombre remet la valeur courante. Le champ affiche ensuite la valeur du curseur.
	 * @return la valeur du curseur
	 */
	static int valeurTapee(TextField texte, JSlider curseur)
	{
		try
		{
			// With maximum 200, typing 500 gives 200, and typing 0 gives 1 because the slider
			// raises it to its minimum.
			if(Integer.parseInt(texte.getText()) <= curseur.getMaximum())
				curseur.setValue(Integer.parseInt(texte.getText()));
			else
				curseur.setValue(curseur.getMaximum());
		}
		catch (NumberFormatException ex)
		{
		}
		texte.setText(String.valueOf(curseur.getValue()));
		return curseur.getValue();
	}

	public String getOption() 
	{
		return null;
	}

	public JPanel get()
	{
		return this;
	}

	@Override
	public Integer getIntOption() 
	{
		return this.taille;
	}
}
