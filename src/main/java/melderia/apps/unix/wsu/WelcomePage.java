/*
 * First page of the wizard: it shows the welcome panel with Back hidden and hands off to the USB
 * connect step. The panel is built on first activation only. When Next is requested, it fills in
 * session defaults and names itself as the prior page before returning UsbConnectPage.
 */
package melderia.apps.unix.wsu;

import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class WelcomePage extends WizardPageAdapter {

    public static String IDENTIFIER = "melderia.apps.unix.welcomePage";
    /**
     * Stays null unless setBack is called, so getBackWizardPage returns null by default.
     */
    private String backIDENTIFIER = null;
    private boolean isactive = false;
    private WelcomePanel welcomepanel;
    private IWizardService session;
    private Logger mLogger = LogFactory.getDefault();

    public WelcomePage() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        mLogger.info("enter");
        if (isactive == false) {
            isactive = true;
            mLogger.info("Constructor");
            welcomepanel = new WelcomePanel();
            mLogger.info("add");
            add(welcomepanel);
        }
        mLogger.info("getWizardService");
        // session is assigned only here, so getNextWizardPage needs the page to have been
        // activated first.
        session = getWizardService();

        session.setBackButtonVisible(false);
    }

    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        // "ispostinstall" is set to "false" only when it is absent, so a value already in the
        // session is kept.
        if (session.get("ispostinstall") == null) {
            session.set("ispostinstall", "false");
        }
        // Records this page as the one the USB connect step was reached from.
        session.set("usbconnectpriorpage", "WelcomePage");
        return UsbConnectPage.IDENTIFIER;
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
        int topic = 0;
        help.load(topic);
        return "help topic";
    }

    public void setBack(String back) {
        this.backIDENTIFIER = back;
    }
}
