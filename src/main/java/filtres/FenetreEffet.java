/*
 * A Swing window where the user applies image filters to a working copy of the current layer's
 * image, previews each result, and can then write it back to the layer or start over. Every filter
 * menu item goes through one handler that records the clicked item in source and starts a single
 * worker thread. That thread's run() branches on source, builds the matching filter and attaches
 * two progress listeners. For some filters it also opens a FenetreOptions dialog and polls it
 * until it is finished. The filtered image replaces the shared image field only if the progress
 * dialog was not cancelled; Valider copies image into the layer and Recommencer reloads it from
 * the layer.
 */
package filtres;

import meldenix.GestionMeldenix;

import base.Fenetre;

import filtres.filtresArtistiques.PeintureHuile;
import filtres.filtresConvolution.FiltreConvolution;
import filtres.filtresCouleurs.FiltreColoriser;
import filtres.filtresCouleurs.FiltreContraste;
import filtres.filtresCouleurs.FiltreGamma;
import filtres.filtresCouleurs.FiltreGris;
import filtres.filtresCouleurs.FiltreHSL;
import filtres.filtresCouleurs.FiltreHSV;
import filtres.filtresCouleurs.FiltreLuminosite;
import filtres.filtresCouleurs.FiltreNB;
import filtres.filtresCouleurs.FiltreRVB;
import filtres.filtresCouleurs.FiltreSaturation;
import filtres.filtresDeformations.copy.OeilDePoisson;
import filtres.filtresDeformations.copy.Ondulations;
import filtres.filtresDeformations.copy.Spirale;
import filtres.filtresDeformations.copy.Torsion;
import filtres.filtresGeometriques.CartesienVersPolaire;
import filtres.filtresGeometriques.PolaireVersCartesien;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import norteNo.FormeDessin;
import norteNo.Option;
import norteNo.Taille;

/**
 * Implements Runnable so that filtering runs on a separate thread rather than on the Swing event
 * thread. That thread and the event thread share the image, source and thread fields.
 */
public class FenetreEffet extends JFrame implements Runnable
{
  private static final long serialVersionUID = 6619802346705681245L;
  private JPanel contentPane;
  private JMenuBar jMenuBar1 = new JMenuBar();
  private JMenu jMenuFile = new JMenu();
  private JMenuItem jMenuFileExit = new JMenuItem();
  private JToolBar jToolBar = new JToolBar();
  private JButton sauver = new JButton("Valider");
  private JButton reCharger = new JButton("Recommencer");
  private BorderLayout borderLayout1 = new BorderLayout();
  private JScrollPane scrollPane = new JScrollPane();
  /**
   * Created without an image; the constructor gives it one once the components are built.
   */
  private PaneauImage paneauImage = new PaneauImage(null);
  private JMenu jMenuFiltrer = new JMenu();
  private JMenu jMenuArtistiques = new JMenu();
  private JMenuItem peintureHuile = new JMenuItem();
  private JMenu jMenuGeometriques = new JMenu();
  private JMenuItem coordonneesPolaires = new JMenuItem();
  private JMenuItem coordonneesCartesiennes = new JMenuItem();
  private JMenuItem oeilPoisson = new JMenuItem();
  /**
   * Passed to every filter as an avancement listener next to the per-filter Avancement dialog;
   * run() resets it with raz() after each filter, whatever the outcome.
   */
  private ProgressAvancement progress = new ProgressAvancement();
  private JMenu jMenuCouleurs = new JMenu();
  private JMenuItem coloriser = new JMenuItem();
  private JMenuItem contraste = new JMenuItem();
  private JMenuItem gamma = new JMenuItem();
  private JMenuItem gris = new JMenuItem();
  private JMenuItem HSV = new JMenuItem();
  private JMenuItem HSL = new JMenuItem();
  private JMenuItem luminosite = new JMenuItem();
  private JMenuItem noirBlanc = new JMenuItem();
  private JMenuItem RVB = new JMenuItem();
  private JMenuItem saturation = new JMenuItem();
  private JMenu jMenuGeneriques = new JMenu();
  private JMenuItem adoucir = new JMenuItem();
  private JMenuItem flou = new JMenuItem();
  private JMenuItem flouGaussien = new JMenuItem();
  private JMenuItem gauffrage = new JMenuItem();
  private JMenuItem lignesAccentuees = new JMenuItem();
  private JMenuItem lignesEsquissees = new JMenuItem();
  private JMenuItem nettete = new JMenuItem();
  private JMenuItem trouverLignes = new JMenuItem();
  private JMenuItem vibrer = new JMenuItem();
  private JMenuItem spirale = new JMenuItem();
  private JMenuItem torsion = new JMenuItem();
  private JMenu jMenuDeformations = new JMenu();
  private JMenuItem ondulations = new JMenuItem();

