/*
 * Panel that edits one integer with a text field and a slider running from 1 to maximum. The value
 * is held in amplitude and kept in step by listeners on both widgets.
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

public class Amplitude extends JPanel {
	private JPanel p = new JPanel();

	private int amplitude;
	private TextField amplitudeText;
	private JSlider amplitudeSlide;

	public Amplitude(String nom, int amplitude, int maximum) {

		// This must be set before initComponent, which reads it as the initial text and slider
		// value. A value outside 1..maximum makes the JSlider constructor throw.
		this.amplitude = amplitude;

		initComponent(nom, maximum);
		initListener();
		add(p);
	}

	public int getAmplitude() {
		return amplitude;
	}

	/**
	 * Changes only the stored value; the slider and text keep showing the old one until the next
	 * edit, unlike setTaille.
	 */
	public void setAmplitude(int amplitude) {
		this.amplitude = amplitude;
	}

	private void initComponent(String nom, int maximum) {
		amplitudeText = new TextField(String.valueOf(amplitude));
		amplitudeSlide = new JSlider(1, maximum, amplitude);
		amplitudeSlide.setToolTipText(nom);

		p.add(new JLabel(nom + " : "));
		p.add(amplitudeText);
		p.add(amplitudeSlide);
	}

	private void initListener() {
		amplitudeSlide.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				amplitude = amplitudeSlide.getValue();
				amplitudeText.setText(String.valueOf(amplitudeSlide.getValue()));
			}
		});

		amplitudeText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The value comes from Taille.valeurTapee, which is given both the text field and
				// the slider.
				amplitude = Taille.valeurTapee(amplitudeText, amplitudeSlide);
			}
		});
	}

	public void setTaille(int taille) {
		amplitude = taille;
		// Moving the slider fires its change listener, which writes the same value to amplitude
		// and to the text again.
		amplitudeSlide.setValue(taille);
		amplitudeText.setText(String.valueOf(taille));
	}

	public int getTaille() {
		return amplitude;
	}

}
