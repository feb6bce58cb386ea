package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page summing up the network, its security and the password before connecting.
 */
public class SummaryPage extends WizardPageAdapter {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.summaryPage";
	private boolean isactive = false;
	private SummaryPanel summarypanel;
	private IWizardService session;

	public SummaryPage() {
		super(IDENTIFIER);
	}

	/**
	 * Fills the panel from the session on every activation; the password starts masked again.
	 */
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			summarypanel = new SummaryPanel();
			add(summarypanel);
		}
		String security = (String) session.get("SECURITY");
		summarypanel.setssid((String) session.get("SSID"));
		summarypanel.setsecurity(security);
		summarypanel.setPasswordLabel(security);
		summarypanel.deselectshowpassword();
		summarypanel.setpassword((String) session.get("PASSWORD"));
	}

	public Object getNextWizardPage() {
		return ConnectingPage.IDENTIFIER;
	}

	public Object getBackWizardPage() {
		return session.get("SUMMARY_BACK_PAGE");
	}

	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		int topic = 7;
		help.load(topic);
		return "help topic";
	}
}
