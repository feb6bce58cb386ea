/*
 * Swing panel that lists wireless sites found by SiteSurvey and lets the user pick one or choose
 * to connect to another. The list, searching and error panels share one grid cell, and their
 * visibility flags decide which shows. The constructor starts a SiteSurvey thread and a one-second
 * timer. Each tick checks whether the survey is done or about a minute has passed, then fills the
 * list from the survey and re-enables the controls. Refresh and USB changes start a new survey,
 * and the selected site's fields are kept for the wizard's getters. With TestMode 'true', no
 * survey or timer is started.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.LexBusyIcon;

public class Sites extends JPanel implements ActionListener, ItemListener, ListSelectionListener {
	
	private SiteCellRenderer renderer; 
	private JList list;
	private JScrollPane pane;
	private JScrollBar scroll;
	private JButton refreshButton;
	private JCheckBox other;
	private JLabel header;
	
	private String ssid;
	private String signal;
	private String security;
	private String channel;
	private String mode;
	
private String printerType;

	private WsuNls props;
	private IWizardService page;
	
	/**
	 * Timer ticks since the survey started; populateSites runs once this passes 60 or the survey
	 * is done. onBack sets it to -15, giving the next wait 15 extra ticks.
	 */
	private long timeout_sec = 0 ;
	
	/**
	 * Set by onBack and cleared when the list is populated; read through getRetry.
	 */
	private boolean retry = false;
	private boolean start_timer = false;
	
	private boolean hasSelected = false;
	private boolean hasList = false;
	private boolean selectedOther = false;
	private String REFRESH_COMMAND = "refreshbutton";
	
	private boolean isRefreshClicked = false;  	// set when the refresh button was clicked
	private WsuConfig config;
	
	private boolean testMode = false;
	
	
	public LexBusyIcon m_busyIcon = new LexBusyIcon();
	
	/**
	 * Fires every 1000 ms with this panel as listener, so timeout_sec counts roughly seconds.
	 */
	Timer timer = new Timer(1000, this);

	/**
	 * Replaced with a new instance on every restart; the panel reads whichever one is current.
	 */
	private SiteSurvey sitesurvey;
	
	private JPanel searchpanel;
	private JPanel listpanel;
	private JPanel errorpanel;
	
	private JLabel busyLabel;
	
	private GridBagConstraints listgrid;
	private GridBagConstraints searchgrid;
	private GridBagConstraints errorgrid;
	private GridBagConstraints grid;

	private String usb = null;
	
	private ErrorPanel error;
	
	public Sites(String usb, IWizardService page) {
		props = new WsuNls();
		config = new WsuConfig();
		this.usb = usb;
		this.page = page;
		
		setLayout(new GridBagLayout());
		grid = new GridBagConstraints();
		
		//panels and properties
		listpanel = new JPanel(new GridBagLayout());
		searchpanel = new JPanel(new GridBagLayout());
		errorpanel = new JPanel(new GridBagLayout());
		
		
		//contraints
		listgrid = new GridBagConstraints();
		searchgrid = new GridBagConstraints();
		errorgrid = new GridBagConstraints();
		
		
		busyLabel = new JLabel();
	    m_busyIcon.assignedToLabel(busyLabel);

		// In test mode no SiteSurvey is created and the timer is not started here.
		if(page.get("TestMode") != null) {
			if(page.get("TestMode").equals("true"))
				testMode = true;
				
		}
		
		// The survey thread starts before addsearch, which also runs wsulist on this thread
		// through getPrinterType.
		if(testMode != true) {
			sitesurvey = new SiteSurvey(this.usb, this);
			new Thread(sitesurvey).start();
		}
		
		//add site list, refresh button and other check box
		addlist();
		
		//add searching message
		addsearch();
		
		adderror();
		
		
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(0, 0, 0, 0);
		grid.anchor = GridBagConstraints.CENTER;
		
		// All three panels use the same constraints and cell; the searching panel is the one left
		// visible at start.
		add(listpanel, grid);
		add(searchpanel, grid);
		add(errorpanel, grid);
		
		listpanel.setVisible(false);
		errorpanel.setVisible(false);
		
		
		if(testMode != true) {
			timer.start();
		}
		
	}
     
	public void addlist() {
				
		header = new JLabel();
		header.setText(props.getNls("wsu.sites.header"));
		
		header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3f));
		
		listgrid.fill = GridBagConstraints.HORIZONTAL;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 0;
		listgrid.insets = new Insets(8, 10, 0, 0);
		listgrid.anchor = GridBagConstraints.FIRST_LINE_START;

		listpanel.add(header, listgrid);
		
	    // Rows are Site objects drawn by SiteCellRenderer; single selection means valueChanged
	    // sees at most one site.
	    list = new JList(new DefaultListModel());
	    renderer =  new SiteCellRenderer();
	    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(renderer);
        list.setVisibleRowCount(6);
        list.addListSelectionListener(this);
	
        pane = new JScrollPane(list);
        scroll = pane.getVerticalScrollBar();
        pane.setPreferredSize(new Dimension(450,235));
		pane.setMinimumSize(new Dimension(450,235));
		
		//Add the scroll pane to the list panel.
		listgrid.fill = GridBagConstraints.NONE;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 1;
		listgrid.insets = new Insets(20, 0, 0, 0);
		listgrid.anchor = GridBagConstraints.CENTER;
		
		listpanel.add(pane, listgrid);
		
        //refresh button
		refreshButton = new JButton(props.getNls("wsu.printerSelection.refresh"));
		refreshButton.addActionListener(this);
		refreshButton.setActionCommand(REFRESH_COMMAND);
		
		Font refFont = new Font("Dialog",Font.PLAIN,12);
		refreshButton.setFont(refreshButton.getFont()
		.deriveFont(refreshButton.getFont().getSize()+0f));
		refreshButton.setMargin(new Insets(0,10,0,10));
		
		listgrid.fill = GridBagConstraints.NONE;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 2;
		listgrid.insets = new Insets(3, 95, 0, 0);
		listgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		
		listpanel.add(refreshButton, listgrid);
		
		busyLabel.setFont(refFont);
		listgrid.fill = GridBagConstraints.NONE;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 2;
		listgrid.insets = new Insets(8, 202, 0, 0);
		listgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		
		listpanel.add(busyLabel, listgrid);
		
		other = new JCheckBox(props.getNls("wsu.sites.connectToOther"));
		other.addItemListener(this);
		other.setFont(other.getFont().deriveFont(other.getFont().getStyle() & Font.PLAIN,other.getFont().getSize()+0f));
		
 		listgrid.fill = GridBagConstraints.NONE;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 2;
		listgrid.insets = new Insets(6, 233, 0, 0);
		listgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		
		listpanel.add(other, listgrid);
		
		listgrid.fill = GridBagConstraints.NONE;
		listgrid.weightx = 0.5;
		listgrid.gridx = 0;
		listgrid.gridy = 3;
		listgrid.insets = new Insets(0,50,0,0);
		listgrid.anchor = GridBagConstraints.FIRST_LINE_START;
	
		// Help stays disabled until populateSites or setAfterRefresh enables it.
		page.setHelpButtonEnable(false);
}
	
	/**
	 * Besides adding the searching panel, calls getPrinterType, which runs wsulist synchronously.
	 * In test mode the returned printerType is whatever the field already holds, null at first.
	 */
	public String addsearch() {
		SearchingPanel s = new SearchingPanel();
		
		searchgrid.fill = GridBagConstraints.HORIZONTAL;
		searchgrid.weightx = 0.5;
		searchgrid.gridx = 0;
		searchgrid.gridy = 0;
		searchgrid.insets = new Insets(0, 0, 0, 0);
		searchgrid.anchor = GridBagConstraints.CENTER;
		
		searchpanel.add(s, searchgrid);
		
		if(testMode != true) {
			printerType=sitesurvey.getPrinterType();
		}
		return printerType;
	}
	
	public void adderror() {
		error = new ErrorPanel();
		error.setHeader(props.getNls("wsu.sites.errorheader"));
		error.setErrorDetails(props.getNls("wsu.sites.errordetails"));
		
		errorgrid.fill = GridBagConstraints.HORIZONTAL;
		errorgrid.weightx = 0.5;
		errorgrid.gridx = 0;
		errorgrid.gridy = 0;
		errorgrid.anchor = GridBagConstraints.CENTER;
		
		errorpanel.add(error, errorgrid);
		
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// Timer branch; any other event is the refresh button, identified by its action command.
		if(e.getSource() == timer) {
			
			timeout_sec++;
			
			// Stops the timer on whichever comes first, so by the 61st tick the list is filled
			// from whatever the survey has produced, possibly nothing.
			if(timeout_sec > 60 || sitesurvey.isDone()) {
				timer.stop();
				populateSites();
			} 
		} else if(e.getActionCommand().equals(REFRESH_COMMAND)){
			sitesurvey = null;
			// The flag must be set before restartSurvey starts the new thread, because SiteSurvey
			// reads it while parsing to decide whether to drop the remembered selection.
			setClickRefeshFlag(true); // flag

		// Shows the busy wheel, disables navigation and empties the list; populateSites undoes
		// this when the new survey finishes.
		setRefreshControls();

			 restartSurvey();
		
		}
		
		
		
	}

	private void populateSites() {
		
		if(testMode != true) {
			// Fills the list from the survey's siteList vector.
			list.setListData(sitesurvey.getSites());
			sitesurvey.setThreadEnable();
		}
		
		searchpanel.setVisible(false);
		listpanel.setVisible(true);
		header.setVisible(true);
		
		list.setCellRenderer(renderer);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listEnable();
		/**
		 * The wheel stops, the refresh button and the other 
		 * checkbox are re-enabled.
		 * */
		m_busyIcon.stop();
		refreshButton.setEnabled(true);
		other.setEnabled(true);
		page.setBackButtonEnable(true);
		page.setHelpButtonEnable(true);
		hasList = true;
		sitesurvey.setThreadEnable();
		
		start_timer = false;
		retry = false;
		
		// Clearing focus and then selecting row 0 fires valueChanged, which records the first site
		// and enables Next; with an empty list, focus goes to refresh instead.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
		if(list.getModel().getSize() > 0) {
			list.setSelectedIndex(0);

			list.requestFocusInWindow();
		}else
			refreshButton.requestFocusInWindow();
		
	}

	public void valueChanged(ListSelectionEvent e) {
		
		JList lst  = (JList)e.getSource();
	
		// A null selection, as when the list data is replaced, is ignored, leaving earlier fields
		// and hasSelected as they were.
		if(lst.getSelectedValue() != null) {
			Site s = (Site)lst.getSelectedValue();
			hasSelected = true;
		    ssid = s.getSSID();
		    security = s.getSecurity();
		    channel = s.getChannel();
		    mode = s.getMode();
		    
		    page.setNextButtonEnable(true);
		}
		
	}


	/**
	 * Rechecks TestMode, then replaces the survey, resets the tick count and restarts the timer
	 * before starting the thread, so the timeout counts from this restart.
	 */
	public void restartSurvey() {
    
		if(page.get("TestMode") != null) {
			if(page.get("TestMode").equals("true"))
				testMode = true;
				
		}
		
		if(testMode != true) {
			sitesurvey = new SiteSurvey(usb, this);
			timeout_sec = 0;
			timer.stop();
			timer.start();
			new Thread(sitesurvey).start();
		}
		
		
		
	}
	
	public void setNewUsb(String newUSB) {
		this.usb = newUSB;
	}
	
	private void setClickRefeshFlag(boolean clicked) {
		this.isRefreshClicked = clicked;
	}
	
	public boolean getClickRefeshFlag() {
		return this.isRefreshClicked;
	}
	
	
	/** stop the busy wheel and re-enable the controls */
	public void setAfterRefresh() {

		m_busyIcon.stop();
		refreshButton.setEnabled(true);
		other.setEnabled(true);
		page.setBackButtonEnable(true);
		page.setHelpButtonEnable(true);
		list.setEnabled(true);
		scroll.setEnabled(true);
		
		renderer.setListEnable();
 	    
	}
	
	public void setNextButtonStatus(boolean status) {
		page.setNextButtonEnable(status);
	}

	public void setRefreshControls () {
		m_busyIcon.start();
		refreshButton.setEnabled(false);
		other.setEnabled(false);
		page.setNextButtonEnable(false);
		page.setBackButtonEnable(false);
		page.setHelpButtonEnable(false);
	/*** empty out the list ***/
		Vector<Site> v = new Vector<Site>();
		// An empty vector blanks the rows while the new survey runs; previously stored selection
		// fields are kept.
		list.setListData(v);
	/*** END EMPTY LIST ***/
		list.setEnabled(false);
		scroll.setEnabled(false);
		
	renderer.setListDisable();

		
	}
	
	public void setFocus() {
		if(list.isEnabled() == false) {
			other.requestFocusInWindow(); 
		} else
			list.requestFocusInWindow();
	}
	
	public void retry() {
		// Rebuilding the searching panel calls addsearch, which reruns the printer-type query;
		// timeout_sec is not reset here, so a prior onBack value of -15 still applies.
		searchpanel.removeAll();
		addsearch();
		searchpanel.setVisible(true);
		errorpanel.setVisible(false);
		timer.start();
	}
	
	/* manage our panels on back */
	public void onBack() {
		// Hides every panel and resets selection state, including the survey's remembered SSID and
		// the refresh flag, so the next population starts fresh.
		searchpanel.setVisible(false);
		listpanel.setVisible(false);
		errorpanel.setVisible(false);
		sitesurvey.setSelected("");
		listDisable();
		other.setSelected(false);
		retry = true;
		start_timer = false;
		hasSelected = false;
		selectedOther = false;
		hasList = false;
		this.timeout_sec = -15;
      
		this.isRefreshClicked = false;
	
	}
	
	public void setUSB(String usb) {
		sitesurvey.setUSB(usb);
	}
	
	public boolean getRetry() {
		return retry;
	}

	/**
	 * Checking 'other' disables the list and the survey's thread flag and enables Next regardless
	 * of list selection; unchecking restores the list and makes Next follow hasSelected.
	 */
	public void itemStateChanged(ItemEvent e) {
		
		if(e.getStateChange() ==  ItemEvent.DESELECTED) {
			listEnable();
			selectedOther = false;
			refreshButton.setEnabled(true);
			
			if(hasSelected) {
				page.setNextButtonEnable(true);
			}else {
				page.setNextButtonEnable(false);
			}

		} else {
			listDisable();
			selectedOther = true;
			page.setNextButtonEnable(true);
			refreshButton.setEnabled(false);
		}
		
	}
	public boolean getuseusb() {
		
		// When the error panel reports USB use, resets the tick count and shows the searching
		// panel; start_timer only records the request, and the timer itself starts in starttimer.
		if(error.getuseusb()) {
			timeout_sec = 0;
			start_timer = true;
			searchpanel.setVisible(true);
			errorpanel.setVisible(false);
		}
		return error.getuseusb();
	}
	
	public boolean getstarttimer() {
		return start_timer;
	}
	
	public void starttimer() {
		timer.start();
	}
	
	/**
	 * Toggles the survey's thread_enable together with the list, scroll bar and renderer, skipping
	 * the survey in test mode; listDisable mirrors this.
	 */
	public void listEnable() {
		if(testMode != true) {
			sitesurvey.setThreadEnable();
		}
		list.setEnabled(true);
		scroll.setEnabled(true);		
		renderer.setListEnable();
	}
	
	public void listDisable() {
		if(testMode != true) {
			sitesurvey.setThreadDisable();
		}
		list.setEnabled(false);
		scroll.setEnabled(false);
		renderer.setListDisable();
		
	}
	
	public boolean getHasSelected() {
		return hasSelected;
	}
	
	public boolean getHasList() {
		return hasList;
	}
	
	public boolean getSelectedOther() {
		return selectedOther;
	}
	
	/**
	 * These getters return values copied from the last non-null selection; they stay null until a
	 * site is chosen.
	 */
	public String getSelectedSSID() {
		return ssid;
	}
	
	public String getSelectedSecurity() {
		return security;
	}
	
	public String getSelectedChannel() {
		return channel;
	}
	
	public String getSelectedMode() {
		return mode;
	}
	
	
}
