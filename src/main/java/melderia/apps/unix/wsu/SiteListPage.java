/*
 * Wizard page that hosts a Sites panel, built once from the session's "usbendpoint", for choosing
 * a wireless site. Each activation syncs the Back, Next and Help buttons with the panel's state
 * and clears the session's SSID, MODE, CHANNEL and SECURITY. onNext either restarts the search,
 * hands off to the USB page, or writes the chosen site into the session and picks the next page
 * from its security value. getNextWizardPage returns the page onNext last chose, and onBack takes
 * the back page from the "SITELISTBACKPAGE" session value.
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * SiteListPage Class.  Wizard page that displays the list of wireless sites found
 * for the selected printer and lets the user pick one or choose another network.
 */
public class SiteListPage extends WizardPageAdapter{

	public static String IDENTIFIER = "melderia.apps.unix.siteListPage";
	private String backIDENTIFIER = null;
	private boolean isactive = false;
	private Sites sitelistpanel;//contains the actual sites
	private Sites sites; 
	private SiteSurvey sitesurvey;
	private IWizardService session;
	/**
	 * Overwritten from the session on every activation.
	 */
	private String usb = "/dev/usb/lp0";
	private Object nextPage = OtherNetworkPage.IDENTIFIER;
	private String usbPage = null;
	private boolean mStandAloneStatus;
	
	public SiteListPage(){
		super(IDENTIFIER);
	}
	
	/**
	 * When the Page is activated, it gets its WizardService object (for changing values
	 * of buttons and settings data) and, on first activation, adds the Sites JPanel to itself
	 */
	public void onWizardPageActivate(){
		session = getWizardService();
		usb = (String)session.get("usbendpoint");
		// The Sites panel is created and added only on the first activation; later activations
		// reuse it and pass a changed USB path through setUSB before a retry.
		if(!isactive){
			isactive = true;
			sitelistpanel = new Sites(usb, session);
			add(sitelistpanel);
		}	
		// Back is disabled first and re-enabled below only once the panel has a list.
		session.setBackButtonEnable(false);
		System.out.println("retry : "+sitelistpanel.getRetry());
		if(sitelistpanel.getRetry()){
			System.out.println("printerselectionpage : "+usb);
			sitelistpanel.setUSB(usb);
			sitelistpanel.retry();
		}
		if(sitelistpanel.getstarttimer()){
			sitelistpanel.starttimer();
		}
		if(sitelistpanel.getSelectedOther() == false){
			sitelistpanel.listEnable();
		}
		else{
			sitelistpanel.listDisable();
		}
		if(sitelistpanel.getSelectedOther()){
			session.setNextButtonEnable(true);
		}
		if(sitelistpanel.getHasList()){
			session.setBackButtonEnable(true);
			session.setHelpButtonEnable(true);
			
		}
		if(sitelistpanel.getHasSelected()){
			session.setNextButtonEnable(true);
		}
		sitelistpanel.setFocus();
		// Clearing these on each activation keeps a choice from an earlier visit from staying in
		// the session; onNext sets them again.
		session.set("SSID","");
		session.set("MODE", "");
		session.set("CHANNEL","");
		session.set("SECURITY", "");
	}
	
	public Object getWizardPageIdentifier(){
		return IDENTIFIER;
	}
	
	public Object getNextWizardPage(){
                return nextPage;
                
	}

	/**
	 * @return the back page identifier, as set by setBack or read from the
	 * "SITELISTBACKPAGE" session value in onBack
	 */
	public Object getBackWizardPage(){
		return backIDENTIFIER;
	}
	
	public boolean isNextButtonEnabled() {
		return false;
	}

	public boolean isBackButtonEnabled(){
		return false;
	}
	
	public boolean isHelpButtonEnabled(){
		return false;
	}
	
	public Object getHelp(){
		WsuHelp help = new WsuHelp();
		// The printer type is only printed here; the help topic depends only on the standalone
		// status.
		String pType = sitelistpanel.addsearch();
		System.out.println("PRINTER TYPE"+ pType);
		if (getStandAloneStatus()) {
			int topic = 5;
			help.load(topic);
		} else {
			int topic = 4;
			help.load(topic);
		}
		return "help topic";
	}
		
	public void onNext(){
		// In retry state, the USB option either closes the wizard when "ispostinstall" is "false"
		// or goes to usbPage (null unless setUSBPage was called). Otherwise the search is rerun
		// and the page stays on itself.
		if(sitelistpanel.getRetry()){
			if(sitelistpanel.getuseusb()){
				if(session.get("ispostinstall").equals("false")){
					session.close();
				}
				else{
					nextPage = usbPage;
				}
			}
			else{
				sitelistpanel.retry();
				nextPage = IDENTIFIER;
			}
		}
		else{
			sitelistpanel.listDisable();
			if(sitelistpanel.getSelectedOther() == false){
				session.set("SSID", sitelistpanel.getSelectedSSID());
				
				session.set("SECURITY", sitelistpanel.getSelectedSecurity());
				
				session.set("CHANNEL", sitelistpanel.getSelectedChannel());
				
				session.set("MODE", sitelistpanel.getSelectedMode());
				
				session.set("PASSWORD", "");
				
				session.set("PASSWORD_BACK_PAGE", IDENTIFIER);
				
				session.set("CTYPE", sitelistpanel.addsearch());
				
				// Routing by security: "None" goes straight to the summary, "On" goes to
				// OtherNetworkPage with both back pages adjusted, and any other value, for example
				// "WPA", goes to the password page.
				if(sitelistpanel.getSelectedSecurity().equals("None")){
					session.set("SUMMARY_BACK_PAGE", IDENTIFIER);
					nextPage = SummaryPage.IDENTIFIER;
				}
				else if(sitelistpanel.getSelectedSecurity().equals("On")){
					session.set("PASSWORD_BACK_PAGE", OtherNetworkPage.IDENTIFIER);
					session.set("SUMMARY_BACK_PAGE", PasswordPage.IDENTIFIER);
					nextPage = OtherNetworkPage.IDENTIFIER;
				}
				else{
					session.set("SUMMARY_BACK_PAGE", PasswordPage.IDENTIFIER);
					nextPage = PasswordPage.IDENTIFIER;
				}
			}
			else{				
				// Choosing another network clears the site values, so OtherNetworkPage starts from
				// empty fields.
				session.set("PASSWORD_BACK_PAGE", OtherNetworkPage.IDENTIFIER);
				session.set("SUMMARY_BACK_PAGE", PasswordPage.IDENTIFIER);
				session.set("SSID", "");
				
				session.set("SECURITY", "");
				
				session.set("CHANNEL", "");
				
				session.set("MODE", "");
				
				session.set("PASSWORD", "");
				nextPage = OtherNetworkPage.IDENTIFIER;
			}
		}	
	}
	
	public void onBack(){
		session.set("REFRESHPRINTERLIST", false);
		sitelistpanel.onBack();
		// The session value replaces anything set earlier through setBack.
		backIDENTIFIER = (String)session.get("SITELISTBACKPAGE");
	}
	
	public void setBack(String back){
		backIDENTIFIER = back;
	}
	
	public void setUSBPage(String page) {
	       usbPage = page;
	   }

	    public void setStandAloneStatus (boolean status) {
	       mStandAloneStatus = status;
	   }

	    public boolean getStandAloneStatus() {
	       return mStandAloneStatus;
	   }
}
