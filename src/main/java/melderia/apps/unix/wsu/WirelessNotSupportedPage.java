package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Tells the user that the printer cannot use Wi-Fi; the only way on is Back to the USB connect
 * page.
 */
public class WirelessNotSupportedPage extends WizardPageAdapter {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.wirelessNotSupportedPage";
	private boolean isactive = false;

	public WirelessNotSupportedPage() {
		super(IDENTIFIER);
	}

	public void onWizardPageActivate() {
		if (!isactive) {
			isactive = true;
			add(new WirelessNotSupportedPanel());
		}
	}

	public Object getBackWizardPage() {
		return UsbConnectPage.IDENTIFIER;
	}

	public boolean isNextButtonEnabled() {
		return false;
	}

	public boolean isHelpButtonEnabled() {
		return false;
	}
}
