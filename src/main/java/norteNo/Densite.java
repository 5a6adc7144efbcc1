/*
 * Panel for editing a brush density percentage between 1 and 100 through a slider and a text
 * field, both of which write the shared densite field.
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

/**
 * Option de la densite de dessin d'un pinceau.
 * 
 */
public class Densite extends JPanel {
	private JPanel p = new JPanel();

	private int densite;
	private TextField densiteText;
	private JSlider densiteSlide;

	public Densite(int densite) {

		this.densite = densite;

		initComponent();
		initListener();
		add(p);
	}

	/**
	 * Returns the stored int widened to double, so 40 becomes 40.0.
	 */
	public double getDensite() {
		return densite;
	}

	/**
	 * Updates only the field; the slider and text are not moved.
	 */
	public void setDensite(int densite) {
		this.densite = densite;
	}

	private void initComponent() {
		densiteText = new TextField(String.valueOf(densite));
		densiteSlide = new JSlider(1, 100, densite);
		densiteSlide.setToolTipText("densite");

		p.add(new JLabel("Densite : "));
		p.add(densiteText);
		p.add(new JLabel("%"));
		// Replaces the tooltip set just above, so the slider shows this text.
		densiteSlide.setToolTipText("Densite du pinceau");
		p.add(densiteSlide);
	}

	private void initListener() {
		densiteSlide.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				densite = densiteSlide.getValue();
				densiteText.setText(String.valueOf(densiteSlide.getValue()));
			}
		});

		densiteText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Typed text goes through Taille.valeurTapee with the field and the slider, and
				// its result becomes densite.
				densite = Taille.valeurTapee(densiteText, densiteSlide);
			}
		});
	}

}
