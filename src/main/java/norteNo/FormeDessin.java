package norteNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Option de formes de dessin pour les pinceaux et les formes géométriques
 * 
 */
public class FormeDessin extends JPanel implements Option {

	/** Panneau où sera mis ce qu'il faut dans le layout */
	private JPanel p = new JPanel();

	/** Menu déroulant */
	private JComboBox formeBox = new JComboBox();

	/** Forme sélectionnée en texte */
	private String forme;

	/** Listes des formes possibles */
	private ArrayList<String> formes = new ArrayList<String>();

	/**
	 * Accesseur de l'option.
	 * 
	 * @return Texte de la forme sélectionnée.
	 */
	public String getForme() {
		// Returns the first shape until the user changes the selection.
		return forme;
	}

	/**
	 * Permet d'ajouter une forme par son nom en texte.
	 * 
	 * @param forme
	 *            Nom de la forme, par exemple "Cercle"
	 */
	public void addForme(String forme) {
		formes.add(forme);
		formeBox.addItem(forme);
	}

	public FormeDessin(String nom, String[] formes) {

		// An empty array throws ArrayIndexOutOfBoundsException here.
		this.forme = formes[0];
		for (String nomForme : formes) {
			this.formes.add(nomForme);
			formeBox.addItem(nomForme);
		}

		initComponent(nom);
		add(p);
	}

	public FormeDessin(String nom, String forme1) {

		this.forme = forme1;
		formes.add(forme1);
		formeBox.addItem(forme1);
		initComponent(nom);
		add(p);
	}

	public FormeDessin(String nom, String forme1, String forme2) {

		this.forme = forme1;
		formes.add(forme1);
		formes.add(forme2);
		formeBox.addItem(forme1);
		formeBox.addItem(forme2);
		initComponent(nom);
		add(p);
	}

	public FormeDessin(String nom, String forme1, String forme2, String forme3) {

		this.forme = forme1;
		formes.add(forme1);
		formes.add(forme2);
		formes.add(forme3);
		formeBox.addItem(forme1);
		formeBox.addItem(forme2);
		formeBox.addItem(forme3);
		initComponent(nom);
		add(p);
	}

	public FormeDessin(String nom, String forme1, String forme2, String forme3,
			String forme4) {

		this.forme = forme1;
		formes.add(forme1);
		formes.add(forme2);
		formes.add(forme3);
		formes.add(forme4);
		formeBox.addItem(forme1);
		formeBox.addItem(forme2);
		formeBox.addItem(forme3);
		formeBox.addItem(forme4);
		initComponent(nom);
		add(p);
	}

	public FormeDessin(String nom, String forme1, String forme2, String forme3,
			String forme4, String forme5) {

		this.forme = forme1;
		formes.add(forme1);
		formes.add(forme2);
		formes.add(forme3);
		formes.add(forme4);
		formes.add(forme5);
		formeBox.addItem(forme1);
		formeBox.addItem(forme2);
		formeBox.addItem(forme3);
		formeBox.addItem(forme4);
		formeBox.addItem(forme5);
		initComponent(nom);
		add(p);
	}

	private void initComponent(String nom) {

		formeBox.setToolTipText(nom + " de l'outil");

		p.add(new JLabel(nom + " : "));
		p.add(formeBox);

		initListener();
	}

	private void initListener() {
		formeBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Looks the name up by index in formes, so formes and formeBox must stay in the
				// same order; duplicate names are fine.
				forme = formes.get(formeBox.getSelectedIndex());
			}
		});
	}

	public String getOption() {
		return forme;
	}

	/**
	 * Shapes are not numeric, so this always returns null.
	 */
	public Integer getIntOption() {
		return null;
	}

	public JPanel get() {
		return this;
	}
}
