package melderia.apps.unix.wsu;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * One wireless network of the printer's site survey.
 */
public class Site {

    private String ssid;
    private String signal;
    private String security;
    private String channel;
    private String mode;

    public Site(String ssid, String signal, String security, String channel, String mode) {
        this.ssid = ssid;
        this.signal = signal;
        this.security = security;
        this.channel = channel;
        this.mode = mode;
    }

    public String getSSID() {
        return ssid;
    }

    public String getStrength() {
        return signal;
    }

    public String getSecurity() {
        return security;
    }

    public String getChannel() {
        return channel;
    }

    public String getMode() {
        return mode;
    }

    /**
     * A lock for every secured network; an open network ("None") has no image.
     */
    public Icon getSecurityImage() {
        if (security.equals("None")) {
            return null;
        }
        return new ImageIcon(getClass().getResource("images/lock.png"));
    }

    /**
     * The signal is a percentage: one bar below 25, up to four bars from 75. A signal that is not a
     * number shows one bar.
     */
    public Icon getSignalImage() {
        int bars = 1;
        try {
            bars = Math.min(4, Math.max(1, Integer.parseInt(signal) / 25 + 1));
        } catch (NumberFormatException e) {
            // not a number: one bar
        }
        return new ImageIcon(getClass().getResource("images/signal" + bars + ".png"));
    }
}
