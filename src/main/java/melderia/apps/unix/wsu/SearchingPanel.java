/*
 * Shows a started BusyLabel above a localized searching message, centered in one GridBagLayout
 * column. Both labels share one constraints object. reset removes everything and adds both again
 * in the same order, with a newly started busy label.
 */
package melderia.apps.unix.wsu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SearchingPanel extends JPanel{

	private WsuNls props;
	private long it = 0;
	private JLabel search;
	private GridBagConstraints grid;
	
	
	public SearchingPanel(){
		props = new WsuNls();
		setLayout(new GridBagLayout());		
		// The constraints object is reused; each add method sets gridy itself, so the busy label
		// stays in row 0 and the message in row 1.
		grid = new GridBagConstraints();
		
		addbusylabel();
		addSearchingLabel();
	}
	

	public void addbusylabel(){
		BusyLabel busylabel = new BusyLabel();
		busylabel.start();
		grid.weightx = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.anchor = GridBagConstraints.CENTER;
		add(busylabel, grid);
	}
	
	public void addSearchingLabel(){
		search = new JLabel(props.getNls("wsu.searchingPanel.search"));
		search.setHorizontalAlignment(SwingConstants.CENTER);
		grid.weightx = 0.5;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.anchor = GridBagConstraints.CENTER;
		add(search, grid);
	}
	
	public void reset(){
		removeAll();
		addbusylabel();
		addSearchingLabel();
	}
}
