/*
 * Answers a French question by playing one of 98 numbered WAV clips loaded from `/Sons/0.wav` to
 * `/Sons/97.wav`. `repondre` lowercases the question, folds accents and splits it into words
 * stored in `mots`. It then runs an ordered chain of keyword tests whose first match gives the
 * clip index. Topic helpers (tools, layers, colours, perspective, shortcuts) refine that index.
 * All word predicates read `mots`, so `analyseQuestion` must fill it before any of them run. The
 * public constants are clip indices for other code, which plays them through `lire`; `lire`
 * respects the mute box in `Aide`.
 */
package aide;

import java.applet.Applet;
import java.applet.AudioClip;
import java.net.URL;
import java.util.ArrayList;

public class Reponses {
	/**
	 * Indices into `sons`, for callers of `lire`.
	 */
	public static final int PERSPECTIVE_VERTICALE = 89;
	public static final int PERSPECTIVE_HORIZONTALE = 92;
	public static final int CLICK_DOIT = 90;
	public static final int BIEN_REUSSI = 91;
	public static final int MOYEN = 93;
	public static final int PLAN = 94;
	public static final int CHARGEMENT = 95;
	public static final int TEXTURE_1 = 58;
	public static final int TEXTURE_2 = 59;
	public static final int BIENVENUE = 97;
	
	
	/**
	 * Static so `lire` can play without an instance; each constructor call refills it.
	 */
	private static AudioClip[] sons;
	/**
	 * Overwritten on each analysed question and read by `contient`, `contientUn`, `contientSuite`
	 * and the topic helpers.
	 */
	private ArrayList<String> mots;
	
	/**
	 * Highest clip index, so the array holds 98 clips.
	 */
	public final int DERNIER_SON = 97;
	
	public Reponses() {
		init();
	}
	
	private void init() {
		// The file names are simply the indices, "0" to "97".
		String[] noms = new String[DERNIER_SON+1];
		for (int i = 0; i < noms.length; i++) {
			noms[i] = String.valueOf(i);
		}
		chargeSons(noms);
	}
	
	/**
	 * `son` must be between 0 and `DERNIER_SON`; nothing plays while `Aide` is muted.
	 */
	public static void lire(int son) {
		if (!Aide.estMuet()) sons[son].play();
	}
	
	private void chargeSons(String[] noms) {
		// An exception while loading one clip is printed and the loop moves on to the next index.
		sons = new AudioClip[noms.length];
		
		for (int i = 0; i < noms.length; i++) {
			try {
				URL url = this.getClass().getResource("/Sons/"+noms[i]+".wav");
			    sons[i] = Applet.newAudioClip(url);
			}
			catch (Exception e) {e.printStackTrace();}
		}
	}
	
	public void repondre(String question) {
		// Plays without checking mute; `Aide.recherche` does that check before calling.
		int son = analyseQuestion(question);
		
		sons[son].play();
	}
	
	private int analyseQuestion(String question) {
		// The placeholder, the fixed prompt (a 50/50 random pick) and the empty string are matched
		// before any splitting.
		if (question.equals("Tapez votre question...")) return 2;
		if (question.equals("Des questions ?")) {
			if (Math.random() > .5) return 5;
			return 11;
		}
		if (question.equals("")) return 3;

		// The initial capacity assumes about five characters per word; the list grows as needed.
		ArrayList<String> mots = new ArrayList<String>(question.length()/5);
		String mot = "";
		
		question = question.toLowerCase();
		
		for (int i = 0; i < question.length(); i++) {
			char c = question.charAt(i);
			
			// Each separator ends a word, so two separators in a row add an empty word. For
			// example "salut  toi!" gives "salut", "", "toi". A '?' is not a separator and only
			// becomes its own word when set apart by spaces.
			if (c == ' ' || c == '.' || c == '!' || c == '+') {
				mots.add(mot);
				mot = "";
			}
			else {
				// Accents are folded after lowercasing, so keywords are written without accents:
				// "Créé" becomes "cree".
				if (c == 'é' || c == 'è' || c == 'ê' || c == 'ë') c = 'e';
				else if (c == 'à' || c == 'â' || c == 'ä') c = 'a';
				else if (c == 'ï' || c == 'î') c = 'i';
				else if (c == 'ç') c = 'c';
				else if (c == 'ù') c = 'u';
				
				mot += c;
			}
		}
		
		// Pour le dernier mot
		if (mot != "") mots.add(mot);
		// Stored in the field because the helper methods below read the words from there.
		this.mots = mots;
		
		return traiterChaqueMot();
	}
	
