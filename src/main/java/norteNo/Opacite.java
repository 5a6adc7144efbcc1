/*
 * Panel for editing an opacity percentage from 1 to 100 with a slider and a text field. Unless
 * retour is true, every accepted change is also pushed to the work area through the static
 * ZoneDeTravail.setTransparence, so this panel drives the global transparency directly. With
 * retour true the value stays local to the panel.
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

import panneaux.ZoneDeTravail;

public class Opacite extends JPanel {
    private JPanel p = new JPanel();

    /**
     * The default of 100 means fully opaque; the no-argument and boolean constructors keep it.
     */
    private int opacite = 100;
    private TextField opaciteText;
    private JSlider opaciteSlide;
    /**
     * When true, edits stay in this panel and are not sent to ZoneDeTravail.
     */
    private boolean retour = false;

    public Opacite() {
        initComponent();
        initListener();
        add(p);
    }

    /**
     * opacite must lie in 1..100, or the JSlider constructor throws.
     */
    public Opacite(int opacite) {
        this.opacite = opacite;
        initComponent();
        initListener();
        add(p);
    }

    public Opacite(boolean retour) {
        this.retour = retour;
        initComponent();
        initListener();
        add(p);
    }

    private void initComponent() {
        opaciteText = new TextField(String.valueOf(opacite));
        opaciteSlide = new JSlider(1, 100, opacite);
        opaciteSlide.setToolTipText("Opacite");

        p.add(new JLabel("Opacite : "));
        p.add(opaciteText);
        p.add(new JLabel("%"));
        p.add(opaciteSlide);
    }

    private void initListener() {
        opaciteSlide.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                opacite = opaciteSlide.getValue();
                opaciteText.setText(String.valueOf(opaciteSlide.getValue()));
                if (!retour) {
                    ZoneDeTravail.setTransparence(opacite);
                }
            }
        });

        opaciteText.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A typed value outside 1..100 is ignored, and the text is left as typed.
                if (Integer.parseInt(opaciteText.getText()) > 0 && Integer.parseInt(opaciteText.getText()) <= 100) {
                    opacite = Integer.parseInt(opaciteText.getText());
                    // Setting the slider fires its change listener, so when the value differs,
                    // setTransparence is called there and then once more below.
                    if (Integer.parseInt(opaciteText.getText()) <= opaciteSlide
                            .getMaximum())
                        opaciteSlide.setValue(Integer
                                .parseInt(opaciteText.getText()));
                    else
                        opaciteSlide.setValue(opaciteSlide.getMaximum());
                    if (!retour) {
                        ZoneDeTravail.setTransparence(opacite);
                    }
                }
            }
        });
    }

}
