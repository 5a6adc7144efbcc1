/*
 * Drives the help panel of the main window that Programme.fenetre builds. ecouter replaces every
 * clip in Reponses' private static sons array with a stub that records its index in joues, so it
 * must run before any question is asked. demander clears joues, types the question and clicks
 * "Demander conseil" on the Swing thread, then checks which single clip played. The second test
 * opens the Aide menu item and reads the message of the modal dialog.
 */
package aide;

import static base.Programme.*;
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AudioClip;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

@SuppressWarnings("deprecation")
class AideTest {
	final List<Integer> joues = new ArrayList<>();

	/** Remplace les clips chargés par des clips qui notent leur numéro quand ils sont joués. */
	void ecouter() throws Exception {
		// Reflection opens the private field; get(null) works because the field is static, and the
		// slots are replaced in place so Reponses keeps using the same array.
		Field f = Reponses.class.getDeclaredField("sons");
		f.setAccessible(true);
		AudioClip[] sons = (AudioClip[]) f.get(null);
		for (int i = 0; i < sons.length; i++) {
			// The anonymous class can only capture an effectively final local, hence the copy of
			// i.
			int n = i;
			sons[i] = new AudioClip() {
				public void play() { joues.add(n); }
				public void loop() {}
				public void stop() {}
			};
		}
	}

	int demander(JTextField champ, String question) {
		joues.clear();
		surEDT(() -> {
			champ.setText(question);
			bouton(champ.getParent(), "Demander conseil").doClick();
		});
		// Each question must play exactly one clip; zero or two plays fail here, before get(0)
		// runs.
		assertEquals(1, joues.size());
		return joues.get(0);
	}

	@Test
	void lesQuestionsChoisissentLeurClipEtMuetFaitTaire() throws Exception {
		base.Fenetre fenetre = fenetre();
		ecouter();
		JTextField champ = surEDT(() -> {
			for (JTextField t : composants(fenetre, JTextField.class))
				if (t.getText().equals("Tapez votre question...")) return t;
			return null;
		});
		// A left click on the field clears the placeholder, as the next assertion shows.
		souris(champ, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1);
		assertEquals("", champ.getText());

		assertEquals(1, demander(champ, "bonjour"));
		assertEquals(81, demander(champ, "comment utiliser la gomme outil"));
		assertEquals(43, demander(champ, "la perspective en deux dimensions"));
		// An empty question plays clip 3 and puts the placeholder text back.
		assertEquals(3, demander(champ, ""));
		assertEquals("Tapez votre question...", champ.getText());
		joues.clear();
		surEDT(() -> { champ.setText("Des questions sur la perspective"); champ.postActionEvent(); });
		assertFalse(joues.isEmpty(), "Entrée pose aussi la question");

		// Muet silences Reponses.lire, and a new question lifts the mute, so estMuet is false
		// again.
		surEDT(() -> bouton(fenetre, "Muet").doClick());
		joues.clear();
		Reponses.lire(Reponses.BIENVENUE);
		assertTrue(joues.isEmpty());
		assertEquals(1, demander(champ, "salut"), "demander conseil rend la parole");
		assertFalse(Aide.estMuet());

		joues.clear();
		menu("Dessin en perspective", "Dessiner en perspective verticale");
		menu("Dessin en perspective", "Dessiner en perspective horizontale");
		menu("Dessin en perspective", "Desactiver le dessin en perspective");
		assertEquals(List.of(89, 92, 94), joues);
	}

	@Test
	void leMenuAideAfficheLeMessage() {
		fenetre();
		// doClick opens a modal dialog that would block a waiting surEDT call, so the click is
		// queued and dialogue() polls until the dialog shows.
		plusTard(() -> article("Fichier", "Aide").doClick());
		javax.swing.JDialog d = dialogue();
		String message = (String) composants(d, JOptionPane.class).get(0).getMessage();
		surEDT(() -> d.setVisible(false));
		assertTrue(message.startsWith("Pour obtenir de l'aide, posez une question"));
	}
}
