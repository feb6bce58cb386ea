/*
 * Shows a connect-the-USB-cable screen and, while its one-second Swing timer runs, polls a
 * getPrinters.sh script to detect attached printers and choose the wizard's next page. Each tick
 * runs the script with -c to get a printer count. A count of zero or less disables Next, and more
 * than one routes to printer selection. Exactly one triggers a second run with -q, whose first
 * line yields a model name and a device endpoint. Those values, together with the model's product
 * configuration, are written into the shared wizard session and decide the next page.
 * UsbConnectPage starts and stops the timer through timerStatus.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;

public class UsbConnect extends JPanel implements ActionListener {
    private WsuNls props;
    private WsuConfig config;
    private UsbConnectPage page;
    private IWizardService session;
    /**
     * ret holds the -c output lines and usb_ret the -q output lines; both are overwritten on each
     * tick.
     */
    private Vector ret, usb_ret;
    /**
     * The last parsed printer count, kept across ticks.
     */
    private int count;
    private WirelessSupport wirelessSupport = null;
	private static Logger mLogger = LogFactory.getDefault();
    SystemAction sys = new SystemAction();
    /**
     * A Swing Timer is created stopped and, once started, calls actionPerformed every 1000 ms on
     * the event dispatch thread.
     */
    Timer t = new Timer(1000, this); 
    private GridBagConstraints grid;
    private JPanel pane;

	public UsbConnect(IWizardService session, UsbConnectPage page) {
		config = new WsuConfig();
        props = new WsuNls();
        
        this.session = session;
        this.page = page;
        
        setLayout(new BorderLayout());
        
        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();
        
        // The three rows share one constraints object, so a later call keeps any field it does not
        // set. For example, adddesc never sets fill, so the description keeps HORIZONTAL from
        // addheader.
        addheader();
        adddesc();
        addimage();
        
        add(pane, BorderLayout.PAGE_START);
		
	}
	
	public void addheader(){

        JLabel header = new JLabel(props.getNls("wsu.usbConnect.header"));
        header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3.0f));
        
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 0;
        grid.insets = new Insets(10,10,0,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        
        pane.add(header, grid);
    }
    
    public void adddesc(){
    	JLabel desc= new JLabel(props.getNls("wsu.usbConnect.subheader"));
    	// Font.PLAIN is 0, so the AND forces a plain style while the size stays the same.
    	desc.setFont(desc.getFont().deriveFont(desc.getFont().getStyle() & Font.PLAIN, desc.getFont().getSize()+0.0f));
    	
    	grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 1;
        grid.insets = new Insets(10,10,0,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
    	pane.add(desc, grid);
    }

    public void addimage(){
    	JLabel usbimage = new JLabel();
        
        // Class.getResource resolves this path relative to this class's package; if the image is
        // not found, the label is left without an icon.
        if(getClass().getResource("images/USBConnect.png") != null)
         usbimage.setIcon(new ImageIcon(getClass().getResource("images/USBConnect.png")));    
    
        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 2;
        grid.insets = new Insets(50,120,0,10);
       grid.anchor = GridBagConstraints.LINE_START;
        pane.add(usbimage, grid); 
        
        // The second image goes into the same cell (0, 2). Anchoring one image to the line start
        // and the other to the line end, with large opposite insets, places them side by side.
        JLabel usbimage2 = new JLabel();
        
        if(getClass().getResource("images/USBConnect2.png") != null)
        	usbimage2.setIcon(new ImageIcon(getClass().getResource("images/USBConnect2.png")));    
    
        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 2;
        grid.insets = new Insets(50,60,0,120);
        grid.anchor = GridBagConstraints.LINE_END;
        pane.add(usbimage2, grid); 
    }
    
    public void actionPerformed(ActionEvent e) {
    	    String path = null;
            // Only the timer's own events are handled.
            if(e.getSource() == t) {
                  // The first output line must be an integer, or parseInt throws
                  // NumberFormatException.
                  ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -c " + ReleaseConfig.getManufacturer(), false);
                  if (!ret.isEmpty())
                     count = Integer.parseInt((String)ret.elementAt(0));
    
                  if(count > 0) {
                      session.setNextButtonEnable(true);
                      mLogger.info(Integer.toString(count));
                      if(count > 1 ) {
                           //Set the next page
                           page.setNext(PrinterSelectionPage.IDENTIFIER);
    		    
                        } 
                      else {
                            // With exactly one printer, -q is run to get its model name and
                            // endpoint.
                            usb_ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -q " + ReleaseConfig.getManufacturer(), false);
                            if (!usb_ret.isEmpty()) {
                         	path = (String)usb_ret.elementAt(0);
                        	// The limit of -1 keeps trailing empty fields, so "ModelX&&:&&" yields
                        	// two elements with an empty endpoint. A line without the separator
                        	// yields one element, and reading index 1 then throws
                        	// ArrayIndexOutOfBoundsException. For example,
                        	// "ModelX&&:&&/dev/usb/lp0" gives the model "ModelX" and the endpoint
                        	// "/dev/usb/lp0".
                        	String usb_path[] = path.split("&&:&&", -1);
                        	
                        	String usb = usb_path[1];
                        	// The endpoint is stored before the emptiness check, so it replaces
                        	// the session default even when the model name is empty.
                        	session.set("usbendpoint",usb);
    
                        	//checking if wireless is supported
                        	String modelName = usb_path[0];
                        	
                        	// If either part is empty, the next page stays as previously set,
                        	// while Next remains enabled.
                        	if(!usb.isEmpty() && !modelName.isEmpty()) {
                        	
                        	mLogger.info("UsbConnect-modelname: " + modelName);
                        	mLogger.info("USBConnect-usbpath: " + session.get("usbendpoint"));
                        	
                        	wirelessSupport = new WirelessSupport(session); 
                        	mLogger.info("USBConnect-usbpath2: " + session.get("usbendpoint"));
                        	
                        	
        		    // With no product configuration, or with one that has no panel type, the next
        		    // page is the site list, and this page's identifier is recorded under
        		    // SITELISTBACKPAGE.
        		    ProductConfig prodConfig = ReleaseConfig.getProductConfig(modelName);
                        	if (prodConfig != null) {
        		        mLogger.info("UsbConnect-Wifi support: " + prodConfig.getWifiSupport());
        		        session.set("WifiAdvancedSetup", prodConfig.getWifiAdvanced());
                        	   
                        	   if (prodConfig.getPanelType() != null) {
                        	       session.set("panelType", prodConfig.getPanelType());
        		       // Only a Wi-Fi support value of 1 triggers the wireless probe: a failed
        		       // probe leads to WirelessNotSupportedPage, a passed one to
        		       // MatchWifiIndicator. Any other value goes straight to MatchWifiIndicator.
        		       if ((prodConfig.getWifiSupport() == 1)) {
        		    	   if (!wirelessSupport.isWirelessSupported()) {
        		    		   mLogger.info("UsbConnect-isWirelessSupported: " + wirelessSupport.isWirelessSupported());
        				   page.setNext(WirelessNotSupportedPage.IDENTIFIER);
        		    	   } else {
        		    		   page.setNext(MatchWifiIndicator.IDENTIFIER);
        		    	   }
        		       } else {
        			   page.setNext(MatchWifiIndicator.IDENTIFIER);
        		       }
                        	   } else {
                        	       page.setNext(SiteListPage.IDENTIFIER);
                        	       session.set("SITELISTBACKPAGE", page.IDENTIFIER);
                        	   }
                        	   
        		    } else {
                        	    page.setNext(SiteListPage.IDENTIFIER);//front load site list page
                        	    session.set("SITELISTBACKPAGE", page.IDENTIFIER);
                        	}
                        	} //end of if
                   	
                            }
                        	}
                    } 
                   else
                     session.setNextButtonEnable(false);
                }
     }

    /**
     * Only the exact string "start" starts the timer; any other non-null string, including "stop",
     * stops it.
     */
    public void timerStatus(String action){
        if(action.equals("start"))
          t.start();
		else
			t.stop();
    }

}
