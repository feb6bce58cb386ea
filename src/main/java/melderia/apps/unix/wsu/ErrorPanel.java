package melderia.apps.unix.wsu;

import java.awt.event.ActionEvent;

/**
 * The site list's error, laid out like ConfigError with the choices retry and use USB only.
 */
public class ErrorPanel extends ConfigError {

    private boolean useusb = false;

    public ErrorPanel() {
        // There is no Connecting page to tell; the choice is kept here instead.
        super(null);
        hideContinue();
    }

    public void actionPerformed(ActionEvent e) {
        useusb = (e.getSource() == usb);
    }

    /**
     * True when the user chose to use USB rather than retry.
     */
    public boolean getuseusb() {
        return useusb;
    }
}