  /**
   * Working copy shown in the preview. It is read from the current layer when the object is
   * created, before the constructor body runs. Each successful, uncancelled filter replaces it, so
   * filters stack on the previous result until Recommencer reloads the layer or Valider writes it
   * back.
   */
  Image image = GestionMeldenix.getCalqueCourant().getImage();
  /**
   * Holds at most one worker. stop() clears it so the next click can build a new Thread, since a
   * Thread that has already run cannot be started again.
   */
  Thread thread;
  /**
   * Menu item that triggered the current filter; run() compares it by identity against each item
   * field to pick the branch.
   */
  Object source = null;

  public FenetreEffet()
  {
    // Keeps this window above other windows while the option and progress dialogs come and go.
    this.setAlwaysOnTop(true);
    // Enabling window events makes processWindowEvent receive the close request even though no
    // WindowListener is registered.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try
    {
      // If building the components fails, the trace is printed and the window is still shown with
      // whatever was built.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // jbInit disables both buttons; they are enabled only after the preview has received the
    // layer's image, so the order of these lines matters.
    paneauImage.setImage(image);
    reCharger.setEnabled(true);
    sauver.setEnabled(true);
  }

  //Initialisation des composants et ordonnancement
  private void jbInit() throws Exception
  {
    // Builds the whole window. It sets texts and listeners first and only then assembles the
    // toolbar, panels and menus. Adding a filter takes four steps: a JMenuItem field, a listener
    // here that calls filtre_actionPerformed, an add to one of the submenus below, and a branch in
    // run().
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    // Taille de depart de la fenetre
    this.setSize(new Dimension(600, 500));
    this.setTitle("Appliquez les effets voulus, puis validez");
    jMenuFile.setText("Fichier");
    jMenuFileExit.setText("Quitter");
    // Quitter and the window's close button both end in the same dispose call.
    jMenuFileExit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jMenuFileExit_actionPerformed(e);
      }
    }); // Objet sauver
    sauver.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        sauver_actionPerformed(e);
      }
    });
    // Disabled here and enabled again at the end of the constructor.
    sauver.setEnabled(false);// initialement desactive
    sauver.setToolTipText("Valider");
    // Objet Recharger
    reCharger.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        reCharger_actionPerformed(e);
      }
    });
    reCharger.setEnabled(false);// initialement desactive
    reCharger.setToolTipText("Recharger l'image");
    jMenuFiltrer.setText("Filtrer");
    jMenuArtistiques.setText("Artistiques");
    peintureHuile.setText("Peinture a\u00a0l'huile");
    // Every filter item is wired to the same handler. They differ only by the event source that
    // run() later matches against the item fields.
    peintureHuile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    jMenuGeometriques.setText("Geometriques");
    coordonneesPolaires.setText("Coordonnees polaires");
    coordonneesPolaires.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    coordonneesCartesiennes.setText("Coordonnees cartesiennes");
    coordonneesCartesiennes.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    oeilPoisson.setText("Oeil de poisson");
    oeilPoisson.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    jMenuCouleurs.setText("Couleurs");
    coloriser.setText("Coloriser");
    coloriser.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    contraste.setText("Contraste");
    contraste.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    gamma.setText("Correction Gamma");
    gamma.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    gris.setText("Niveaux de gris");
    gris.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    HSV.setText("Teinte saturation valeur");
    HSV.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    HSL.setText("Teinte saturation luminosite");
    HSL.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    luminosite.setText("Luminosite");
    luminosite.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    noirBlanc.setText("Noir et Blanc");
    noirBlanc.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    RVB.setText("Filtre RVB");
    RVB.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    saturation.setText("Saturation");
    saturation.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    jMenuGeneriques.setText("Generiques");
    adoucir.setText("Adoucir");
    adoucir.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    flou.setText("Flou");
    flou.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    flouGaussien.setText("Flou gaussien");
    flouGaussien.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    gauffrage.setText("Gauffrage");
    gauffrage.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    lignesAccentuees.setText("Lignes accentuees");
    lignesAccentuees.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    lignesEsquissees.setText("Lignes esquissees");
    lignesEsquissees.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    nettete.setText("Nettete");
    nettete.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    trouverLignes.setText("Trouver les lignes");
    trouverLignes.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    vibrer.setText("Vibrer");
    vibrer.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    spirale.setText("Spirale");
    spirale.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    torsion.setText("Torsion");
    torsion.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });
    jMenuDeformations.setText("Deformations");
    ondulations.setText("Ondulations");
    ondulations.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        filtre_actionPerformed(e);
      }
    });

    // BorderLayout places the toolbar in the north, the scrollable preview in the center and the
    // progress bar in the south.
    jToolBar.add(sauver);
    jToolBar.add(reCharger);
    // The progress bar sits at the bottom of the window.
    contentPane.add(progress, BorderLayout.SOUTH);
    contentPane.add(scrollPane, BorderLayout.CENTER);
    // Placing the preview panel in the viewport lets large images scroll instead of being clipped.
    scrollPane.getViewport().add(paneauImage, null);
    jMenuFile.add(jMenuFileExit);
    jMenuBar1.add(jMenuFile);
    jMenuBar1.add(jMenuFiltrer);
    this.setJMenuBar(jMenuBar1);
    contentPane.add(jToolBar, BorderLayout.NORTH);
    // The order of these adds sets the order of the submenus under Filtrer, and the following adds
    // set the order of the items inside each submenu.
    jMenuFiltrer.add(jMenuArtistiques);
    jMenuFiltrer.add(jMenuCouleurs);
    jMenuFiltrer.add(jMenuDeformations);
    jMenuFiltrer.add(jMenuGeneriques);
    jMenuFiltrer.add(jMenuGeometriques);
    jMenuArtistiques.add(peintureHuile);
    jMenuGeometriques.add(coordonneesPolaires);
    jMenuGeometriques.add(coordonneesCartesiennes);
    jMenuCouleurs.add(coloriser);
    jMenuCouleurs.add(contraste);
    jMenuCouleurs.add(gamma);
    jMenuCouleurs.add(gris);
    jMenuCouleurs.add(HSV);
    jMenuCouleurs.add(HSL);
    jMenuCouleurs.add(luminosite);
    jMenuCouleurs.add(noirBlanc);
    jMenuCouleurs.add(RVB);
    jMenuCouleurs.add(saturation);
    jMenuGeneriques.add(adoucir);
    jMenuGeneriques.add(flou);
    jMenuGeneriques.add(flouGaussien);
    jMenuGeneriques.add(gauffrage);
    jMenuGeneriques.add(lignesAccentuees);
    jMenuGeneriques.add(lignesEsquissees);
    jMenuGeneriques.add(nettete);
    jMenuGeneriques.add(trouverLignes);
    jMenuGeneriques.add(vibrer);
    jMenuDeformations.add(oeilPoisson);
    jMenuDeformations.add(ondulations);
    jMenuDeformations.add(spirale);
    jMenuDeformations.add(torsion);
  }

  //Quitter
  public void jMenuFileExit_actionPerformed(ActionEvent e)
  {
    // Only disposes this window; the layer keeps its image unless Valider was pressed before.
    this.dispose();
  }

  //Quitter a la fermeture de la fenetre
  protected void processWindowEvent(WindowEvent e)
  {
    // The default processing runs first, so the frame's default close operation is applied before
    // the explicit dispose.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      // Passes null because the exit handler does not use its event.
      jMenuFileExit_actionPerformed(null);
    }
  }

  //Traitement des commandes sur les filtres
  void filtre_actionPerformed(ActionEvent e)
  {
    // Written on the event thread before the worker starts; run() reads it to decide which filter
    // to apply.
    source = e.getSource();
    // Does not wait for the filter: the work happens on the worker thread and the result reaches
    // the preview when run() ends.
    start();// lançant thread.start() -> run()
  }

  /**
   * Starts the worker, creating it first if the previous run cleared it. If a filter is still
   * running, thread is the live Thread, so Thread.start throws IllegalThreadStateException and the
   * click only prints a message.
   */
  public void start()
  {
    if (thread == null)
    {
      thread = new Thread(this);
    }
    try
    {
      thread.start();
    }
    catch (IllegalThreadStateException exc)
    {
      // Reached when a filter is clicked while another is still running, because the live Thread
      // cannot be started again.
      System.out.println("Filtre en cours d'execution");
    }
  }

  /**
   * Only drops the reference; it does not interrupt a running thread. run() calls it on each exit
   * path so the next start() creates a fresh Thread.
   */
  public void stop()
  {
    if (thread != null)
    {
      thread = null;
    }
  }

  /**
   * Worker body. It picks the branch from source, optionally collects parameters, filters the
   * working image, then updates the preview unless the user cancelled. It always ends by resetting
   * the progress bar and clearing thread.
   */
  public void run()
  { // Image en cours
    // With no image to filter, the worker only resets progress and releases the thread slot, so
    // later clicks still work.
    if (image == null)
    {
      progress.raz();
      stop();
      return;
    }
    // Both stay null when source matches no branch; the final checks then skip any preview update.
    BufferedImage imageFiltree = null;
    Avancement av = null;

    if (source == peintureHuile)
    {
      PeintureHuile filtre = new PeintureHuile();
      av = new Avancement(this, "Peinture a\u00a0 l'huile", filtre);
      // Both listeners are attached to every filter, so the popup dialog and the window's bottom
      // bar follow the same progress.
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      // Each Taille option is built from a label and two integers; FenetreOptions shows them and
      // returns the chosen values in the same order through getInt().
      Option[] options =
      { new Taille("Rayon", 10, 100), new Taille("Intensite", 50, 200) };
      FenetreOptions o = new FenetreOptions(options);

      // Polls every millisecond until the user closes the options dialog. This blocks only the
      // worker thread, so the dialog stays responsive on the event thread. An interruption is
      // printed and the wait goes on.
      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // Passes the two chosen integers unchanged, in option order: radius, then intensity.
      imageFiltree = filtre.filtrerImage(image, o.getInt()[0], o.getInt()[1]);

      // The options window is disposed only after its values have been read.
      o.dispose();
      filtre = null;
    }
    else if (source == coordonneesPolaires)
    {
      CartesienVersPolaire filtre = new CartesienVersPolaire();
      // Unlike the other branches, this Avancement is built with an extra false argument.
      av = new Avancement(this, "Polaire", false, filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);
      imageFiltree = filtre.filtrerImage(image);
      filtre = null;
    }
    else if (source == coordonneesCartesiennes)
    {
      PolaireVersCartesien filtre = new PolaireVersCartesien();
      av = new Avancement(this, "Cartesien", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);
      imageFiltree = filtre.filtrerImage(image);
      filtre = null;
    }
    else if (source == oeilPoisson)
    {
      OeilDePoisson filtre = new OeilDePoisson();
      av = new Avancement(this, "Oeil de poisson", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Courbure de l'effet", 1, 100) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // Divides the curvature by 1000.0 into a double; for example, a value of 50 gives 0.05.
      imageFiltree = filtre.filtrerImage(image, o.getInt()[0] / 1000.0);

      o.dispose();
      filtre = null;
    }
    else if (source == spirale)
    {
      Spirale filtre = new Spirale();
      av = new Avancement(this, "Spirale", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Angle", 5, 180), new Taille("Largeur", 50, 200) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The angle is multiplied by π; for example, 2 gives 2π. The width is capped at one tenth of
      // the image's shorter side: for a 640×480 image a chosen 100 becomes min(100, 48.0) = 48.0,
      // while 30 stays 30.0.
      imageFiltree = filtre
      .filtrerImage(
      image,
      o.getInt()[0] * Math.PI,
      Math.min(o.getInt()[1], Math
      .min(image.getWidth(null), image.getHeight(null)) / 10.0));

      o.dispose();
      filtre = null;
    }
    else if (source == torsion)
    {
      Torsion filtre = new Torsion();
      av = new Avancement(this, "Torsion", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Angle", 1, 20) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The chosen angle is multiplied by π; for example, 3 gives about 9.42.
      imageFiltree = filtre.filtrerImage(image, Math.PI * o
      .getInt()[0]);

      o.dispose();
      filtre = null;
    }
    else if (source == ondulations)
    {
      Ondulations filtre = new Ondulations();
      av = new Avancement(this, "Ondulations", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Amplitude", 10, 100), new Taille("Longueur de l'onde", 50,
      200) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      imageFiltree = filtre.filtrerImage(image, o.getInt()[0], o.getInt()[1]);

      o.dispose();
      filtre = null;
    }
    else if (source == coloriser)
    {
      FiltreColoriser filtre = new FiltreColoriser();
      av = new Avancement(this, "Coloriser", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Teinte", 100, 359), new Taille("Intensite", 50, 100) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The hue is passed as chosen; the intensity is divided by 100f, so 50 becomes 0.5f.
      imageFiltree = filtre.filtrerImage(image, o.getInt()[0],
      o.getInt()[1] / 100f);

      o.dispose();
      filtre = null;
    }
    else if (source == contraste)
    {
      FiltreContraste filtre = new FiltreContraste();
      av = new Avancement(this, "Contraste", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Intensite", 50, 100) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      imageFiltree = filtre.filtrerImage(image, o.getInt()[0]);

      o.dispose();
      filtre = null;
    }
    else if (source == gamma)
    {
      FiltreGamma filtre = new FiltreGamma();
      av = new Avancement(this, "Gamma", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Rouge", 5, 200), new Taille("Vert", 5, 200),
      new Taille("Bleu", 5, 200) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The three gamma values are passed as raw integers, in red, green, blue order.
      imageFiltree = filtre
      .filtrerImage(image, o.getInt()[0], o.getInt()[1], o.getInt()[2]);

      o.dispose();
      filtre = null;
    }
    else if (source == gris)
    {
      FiltreGris filtre = new FiltreGris();
      av = new Avancement(this, "Niveaux de Gris", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      // Grayscale takes no options dialog; the filter is called with a fixed true argument.
      imageFiltree = filtre.filtrerImage(image, true);

      filtre = null;
    }
    else if (source == HSV)
    {
      FiltreHSV filtre = new FiltreHSV();
      av = new Avancement(this, "Teinte saturation valeur", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Teinte", 10, 300), new Taille("Saturation", 10, 200),
      new Taille("Valeur", 10, 200) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The hue is offset as 150 minus the chosen value, so 100 gives 50 and 300 gives -150.
      // Saturation and value become 1 minus the value over 100, so 100 gives 0f, 50 gives 0.5f and
      // 200 gives -1f.
      imageFiltree = filtre.filtrerImage(image, 150 - o.getInt()[0], 1 - o
      .getInt()[1] / 100f, 1 - o.getInt()[2] / 100f);

      o.dispose();
      filtre = null;
    }
    else if (source == HSL)
    {
      FiltreHSL filtre = new FiltreHSL();
      av = new Avancement(this, "Teinte saturation luminosite", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Teinte", 10, 300), new Taille("Saturation", 10, 200),
      new Taille("Luminosite", 10, 200) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // Same mapping as the HSV branch: 150 minus the hue, and 1 minus each of the other two
      // values divided by 100f.
      imageFiltree = filtre.filtrerImage(image, 150 - o.getInt()[0], 1 - o
      .getInt()[1] / 100f, 1 - o.getInt()[2] / 100f);

      o.dispose();
      filtre = null;
    }
    else if (source == luminosite)
    {
      FiltreLuminosite filtre = new FiltreLuminosite();
      av = new Avancement(this, "Luminosite", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Correction", 100, 500) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // The correction is inverted around 250; for example, a chosen 100 gives 150 and 300 gives
      // -50.
      imageFiltree = filtre.filtrerImage(image, 250 - o.getInt()[0]);

      o.dispose();
      filtre = null;
    }
    else if (source == noirBlanc)
    {
      FiltreNB filtre = new FiltreNB();
      av = new Avancement(this, "Noir et Blanc", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrerImage(image);

      filtre = null;
    }
    else if (source == RVB)
    {
      FiltreRVB filtre = new FiltreRVB();
      av = new Avancement(this, "Composante RVB", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      // Instead of a numeric Taille, a single FormeDessin option offers these six labels; the
      // chosen label comes back through getString().
      String[] formes =
      { "Rouge", "Vert", "Bleu", "Rouge et vert", "Rouge et bleu",
      "Vert et bleu" };
      Option[] options =
      { new FormeDessin("Conserver", formes) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      // Each single-channel label turns on its own flag. The combined labels below turn on two
      // flags, and any other result leaves all three false.
      boolean rouge = o.getString()[0] == "Rouge";
      boolean vert = o.getString()[0] == "Vert";
      boolean bleu = o.getString()[0] == "Bleu";

      // The three combined choices each keep two channels; for example, "Rouge et bleu" gives
      // rouge = true, vert = false and bleu = true.
      if (o.getString()[0] == "Rouge et vert")
      {
        rouge = true;
        vert = true;
      }
      else if (o.getString()[0] == "Rouge et bleu")
      {
        rouge = true;
        bleu = true;
      }
      else if (o.getString()[0] == "Vert et bleu")
      {
        vert = true;
        bleu = true;
      }

      // Unlike the other branches, the options window is disposed before filtering, since only the
      // three flags are needed from it.
      o.dispose();

      imageFiltree = filtre.filtrerImage(image, rouge, vert, bleu);

      filtre = null;
    }
    else if (source == saturation)
    {
      FiltreSaturation filtre = new FiltreSaturation();
      av = new Avancement(this, "Saturation", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      Option[] options =
      { new Taille("Saturation", 100, 500) };
      FenetreOptions o = new FenetreOptions(options);

      while (!o.estFini())
      {
        try
        {
          Thread.sleep(1);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }

      imageFiltree = filtre.filtrerImage(image, o.getInt()[0]);

      o.dispose();
      filtre = null;
    }
    else if (source == adoucir)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Adoucir", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      // The convolution branches need no options dialog; each passes a fixed kernel constant from
      // FiltreConvolution.
      imageFiltree = filtre.filtrer(image, FiltreConvolution.ADOUCIR);

      filtre = null;
    }
    else if (source == flou)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Flou", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.FLOU);

      filtre = null;
    }
    else if (source == flouGaussien)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Flou gaussien", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      // Uses the kernel built by flouGaussien with a fixed argument of 3 rather than a predefined
      // constant.
      imageFiltree = filtre.filtrer(image, FiltreConvolution.flouGaussien(3));

      filtre = null;
    }
    else if (source == gauffrage)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Gauffrage", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.GAUFRAGE_MOYEN_1);

      filtre = null;
    }
    else if (source == lignesAccentuees)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Lignes accentuees", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.LIGNES_ACCENTUER);

      filtre = null;
    }
    else if (source == lignesEsquissees)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Lignes esquissees", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.LIGNES_ESQUISSEES);

      filtre = null;
    }
    else if (source == nettete)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Nettete", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.NETTETE);

      filtre = null;
    }
    else if (source == trouverLignes)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Trouver les lignes", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre
      .filtrer(image, FiltreConvolution.TROUVER_LES_LIGNES);

      filtre = null;
    }
    else if (source == vibrer)
    {
      FiltreConvolution filtre = new FiltreConvolution();
      av = new Avancement(this, "Vibrer", filtre);
      filtre.addAvancementListener(av);
      filtre.addAvancementListener(progress);

      imageFiltree = filtre.filtrer(image, FiltreConvolution.VIBRER);

      filtre = null;
    }


    // The result is kept only when a branch ran and its progress dialog was not cancelled. The
    // image is replaced before the dialog closes, and the preview is then refreshed with the new
    // image.
    if (av != null && !av.annule)
    {
      image = imageFiltree;
      // fermeture Avancement
      av.dispose();
      paneauImage.setImage(image);
    }
    else if (av != null && av.annule)
    {
      // On cancel, the dialog is closed and the working image stays as it was before this filter,
      // so the computed result is dropped.
      av.dispose();
    }

    // Runs on every path through the method, including an unmatched source, so the bar is reset
    // and the next click can start a new Thread.
    progress.raz();
    stop();
  }

  // Recharger
  void reCharger_actionPerformed(ActionEvent e)
  {
    // Throws away every filter applied since the last Valider by reading the layer's image again
    // into both the working copy and the preview.
    image = GestionMeldenix.getCalqueCourant().getImage();
    paneauImage.setImage(image);
  }

  // Sauver
  void sauver_actionPerformed(ActionEvent e)
  {
    // Copies the working image into a new TYPE_INT_RGB buffer of the same size, so the layer
    // receives an image without an alpha channel. The width and height must be known at this
    // point; for an image still loading, getWidth and getHeight return -1 and the buffer cannot be
    // created.
    BufferedImage bufImage = new BufferedImage(
      image.getWidth(null), 
      image.getHeight(null),
      BufferedImage.TYPE_INT_RGB);
    // Draws the working image at the origin onto the new buffer; the Graphics is disposed once the
    // copy is done.
    Graphics g = bufImage.getGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();
    // Only this step changes the current layer; the filters before it worked on the window's own
    // copy.
    GestionMeldenix.getCalqueCourant().setImage(bufImage);
    // Both the application state and the main window are told to refresh, so the new layer content
    // appears outside this dialog.
    GestionMeldenix.actualise();
    Fenetre.actualise();
  }
}
