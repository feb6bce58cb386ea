/*
 * Wizard page that hosts the UsbConnect panel. Each time it is shown, it clears the network
 * choices in the session, resets the USB endpoint, disables Next and starts the panel's polling
 * timer unless test mode is set. The panel calls setNext to choose the following page, and
 * activation picks the back target from session values. onNext, onBack and onWizardClose stop the
 * timer.
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class UsbConnectPage extends WizardPageAdapter {

    public static String IDENTIFIER = "melderia.apps.unix.wsu.usbConnectPage";

    private String backIDENTIFIER = WelcomePage.IDENTIFIER;
    /**
     * This default stays until a timer tick in the panel chooses another page.
     */
    private String nextIDENTIFIER = MatchWifiIndicator.IDENTIFIER;
    /**
     * Ensures the panel is created and added only on the first activation; later activations reuse
     * it.
     */
    private boolean isactive = false;

    private UsbConnect usbconnectpanel;
	private IWizardService session;
     private boolean testMode = false;
	private boolean mStandAloneStatus;

	public UsbConnectPage() {
		super(IDENTIFIER);
	}

	public void onWizardPageActivate() {
     	session = getWizardService();

        if (isactive == false) {
            isactive = true;
            usbconnectpanel = new UsbConnect(session,this);
            add(usbconnectpanel);
        }
        // Clears any network choices left from an earlier pass through the wizard.
        session.set("SSID", "");
        session.set("MODE", "");
        session.set("CHANNEL", "");
        session.set("SECURITY", "");
        session.set("PASSWORD", "");

         // Only the exact value "true" sets test mode, and nothing here clears it on later
         // activations.
         if(session.get("TestMode") != null) {
             if(session.get("TestMode").equals("true")) {
                 testMode = true;
             }
         }

       // The back target is only changed when ispostinstall is exactly "false", and in that case
       // usbconnectpriorpage must be non-null. "UsbConnectPage" or "PSU" point Back to this page,
       // "PrinterConnectPage" points it to that page, and any other value points it to
       // WelcomePage.
       if(session.get("ispostinstall") != null) {
            if(session.get("ispostinstall").equals("false")) {
                if(session.get("usbconnectpriorpage").equals("UsbConnectPage")) {
                     setBack(this.IDENTIFIER);
                 }
                else if (session.get("usbconnectpriorpage").equals("UsbConnectPage")) {
                     setBack(this.IDENTIFIER);
                }
                else if(session.get("usbconnectpriorpage").equals("PrinterConnectPage")) {
                     setBack(PrinterConnectPage.IDENTIFIER);
                }
                else if (session.get("usbconnectpriorpage").equals("PSU")) {
	       	     setBack(this.IDENTIFIER);
                }
                else {
                    setBack(WelcomePage.IDENTIFIER);
                }
            }
        }
        // This default applies on every activation; the panel overwrites it when it finds exactly
        // one printer.
        session.set("usbendpoint", "/dev/usb/lp0");

	// Next stays disabled until a timer tick finds at least one printer; in test mode the timer is
	// not started.
	session.setNextButtonEnable(false);
	if(!testMode) {
	  usbconnectpanel.timerStatus("start");
	}
	}

    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        return nextIDENTIFIER;
    }

            public Object getBackWizardPage() {
                return backIDENTIFIER;
            }

	/**
	 * These return true unconditionally; the Next button is switched at run time through
	 * session.setNextButtonEnable.
	 */
	public boolean isNextButtonEnabled() {
		return true;
	}

	public boolean isBackButtonEnabled() {
		return true;
	}

	public boolean isHelpButtonEnabled() {
		return true;
	}

    /**
     * Loads help topic 1 and returns a fixed string.
     */
    public Object getHelp() {
      WsuHelp help= new WsuHelp();
      int topic = 1;
      help.load(topic);
      return "help topic";
    }

	/**
	 * Leaving the page in either direction stops the polling.
	 */
	public void onNext() {
        usbconnectpanel.timerStatus("stop");
	}

	public void onBack() {
		usbconnectpanel.timerStatus("stop");
	}

	public void setBack(String back) {
		backIDENTIFIER = back;
	}
	
	public void setNext(String next) {
		nextIDENTIFIER = next;
	}

	public void setStandAloneStatus(boolean status){
		mStandAloneStatus = status;
	}

	public boolean getStandAloneStatus(){
		return mStandAloneStatus;
	}

    public void onWizardClose() {
        super.onWizardClose();
        usbconnectpanel.timerStatus("stop");
    }

}
