/*
 * Lets the user type a wireless network name and pick its security in a wizard, then chooses the
 * page that follows from that choice. Each activation reads SSID and SECURITY from the shared
 * wizard session. A recognised security value puts the panel into security mode for that SSID. Any
 * other value resets the panel and blanks the session's network keys. onNext writes the panel's
 * values back into the session and sets both the next page and the page the summary returns to.
 */
package melderia.apps.unix.wsu;

import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class OtherNetworkPage extends WizardPageAdapter
{
    private Logger mLogger = LogFactory.getDefault();
    public static String IDENTIFIER = "melderia.apps.unix.wsu.otherNetworkPage";
    /**
     * Ensures the panel is built and added only on the first activation; later activations reuse
     * it.
     */
    private boolean isactive = false;
    private OtherNetworkPanel othernetworkpanel;
    private IWizardService session;
    /**
     * Stays PasswordPage until onNext picks a different target.
     */
    private Object nextPage = PasswordPage.IDENTIFIER;
    private boolean mStandAloneStatus;

    public OtherNetworkPage()
    {
        super(IDENTIFIER);
    }

    @Override
    public void onWizardPageActivate()
    {
        session = getWizardService();
        if (!isactive)
        {
            isactive = true;
            othernetworkpanel = new OtherNetworkPanel(session, this);
            add(othernetworkpanel);
        }
        String selectedSSID = (String) session.get("SSID");
        // SECURITY must already be in the session, since equals is called on it below.
        String security = (String) session.get("SECURITY");
        mLogger.info("security = " + security);
        if (security.equals("On") || security.equals("WEP") || security.equals("WPA") || security.equals("RADIUS"))
        {
            othernetworkpanel.securityMode(selectedSSID, security);
        }
        else
        {
            othernetworkpanel.normalMode();
            othernetworkpanel.ssidsetfocus();
            session.set("SSID", "");
            session.set("MODE", "");
            session.set("CHANNEL", "");
            session.set("SECURITY", "");
        }
        // Next is enabled only while the panel's current SSID passes checkSSID.
        if (othernetworkpanel.checkSSID(othernetworkpanel.getssidvalue()))
        {
            session.setNextButtonEnable(true);
        }
        else
        {
            session.setNextButtonEnable(false);
        }
    }

    @Override
    public Object getWizardPageIdentifier()
    {
        return IDENTIFIER;
    }

    public Object getNextWizardPage()
    {
        return nextPage;
    }

    public Object getBackWizardPage()
    {
        return SiteListPage.IDENTIFIER;
    }

    public boolean isNextButtonEnabled()
    {
        return true;
    }

    public boolean isBackButtonEnabled()
    {
        return true;
    }

    public boolean isHelpButtonEnabled()
    {
        return true;
    }

    public Object getHelp()
    {
        WsuHelp help = new WsuHelp();
        // The page loads topic 12 when stand-alone and 11 otherwise; the returned string is the
        // same either way.
        if (getStandAloneStatus())
        {
            int helpTopic = 12;
            help.load(helpTopic);
        }
        else
        {
            int helpTopic = 11;
            help.load(helpTopic);
        }
        return "help topic";
    }
    
    public void onNext()
    {
        session.set("SSID", othernetworkpanel.getssidvalue());
        session.set("SECURITY", othernetworkpanel.getsecurityvalue());
        // A network entered here always gets Managed mode and channel 6.
        session.set("MODE", "Managed");
        session.set("CHANNEL", "6");
        // "None" goes to SummaryPage and "RADIUS" to WSUAdvanceSetupPage, both with this page as
        // the summary's back target; any other value, such as "WEP", goes to PasswordPage, which
        // then becomes the back target.
        if (othernetworkpanel.getsecurityvalue().equals("None"))
        {
            nextPage = SummaryPage.IDENTIFIER;
            session.set("SUMMARY_BACK_PAGE", IDENTIFIER);
        }
        else if (othernetworkpanel.getsecurityvalue().equals("RADIUS"))
        {
            nextPage = WSUAdvanceSetupPage.IDENTIFIER;
            session.set("SUMMARY_BACK_PAGE", IDENTIFIER);
        }
        else
        {
            nextPage = PasswordPage.IDENTIFIER;
            session.set("SUMMARY_BACK_PAGE", PasswordPage.IDENTIFIER);
        }
    }

    public void setStandAloneStatus(boolean status)
    {
        mStandAloneStatus = status;
    }

    public boolean getStandAloneStatus()
    {
        return mStandAloneStatus;
    }
    
    public boolean allowAdvancedSetup()
    {
        // equals(1) boxes to Integer, so only an Integer 1 gives true; a Long or the string "1"
        // gives false.
        if ((session.get("WifiAdvancedSetup") != null)
                && session.get("WifiAdvancedSetup").equals(1))
        {
            return true;
        }
        return false;
    }
}
