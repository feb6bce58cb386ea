/*
 * Checks the other-network page: Next stays off until the SSID is valid, and the security choice
 * picks the next page. The SSID and security are kept in the session under SSID and SECURITY.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import org.junit.Rule;
import org.junit.Test;

public class OtherNetworkTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    private void chooseSecurity(int index) {
        WizardDriver.select(driver.find(JComboBox.class, c -> true), index);
    }

    @Test
    public void aNamedNetworkLeadsOnByItsSecurity() throws Exception {
        driver.toOtherNetwork();

        JFormattedTextField ssid = driver.find(JFormattedTextField.class, f -> true);
        assertFalse(driver.button("Next >").isEnabled());
        // 33 characters keep Next off, while the four-character Corp typed over them turns it on.
        WizardDriver.type(ssid, "123456789012345678901234567890123");
        assertFalse(driver.button("Next >").isEnabled());
        WizardDriver.retype(ssid, "Corp");
        assertTrue(driver.button("Next >").isEnabled());
        // With the first security entry still chosen, Next skips the password page and goes to the
        // summary.
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);
        assertEquals("Corp", driver.session().get("SSID"));
        driver.click(driver.button("< Back"));

        driver.waitForPage(OtherNetworkPage.class);
        WizardDriver.type(ssid, "Corp");
        // Entry 1 stores WEP as SECURITY and leads to the password page.
        chooseSecurity(1);
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        assertEquals("WEP", driver.session().get("SECURITY"));
        driver.click(driver.button("< Back"));

        // RADIUS is offered in the stand-alone wizard and leads to the advanced setup.
        driver.waitForPage(OtherNetworkPage.class);
        chooseSecurity(3);
        driver.click(driver.button("Next >"));
        driver.waitForPage(WSUAdvanceSetupPage.class);
    }
}
