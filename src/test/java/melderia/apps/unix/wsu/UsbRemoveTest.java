/*
 * Runs the site Office through the password, summary and connecting pages to the connecting error
 * page, then takes Continue to reach the USB removal page unconfigured. It checks that Next there
 * turns on only after the printers file changes.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;

public class UsbRemoveTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void nextWaitsUntilTheCableIsPulled() throws Exception {
        // The printer joins but gets no address, so every ping fails and Continue is offered.
        driver.write("printer/address", "\n");
        WizardDriver.chooseSite(driver.toSiteList(), "Office");
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        WizardDriver.type(driver.find(JPasswordField.class, f -> true), "secret12");
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);
        driver.click(driver.button("Next >"));
        driver.waitForPage(ConnectingPage.class);
        String cont = new WsuNls().getNls("wsu.configError.continue");
        // Next turning on marks the end of the connecting step; the wait is long because every
        // ping has to fail first.
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        driver.click(driver.find(JRadioButton.class, b -> cont.equals(b.getText())));
        driver.click(driver.button("Next >"));

        driver.waitForPage(UsbRemovePage.class);
        // Going on with Continue leaves ISCONFIGURED as the string false in the session.
        assertEquals("false", driver.session().get("ISCONFIGURED"));
        driver.click(driver.button("Help"));
        assertEquals(new WsuNls().getNls("wsu.help.3"), WizardDriver.helpText());
        // The pause lets the page look at the printers file; while it is unchanged, Next must stay
        // off.
        Thread.sleep(2000);
        assertFalse(driver.button("Next >").isEnabled());
        // Rewriting the printers file to a single P100 line at 1:4 is what turns Next on.
        driver.write("printer/printers", "P100&&:&&1:4\n");
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(FinishPage.class);
    }
}
