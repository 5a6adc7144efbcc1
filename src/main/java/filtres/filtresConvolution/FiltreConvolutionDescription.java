package filtres.filtresConvolution;

/**
 * Cette classe sert à encapsuler une description d'un 
 * filtre de convolution
 */
public class FiltreConvolutionDescription
{
	/**
	 * Matrice de convolution
	 */
	public double matrice[][] = new double[1][1];
	
	/**
	 * Diviseur
	 */
	public double diviseur = 1.0;

	/**
	 * Décalage
	 */
	public int decalage = 0;

	/** 
	 * Est-ce qu'il y a la composante Rouge
	 */
	public boolean isRouge = true;

	/** 
	 * Est-ce qu'il y a la composante Vert
	 */
	public boolean isVert = true;

	/** 
	 * Est-ce qu'il y a la composante Bleu
	 */
	public boolean isBleu = true;

	/**
	 * Construction d'un descripteur 
	 * @param matrice matrice de convolution
	 * @param diviseur diviseur
	 * @param decalage décalage
	 * @param isRouge true si plan Rouge doit être traité
	 * @param isVert true si plan Vert doit être traité
 	 * @param isBleu true si plan Bleu doit être traité
	 */
	public FiltreConvolutionDescription(
		double matrice[][], 
		double diviseur,
		int decalage,
		boolean isRouge,
		boolean isVert,
		boolean isBleu)
	{
		// The matrix is stored by reference and is not copied, so later changes to the caller's
		// array show through here.
		this.matrice = matrice;
		// Nothing here prevents a zero diviseur, so whoever uses it must guard against that.
		this.diviseur = diviseur;
		this.decalage = decalage;
		this.isRouge = isRouge;
		this.isVert = isVert;
		this.isBleu = isBleu;
	}
}
