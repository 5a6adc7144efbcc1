/*
 * Builds a Swing panel with a mute checkbox, a question field and a button, and routes typed
 * questions to one shared `Reponses` instance that plays a spoken answer. The mute box and the
 * `Reponses` instance are static, so every panel shares them, and `Reponses.lire` reads the same
 * mute state through `estMuet`. Submitting by button or by Enter unticks mute, asks the question,
 * then puts the placeholder text back.
 */
package aide;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.plaf.FontUIResource;

public class Aide extends JPanel {
	private JTextField recherche = new JTextField("Tapez votre question...");
	private JButton ok = new JButton("Demander conseil");
	/**
	 * Created when the class is initialised, so every audio clip is loaded before the first panel
	 * is built.
	 */
	private static Reponses reponses = new Reponses();
	private static JCheckBox muet = new JCheckBox("Muet");
	
	public Aide() {
		initComposants();
		initListener();
	}
	
	public static boolean estMuet() {
		return muet.isSelected();
	}
	
	public static void mute() {
		muet.setSelected(true);
	}
	
	private void initComposants() {
		recherche.setFont(new FontUIResource(recherche.getFont().getName(), Font.ITALIC, 12));
		// The field is half the screen width minus 100 pixels, e.g. 1920 / 2 - 100 = 860, and 25
		// pixels high.
		recherche.setPreferredSize(new Dimension((int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2 - 100), 25));
		add(muet);
		add(recherche);
		add(ok);
	}
	
	public static void recherche(String question) {
		// While muted the question is dropped and no clip is played.
		if (!muet.isSelected()) reponses.repondre(question);
	}
	
	private void initListener() {
		muet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evenement) {
				// Runs only when the box becomes ticked. `taire` plays its clip without checking
				// mute, so it is heard right after muting.
				if (Aide.muet.isSelected()) reponses.taire();
			}
		});
		
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evenement) {
				// Mute is cleared first because `recherche` ignores questions while muted.
				if (Aide.muet.isSelected()) Aide.muet.setSelected(false);
				Aide.recherche(recherche.getText());
				// If the user sends the placeholder unchanged, `Reponses` answers it with its own
				// clip.
				recherche.setText("Tapez votre question...");
			}
		});
		
		recherche.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evenement) {
				if (Aide.muet.isSelected()) Aide.muet.setSelected(false);
				Aide.recherche(recherche.getText());
				recherche.setText("Tapez votre question...");
			}
		});
		
		recherche.addMouseListener(new MouseListener() {
			public void mouseReleased(MouseEvent e) {}
			public void mousePressed(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseClicked(MouseEvent e) {
				// Clears the field only while it still holds the exact placeholder, so typed text
				// survives a click.
				if (recherche.getText().equals("Tapez votre question...")) recherche.setText("");
			}
		});
	}
}
