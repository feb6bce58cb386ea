/*
 * Advanced wireless setup page, which also acts as the ActionListener for its panel's controls. On
 * activation it builds the panel once and fills in the SSID from the session. Next saves the
 * panel's settings and leads to AdvanceSettingsSummaryPage. Back returns to OtherNetworkPage
 * unless setBack chose another page. Each action event reads the panel's current authentication
 * and encryption values, refreshes whether the two configure buttons are enabled, and opens a
 * modal popup that matches the event's command.
 */
package melderia.apps.unix.wsu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.PopupDialog;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * This is the WSUAdvanceSetup Wizard Page.
 * This page class extends the WizardPageAdapter.
 * This pages presents the WSUAdvanceSetup Panel.
 *
 */
public class WSUAdvanceSetupPage extends WizardPageAdapter implements ActionListener {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.WSUAdvanceSetupPage";
	/**
	 * Default Back target, which setBack replaces.
	 */
	private String backIDENTIFIER = OtherNetworkPage.IDENTIFIER;
	private boolean isactive = false;
	private WSUAdvanceSetupPanel wsuadvancesetuppanel;
	private IWizardService session;

	public WSUAdvanceSetupPage() {
		super(IDENTIFIER);
	}

	public void onWizardPageActivate() {
		session = getWizardService();
		if (isactive == false) {
			isactive = true;
			// The panel is given this page, the same object whose actionPerformed reacts to its
			// commands.
			wsuadvancesetuppanel = new WSUAdvanceSetupPanel(this);
			add(wsuadvancesetuppanel);
		}
		session = getWizardService();
		// Runs on every activation, so the SSID shown tracks the session; a missing "SSID" entry
		// makes toString throw a NullPointerException.
		wsuadvancesetuppanel.setssid(session.get("SSID").toString());
	}

	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	public Object getBackWizardPage() {
		return backIDENTIFIER;
	}

	public boolean isNextButtonEnabled() {
		return true;
	}

	public boolean isBackButtonEnabled() {
		return true;
	}

	public boolean isHelpButtonEnabled() {
		return true;
	}

	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		int topic = 8;
		help.load(topic);
		return "help topic";
	}

	public Object getNextWizardPage() {
		return AdvanceSettingsSummaryPage.IDENTIFIER;
	}

	public void onNext() {
		wsuadvancesetuppanel.saveSettings();
	}

	public void setBack(String back) {
		this.backIDENTIFIER = back;
	}

	public void actionPerformed(ActionEvent e){

		WsuNls props = new WsuNls();
		JFrame frame = null;

		int authenticationValue = wsuadvancesetuppanel.getAuthenticationValue();
		int encryptionValue = wsuadvancesetuppanel.getEncryptionValue();
		String title = props.getNls("wsu.WsuWizard.title");

		// Two specific manufacturer strings switch the title to their own NLS key, and any other
		// manufacturer keeps the default title key.
		if (ReleaseConfig.getManufacturer().equals("Dell")) {
			title = props.getNls("wsu.WsuWizard.title.Dell");
		} else if (ReleaseConfig.getManufacturer().equals("Printer")) {
			title = props.getNls("wsu.WsuWizard.title.Generic");
		}

		// The certificate popup opens for this command no matter what the authentication and
		// encryption values are.
		if(e.getActionCommand().equals("certificateCommand")){
			CreateCertificateRequestPanel cp = new CreateCertificateRequestPanel();
			frame = new JFrame();
			PopupDialog.showModal(frame, title, cp, cp, 1);
		}

		// The authentication button is enabled only when the value is 4. Any other value disables
		// it, and its popup then cannot open even if the command arrives. Both buttons are
		// refreshed on every action, not only on their own command.
		if(authenticationValue == 4){
			wsuadvancesetuppanel.setAuthenticationButton(true);
			if(e.getActionCommand().equals("authenticationCommand")){
				ConfigureAuthenticationPanel ca = new ConfigureAuthenticationPanel(this);
				frame = new JFrame();
				PopupDialog.showModal(frame, title, ca, ca, 1);
			}
		}
		else{
			wsuadvancesetuppanel.setAuthenticationButton(false);

		}
		// Encryption values 1 to 4 enable the button, and 0 or anything else disables it. On the
		// encryption command, 1 and 4 both open the WEP panel, 2 opens TKIP and 3 opens AES. For
		// example, a value of 4 gives an enabled button and the WEP popup.
		if(encryptionValue == 1 || encryptionValue == 4 || encryptionValue == 2 || encryptionValue == 3){
			wsuadvancesetuppanel.setEncryptionButton(true);
			if(e.getActionCommand().equals("encryptionCommand")){
				if(encryptionValue == 1 || encryptionValue == 4){
					ConfigureWEPEncryptionPanel cwep = new ConfigureWEPEncryptionPanel();
					frame = new JFrame();
					PopupDialog.showModal(frame, title, cwep, cwep, 1);
				}
				else if(encryptionValue == 2){
					ConfigureTKIPEncryptionPanel ctkip = new ConfigureTKIPEncryptionPanel();
					frame = new JFrame();
					PopupDialog.showModal(frame, title, ctkip, ctkip, 1);
				}
				else if(encryptionValue == 3){
					ConfigureAESEncryptionPanel caes = new ConfigureAESEncryptionPanel();
					frame = new JFrame();
					PopupDialog.showModal(frame, title, caes, caes, 1);
				}


			}
		}
		else{
			wsuadvancesetuppanel.setEncryptionButton(false);
		}
	}
}
