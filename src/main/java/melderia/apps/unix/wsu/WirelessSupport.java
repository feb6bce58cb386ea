package melderia.apps.unix.wsu;

import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.ui.framework.IWizardService;

/**
 * This class is used to get if the Printer supports Wireless or Not?
 * In this case it is based on the wifisupport value obtained from 
 * WsuList.
 *
 */
public class WirelessSupport {
    /**
     * These are the values of the wifisupport field reported by wsulist; only 2 and 3 mean that
     * wireless is available.
     */
    private static final byte NEITHER = (byte) 0x00;
    private static final byte WIRED = (byte) 0x01;
    private static final byte WIRELESS = (byte) 0x02;
    private static final byte BOTH = (byte) 0x03;
    /**
     * This field is static, so every instance shares the most recently read endpoint.
     */
    private static String usb = null;
    private IWizardService session;
    private static Logger mLogger = LogFactory.setDefaultAndGet("WirelessSupport");
    private WsuConfig config;
    
    public WirelessSupport(IWizardService session) {
        this.session = session;
        usb = (String) session.get("usbendpoint");
        this.config = new WsuConfig();
    }

    /**
     * This method checks if the printer supports wireless or not.
     * @return boolean true if it can be used for wireless else false.
     */
    public boolean isWirelessSupported() {
        boolean ret = false;
        // Each call to getWifiTripletValue runs the wsulist process, so this check can run it
        // twice.
        if (getWifiTripletValue() == WIRELESS || getWifiTripletValue() == BOTH) {
            ret = true;
        }
        return ret;
    }

    /**
     * Get field which indicates if the printer is wireless.
     * @return one byte value ranging from 0-3.
     */
    private byte getWifiTripletValue() {
        byte finalTripletValue = 0;
        String lastTripletValue = null;
        ProcessRunner r = new ProcessRunner();
        String wsulistCommand = config.getString("wsu.bin") + "wsulist";

        // The endpoint is read again here so a change made in the session after construction is
        // used.
        usb = (String) session.get("usbendpoint");
        mLogger.info("usb="+usb);
        mLogger.info("wsulistCommand="+wsulistCommand);
        if (r.run(new String[] { wsulistCommand, "-m", usb }) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED
                && r.hasOutputLines()) {
            String[] list = new String[r.getOutputLines().size()];
            int i = 0;
            for (String queue : r.getOutputLines()) {
                if (!queue.isEmpty()) {
                    list[i] = queue;
                    if (list[i].contains("wifisupport:")) {
                        int colonIndex = list[i].indexOf(":");
                        // Only one character is taken, so a multi-digit value is cut to its first
                        // digit.
                        lastTripletValue = list[i].substring(colonIndex + 1, colonIndex + 2);
                        mLogger.info("lastTripletValue: " + lastTripletValue);
                        break;
                    }
                    i++;
                }
            }
            try {
                // When no wifisupport line was found this value is null and parseInt throws
                // NumberFormatException, leaving the result at 0.
                int rawValue = Integer.parseInt(lastTripletValue);
                switch (rawValue) {
                case 0:
                    finalTripletValue = 0;
                    break;
                case 1:
                    finalTripletValue = 1;
                    break;
                case 2:
                    finalTripletValue = 2;
                    break;
                case 3:
                    finalTripletValue = 3;
                    break;
                default:
                    break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            mLogger.info("Unable to run processrunner");
        }
        mLogger.info("Triplet Value: " + finalTripletValue);
        return finalTripletValue;
    }
}