	public void taire() {
		// Plays clip 38 directly, bypassing the mute check in `lire`.
		sons[38].play();
	}
	
	private int chut() {
		// Ticks the mute box and returns the same clip as `taire`; `repondre` still plays it
		// because it ignores mute.
		Aide.mute();
		return 38;
	}
	
	/**
	 * The first matching rule wins, so order matters. "qui t'as cree" reaches 10 before the
	 * generic "qui" rule gives 8, and insults and "annuler" are tested before anything else.
	 */
	private int traiterChaqueMot() {
		for (String mot:mots) {
			// Any word longer than 18 characters short-circuits every other rule.
			if (mot.length() > 18) return 47;
		}
		
		if (contientUn(new String[] {"caca", "enfoire", "con", "debile", "pd", "connard", "prout",
				"pipi", "abruti", "encule", "cretin", "bete", "bouffon", "chier", "batard", "creuvure", "emmerdeur", "salaud",
				"sale", "enflure", "pet", "crotte", "idiot", "naze", "pourrit", "chier", "chie", "noob", "espece", "ordure", "pedale",
				"plouc", "salop", "geule", "imbecile"})) return 48;
		if (mots.contains("annuler") || mots.contains("annule")) return 39;
		if (contientSuite(new String[] {"tais", "toi"})
		 || contientUn(new String[] {"chut", "tg", "degage", "oust"})) return chut();
		
		if (mots.contains("age")) return 14;
		
		// Matches only when "de rien" opens the question.
		if (mots.size() >= 2 && mots.get(0).equals("de") && mots.get(1).equals("rien")) return 5;
		
		if (contientUn(new String[] {"language", "langage", "langue"}) && mots.contains("tu")) return 13;
		if (mots.contains("language")) return 12;
		if (contientSuite(new String[] {"qui", "t'as", "cree"}) || contientSuite(new String[] {"qui", "t'as", "fait"})
		 || contientUn(new String[] {"auteur", "createur", "programmeur", "maitre", "dieu", "pere", "papa"})) return 10;
		if (contientSuite(new String[] {"ton", "nom"})) return 8;
		if (contientSuite(new String[] {"ta", "fonction"}) || contientSuite(new String[] {"ton", "utilite"})
		 || contientSuite(new String[] {"tu", "sers"})) return 9;
		
		if (contientUn(new String[] {"bravo", "felicitations", "gg", "rox", "intelligent", "ruse", "malin"})) return 7;
		if (contientUn(new String[] {"bonjour", "salut", "coucou", "plop", "cc", "slt"})) return 1;
		// Needs "ca" or "sa" immediately followed by "va", as in "ça va" after folding.
		if (contient(new String[] {"ça", "ca", "sa"}, "va")) return 4;
		if (contientUn(new String[] {"merci", "gentil"})) return 96;
		
		if (contientUn(new String[] {"pivoter", "redimensionner", "deplacer"})) return 79;
		if (contientUn(new String[] {"echantillonnage", "echantillonner", "echantillonne", "echantillon"})) return 52;
		// Shortcut words are tested before perspective words, so "raccourci perspective" is
		// handled by the perspective branch inside `questionRaccourci`.
		if (contientUn(new String[] {"raccourci", "clavier", "touche", "accelerateur"})) return questionRaccourci();
		
		// The same perspective test is repeated inside `questionRaccourci`.
		if (contientSuite(new String[] {"point", "de", "fuite"})
		 || contientUn(new String[] {"3d", "3dimension", "3dimensions", "relief", "perspective"})
		 || contientSuite(new String[] {"trois", "dimension"})
		 || contientSuite(new String[] {"3", "dimension"})
		 || contientSuite(new String[] {"3", "dimensions"})
		 || contientSuite(new String[] {"trois", "dimension"})
		 || contientSuite(new String[] {"trois", "dimensions"})
		 || contientSuite(new String[] {"3eme", "dimension"})
		 || contientSuite(new String[] {"3eme", "dimensions"})) return questionPerspective();

		if (contientUn(new String[] {"couleur", "texture", "degrade", "couleurs", "textures", "degrades"})) return questionCouleur();
		if (contientUn(new String[] {"meldenix", "calque", "arriere", "plan"})) return questionCalque();
		
		// Différentes façons d'apprendre à dessiner
		if (contientSuite(new String[] {"comment", "dessiner"})
		 || contientSuite(new String[] {"tutoriel", "dessin"})
		 || contientSuite(new String[] {"tuto", "dessin"})
		 || contientSuite(new String[] {"apprendre", "a", "dessiner"})
		 || ((mots.contains("conseil") || mots.contains("conseils"))
		 && (mots.contains("dessin") || mots.contains("dessiner")))
		 || mots.contains("tuto") || mots.contains("tutos")
		 || mots.contains("tutoriel") || mots.contains("tutoriels")) return 53;
		
		if (contientUn(new String[] {"zoom", "dezoome", "agrandir", "retrecir"})) return 74;
		if (contientUn(new String[] {"outil", "outils"})) return questionOutil();
		if (contientUn(new String[] {"copier", "coller", "couper"})) return 86;
		if (mots.contains("retouche")) return 87;
		if (mots.contains("taille")) return 75;
		if (contientUn(new String[] {"erreurs", "erreur", "bug", "bugs"})) return 57;
		
		// Generic question words are the last fallbacks; "?" counts only as a separate word.
		if (mots.contains("qui")) return 8;
		if (mots.contains("que")) return 54;
		if (mots.contains("comment")) return 55;
		if (mots.contains("?")) return 56;

		// Clip 0 when no rule matches.
		return 0;
	}
	
