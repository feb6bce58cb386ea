/*
 * Static panel telling the user that wireless is not supported. It holds a localized header in row
 * 0 and a subheader in row 1 of a GridBagLayout column, both 3 points larger than the default
 * font. That column is pinned to the top of this BorderLayout panel.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class WirelessNotSupportedPanel extends JPanel {

	/**
	 * Set at declaration, so it exists before the constructor body calls the label helpers.
	 */
	private WsuNls props = new WsuNls();
	/**
	 * The constraints are shared by both helpers and fully reset before each add; gridy alone
	 * decides the row.
	 */
	private GridBagConstraints grid;
	private JPanel pane;
	
	public WirelessNotSupportedPanel() {
		
		setLayout(new BorderLayout());

		pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();

		addheader();
        addsubheader();
		add(pane, "First");

	}

	private void addheader() {
		JLabel welcomeLabel = new JLabel(props
				.getNls("wsu.wirelessNotSupported.header"));
		welcomeLabel.setFont(welcomeLabel.getFont().deriveFont(
				welcomeLabel.getFont().getSize() + 3F));
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(10, 10, 0, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(welcomeLabel, grid);
	}
	
	private void addsubheader() {
		JLabel subLabel = new JLabel(props
				.getNls("wsu.wirelessNotSupported.subheader"));
		// Unlike the welcome subheader, this one is enlarged by the same 3 points as the header.
		subLabel.setFont(subLabel.getFont().deriveFont(
				subLabel.getFont().getSize() + 3F));
		
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 0, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(subLabel, grid);
	}
}
