package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page asking for the WEP key or WPA passphrase of the chosen network; Next stays off
 * until the text passes the panel's check.
 */
public class PasswordPage extends WizardPageAdapter {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.passwordPage";
	private boolean isactive = false;
	private PasswordPanel passwordpanel;
	private IWizardService session;

	public PasswordPage() {
		super(IDENTIFIER);
	}

	/**
	 * The panel is built once; its wording follows the session's SECURITY on every activation.
	 */
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			passwordpanel = new PasswordPanel(session);
			add(passwordpanel);
		}
		passwordpanel.setPasswordLabel();
		session.setNextButtonEnable(passwordpanel.checkPassword(passwordpanel.getPassword()));
		passwordpanel.passwdsetfocus();
	}

	public Object getNextWizardPage() {
		return SummaryPage.IDENTIFIER;
	}

	public Object getBackWizardPage() {
		return session.get("PASSWORD_BACK_PAGE");
	}

	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		int topic = 6;
		help.load(topic);
		return "help topic";
	}

	public void onNext() {
		session.set("PASSWORD", passwordpanel.getPassword());
	}
}
