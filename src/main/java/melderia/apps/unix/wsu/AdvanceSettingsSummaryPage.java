/*
 * Wizard page that shows the advanced wireless settings summary and controls the Next button by
 * printer connectivity. On each activation it builds the summary panel once, refreshes it from the
 * current settings, and starts a PrinterConnectionChecker timer with this page as its listener.
 * Each timer tick reaches actionPerformed, which enables Next only while a printer is reported
 * connected. Leaving by Next, Back or closing the wizard stops the timer, so the page must be
 * activated before those calls.
 */
package melderia.apps.unix.wsu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import melderia.apps.tools.os.PrinterConnectionChecker;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class AdvanceSettingsSummaryPage extends WizardPageAdapter implements ActionListener
{
    public static String IDENTIFIER =
    "melderia.apps.unix.wsu.AdvanceSettingsSummaryPage";

    private String backIDENTIFIER = WSUAdvanceSetupPage.IDENTIFIER;
    /**
     * Guards the one-time creation and adding of the panel; later activations only refresh it.
     */
    private boolean isactive = false;
    private AdvanceSettingsSummaryPanel advancesettingssumarypanel;
    private PrinterConnectionChecker printerConnChecker;
    private Object nextpage =  ConnectingPage.IDENTIFIER;
    private IWizardService session;
    private boolean mAdvancedSetup;

    public AdvanceSettingsSummaryPage()
    {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate()
    {
        session = getWizardService();

        if (!isactive) {
            isactive = true;
            advancesettingssumarypanel = new AdvanceSettingsSummaryPanel();
            add(advancesettingssumarypanel);
        }
        advancesettingssumarypanel.initSettings();

        // instantiate the printer connection checker...
        printerConnChecker = new PrinterConnectionChecker(this);
        // A new checker is created on every activation, and actionPerformed matches timer events
        // against this latest checker.
        printerConnChecker.activateCheckerTimer();

    }

    public Object getWizardPageIdentifier()
    {
        return IDENTIFIER;
    }

    public Object getNextWizardPage()
    {
        return nextpage;
    }

    public Object getBackWizardPage()
    {
        return backIDENTIFIER;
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
        return false;
    }

    // link to help file
    public Object getHelp()
    {
        new WsuHelp();
        return "help topic";
    }

    public void onNext()
    {
        printerConnChecker.deactivateCheckerTimer();

    }

    public void onBack()
    {
        printerConnChecker.deactivateCheckerTimer();

    }

    public void onWizardClose()
    {
        super.onWizardClose();
        printerConnChecker.deactivateCheckerTimer();

    }

    public void setBack(String back)
    {
        // Lets the wizard send Back somewhere other than the default WSUAdvanceSetupPage.
        backIDENTIFIER = back;
    }

    public void actionPerformed(ActionEvent e) {

        // Events from any other source are ignored; session is the service captured at the last
        // activation.
        if (e.getSource() == printerConnChecker.getCheckerTimer()){
            if (printerConnChecker.hasPrintersConnected()){
                session.setNextButtonEnable(true);
            } else {
                session.setNextButtonEnable(false);
            }
        }
    }

    public void isAdvancedSetup(boolean status)
    {
        mAdvancedSetup = status;
    }

    public boolean getStandAloneStatus()
    {
        return mAdvancedSetup;
    }
}
