package melderia.apps.unix.wsu;

import java.util.logging.Logger;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page for choosing the USB printer; onNext picks the following page from the product
 * config of the chosen model.
 */
public class PrinterSelectionPage extends WizardPageAdapter {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.printerSelectionPage";

	private String backIDENTIFIER = null;
	private boolean isactive = false;
	private PrinterSelectionPanel printerselectionpanel;
	private IWizardService session;
	private WirelessSupport wirelessSupport = null;
	private static Logger mLogger = LogFactory.setDefaultAndGet("WirelessSupport");
	private String nextIdentifier = null;
	
	private boolean mStandAloneStatus;

	public PrinterSelectionPage() {
		super(IDENTIFIER);

	}

	public void onWizardPageActivate() {
		nextIdentifier = SiteListPage.IDENTIFIER;
		session = getWizardService();
		
		wirelessSupport = new WirelessSupport(session);

		// The panel is built only on the first activation, so selection and list survive going
		// back and forth.
		if (!isactive) {
			isactive = true;
			printerselectionpanel = new PrinterSelectionPanel(session);
			add(printerselectionpanel);
		}

		// if no printer is selected, disable nextButton and clear the selection
		if (printerselectionpanel.getUSBPath().equals("")) {
			session.setNextButtonEnable(false);
			printerselectionpanel.clearSelection();
		}

		// refresh the printer list when the session flag asks for it
		if (session.get("REFRESHPRINTERLIST") != null
				&& (Boolean) session.get("REFRESHPRINTERLIST") == true) {
			printerselectionpanel.listRefresh();
		}

		printerselectionpanel.setFocusOnTable();
	}

	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	public Object getNextWizardPage() {

		mLogger.info("getNextWizardPage");
		return nextIdentifier;

	}

	public Object getBackWizardPage() {
		// Back always goes to the USB connect page; backIDENTIFIER set by setBack is not read
		// here.
		return UsbConnectPage.IDENTIFIER;

	}

	public boolean isNextButtonEnabled() {
		// Always true; the page turns Next off through the session when no printer is chosen.
		return true;
	}

	public boolean isBackButtonEnabled() {

		return true;
	}

	public boolean isHelpButtonEnabled() {
		return true;
	}

	public Object getHelp() {
		int helpId = 2;
		WsuHelp help = new WsuHelp();
		help.load(helpId);
		return "help topic";
	}

	public void onNext() {
		//store values in session here to send values to next page
		session.set("SITELISTBACKPAGE", IDENTIFIER);

		session.set("usbendpoint", printerselectionpanel.getUSBPath());
		mLogger.info("printerselectionpanel.getUSBPath()=" + printerselectionpanel.getUSBPath());
		String modelName = printerselectionpanel.getUsbModelName();
		ProductConfig prodConfig = ReleaseConfig.getProductConfig(modelName);
		mLogger.info("PrinterSelection-modelname: " + modelName);
		if(prodConfig != null) {
			session.set("WifiAdvancedSetup", prodConfig.getWifiAdvanced());

			//model supports wifi: go to site list, or to the not-supported page if wireless is unavailable
			if(prodConfig.getWifiSupport() == 1) {
				mLogger.info("WIFI is supported");
				
 				if(!wirelessSupport.isWirelessSupported()) {
 					mLogger.info("wireless NOT supported");
 					nextIdentifier = WirelessNotSupportedPage.IDENTIFIER;
 				} else {
 					nextIdentifier = SiteListPage.IDENTIFIER;
 				}

			} else {
				//go to match wifi indicator when the model has a panel type, else to site list
				mLogger.info("no wifisupport field in config");
				// A model without WiFi support but with a panel type goes to the WiFi indicator
				// page, with the type passed in the session.
				if(prodConfig.getPanelType() != null) {
					session.set("panelType", prodConfig.getPanelType());
					nextIdentifier = MatchWifiIndicator.IDENTIFIER;
				} else {
					nextIdentifier = SiteListPage.IDENTIFIER;
				}
			}
		} else {
			//no product config, go to site list
			mLogger.info("NO prodconfig");
			nextIdentifier = SiteListPage.IDENTIFIER;
			
		}
	}

	public void setBack(String back) {
		backIDENTIFIER = back;
	}
	
	public void setStandAloneStatus(boolean status) {
		mStandAloneStatus = status;
	}
	
	public boolean getStandAloneStatus() {
		return mStandAloneStatus;
	}
	
}
