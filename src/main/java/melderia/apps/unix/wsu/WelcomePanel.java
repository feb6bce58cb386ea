/*
 * Builds the static welcome screen, which shows three localized labels stacked in one column of a
 * GridBagLayout panel. The rows are a heading 3 points larger than the default font, a plain
 * subheader, and a plain details message. That column is placed at the top of this BorderLayout
 * panel, so it keeps its preferred height instead of stretching to fill the page.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import melderia.apps.tools.log.LogFactory;

public class WelcomePanel extends JPanel {
	private WsuNls props;
	private Logger mLogger = LogFactory.getDefault();

	/**
	 * One GridBagConstraints is shared by all three helpers. Each helper resets every field it
	 * needs before adding, and GridBagLayout copies the constraints when a component is added. Row
	 * order therefore comes only from gridy (0, 1, 2), not from the order of the calls.
	 */
	private GridBagConstraints grid;

	private JPanel pane;

	public WelcomePanel() {

		props = new WsuNls();
		setLayout(new BorderLayout());

	    pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();
		addheader();
        addsubheader();
        addmessage();
		// "First" is BorderLayout's PAGE_START position, so the label column sits at the top of
		// the page.
		add(pane, "First");
	}

	private void addheader() {
		JLabel welcomeLabel = new JLabel(props
				.getNls("wsu.welcomePanel.welcome"));
		// deriveFont with a float changes only the size: a 12pt default becomes 15pt.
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
        JLabel subLabel = new JLabel(props.getNls("wsu.welcomePanel.subheader"));
        
        // Font.PLAIN is 0, so the masked style is always plain, and adding 0F keeps the current
        // size.
        subLabel.setFont(subLabel.getFont()
                .deriveFont(subLabel.getFont().getStyle() & Font.PLAIN,
                        subLabel.getFont().getSize() + 0F));
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 1;
        grid.insets = new Insets(10, 10, 0, 10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(subLabel, grid);

    }
    
	private void addmessage() {

		JLabel welcomeMessage = new JLabel();
		welcomeMessage.setText(props.getNls("wsu.welcomePanel.details"));

		welcomeMessage.setFont(welcomeMessage.getFont().deriveFont(
				welcomeMessage.getFont().getStyle() & Font.PLAIN,
				welcomeMessage.getFont().getSize() + 0F));
        welcomeMessage.setHorizontalTextPosition(SwingConstants.LEADING);
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 2;
		// The 30-pixel top inset sets the details message further apart from the two headings than
		// their 10-pixel gap.
		grid.insets = new Insets(30, 10, 10, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(welcomeMessage, grid);
	}

}
