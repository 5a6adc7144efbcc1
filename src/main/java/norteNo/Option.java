package norteNo;

import javax.swing.JPanel;

/**
 * Interface des options d'onglet et d'outils Permet d'avoir accès aux options
 * sans se préoccuper de ce que sont les options.
 *
 */
public interface Option {

	/**
	 * Permet de récupérer l'option alors que l'on ne se préoccupe pas du pinceau choisi
	 * 
	 * @return L'option correspondant à ce panneau (option d'outil sélectionnée dans un pinceau,
	 *         option d'onglet, nombre de coté, forme sélectionnée...).
	 */
	public String getOption();

	/**
	 * Permet de récupérer l'option si celle-ci est un nombre alors que l'on ne se préoccupe pas du pinceau choisi
	 * 
	 * @return L'entier si c'est un entier ou null sinon.
	 */
	public Integer getIntOption();

	/**
	 * Permet de récupérer le panneau pour l'ajouter au layout.
	 * 
	 * @return Un JPanel contenant la mise en forme
	 */
	public JPanel get();
}
