/*
 * A wizard page that shows a connection panel and chooses the next page from the option picked in
 * that panel. On each activation it reads the "usbendpoint" value from the wizard session, builds
 * a Connecting panel with it and turns the Next button off. onNext asks the panel for its selected
 * index and sets the "ISCONFIGURED" session flag. It then either stores the page that
 * getNextWizardPage will return or closes the session. The standalone flag set by the caller
 * changes only which help content getHelp loads.
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * This class represents ConnectingPage
 */
public class ConnectingPage extends WizardPageAdapter
{

	public static String		IDENTIFIER		= "melderia.apps.unix.wsu.connectingPage";

	private boolean				isactive		= false;

	private Connecting			connectingpanel;

	private Sites				sitelistpanel;

	private IWizardService		session;

	private String				usb;

	/**
	 * Defaults to the USB-removal page, so getNextWizardPage has a target even if onNext never
	 * ran; onNext overwrites it.
	 */
	private String				nextPage		= UsbRemovePage.IDENTIFIER;

	/**
	 * Stays null until setUSBPage is called and is read only for selection 2 in post-install mode.
	 */
	private String				usbPage			= null;

	private Connecting			parent;

	private boolean				mStandAloneStatus;

	/**
	 * Constructor.
	 */
	public ConnectingPage()
	{
		super(IDENTIFIER);
	}

	/**
	 * This method is called when Wizardpage gets activated.
	 */
	public void onWizardPageActivate()
	{
		// To get the wizard service
		session = getWizardService();

		// Read again on every activation, so the panel always gets the current session value.
		usb = (String) session.get("usbendpoint");

		isactive = true;

		// The panel gets the session and this page, so it can reach both; a new panel is created
		// and added each time the page activates.
		connectingpanel = new Connecting(session, this, usb);
		add(connectingpanel);

		// Next starts off here, and isNextButtonEnabled also reports false for this page.
		session.setNextButtonEnable(false);

	}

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
		return null;
	}

	/**
	 * This method should be overriden , if the assistant want to enable or
	 * disable next button .
	 */
	public boolean isNextButtonEnabled()
	{
		return false;
	}

	/**
	 * This method should be overriden , if the assistant want to enable or
	 * disable back button .
	 */
	public boolean isBackButtonEnabled()
	{
		return false;
	}

	public boolean isHelpButtonEnabled()
	{
		return false;
	}

	public Object getHelp()
	{
		WsuHelp help = new WsuHelp();
		String pType = (String) session.get("CTYPE");
		System.out.println("PRINTER TYPE" + pType);
		// Standalone mode loads help with a different argument from the non-standalone case; the
		// returned topic string is the same either way.
		if (getStandAloneStatus())
		{
			int a = 10;
			help.load(a);
		}
		else
		{
			int a = 9;
			help.load(a);
		}
		return "help topic";
	}

	public void onNext()
	{
		int selected = connectingpanel.getselected();
		// Set to "true" before branching; only the fall-through branch below turns it back to
		// "false".
		session.set("ISCONFIGURED","true");

		if (selected == 0)
		{

			nextPage = UsbRemovePage.IDENTIFIER;

		}
		else if (selected == 1)
		{
			nextPage = SiteListPage.IDENTIFIER;
		}
		else if (selected == 2)
		{
			// For option 2, post-install mode ("true") moves on to usbPage. Any other value, or a
			// missing key, closes the session and leaves nextPage unchanged.
			String ispostinstall = (String) session.get("ispostinstall");
			if (ispostinstall != null)
			{
				if (session.get("ispostinstall").equals("true"))
					nextPage = usbPage;
				else
					session.close();
			}
			else
				session.close();
		}
		else
		{
			// Any index outside 0 to 2, for example -1, goes to USB removal and marks the setup as
			// not configured.
			nextPage = UsbRemovePage.IDENTIFIER;
			session.set("ISCONFIGURED","false");
		}
	}

	/**
	 * Sets the page identifier used as the next page after selection 2 in
	 * post-install mode.
	 */
	public void setUSBPage(String page)
	{
		usbPage = page;
	}

	public void setStandAloneStatus(boolean status)
	{
		mStandAloneStatus = status;
	}

	public boolean getStandAloneStatus()
	{
		return mStandAloneStatus;
	}

}
