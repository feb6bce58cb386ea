/*
 * Shows the USB removal step and waits on its panel's timer instead of user input. The UsbRemove
 * panel is built on first activation, and on every activation Back and Next are disabled and focus
 * moves to Help. The panel's timer starts unless the session's "TestMode" value is "true". Leaving
 * by Next or closing the wizard stops the timer, and Next always leads to FinishPage.
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * This is the UsbRemovePage Wizard Page.
 * This page class extends the WizardPageAdapter.
 * This pages presents the USB Remove Panel.
 *
 */
public class UsbRemovePage extends WizardPageAdapter {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.usbRemovePage";
    private boolean isactive = false;
	private UsbRemove usbremovepanel;
	private IWizardService session;
    private boolean testMode = false;

	public UsbRemovePage() {
		super(IDENTIFIER);
	}

	public void onWizardPageActivate() {
 		session = getWizardService();
		// The panel is built and added only once, so later activations reuse it rather than
		// stacking a second copy on the page.
		if (isactive == false) {
			isactive = true;
			usbremovepanel = new UsbRemove(session, this);
			add(usbremovepanel);
		}
        // testMode is only ever set to true and never cleared, so once a session reports
        // "TestMode" as "true", every later activation also skips starting the timer.
        if (session.get("TestMode") != null && session.get("TestMode").equals("true")) {
            testMode = true;
        }
 		session = getWizardService();
		session.setBackButtonEnable(false);
		session.setNextButtonEnable(false);
		session.setButtonFocus(WizardPageAdapter.HELP_BUTTON);

		if (!testMode) {
			usbremovepanel.timerStatus("start");
		}
	}

	public Object getWizardPageIdentifier() {
	   return IDENTIFIER;
	}

	public Object getNextWizardPage() {
       return FinishPage.IDENTIFIER;
	}

    public void onNext(){

        // usbremovepanel exists only after onWizardPageActivate has run, so this call and the one
        // in onWizardClose assume the page was shown first.
        usbremovepanel.timerStatus("stop");
    }

	public Object getBackWizardPage() {
	   return null;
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
		int topic = 3;
		help.load(topic);
		return "help topic";
	}

    public void onWizardClose() {
        super.onWizardClose();
        usbremovepanel.timerStatus("stop");
    }
}
