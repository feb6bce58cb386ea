/*
 * Builds a wizard panel where the user enters a WEP key or a WPA password, with a checkbox that
 * shows the typed text. Its labels and its validation depend on the String stored under "SECURITY"
 * in the wizard session; that value is read on each call, so it must be set before
 * setPasswordLabel or checkPassword runs. The header and field label stay blank until
 * setPasswordLabel fills them. Each key release checks the password and turns the wizard's Next
 * button on or off.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import melderia.apps.ui.framework.IWizardService;

public class PasswordPanel extends JPanel implements ItemListener {
	
	private WsuNls props;
	private IWizardService page;

	public PasswordPanel(IWizardService page) {
		
		props = new WsuNls();
		this.page = page;

		setLayout(new BorderLayout());

		pane = new JPanel(new GridBagLayout());
		// One constraints object is reused for every row, so each add method resets the fields it
		// needs.
		grid = new GridBagConstraints();
		addheader();
		addpasswd();
		addshowpasswd();

		add(pane, BorderLayout.PAGE_START);

	}     
	
	private void addheader(){
		
		header = new JLabel();
		// Header is the default label size plus 3 points.
		header.setFont((header.getFont()).deriveFont((float)(header.getFont().getSize()) + 3));
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		// The header spans both columns, which is why later rows set gridwidth back to 1.
		grid.gridwidth = 2;
		grid.insets = new Insets(10, 10, 0, 0);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(header, grid);
	}
	
	private void addpasswd(){
		Font passwdFont = new Font("Dialog", Font.PLAIN, 12);
		
		passwdlabel = new JLabel();
		// The style ANDed with Font.PLAIN (0) gives plain text at the same size.
		passwdlabel.setFont((passwdlabel.getFont()).deriveFont(passwdlabel.getFont().getStyle() & Font.PLAIN, (float)(passwdlabel.getFont().getSize() + .0)));
		grid.fill = GridBagConstraints.NONE;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.gridwidth = 1;
		grid.insets = new Insets(100, 10, 10, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_END;
		pane.add(passwdlabel, grid);

		passwd = new JPasswordField();
		passwd.setPreferredSize(new Dimension(180, 24));
		passwd.setFont(passwdFont);
		// Same bullet that itemStateChanged restores when the checkbox is cleared.
		passwd.setEchoChar('\u2022');		
		passwd.enableInputMethods(true);
		passwd.addKeyListener(keylistener);
		grid.fill = GridBagConstraints.NONE;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 1;
		grid.gridy = 1;
		grid.gridwidth = 1;
		grid.insets = new Insets(100, 10, 10, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(passwd, grid);

	}
	
	private void addshowpasswd(){
				
		// The caption is replaced by setPasswordLabel with WEP or WPA wording.
		showPasswd = new JCheckBox(props.getNls("wsu.passwordPanel.ShowPassword"));
		showPasswd.setFont((showPasswd.getFont()).deriveFont(showPasswd.getFont().getStyle() & Font.PLAIN, (float)(showPasswd.getFont().getSize() + .0)));
		showPasswd.setMnemonic(KeyEvent.VK_S);
		showPasswd.addItemListener(this);
		grid.fill = GridBagConstraints.NONE;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 1;
		grid.gridy = 2;
		grid.gridwidth = 1;
		grid.insets = new Insets(0, 10, 10, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(showPasswd, grid);
		
	}
	
	/**
	 * Next is enabled exactly when checkPassword accepts the full field contents; nothing is
	 * trimmed here.
	 */
	KeyAdapter keylistener = new KeyAdapter() {

		public void keyReleased(KeyEvent ke) {
			if (ke.getSource() == passwd) {
				String pass = new String(passwd.getPassword());
				if (checkPassword(pass)) {
					page.setNextButtonEnable(true);
				} else {
					page.setNextButtonEnable(false);
				}
			}
		}
	};

	
	/**
	 * An echo character of 0 makes JPasswordField show the typed text; clearing the box brings the
	 * bullet back.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			passwd.setEchoChar('\u2022');
		} else {
			passwd.setEchoChar((char) 0);
		}
	}
	
	public String getPassword(){
		String password = new String(passwd.getPassword());
		return password;
	}
	
	/**
	 * Fills the texts for the current security type and returns 7 for WEP or 6 for anything else;
	 * "SECURITY" must hold a non-null String, or equals throws.
	 */
	public int setPasswordLabel(){
		int maxLength = 0;
		String security = (String)page.get("SECURITY");
	
		if (security.equals("WEP")) {
			maxLength += 7;
			passwdlabel.setText(props.getNls("wsu.passwordPanel.key") + " : ");
			header.setText(props.getNls("wsu.passwordPanel.headerkey"));
			showPasswd.setText(props.getNls("wsu.passwordPanel.showWEP"));
		} else {
			maxLength += 6;
			passwdlabel.setText(props.getNls("wsu.passwordPanel.password") + " : ");
			header.setText(props.getNls("wsu.passwordPanel.headerpassword"));
			showPasswd.setText(props.getNls("wsu.passwordPanel.showWPA"));
		}
		
		return maxLength;
		
	}
	
	/**
	 * Any security value other than "WEP" is checked by the WPA rule.
	 */
	public boolean checkPassword(String pass){
		String security = (String)page.get("SECURITY");
		
		if (security.equals("WEP")) {
			// 5 or 13 characters up to \u00FF, or 10 or 26 hex digits
			if(((pass.length() == 5 || pass.length() == 13) && pass.matches("[ -\u00FF]*")) || ((pass.length() == 10 && pass.matches("[0-9A-Fa-f]*"))) || ((pass.length() == 26 && pass.matches("[0-9A-Fa-f]*")))){
				return true;
			}
		} else {
			// 8 to 63 characters, or 64 hex digits
			if(pass.length() > 7 && ((pass.length() < 64) || (pass.length() < 65 && pass.matches("[0-9A-Fa-f]*")))) {
				return true;	
			}
		}
		return false;
		
	}
	
	public void passwdsetfocus(){
		passwd.requestFocus();
		// Selecting everything lets new typing replace an earlier entry.
		passwd.selectAll();
	}
	
	private JPanel pane;
	private JCheckBox showPasswd;
	private GridBagConstraints grid;
	private JPasswordField passwd;
	private JLabel passwdlabel;
	private JLabel header;
	private JLabel errormsg;
}
