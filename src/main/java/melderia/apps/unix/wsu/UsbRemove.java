/*
 * Shows a remove-the-USB-cable screen and, on each tick of a one-second Swing timer, checks
 * whether the printer endpoint stored in the session under usbendpoint still appears in the output
 * of getPrinters.sh -q. Next is disabled while that endpoint is listed and enabled once it is
 * gone. In test mode the first tick stops the timer, but that tick still performs one check.
 * Callers start and stop polling through timerStatus.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;

public class UsbRemove extends JPanel implements ActionListener{
    private WsuNls props;
    /**
     * Created stopped; once started, it calls actionPerformed every 1000 ms.
     */
    Timer t = new Timer(1000,this);
    SystemAction sys = new SystemAction();
    private WsuConfig config;
    private IWizardService session;
	private UsbRemovePage page;
    private static Logger mLogger = LogFactory.getDefault();
    private boolean testMode = false;
    private JPanel pane;
    private GridBagConstraints grid;
	
	public UsbRemove(IWizardService session, UsbRemovePage page) {
		config = new WsuConfig(); 
		this.session = session;
		
		// Test mode is read once, at construction, and only the exact value "true" enables it.
		if(session.get("TestMode") != null) {
            if(session.get("TestMode").equals("true")) {
                testMode = true;
            }
        }
		this.page = page;
        props = new WsuNls();
		
		setLayout(new BorderLayout());
        
     	pane = new JPanel(new GridBagLayout());
     	grid = new GridBagConstraints();      
     
        addheader();
        addimage();
        
        add(pane, BorderLayout.PAGE_START);
	}
	
	public void addheader(){
		JLabel header = new JLabel(props.getNls("wsu.usbRemobe.header"));
        header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3.0f));
        
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 0;
        grid.insets = new Insets(10,10,0,0);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(header, grid);
	}
	
	
	public void addimage(){
		JLabel usbimage = new JLabel();
        usbimage.setIcon(new ImageIcon(getClass().getResource("images/USBRemove.png")));       
        
        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 1;
        // Both images share cell (0, 1). The 220-pixel left inset here and the 220-pixel right
        // inset on the second image push them apart side by side.
        grid.insets = new Insets(70,220,0,10);
        grid.anchor = GridBagConstraints.CENTER;
        pane.add(usbimage, grid);
        
        
        JLabel usbimage2 = new JLabel();
        usbimage2.setIcon(new ImageIcon(getClass().getResource("images/USBRemove2.png")));       
        
        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0; 
        grid.gridy = 1;
        grid.insets = new Insets(70,60,0,220);
        grid.anchor = GridBagConstraints.CENTER;
        pane.add(usbimage2, grid);
	}

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == t) {
            // Stopping the timer does not end this tick: the check below still runs once.
            if(testMode) {
                 timerStatus("stop");
            }
            mLogger.info("USB End point: " + session.get("usbendpoint"));
            String usbEndPoint = (String)session.get("usbendpoint");
            if(isUSBDeviceAttached(usbEndPoint)) {
                session.setNextButtonEnable(false);
            }
            else {
                session.setNextButtonEnable(true);
            }          
         }
    }

    /**
     * Splits each -q output line without a limit, so trailing empty fields are dropped and a line
     * with no endpoint part has length 1 and is skipped. It returns true on the first exact
     * endpoint match; for example, "ModelX&&:&&/dev/usb/lp0" matches "/dev/usb/lp0". Empty output
     * returns false, which enables Next.
     */
    private boolean isUSBDeviceAttached(String usbEndPoint) {

        boolean ret = false;
        Vector usb_ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -q " + ReleaseConfig.getManufacturer(), false);
        if (!usb_ret.isEmpty()) {
            Iterator iterator = usb_ret.iterator();
            while(iterator.hasNext()) {
                String path =  (String)iterator.next();   
                String usb_path[] = path.split("&&:&&");
                mLogger.info("USB printer: " + path);
                if(usb_path.length > 1 ) {
                   if(usbEndPoint.equals(usb_path[1])) {
                        ret = true;
                        break;
                    }
                }
            }
        }

        return ret;
    }
    
    /**
     * Only the exact string "start" starts the timer; any other non-null string stops it.
     */
    public void timerStatus(String action){
        if(action.equals("start"))
          t.start();
		else
			t.stop();
    }
}
