/*
 * A wizard page where the user reports the color of the printer's wifi indicator. On activation it
 * builds one of three panel variants, chosen by the wizard's "panelType" value, and rebuilds it
 * only when that value changes. On next it writes the chosen color as a "wifi_color" string and
 * asks for the printer list to be refreshed. getNextWizardPage sends GREEN to FinishPage, other
 * defined colors to SiteListPage, and UNDEFINED to UsbConnectPage. The back target is worked out
 * once, on the first activation.
 */
package melderia.apps.unix.wsu;

import javax.swing.JPanel;

import melderia.apps.ui.framework.WizardPageAdapter;

public class MatchWifiIndicator extends WizardPageAdapter  
{
	/**
	 * This stays null until the first activation, so onNext and getNextWizardPage depend on
	 * onWizardPageActivate having run.
	 */
	private MatchWifiIndicatorPanel mainPanel = null;
	/**
	 * It starts empty, so the first activation with any non-empty panelType builds a panel.
	 */
	private String panelType = "";
	public static String IDENTIFIER = "melderia.apps.unix.wsu.MatchWifiIndicator";
	private String backIDENTIFIER = null;

	public MatchWifiIndicator() {
		super(IDENTIFIER);
	}
	
	public void onNext() {
		// GREY and OFF map to "grey", GREEN_ALERT and ORANGE map to "green_alert", GREEN maps to
		// "green", and UNDEFINED falls to "unknown".
		switch (mainPanel.getWifiSignalColor()) {
		case GREY:
		case OFF:
			this.getWizardService().set("wifi_color", "grey");
			break;
		case GREEN_ALERT:
		case ORANGE:
			this.getWizardService().set("wifi_color", "green_alert");
			break;
		case GREEN:
			this.getWizardService().set("wifi_color", "green");
			break;
		default:
			this.getWizardService().set("wifi_color", "unknown");
			break;
		}
			
		// Records this page as the back target for the site list page.
		this.getWizardService().set("SITELISTBACKPAGE", IDENTIFIER);
		this.getWizardService().set("REFRESHPRINTERLIST", true);
	}
	
	public void onBack() {
	}

	@Override
	public void onWizardPageActivate() {
		
		// The back target is resolved only once and is not read again on later activations.
		if(backIDENTIFIER==null) {
			if(getWizardService().get("SITELISTBACKPAGE")!=null)
				backIDENTIFIER = (String) getWizardService().get("SITELISTBACKPAGE");
			else			
				backIDENTIFIER = UsbConnectPage.IDENTIFIER;
		}
		
		if(!getWizardService().get("panelType").equals(panelType)) {
			panelType = (String) this.getWizardService().get("panelType");
			// "button" picks MatchWifiIndicatorPanelB and "legacy" picks
			// MatchWifiIndicatorPanelLegacy; any other value picks MatchWifiIndicatorPanelTS.
			if(panelType.equals("button"))
				mainPanel = new MatchWifiIndicatorPanelB(this);
			else if(panelType.equals("legacy"))
				mainPanel = new MatchWifiIndicatorPanelLegacy(this);
			else
				mainPanel = new MatchWifiIndicatorPanelTS(this);					
			mainPanel.configureComponents();			

			// The old variant is removed first so only the new one is shown.
			removeAll();
			add((JPanel)mainPanel);

			
			//plug in the wifi configured status for the panel
			String wifiStatus = (String) getWizardService().get("wificonfigured");
			// Only the exact string "true" preselects GREY; null or any other value leaves the new
			// panel with no color chosen.
			if (wifiStatus!=null && wifiStatus.equals("true")) { 
				
				mainPanel.selectIndicatorColor(MatchWifiIndicatorPanel.WifiIndicatorColor.GREY);
			}			
		} else {
			//checking the wifi selection
			MatchWifiIndicatorPanel.WifiIndicatorColor color = mainPanel.getWifiSignalColor();
			// Every color except UNDEFINED counts as a made selection here.
			if (color==MatchWifiIndicatorPanel.WifiIndicatorColor.GREY || color==MatchWifiIndicatorPanel.WifiIndicatorColor.OFF 
					|| color==MatchWifiIndicatorPanel.WifiIndicatorColor.ORANGE || color==MatchWifiIndicatorPanel.WifiIndicatorColor.GREEN_ALERT || color==MatchWifiIndicatorPanel.WifiIndicatorColor.GREEN) {
				getWizardService().setNextButtonEnable(true);			
			} else {
				getWizardService().setNextButtonEnable(false);			
			}
			
		}
		getWizardService().setNextButtonEnable(true);

	}			
	
	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	public Object getNextWizardPage() {
		MatchWifiIndicatorPanel.WifiIndicatorColor color = mainPanel.getWifiSignalColor();
		
		switch (color) {
		case GREY:
		case OFF:
			//if indicator on printer is grey ie off or not connected
			getWizardService().setNextButtonEnable(true);
			return SiteListPage.IDENTIFIER;
		case ORANGE:
		case GREEN_ALERT:
			//if indicator on printer is blinking
			getWizardService().setNextButtonEnable(true);
			return SiteListPage.IDENTIFIER;
		case GREEN:
			//if indicator on printer is on
			getWizardService().setNextButtonEnable(true);
			return FinishPage.IDENTIFIER;			
		}
		
		//Should not reach here unless no selection was made
	    getWizardService().setNextButtonEnable(false);
		// Only UNDEFINED reaches this point, because every other color returns in the switch.
		return UsbConnectPage.IDENTIFIER;
	}

	public Object getBackWizardPage() {
		return backIDENTIFIER;
	}

	public boolean isNextButtonEnabled()
	{
		return false;
	}

	public boolean isBackButtonEnabled() 
	{
		return true;  
	}

    public boolean isHelpButtonVisible()
    {
        return false;
    }
    
	public boolean isHelpButtonEnabled()
	{
		return true;
	}

	public Object getHelp() 
    {
        return "help topic";
    }
       
	/**
	 * Initial focus goes to the Back button.
	 */
	public int getButtonFocus() {
		return WizardPageAdapter.BACK_BUTTON;
	}
}
