/*
 * Builds the wireless setup wizard. It picks a localized title, creates every page, sets the
 * pages' back links and standalone flags, registers them, and starts at the welcome page. The
 * constructor builds one wizard and keeps it for getWizard. The FinishPage is kept so its finish
 * and queue results can be read after the wizard runs. Calling getWsuInstance again builds a
 * separate wizard and points wsu_page11 at that wizard's FinishPage.
 */
package melderia.apps.unix.wsu;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardView;
import melderia.apps.ui.framework.Wizard;

public class WsuFactory {

    /**
     * Stays false until setCreateQueue copies the FinishPage's value into it.
     */
    private boolean createQueue = false;
	private IWizardView iwizardview;
    private static Logger mLogger = LogFactory.getDefault();
    private String iconPath = "/melderia/apps/unix/wsu/images/wireless_icon.png";
    private FinishPage wsu_page11;

	public WsuFactory() {
	iwizardview = getWsuInstance();
	}
 
	/**
	 * Builds the wizard holding all WSU pages, starting at the welcome page.
	 */
	public Wizard getWsuInstance() {
    	
        ResourceBundle props = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        // Holds the NLS key, not the title text. Two manufacturer strings switch it to their own
        // key, and the bundle lookup throws MissingResourceException if that key is absent.
        String title = "wsu.WsuWizard.title";
        if (ReleaseConfig.getManufacturer().equals("Dell")) {
            title = "wsu.WsuWizard.title.Dell";
        } else if (ReleaseConfig.getManufacturer().equals("Printer")) {
            title = "wsu.WsuWizard.title.Generic";
        }

		Wizard wiseu = new Wizard(props.getString(title));

		// WSU interaction.
		WelcomePage wsu_page1 = new WelcomePage();
		UsbConnectPage wsu_page2 = new UsbConnectPage();
		WirelessNotSupportedPage wsu_pageError = new WirelessNotSupportedPage();
		MatchWifiIndicator wsu_page3 = new MatchWifiIndicator();
        PrinterSelectionPage wsu_page4 = new PrinterSelectionPage();
		SiteListPage wsu_page5 = new SiteListPage();
        // The site list's Back leads to printer selection.
        wsu_page5.setBack(PrinterSelectionPage.IDENTIFIER);
		OtherNetworkPage wsu_page6 = new OtherNetworkPage();
		PasswordPage wsu_page7 = new PasswordPage();
		SummaryPage wsu_page8 = new SummaryPage();
		ConnectingPage wsu_page9 = new ConnectingPage();
		UsbRemovePage wsu_page10 = new UsbRemovePage();
		wsu_page11 = new FinishPage();
        wsu_page5.setStandAloneStatus(false);
        wsu_page6.setStandAloneStatus(false);
        wsu_page9.setStandAloneStatus(false);
        wsu_page11.setStandAloneStatus(false);


        WSUAdvanceSetupPage advanceSetupPage = new WSUAdvanceSetupPage();
        AdvanceSettingsSummaryPage advanceSummary = new AdvanceSettingsSummaryPage();

        // The shown pages navigate by identifiers returned from getNextWizardPage and
        // getBackWizardPage, so the targets they name are registered here, for example
        // advanceSummary for WSUAdvanceSetupPage's Next.
        wiseu.addWizardPage(wsu_page1);
		wiseu.addWizardPage(wsu_page2);
		wiseu.addWizardPage(wsu_pageError);
		wiseu.addWizardPage(wsu_page3);
		wiseu.addWizardPage(wsu_page4);
		wiseu.addWizardPage(wsu_page5);
		wiseu.addWizardPage(wsu_page6);
		wiseu.addWizardPage(wsu_page7);
		wiseu.addWizardPage(wsu_page8);
		wiseu.addWizardPage(wsu_page9);
		wiseu.addWizardPage(wsu_page10);
		wiseu.addWizardPage(wsu_page11);

        wiseu.addWizardPage(advanceSetupPage);
        wiseu.addWizardPage(advanceSummary);
        wiseu.setPageIcon(iconPath);

		// The wizard opens on the WelcomePage identifier.
		wiseu.setCurrentWizardPage(wsu_page1.getWizardPageIdentifier());

		return wiseu;
	}

	public IWizardView getWizard() {
		return iwizardview;
	}


    public void setCreateQueue(){
        // Reads the FinishPage created in getWsuInstance, which the constructor always runs first.
        this.createQueue = wsu_page11.getCreateQueue();
    }


    public boolean getCreateQueue(){

	return createQueue;
    }

    public boolean getFinish(){
        return wsu_page11.getFinish();
    }

}
