/*
 * A wizard page for the finish step. It builds its Finish panel once and hides the Back and Help
 * buttons whenever it activates. The Finish panel's checkbox sets createQueue. getNextWizardPage
 * uses that flag together with the "ispostinstall" session value to either end the wizard (null)
 * or continue to the page given through setNext.
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * this class represents finish page
 */
public class FinishPage extends WizardPageAdapter
{

	public static String		IDENTIFIER			= "melderia.apps.unix.wsu.finishPage";

	/**
	 * Stays null until setNext is called, so continuing with no target gives null.
	 */
	private String				nextIDENTIFIER		= null;

	private boolean				isactive			= false;

	private boolean				createQueue			= false;

	private boolean				isFinish			= false;

	private Finish				finishpanel;

	private IWizardService		session;

	private boolean				mStandAloneStatus;

	/**
	 * Constructor.
	 */
	public FinishPage()
	{
		super(IDENTIFIER);
	}

	/**
	 * This method is called when wizardPage gets activated.
	 */
	public void onWizardPageActivate()
	{

		session = getWizardService();

		// The guard builds the panel only once, so whether the checkbox appears depends on the
		// session values at the first activation.
		if (!isactive)
		{
			isactive = true;

			finishpanel = new Finish(session, this);

			add(finishpanel);

		}
		// Hide the back and help buttons on the finish screen.
		session.setBackButtonVisible(false);
		session.setHelpButtonVisible(false);
	}

	public Object getWizardPageIdentifier()
	{
		return IDENTIFIER;
	}

	public Object getNextWizardPage()
	{
		// Every call records "wificonfigured" as "true" before the next page is chosen.
		session.set("wificonfigured", "true");
		// With no queue requested and "ispostinstall" set to "false", the result is null.
		// Otherwise it is nextIDENTIFIER.
		if (createQueue == false && session.get("ispostinstall") != null
				&& session.get("ispostinstall").equals("false"))
			return null;
		else
			return nextIDENTIFIER;
	}

	public Object getBackWizardPage()
	{
		return UsbRemovePage.IDENTIFIER;
	}

	/**
	 * This method should be overriden , if the assistant want to enable or
	 * disable next button .
	 */
	public boolean isNextButtonEnabled()
	{
		return true;
	}

	/**
	 * This method should be overriden , if the assistant want to enable or
	 * disable back button .
	 */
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
		return "help topic";
	}

	public void onNext()
	{
	}

	public void onFinish()
	{
		// Records that finish was pressed, readable through getFinish, and turns Next off.
		isFinish = true;
		session.setNextButtonEnable(false);
	}

	public void setCreateQueue(boolean createqueue)
	{
		createQueue = createqueue;

	}

	public boolean getCreateQueue()
	{
		return createQueue;
	}

	public boolean getFinish()
	{
		return isFinish;
	}

	public void setNext(String next)
	{
		nextIDENTIFIER = next;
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
