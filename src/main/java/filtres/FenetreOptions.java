/*
 * Always-on-top window that stacks an Ok button above one component per Option in a single-column
 * grid. Pressing Ok only sets a flag, which callers poll through estFini. After that, getString
 * collects the values of the FormeDessin options and getInt collects the values of the Taille
 * options.
 */
package filtres;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;

import norteNo.FormeDessin;
import norteNo.Option;
import norteNo.Taille;

public class FenetreOptions extends JFrame{
    
    private ArrayList<Option> options = new ArrayList<Option>();
    private boolean fini = false;
    private JButton ok = new JButton("Ok");
    
    public FenetreOptions(Option[] options){
	super("Options");
        initFenetre();
	// Each row is 100 px tall, so three options give four rows and a height of 400.
	setSize(400, (options.length+1)*100);
	setLayout(new GridLayout(options.length+1, 1));
        add(ok);
	for(Option option: options){
	    this.options.add(option);
	    add(option.get());
	}
	setVisible(true);
    }
    
    private void initFenetre(){
	setAlwaysOnTop(true);
	
	ok.addActionListener(new ActionListener(){
	    @Override
	    public void actionPerformed(ActionEvent e){
		fini = true;
	    }
	});
    }
    
    public boolean estFini(){
	return fini;
    }
    
    public String[] getString(){
	// The array has ten slots, filled in order of the matching options, and any slots left
	// unfilled stay null.
	String[] list = new String[10];
	int i = 0;
	for(Option o: options){
	    if(o instanceof FormeDessin){
		list[i] = o.getOption();
		i++;
	    }
	}
	return list;
    }
    
    public Integer[] getInt(){
	Integer[] list = new Integer[10];
	int i = 0;
	for(Option o: options){
	    if(o instanceof Taille){
		list[i] = o.getIntOption();
			i++;
	    }
	    }
	    return list;
	}
}
