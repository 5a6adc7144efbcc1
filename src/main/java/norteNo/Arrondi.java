/*
 * Panel for picking a rounding size from 0 to maximum (200 unless given) through a slider and a
 * text field whose listeners both write taille.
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

public class Arrondi extends JPanel {
	private JPanel p = new JPanel();

	private int taille;
	/**
	 * initComponent reads this, so the two-argument constructor assigns it before the slider is
	 * built.
	 */
	private int maximum = 200;
	private TextField tailleText;
	private JSlider tailleSlide;

	public Arrondi(int taille) {

		this.taille = taille;

		initComponent();
		initListener();
		add(p);
	}

	public Arrondi(int taille, int maximum) {

		this.taille = taille;
		this.maximum = maximum;

		initComponent();
		initListener();
		add(p);
	}

	public int getTaille() {
		return taille;
	}

	/**
	 * Only the field changes: the widgets keep showing the old value, and the next slider move
	 * overwrites it.
	 */
	public void setTaille(int taille) {
		this.taille = taille;
	}

	private void initComponent() {
		tailleText = new TextField(String.valueOf(taille));
		// The slider starts at 0 here, not 1. A starting taille outside 0..maximum makes the
		// JSlider constructor throw.
		tailleSlide = new JSlider(0, maximum, taille);
		tailleSlide.setToolTipText("Arrondi");

		p.add(new JLabel("Arrondi : "));
		p.add(tailleText);
		p.add(tailleSlide);
	}

	private void initListener() {
		tailleSlide.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				taille = tailleSlide.getValue();
				tailleText.setText(String.valueOf(tailleSlide.getValue()));
			}
		});

		tailleText.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				taille = Taille.valeurTapee(tailleText, tailleSlide);
			}
		});
	}

}