	private int questionOutil() {
		// "pinceau" with "texture" must be tested before "pinceau" alone, or 77 could never be
		// returned.
		if (mots.contains("pinceau") && mots.contains("texture")) return 77;
		if (mots.contains("pinceau")) return 78;
		if (mots.contains("souris")) return 79;
		if (mots.contains("aerographe") || mots.contains("bombe")) return 80;
		if (mots.contains("gomme")) return 81;
		if (mots.contains("peinture") || mots.contains("pot") || mots.contains("remplissage")) return 82;
		if (mots.contains("forme") || mots.contains("rectangle") || mots.contains("carre")
		 || mots.contains("rond") || mots.contains("trait")) return 83;
		if (mots.contains("pipette")) return 84;
		if (mots.contains("selection") || mots.contains("selectionne") || mots.contains("selectionner")) return 85;
		if (mots.contains("effet") || mots.contains("transformer") || mots.contains("retouche")) return 87;
		if (mots.contains("texte") || mots.contains("ecrire") || mots.contains("titre")
		 || mots.contains("titres") || mots.contains("mot") || mots.contains("mots")) return 88;
		
		// Aide sur les autres outils
		return 76;
	}
	
	private int questionCalque() {
		if (mots.contains("rond")) return 65;
		if (contientUn(new String[] {"transparence", "transparent"})) return 64;
		// Tested before the generic removal rule, so "supprimer arriere" gives 66 rather than 67.
		if (mots.contains("supprimer") && mots.contains("arriere")) return 66;
		
		if (contientUn(new String[] {"supprimer", "supprime", "enleve", "enlever"})) return 67;
		if (contientUn(new String[] {"ajouter", "ajoute", "creer", "cree", "nouveau"})) return 68;
		if (contientUn(new String[] {"monter", "dessus", "remonter", "haut", "approcher", "avancer", "avance", "premier"})) return 69;
		if (contientUn(new String[] {"descendre", "dessous", "redescendre", "bas", "eloigner", "reculer", "recule", "arriere"})) return 70;
		if (contientUn(new String[] {"renomer", "renome", "renomme", "renommer", "nom", "nommer"})) return 71;
		
		if (contientUn(new String[] {"masquer", "masque", "cacher", "cache"})) return 72;
		
		return 73;
	}
	
	private int questionCouleur() {
		if (mots.contains("degrade") || mots.contains("degrades")) {
			// Here "couleur" is a qualifier of the gradient: "couleur du degrade" gives 61,
			// because the gradient branch is checked first.
			if (contientUn(new String[] {"couleur", "2eme", "2", "deuxieme", "couleurs"})) return 61;
			return 62;
		}
		if (mots.contains("couleur") || mots.contains("couleurs")) {
			// `contientUn` matches whole words, so "2" matches only a standalone 2.
			if (contientUn(new String[] {"2eme", "2", "deuxieme"})) return 50;
			if (contientUn(new String[] {"option", "parametre", "parametres"})) return 51;
			return 49;
		}
		if (mots.contains("texture") || mots.contains("textures")) {
			if (contientUn(new String[] {"taille", "redimensionner", "amplitude"})) return 58;
			if (contientUn(new String[] {"charger", "importer", "personnaliser", "personnalise"})) return 59;
			return 60;
		}
		
		return 63;
	}
	
