/*
 * Lays out the advanced setup form on one GridBagLayout pane with three columns: labels, fields
 * and the popup buttons. Every list and button reports to the page passed in. The panel exposes
 * the selected indexes and switches for the two popup buttons. saveSettings copies the five form
 * values into AdvanceSetupData, while the keys and certificate paths come from the popups.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Advanced setup form: SSID, wireless mode, channel, authentication and encryption, with the
 * buttons that open the certificate, authentication and encryption popups. The page listens to
 * the lists and the buttons.
 */
public class WSUAdvanceSetupPanel extends JPanel {

	private WsuNls props = new WsuNls();
	private JPanel pane = new JPanel(new GridBagLayout());
	/**
	 * One constraints object is reused for every cell; GridBagLayout copies the constraints when a
	 * component is added, so changing them afterwards leaves earlier cells where they are.
	 */
	private GridBagConstraints grid = new GridBagConstraints();
	private JTextField ssid = new JTextField(15);
	private JComboBox<String> mode;
	private JComboBox<String> channel;
	private JComboBox<String> authentication;
	private JComboBox<String> encryption;
	private JButton authenticationButton;
	private JButton encryptionButton;

	/**
	 * The list indexes are the codes AdvanceSetupData keeps: mode 0 infrastructure, 1 ad hoc;
	 * channel 0 auto, else the channel; authentication 0 open, 1 shared, 2 WPA, 3 WPA2, 4 RADIUS;
	 * encryption 0 none, 1 WEP, 2 TKIP, 3 AES, 4 static WEP, 5 dynamic WEP, 6 WPA-TKIP, 7 WPA-AES.
	 */
	public WSUAdvanceSetupPanel(WSUAdvanceSetupPage page) {
		setLayout(new BorderLayout());
		JLabel header = new JLabel(props.getNls("wsu.WSUAdvanceSetupPanel.title"));
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		grid.gridwidth = 3;
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		grid.insets = new Insets(10, 10, 20, 10);
		pane.add(header, grid);
		grid.gridwidth = 1;
		grid.insets = new Insets(5, 10, 5, 10);

		addRow("wsu.WSUAdvanceSettingsSummaryPanel.networkname", ssid, 1);
		mode = addList("wsu.WSUAdvanceSettingsSummaryPanel.wirelessmode", 2, page, "infrastructure", "adhoc");
		// Fifteen entries make the list index equal the channel: index 0 is auto and index 11 is
		// channel 11.
		String[] channels = new String[15];
		channels[0] = "channel.auto";
		for (int i = 1; i < channels.length; i++) {
			channels[i] = "channel." + i;
		}
		channel = addList("wsu.WSUAdvanceSettingsSummaryPanel.channel", 3, page, channels);
		authentication = addList("wsu.WSUAdvanceSetupPanel.authentication", 4, page, "authentication.open",
				"authentication.shared", "authentication.wpa", "authentication.wpa2", "authentication.radius");
		authenticationButton = addButton("authenticationCommand", 4, page);
		encryption = addList("wsu.WSUAdvanceSetupPanel.encryption", 5, page, "encryption.none", "encryption.wep",
				"encryption.tkip", "encryption.aes", "encryption.wepStatic", "encryption.wepDynamic",
				"encryption.wpaTKIP", "encryption.wpaAES");
		encryptionButton = addButton("encryptionCommand", 5, page);
		addButton("certificateCommand", 6, page);
		// Both popup buttons start off, in line with the first list entries (open, no encryption).
		// AdvancedRulesTest checks that they are on only for RADIUS and for encryption codes 1 to
		// 4.
		setAuthenticationButton(false);
		setEncryptionButton(false);
		add(pane, BorderLayout.PAGE_START);
	}

	/**
	 * Puts the translated label right-aligned in column 0 and the field left-aligned in column 1
	 * of the given row. It leaves the anchor at LINE_START, which addButton then uses for column
	 * 2.
	 */
	private void addRow(String labelKey, JComponent field, int row) {
		grid.gridx = 0;
		grid.gridy = row;
		grid.anchor = GridBagConstraints.LINE_END;
		pane.add(new JLabel(props.getNls(labelKey)), grid);
		grid.gridx = 1;
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(field, grid);
	}

	/**
	 * The listener is added after the items, so filling the list does not reach the page.
	 */
	private JComboBox<String> addList(String labelKey, int row, ActionListener listener, String... itemKeys) {
		JComboBox<String> list = new JComboBox<String>();
		for (String itemKey : itemKeys) {
			// Items are shown translated, so only the index identifies a choice: item key
			// channel.11 shows the text of wsu.WSUAdvanceSetupPanel.channel.11.
			list.addItem(props.getNls("wsu.WSUAdvanceSetupPanel." + itemKey));
		}
		list.addActionListener(listener);
		addRow(labelKey, list, row);
		return list;
	}

	private JButton addButton(String command, int row, ActionListener listener) {
		JButton button = new JButton(props.getNls("wsu.WSUAdvanceSetupPanel." + command));
		// The action command stays the untranslated key, so the page can tell the buttons apart in
		// any language.
		button.setActionCommand(command);
		button.addActionListener(listener);
		grid.gridx = 2;
		grid.gridy = row;
		pane.add(button, grid);
		return button;
	}

	public void setssid(String ssid) {
		this.ssid.setText(ssid);
	}

	/**
	 * The index is the code AdvanceSetupData keeps. Every list has items, so the first is selected
	 * from the start and the value is never -1.
	 */
	public int getAuthenticationValue() {
		return authentication.getSelectedIndex();
	}

	public int getEncryptionValue() {
		return encryption.getSelectedIndex();
	}

	public void setAuthenticationButton(boolean enable) {
		authenticationButton.setEnabled(enable);
	}

	public void setEncryptionButton(boolean enable) {
		encryptionButton.setEnabled(enable);
	}

	/**
	 * Ad hoc on channel 11 with RADIUS and AES is stored as mode 1, channel 11, authentication 4
	 * and encryption 3.
	 */
	public void saveSettings() {
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		data.setSSID(ssid.getText());
		data.setMode(mode.getSelectedIndex());
		data.setChannel(channel.getSelectedIndex());
		data.setAuthenticationMode(authentication.getSelectedIndex());
		data.setEncryption(encryption.getSelectedIndex());
	}
}
