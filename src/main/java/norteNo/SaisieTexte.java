package norteNo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import outils.Texte;

/**
 * Fenêtre où l'on peut saisir un texte, transmis à l'outil Texte lors de la validation.
 * */
public class SaisieTexte extends JFrame
{
	private JTextArea texte;
	private JButton ok = new JButton("Ok");
	private JButton annuler = new JButton("Annuler");
	private JButton effacer = new JButton("Effacer");
	
	/**
	 * Constructeur
	 * @param ancienTexte
	 * @param style police de la zone de saisie
	 * */
	public SaisieTexte(String ancienTexte, Font style)
	{
		super("Saisissez votre texte");
		this.setSize(450, 300);
		this.setLocationRelativeTo(null);
		this.setAlwaysOnTop(true);
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		this.init(ancienTexte, style);
		
		// Shown at the end of construction, so callers get a visible window with no further call.
		this.setVisible(true);
	}
	
	/**
	 * Initialisation
	 * */
	private void init(String ancienTexte, Font style)
	{
		this.texte = new JTextArea(ancienTexte);
		this.setLayout(new FlowLayout());
		
		// A fixed preferred size keeps the FlowLayout from shrinking the area to its text.
		this.texte.setPreferredSize(new Dimension(400, 220));
		this.texte.setFont(style);
		
		this.initListener();
		
		this.add(this.texte);
		this.add(this.ok);
		this.add(this.effacer);
		this.add(this.annuler);
	}
	
	/**
	 * Actions des boutons Ok, Effacer et Annuler
	 * */
	private void initListener()
	{
		this.ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Ok pushes the whole content of the area into Texte, then closes the window.
				Texte.setTexte(texte.getText());
				dispose();
			}
		});
		this.effacer.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clears only the area; nothing reaches Texte until Ok is pressed.
				texte.setText("");
			}
		});
		this.annuler.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Closing without a call to Texte leaves the previous text in place.
				dispose();
			}
		});
	}
}
