/*
 * Checks the printer selection page with two printers in the printers file. It covers how the
 * table shows each endpoint, that refresh re-reads the file, and which page Next leads to for the
 * chosen product, with the chosen endpoint stored in the session as usbendpoint. setUp walks from
 * the welcome page through the USB connect page to the selection page before each test.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PrinterSelectionTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Before
    public void setUp() throws Exception {
        // Each line is a model and an endpoint joined by &&:&&, and the endpoint is either
        // bus:device or a device path.
        driver.write("printer/printers", "P100&&:&&1:4\nX900&&:&&/dev/usb/lp1\n");
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(PrinterSelectionPage.class);
    }

    private static String cell(JTable table, int row, int column) {
        // Table cells are read on the event dispatch thread and cast to String.
        return WizardDriver.onEdt(() -> (String) table.getValueAt(row, column));
    }

    @Test
    public void theChosenPrinterLeadsOnByItsProductConfig() throws Exception {
        JTable table = driver.find(JTable.class, t -> true);
        assertEquals("P100", cell(table, 0, 0));
        // The endpoint 1:4 is shown as Bus 1 Device 4, while a device path such as /dev/usb/lp1 is
        // shown as it is.
        assertEquals("Bus 1 Device 4", cell(table, 0, 1));
        assertEquals("/dev/usb/lp1", cell(table, 1, 1));

        driver.write("printer/printers", "P100&&:&&1:4\nX900&&:&&/dev/usb/lp1\nP200&&:&&2:7\n");
        driver.click(driver.button(new WsuNls().getNls("wsu.printerSelection.refresh")));
        assertEquals(3, (int) WizardDriver.onEdt(table::getRowCount));
        assertEquals("Bus 2 Device 7", cell(table, 2, 1));
        // After the refresh no row is selected, so Next stays off until a row is clicked.
        assertFalse(driver.button("Next >").isEnabled());

        // P200 has no Wi-Fi support but a panel: the Wi-Fi indicator page.
        WizardDriver.clickRow(table, 2);
        assertTrue(driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(MatchWifiIndicator.class);
        // The session gets the raw endpoint 2:7, not its Bus 2 Device 7 display form.
        assertEquals("2:7", driver.session().get("usbendpoint"));
        driver.click(driver.button("< Back"));

        // P100 supports Wi-Fi and the printer reports wireless: the site list.
        WizardDriver.clickRow(table, 0);
        driver.click(driver.button("Next >"));
        driver.waitForPage(SiteListPage.class);
        assertEquals("1:4", driver.session().get("usbendpoint"));
    }

    @Test
    public void thePreselectedFirstRowIsThePrinterNextTakes() throws Exception {
        // Without any click, the first row, P100 at 1:4, is selected, so Next is on and takes that
        // printer.
        assertTrue(driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        assertEquals("1:4", driver.session().get("usbendpoint"));
    }
}
