/*
 * A panel with a combo box of preset percentages and a slider, both driving the static zoom factor
 * returned by getZoom. Each change refreshes the window through Fenetre.actualise. The slider and
 * the factor are static, so every instance shares them.
 */
package autres;

import aide.Aide;

import base.Fenetre;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *Panel de zoom affichant la liste des zooms et les boutons d'aide
 */
public class Zoom extends JPanel
{
	public static final int MAXIMUM=5;
	private JPanel zoomPanel = new JPanel();
	private Integer tab[] = {10,25,50,75,100,125,150,200,300,500};
	private static double zoom=1;
	/**
	 * The slider ranges from 1 to 500 percent and starts at 100, matching the initial factor of 1.
	 */
	private static JSlider zoomSlide = new JSlider(1,500,100);
	private JComboBox zoomList;
	public Zoom()
	{
		this.setBackground(new Color(238,238,238));
		this.setLayout(new BorderLayout());
		zoomList = new JComboBox(tab);
		// Index 4 holds 100, so the list starts consistent with zoom=1.
		zoomList.setSelectedIndex(4);
		initListener();

		zoomPanel.add(new JLabel("Zoom :"));
		zoomPanel.add(zoomList);
		zoomPanel.add(new JLabel("%"));
		zoomPanel.add(zoomSlide);
		this.add(new Aide(),BorderLayout.WEST);
		this.add(zoomPanel,BorderLayout.EAST);
	}

	public static double getZoom()
	{
		return zoom;
	}
	
	public static void setZoom(double zoom)
	{
		Zoom.zoom=zoom;
		// When the value changes, setting the slider fires its listener, which recomputes zoom
		// from the integer: setZoom(1.234) sets the slider to 123 and leaves zoom at 1.23.
		zoomSlide.setValue((int)(zoom*100));
		Fenetre.actualise();
	}

	/**
	 * initialise les listeners
	 */
	private void initListener()
	{
		//slide
		zoomSlide.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e)
			{
				// Slider value 150 gives a factor of 1.5.
				zoom=(double)(zoomSlide.getValue())/100;
				Fenetre.actualise();
			}
		});
		
		//liste
		zoomList.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) 
			{
				// Choosing 150 gives 1.5; the slider update then fires its own listener, which
				// recomputes the same factor.
				zoom = ((double)(tab[zoomList.getSelectedIndex()])/100);
				zoomSlide.setValue((int)(zoom*100));
				Fenetre.actualise();

			}
		});
	}

}
