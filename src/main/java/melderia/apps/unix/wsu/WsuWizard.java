package melderia.apps.unix.wsu;

import java.io.IOException;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.unix.license.LicensePage;

/** WsuWizard is the main class that contains the starting point for all other wizard pages.

**********************************************************************************************/
public class WsuWizard {

    //Path to location of jar files
    private String package_path;

    //Variable to hold instance of objects that handle config and localization
    private WsuConfig config;
    private WsuNls props;

    //Icon shown on the wizard pages
    private String iconPath = "/melderia/apps/unix/wsu/images/wireless_icon.png";

    boolean show_license = false;

    /** Starts the wizard and ends the program once it has ended. */
    public static void main(String[] args) {
        new WsuWizard();
        System.exit(0);
    }

    public WsuWizard() {

        //Get config and localization properties
        config = new WsuConfig();
        props = new WsuNls();

        //Get main title
        String wizard_title = props.getNls("wsu.WsuWizard.title");
        //Check if Dell printer
        if ( ReleaseConfig.getManufacturer().equals("Dell") )  {
            wizard_title = props.getNls("wsu.WsuWizard.title.Dell");
        } else if ( ReleaseConfig.getManufacturer().equals("Printer") ) {
            wizard_title = props.getNls("wsu.WsuWizard.title.Generic");
        }

        //Create this instance of the wizard
        Wizard wiseu = new Wizard(wizard_title);

        // Check if the current user has previous accepted the license
        LicensePage licensepage = new LicensePage();
		// Assigns and tests in one step: show_license keeps the result of showLicense(), and true
		// here means no accept record was found for this user.
		if (show_license = licensepage.showLicense()) {
			 System.out.println("Accept License file: Does not exist");
		}
		else {
			System.out.println("Accept License file: Exists");
		}

        //Create instances for the wizard pages
        WelcomePage wsu_page1 = new WelcomePage();
        UsbConnectPage wsu_page2 = new UsbConnectPage();
        WirelessNotSupportedPage wsu_pageError = new WirelessNotSupportedPage();
        MatchWifiIndicator wsu_page3 = new MatchWifiIndicator();
		PrinterSelectionPage wsu_page4 = new PrinterSelectionPage();
        SiteListPage wsu_page5 = new SiteListPage();
        wsu_page5.setBack(PrinterSelectionPage.IDENTIFIER);
        OtherNetworkPage wsu_page6 = new OtherNetworkPage();
        PasswordPage wsu_page7 = new PasswordPage();
        SummaryPage wsu_page8 = new SummaryPage();
        ConnectingPage wsu_page9 = new ConnectingPage();
        UsbRemovePage wsu_page10 = new UsbRemovePage();
        FinishPage wsu_page11 = new FinishPage();
        // Only these four pages get stand-alone status. The rest keep their default.
        wsu_page11.setStandAloneStatus(true);
	  wsu_page6.setStandAloneStatus(true);
	  wsu_page9.setStandAloneStatus(true);
	  wsu_page5.setStandAloneStatus(true);
	  WSUAdvanceSetupPage advanceSetupPage = new WSUAdvanceSetupPage();
	  AdvanceSettingsSummaryPage advanceSummary = new AdvanceSettingsSummaryPage();

		// The license page is registered before the welcome page, and only when it must be shown,
		// so that it can be made the start page below.
		if (show_license) {
			wiseu.addWizardPage(licensepage);
		}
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

		// The start page must be set after all pages are added. With a license, the license page
		// leads to the welcome page; otherwise the wizard opens straight on the welcome page.
		if (show_license) {
			licensepage.setNextPage((String)wsu_page1.getWizardPageIdentifier());
			wiseu.setCurrentWizardPage(licensepage.getWizardPageIdentifier());
		}
		else {
			wiseu.setCurrentWizardPage(wsu_page1.getWizardPageIdentifier());
		}

        // This method returns only after show() does, so the page state read below comes from the
        // finished wizard.
        wiseu.show();


        // Each jar name is appended directly to this value, so it must end with a path separator.
        package_path = config.getString("wsu.jar");

	   // Only runs when the finish page asked for a queue. It starts a separate JVM with a
	   // colon-separated classpath and does not wait for it. A launch failure is only logged.
	   if (wsu_page11.getCreateQueue()) {
		   System.out.println("Create queue");
		   try {
			Runtime.getRuntime().exec("java -cp "+package_path+"xstream-1.3.1.jar:"+package_path+"xpp3_min-1.1.4c.jar:"+package_path+"uiframework.jar:"+package_path+"localize.jar:"+package_path+"tools.jar:"+package_path+"config.jar:"+package_path+"postinstall.jar " + "melderia.apps.postinstall.PostInstallerSA");
		   }
		   catch (IOException ex) {
			System.out.println("Unable to launch print object creation module.");
		   }
	   }

    }

}
