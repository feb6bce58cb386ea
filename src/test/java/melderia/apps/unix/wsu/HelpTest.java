/*
 * Walks the wizard from the welcome page through USB connect, printer selection, site list, other
 * network, password and summary. It then goes back to other network and on to the advanced setup,
 * checking at each page that Help shows that page's wsu.help topic. assertHelp and next both wait
 * for their button to turn on first, because the button may still be off when the page appears.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

import melderia.apps.ui.framework.WizardPageAdapter;

public class HelpTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    private void assertHelp(int topic) {
        WizardDriver.waitFor(() -> driver.button("Help").isEnabled());
        driver.click(driver.button("Help"));
        // The help text must equal the NLS entry exactly, e.g. topic 5 is wsu.help.5.
        assertEquals(new WsuNls().getNls("wsu.help." + topic), WizardDriver.helpText());
    }

    private void next(Class<? extends WizardPageAdapter> page) {
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(page);
    }

    @Test
    public void eachPagesHelpShowsItsTopic() throws Exception {
        // Two printers make the wizard stop at the printer selection page.
        driver.write("printer/printers", "P400&&:&&/dev/usb/lp0\nP100&&:&&1:4\n");
        driver.startAtWelcome();
        assertHelp(0);
        next(UsbConnectPage.class);
        assertHelp(1);
        next(PrinterSelectionPage.class);
        assertHelp(2);
        next(SiteListPage.class);
        assertHelp(5);
        // Ticking the site list's enabled check box sends Next to the other-network page instead
        // of a listed site.
        driver.click(WizardDriver.waitFor(() -> driver.find(JCheckBox.class, c -> c.isEnabled())));
        next(OtherNetworkPage.class);
        assertHelp(12);
        WizardDriver.type(driver.find(JFormattedTextField.class, f -> true), "Corp");
        JComboBox<?> security = driver.find(JComboBox.class, c -> true);
        // Entry 2 leads to the password page.
        WizardDriver.select(security, 2);
        next(PasswordPage.class);
        assertHelp(6);
        WizardDriver.type(driver.find(JPasswordField.class, f -> true), "secret12");
        next(SummaryPage.class);
        assertHelp(7);
        driver.click(driver.button("< Back"));
        driver.waitForPage(PasswordPage.class);
        driver.click(driver.button("< Back"));
        driver.waitForPage(OtherNetworkPage.class);
        // The security combo box found earlier is reused after two Backs, so this relies on the
        // other-network page keeping its components; entry 3 leads to the advanced setup.
        WizardDriver.select(security, 3);
        next(WSUAdvanceSetupPage.class);
        assertHelp(8);
    }
}
