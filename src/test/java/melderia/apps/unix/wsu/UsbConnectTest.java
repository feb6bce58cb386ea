/*
 * Checks the USB connect page, which watches the printers file. Next stays off with no printer and
 * turns on when a printer appears, leading to a page picked by the model, the wifisupport value
 * and the printer count. The routes test returns to the page with Back for each row. The other
 * tests cover a line without an endpoint, a count script whose listing comes back empty, and a
 * product reported without wireless support.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;


import org.junit.Rule;
import org.junit.Test;

public class UsbConnectTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void printersFoundChooseTheNextPage() throws Exception {
        driver.write("printer/printers", "");
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        driver.waitForPage(UsbConnectPage.class);
        // The pause gives the page time to look at the empty file; Next must still be off
        // afterwards.
        Thread.sleep(2500);
        assertFalse(driver.button("Next >").isEnabled());

        // Each row holds the printers file, the wifisupport value and the page Next should reach;
        // the last row, with two printers, reaches the printer selection page.
        Object[][] routes = { { "P100&&:&&/dev/usb/lp0\n", "3\n", MatchWifiIndicator.class },
                { "P200&&:&&/dev/usb/lp0\n", "0\n", MatchWifiIndicator.class },
                { "P400&&:&&/dev/usb/lp0\n", "3\n", SiteListPage.class },
                { "X900&&:&&/dev/usb/lp0\n", "3\n", SiteListPage.class },
                { "P400&&:&&/dev/usb/lp0\nP100&&:&&1:4\n", "3\n", PrinterSelectionPage.class } };
        for (Object[] route : routes) {
            // The state changes before the USB connect page shows again, so its first check sees it.
            driver.write("printer/printers", (String) route[0]);
            driver.write("printer/wifisupport", (String) route[1]);
            // After the first row the wizard sits on the previous row's page, so Back returns to
            // the USB connect page, which then reads the files just written.
            if (!(driver.page() instanceof UsbConnectPage)) {
                WizardDriver.waitFor(() -> driver.button("< Back").isEnabled());
                driver.click(driver.button("< Back"));
                driver.waitForPage(UsbConnectPage.class);
            }
            WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
            driver.click(driver.button("Next >"));
            // The page class is compared right after the click, without waiting for the page.
            assertEquals(route[2], driver.page().getClass());
        }
    }

    @Test
    public void aPrinterLineWithoutAnEndpointLeavesThePageChecking() throws Exception {
        // A model with an empty endpoint still turns Next on, and emptying the file turns it off
        // again.
        driver.write("printer/printers", "P400&&:&&\n");
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        driver.waitForPage(UsbConnectPage.class);
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.write("printer/printers", "");
        WizardDriver.waitFor(() -> !driver.button("Next >").isEnabled());

        // The printer is counted but gone before it is listed.
        driver.write("bin/.scripts/getPrinters.sh",
                "#!/bin/sh\ncase \"$1\" in -c) grep -c . \"$(dirname \"$0\")/../../printer/printers\";; esac\nexit 0\n");
        driver.write("printer/printers", "P400&&:&&/dev/usb/lp0\n");
        // Next still follows the counted printer here, turning on, and then off when the file is
        // emptied.
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.write("printer/printers", "");
        WizardDriver.waitFor(() -> !driver.button("Next >").isEnabled());
    }

    @Test
    public void aWifiProductWithoutWirelessIsNotSupported() throws Exception {
        driver.write("printer/printers", "P100&&:&&/dev/usb/lp0\n");
        // P100 with wifisupport 1 reaches the wireless-not-supported page instead of the site list
        // or the indicator page.
        driver.write("printer/wifisupport", "1\n");
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        driver.waitForPage(UsbConnectPage.class);
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));

        driver.waitForPage(WirelessNotSupportedPage.class);
        String header = new WsuNls().getNls("wsu.wirelessNotSupported.header");
        assertNotNull(driver.label(header));
        // The page is a dead end: Next stays off, and only Back leads anywhere.
        assertFalse(driver.button("Next >").isEnabled());
        driver.click(driver.button("< Back"));
        driver.waitForPage(UsbConnectPage.class);
    }
}
