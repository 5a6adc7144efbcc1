/*
 * A small always-on-top window that reports texture loading progress. The constructor shows it at
 * once, then each call to uneDePlus advances a counter toward max and updates the title and the
 * window width. When the counter reaches max, one of two responses is played at random.
 */
package autres;

import aide.Reponses;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class Chargement extends JFrame
{
	private int max;
	private int actuel =0;
	private JLabel txt = new JLabel();
	private JProgressBar avancement = new JProgressBar(0,100);
	public Chargement(int max)
	{
		Reponses.lire(Reponses.CHARGEMENT);
		this.setTitle("Chargement des textures");
		this.max=max;
		this.setAlwaysOnTop(true);
		this.setResizable(false);
		this.setSize(200,1);
		this.setBackground(Color.BLACK);
		this.setLocationRelativeTo(null);
		this.setLayout(new FlowLayout());
		txt.setFont(new Font("Helvetica.Italic",Font.PLAIN,12));
		this.getContentPane().add(new JLabel("Chargement des textures..."));
		avancement.setPreferredSize(new Dimension(400,20));
		this.getContentPane().add(avancement);
		this.getContentPane().add(txt);
		this.setVisible(true);
	}

	public void uneDePlus(String nom)
	{
		// The title is built before the increment, so the first call reports 0% and item 0/max;
		// with max=4 and actuel=1 it reads "25% ... (1/4)", the percentage truncated to an int.
		this.setTitle(((int)((double)actuel/max*100)+"% (Chargement de "+nom+" ("+actuel+"/"+max+")"));
		actuel++;
		// The cast applies first, then integer arithmetic 200*p/15: at p=50 the width is 666, at
		// p=100 it is 1333.
		this.setSize(200*(int)((double)actuel/max*100)/15,1);
		this.setLocationRelativeTo(null);
		// Exact equality means only the call that brings actuel to max plays a sound; later calls
		// play nothing.
		if(actuel==max)
		{
			if(Math.random()>0.5)
			{
				Reponses.lire(Reponses.TEXTURE_1);
			}
			else
			{
				Reponses.lire(Reponses.TEXTURE_2);
			}
		}
	}
}
