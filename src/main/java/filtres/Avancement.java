/*
 * Progress dialog for a long-running filter, holding a progress bar and an Annuler button. Once
 * the dialog is added as the filter's AvancementListener, each call to avancement moves the bar.
 * Pressing Annuler or closing the window sets the cancel flag both on the FiltreAvancement and on
 * this dialog. The filter can read that flag to stop its work.
 */
package filtres;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Barre d'avancement du filtre.
 */
public class Avancement extends JDialog implements WindowListener, AvancementListener {

	private static final long serialVersionUID = -1380628068928173739L;
//	Composants
	private JPanel panel1 	  = new JPanel();
	private GridBagLayout      gridBagLayout1 = new GridBagLayout();
	private JProgressBar       progress 	  = new JProgressBar();
	private JButton annuler = new JButton();
	/** Filtre qui utilise cette fenetre. */
	FiltreAvancement filtre;

	/**
	 * Becomes true after Annuler is pressed or the window is closed, and nothing here resets it.
	 */
	public boolean annule = false;

	/**
	 * The filter is stored before setVisible, so a modal dialog can already cancel it.
	 */
	public Avancement(Frame frame, String title, boolean modal, FiltreAvancement filtre) {
		super(frame, title, modal);
		// If building the components fails, the stack trace is printed and the dialog is neither
		// shown nor given its filter.
		try {
			jbInit();
			pack();
			this.filtre = filtre;
			setVisible(true);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public Avancement(FiltreAvancement filtre) {
		this(null, "", false, filtre);
	}

	public Avancement(Frame frame, String title, FiltreAvancement filtre) {
		this(frame, title, false, filtre);
	}

	/**Intialisation des composants.*/
	private void jbInit() throws Exception {
		// The dialog listens to its own window events, so windowClosing can cancel the filter.
		addWindowListener(this);
		panel1.setLayout(gridBagLayout1);
		panel1.setDoubleBuffered(true);
		progress.setDoubleBuffered(true);
		progress.setMinimumSize(new Dimension(200, 30));
		progress.setPreferredSize(new Dimension(200, 30));
		annuler.setText("Annuler");
		annuler.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				annuler_actionPerformed(e);
			}
		});
		// The layout below fixes the size: the bar is 200x30 in row 0 with a 20 px margin, and the
		// button sits in row 1, anchored to the right.
		setResizable(false);
		getContentPane().add(panel1);
		panel1.add(progress, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
						,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 20, 20, 20), 0, 0));
		panel1.add(annuler, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
						,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 20), 0, 0));
	}

	/** Annule le filtre. */
	private void annuler_actionPerformed(ActionEvent e) {
		// Both flags are set so that the filter and the dialog's owner each see the cancellation.
		filtre.setAnnule(true);
		annule = true;
	}

	@Override
	public void avancement(AvancementEvent e) {
		// With the bar's default 0 to 100 range, the value reads as a percentage, and the model
		// clamps out-of-range values to those bounds.
		progress.setValue(e.getPourcent());
	}

	/** La fermeture de la fenetre annule le filtre. */
	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window has the same effect as pressing Annuler.
		filtre.setAnnule(true);
		annule = true;            
	}

	@Override
	public void windowOpened(WindowEvent arg0) {
	}

	@Override
	public void windowClosed(WindowEvent arg0) {
	}

	@Override
	public void windowIconified(WindowEvent arg0) {
	}

	@Override
	public void windowDeiconified(WindowEvent arg0) {
	}

	@Override
	public void windowActivated(WindowEvent arg0) {
	}

	@Override
	public void windowDeactivated(WindowEvent arg0) {
	}

}
