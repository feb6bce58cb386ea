/*
 * A panel for the final wizard step, showing a header, a sub-header and, when session values allow
 * it, a "create queue" checkbox. The checkbox reports its state back to the owning FinishPage
 * through setCreateQueue. Header labels go into a top pane and the checkbox into a centre pane
 * under a BorderLayout.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.ui.framework.IWizardService;

public class Finish extends JPanel implements ItemListener
{

	/**
	 * Supplies the localized label texts.
	 */
	private WsuNls				props;

	private IWizardService		page;

	private FinishPage			parent;

	private GridBagConstraints	bodygrid;

	/**
	 * Shared by addheader and adddesc; adddesc does not reset fill, so the HORIZONTAL fill set in
	 * addheader carries over.
	 */
	private GridBagConstraints	grid;

	private JPanel				headerPane;

	private JPanel				bodyPane;

	private JCheckBox			createqueue;

	public Finish(IWizardService page, FinishPage parent)
	{

		this.page = page;

		this.parent = parent;

		props = new WsuNls();

		setLayout(new BorderLayout());

		headerPane = new JPanel(new GridBagLayout());

		bodyPane = new JPanel(new GridBagLayout());

		grid = new GridBagConstraints();

		bodygrid = new GridBagConstraints();

		addheader();
		adddesc();
		// If "showAddQueueOption" is present, the checkbox appears only when it is "true" and
		// "ISCONFIGURED" is "true". For example, "false" hides it whatever the other keys say. If
		// the key is absent, the checkbox needs "ispostinstall" to be "false", a parent that is
		// not standalone, and "ISCONFIGURED" set to "true".
		if (page.get("showAddQueueOption") != null)
		{
			if (page.get("showAddQueueOption").equals("true") && page.get("ISCONFIGURED") != null
					&& page.get("ISCONFIGURED").equals("true"))
			{
				addcreatequeue();
			}
		}
		else if (page.get("ispostinstall") != null && page.get("ispostinstall").equals("false")
				&& !parent.getStandAloneStatus() && page.get("ISCONFIGURED") != null
				&& page.get("ISCONFIGURED").equals("true"))
		{
			addcreatequeue();
		}

		add(headerPane, BorderLayout.PAGE_START);
		add(bodyPane, BorderLayout.CENTER);

	}

	public void addheader()
	{
		JLabel header = new JLabel(props.getNls("wsu.finish.header"));
		// Makes the header three points larger than the default label font.
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.50;
		grid.weighty = 0.50;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(10, 10, 0, 0);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerPane.add(header, grid);
	}

	public void adddesc()
	{
		JLabel desc = new JLabel(props.getNls("wsu.finish.subheader"));
		// Font.PLAIN is 0, so the AND clears every style bit, and adding 0.0f keeps the size; the
		// result is a plain font of the same size.
		desc
				.setFont(desc.getFont().deriveFont(desc.getFont().getStyle() & Font.PLAIN,
						desc.getFont().getSize() + 0.0f));
		grid.weightx = 0.50;
		grid.weighty = 0.50;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 0, 0);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerPane.add(desc, grid);
	}

	public void addcreatequeue()
	{
		createqueue = new JCheckBox(props.getNls("wsu.finish.createqueue"));
		createqueue.setFont(createqueue.getFont().deriveFont(createqueue.getFont().getStyle() & Font.PLAIN,
				createqueue.getFont().getSize() + 0.0f));
		// Without this listener, ticking the box would never reach the parent's createQueue flag.
		createqueue.addItemListener(this);
		bodygrid.fill = GridBagConstraints.NONE;
		bodygrid.weightx = 0.50;
		bodygrid.weighty = 0.50;
		bodygrid.gridx = 0;
		bodygrid.gridy = 2;
		bodygrid.anchor = GridBagConstraints.LAST_LINE_START;
		bodygrid.insets = new Insets(10, 10, 0, 0);
		bodyPane.add(createqueue, bodygrid);
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Any state change other than DESELECTED counts as selected.
		if (e.getStateChange() == ItemEvent.DESELECTED)
		{
			parent.setCreateQueue(false);
		}
		else
		{
			parent.setCreateQueue(true);
		}
	}
}