	private int questionPerspective() {
		if (mots.contains("outil") || mots.contains("outils")) return 46;
		if (contientUn(new String[] {"exemple", "tuto", "tutoriel", "explication"})) return 41;
		if (contientSuite(new String[] {"comment", "dessiner", "en", "perspective"})
		 || contientSuite(new String[] {"comment", "dessiner", "en", "3d"})
		 || contientSuite(new String[] {"comment", "dessiner", "en", "trois", "dimensions"})) return 42;
		
		if (mots.contains("horizon") || contientSuite(new String[] {"point", "de", "fuite"})) return 40;
		if (contientUn(new String[] {"desactive", "desactiver", "2d"})
		 || contientSuite(new String[] {"deux", "dimensions"})) return 43;
		if (contientUn(new String[] {"horizontal", "horizontale"})) return 44;
		if (contientUn(new String[] {"vertical", "verticale"})) return 45;
		
		return 37;
	}
	
	private int questionRaccourci() {
		// Raccourcis d'outils :
		if (mots.contains("pinceau") && mots.contains("texture")) return 19;
		// Tool shortcuts come first, then file actions, then colours, then perspective; 15 is the
		// general shortcut answer.
		if (mots.contains("pinceau")) return 16;
		if (mots.contains("souris")) return 17;
		if (mots.contains("aerographe")) return 18;
		if (mots.contains("gomme")) return 20;
		if (mots.contains("remplissage")) return 21;
		if (mots.contains("forme")) return 22;
		if (mots.contains("pipette")) return 23;
		if (mots.contains("selection")) return 24;
		if (mots.contains("effet")) return 25;
		if (mots.contains("texte")) return 26;
		
		// Fichier
		if (mots.contains("nouveau")) return 27;
		if (contientUn(new String[] {"importer", "image"})) return 28;
		if (mots.contains("enregistrer")) return 29;
		if (mots.contains("quitter")) return 30;
		
		// Couleurs
		if (contientUn(new String[] {"deselection", "deselectionne", "deselectionner"})) return 31;
		// "changer la couleur" stops here with 33 before the swap rule below is tried.
		if ((mots.contains("changer") || mots.contains("modifier") || mots.contains("choisir")) && mots.contains("couleur")) return 33;
		// `contient` accepts any listed word directly before the last one, so "la couleur" alone
		// also gives 32.
		if (contient(new String[] {"permuter", "la"}, "couleur") || contient(new String[] {"permuter", "les"}, "couleurs")
		 || (mots.contains("intervertir") && mots.contains("couleurs")
		 || (mots.contains("intervertir") && mots.contains("couleur")))) return 32;

		// Le reste : la perspective
		if (contientSuite(new String[] {"point", "de", "fuite"})
		 || contientUn(new String[] {"3d", "3dimension", "3dimensions", "relief", "perspective"})
		 || contientSuite(new String[] {"trois", "dimension"})
		 || contientSuite(new String[] {"3", "dimension"})
		 || contientSuite(new String[] {"3", "dimensions"})
		 || contientSuite(new String[] {"trois", "dimension"})
		 || contientSuite(new String[] {"trois", "dimensions"})
		 || contientSuite(new String[] {"3eme", "dimension"})
		 || contientSuite(new String[] {"3eme", "dimensions"})) {
			if (contientUn(new String[] {"desactive", "desactiver"})) return 34;
			if (contientUn(new String[] {"horizontal", "horizontale"})) return 35;
			if (contientUn(new String[] {"vertical", "verticale"})) return 36;
			return 37;
		}
		
		// Aide sur les raccourcis
		return 15;
	}
	
	/**
	 * Scans adjacent word pairs and returns true when a word from `premiers` is immediately
	 * followed by `suivant`. It stops one short of the end so that `i+1` stays in range.
	 */
	private boolean contient(String[] premiers, String suivant) {
		for (int i = 0; i < mots.size()-1; i++) {
			for (String s:premiers) {
				if (s.equals(mots.get(i)) && suivant.equals(mots.get(i+1))) return true;
			}
		}
		
		return false;
	}
	
	/**
	 * True as soon as any candidate equals a whole word; substrings do not count.
	 */
	private boolean contientUn(String[] candidats) {
		for (String mot:candidats) {
			if (mots.contains(mot)) return true;
		}
		
		return false;
	}
	
	/**
	 * Looks for the words of `suite` appearing consecutively in `mots`. While words keep matching,
	 * the outer index `i` is advanced together with `num`. It returns false if the last word is
	 * reached before the sequence is complete.
	 */
	private boolean contientSuite(String[] suite) {
		for (int i = 0; i < mots.size(); i++) {
			int num = 0;
			
			// `suite` must hold at least one word.
			while (mots.get(i).equals(suite[num])) {
				if (num == suite.length-1) return true;
				if (i == mots.size()-1) return false;
				
				i++;
				num++;
			}
		}
		
		return false;
	}
}
