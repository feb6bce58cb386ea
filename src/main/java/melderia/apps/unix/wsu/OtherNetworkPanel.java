/*
 * Builds a wizard panel where the user types a network name (SSID) and picks a security type from
 * a combo box. The constructor lays out the widgets but leaves the combo empty, so the caller must
 * run securityMode or normalMode to fill it. Each combo selection passes through actionPerformed,
 * which sets sec; getsecurityvalue and isRadiusSelected read that value. Each key release in the
 * SSID field checks the name's length and turns the wizard's Next button on or off through the
 * IWizardService. The RADIUS choice is offered only when the parent page reports standalone status
 * or allows advanced setup.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import melderia.apps.ui.framework.IWizardService;

public class OtherNetworkPanel extends JPanel implements ActionListener {

	private WsuNls props;
	/**
	 * Holds one of "None", "WEP", "WPA" or "RADIUS", and stays "None" until the combo fires its
	 * first selection.
	 */
	private String sec = "None";
	private IWizardService page;
	private OtherNetworkPage parent;
	/**
	 * Recomputed from sec on every isRadiusSelected call.
	 */
	private boolean mIsRadius;

	public OtherNetworkPanel(IWizardService page, OtherNetworkPage parent) {

		props = new WsuNls();
		this.page = page;
		this.parent = parent;

		setLayout(new BorderLayout());

		// pane and grid must exist before the add methods run, because addSSID and addSecurity
		// place their widgets in pane using this shared grid.
		pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();
		JPanel componentPane = new JPanel(new BorderLayout());

		// The header goes straight into this panel's PAGE_START, outside pane.
		addheader();
		addSSID();
		addSecurity();

		// PAGE_START keeps the form rows at their preferred height at the top instead of
		// stretching them over the centre.
		componentPane.add(pane, BorderLayout.PAGE_START);
		add(componentPane, BorderLayout.CENTER);

	}

	private void addheader() {
		JPanel headerPane = new JPanel(new GridBagLayout());
		GridBagConstraints headergrid = new GridBagConstraints();

		header = new JLabel();
		header.setText(props.getNls("wsu.otherNetworkPanel.header"));
		// Header font is the label's default size plus 3 points.
		header.setFont((header.getFont()).deriveFont(
				(float) (header.getFont().getSize()) + 3));
		headergrid.fill = GridBagConstraints.HORIZONTAL;
		headergrid.weightx = 0.5;
		headergrid.weighty = 0.5;
		headergrid.gridx = 0;
		headergrid.gridy = 0;
		headergrid.insets = new Insets(10, 10, 0, 0);
		headergrid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerPane.add(header, headergrid);
		add(headerPane, BorderLayout.PAGE_START);
	}

	private void addSSID() {
		Font nameFont = new Font("Dialog", Font.PLAIN, 12);

		ssidLabel = new JLabel(props.getNls("wsu.summaryPanel.NetworkName")
				+ " : ");
		// The style ANDed with Font.PLAIN (0) always gives plain, and the size stays the same.
		ssidLabel
				.setFont(((ssidLabel.getFont()).deriveFont(
						ssidLabel.getFont().getStyle() & Font.PLAIN,
						(float) (ssidLabel.getFont().getSize() + .0))));

		// grid is shared, and GridBagLayout copies the constraints on each add, so any value not
		// reset here carries over (fill NONE still applies in addSecurity).
		grid.fill = GridBagConstraints.NONE;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		// The 100-pixel top inset leaves a gap between the header and the first row.
		grid.insets = new Insets(100, 10, 10, 10);
		grid.anchor = GridBagConstraints.LINE_END;

		pane.add(ssidLabel, grid);

		JPanel ssidPane = new JPanel(new FlowLayout());
		ssid = new JFormattedTextField();
		ssid.setPreferredSize(new Dimension(180, 24));
		ssid.setFont(nameFont);
		// keylistener is a field initializer, so it already exists before the constructor body
		// reaches this call.
		ssid.addKeyListener(keylistener);
		ssidPane.add(ssid);

		ssidstatus = new JLabel("Invalid SSID");
		ssidstatus
				.setForeground(new Color(255, 0, 0));
		ssidstatus
				.setFont(((ssidstatus.getFont()).deriveFont((float) (ssidstatus
						.getFont().getSize() + 0))));
		ssidPane.add(ssidstatus);
		ssidstatus.setVisible(false);

		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 1;
		grid.gridy = 0;
		grid.insets = new Insets(100, 10, 10, 10);
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(ssidPane, grid);
	}

	private void addSecurity() {
		securityLabel = new JLabel(props
				.getNls("wsu.otherNetworkPanel.security")
				+ " : ");
		securityLabel
				.setFont(((securityLabel.getFont()).deriveFont(
						securityLabel.getFont().getStyle() & Font.PLAIN,
						(float) (securityLabel.getFont().getSize() + .0))));
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 10, 10);
		grid.anchor = GridBagConstraints.LINE_END;
		pane.add(securityLabel, grid);

		// Stays empty until securityMode or normalMode fills it.
		security = new JComboBox();
		// The listener is registered before any items are added, so each later fill fires
		// actionPerformed and updates sec.
		security.addActionListener(this);

		security
				.setFont(((security.getFont()).deriveFont(
						security.getFont().getStyle() & Font.PLAIN,
						(float) (security.getFont().getSize() + .0))));
		security.setPreferredSize(new Dimension(265, 24));
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 1;
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 10, 10);
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(security, grid);
	}

	public void actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox) e.getSource();
		String selectedItem = (String) cb.getSelectedItem();
		// The selected item is null while the combo is being emptied; sec keeps its last value
		// then.
		if (selectedItem != null) {
			// The type is taken from substrings of the displayed text, checked in this order, so
			// an item whose text contains both "WEP" and "WPA" counts as WEP.
			if (selectedItem.contains("WEP")) {
				sec = "WEP";
			} else if (selectedItem.contains("WPA")) {
				sec = "WPA";
			} else if (selectedItem.contains(props
					.getNls("wsu.otherNetworPanel.radius"))) {
				sec = "RADIUS";
			} else {
				sec = "None";
			}
		}
	}

	/**
	 * True only when actionPerformed last classified the selected item as RADIUS.
	 */
	public boolean isRadiusSelected() {
		if (sec == "RADIUS") {
			mIsRadius = true;
		} else {
			mIsRadius = false;
		}
		return mIsRadius;
	}

	public void setSSIDValue(String ssid) {
		this.ssid.setText(ssid);
	}

	public String getssidvalue() {
		// Surrounding spaces are dropped, so "  home " gives "home".
		return this.ssid.getText().trim();
	}

	public void enableSSID(boolean enable) {
		ssid.setEnabled(enable);
	}

	public String getsecurityvalue() {
		return sec;
	}

	public void ssidsetfocus() {
		ssid.requestFocus();
	}

	/**
	 * Refills the combo and preselects the item that matches sec; setting the selection fires
	 * actionPerformed, which keeps the field sec in step.
	 */
	public void securityMode(String ssid, String sec) {
		setSSIDValue(ssid);
		enableSSID(true);
		security.removeAllItems();
		security.addItem(props.getNls("wsu.otherNetworPanel.none"));
		security.addItem(props.getNls("wsu.otherNetworPanel.wep"));
		security.addItem(props.getNls("wsu.otherNetworPanel.wpa"));
		// For an unmatched sec no index is set, and the combo stays on the first item added, which
		// it selects on its own when the list was empty.
		if (sec.equals("None")) {
			security.setSelectedIndex(0);
		} else if (sec.equals("WEP")) {
			security.setSelectedIndex(1);
		} else if (sec.equals("WPA")) {
			security.setSelectedIndex(2);
		}

		// RADIUS is appended after the three fixed items, so it is index 3 and can be selected
		// only once it is added.
		if (parent.getStandAloneStatus() || parent.allowAdvancedSetup()) {
			security.addItem(props.getNls("wsu.otherNetworPanel.radius"));
			if (sec.equals("RADIUS")) {
				security.setSelectedIndex(3);
			}
		}
	}

	/**
	 * Resets to a blank, enabled SSID; the selection falls back to the first item added.
	 */
	public void normalMode() {
		setSSIDValue("");
		enableSSID(true);
		header.setText(props.getNls("wsu.otherNetworkPanel.header"));
		header.setFont(header.getFont().deriveFont(
				(float) (header.getFont().getSize()) + 0));
		security.removeAllItems();
		security.addItem(props.getNls("wsu.otherNetworPanel.none"));
		security.addItem(props.getNls("wsu.otherNetworPanel.wep"));
		security.addItem(props.getNls("wsu.otherNetworPanel.wpa"));
		if (parent.getStandAloneStatus() || parent.allowAdvancedSetup()) {
			security.addItem(props.getNls("wsu.otherNetworPanel.radius"));
			security.setFont(security.getFont().deriveFont(
					(float) (security.getFont().getSize()) + 0));
		}

	}

	/**
	 * If the mask is malformed, prints the parse message and ends the JVM with status -1.
	 */
	protected MaskFormatter createFormatter(String s) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(s);
		} catch (ParseException exc) {
			System.err.println("formatter is bad: " + exc.getMessage());
			System.exit(-1);
		}
		return formatter;
	}

	/**
	 * On each key release in the SSID field, Next is enabled exactly when checkSSID accepts the
	 * trimmed text.
	 */
	KeyAdapter keylistener = new KeyAdapter() {

		public void keyReleased(KeyEvent ke) {
			if (ke.getSource() == ssid) {
				String essid = ssid.getText().trim();
				if (checkSSID(essid)) {
					page.setNextButtonEnable(true);
				} else {
					page.setNextButtonEnable(false);
				}
			}
		}
	};

	/**
	 * Accepts 1 to 32 characters: "" is rejected, 32 characters pass, 33 are rejected.
	 */
	public boolean checkSSID(String essid) {
		if (essid.length() > 0 && essid.length() < 33) {
			return true;
		}
		return false;
	}

	private JPanel pane;
	private GridBagConstraints grid;
	private JLabel ssidLabel;
	private JFormattedTextField ssid;
	private JLabel securityLabel;
	private JLabel ssidstatus;
	private JComboBox security;
	private JLabel header;
}
