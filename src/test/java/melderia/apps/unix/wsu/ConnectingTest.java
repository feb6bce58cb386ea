/*
 * Runs a WPA network that the survey lists through the other-network, password and summary pages
 * to the connecting page. It then reads the printer/config file under the app path and checks that
 * the SSID, the security and the password arrived exactly as typed. A successful header and Next
 * to the USB removal page end the run.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

public class ConnectingTest {

    /**
     * The SSID and password carry double quotes, a dollar variable, backticks and backslashes, so
     * any shell expansion or lost quoting on the way to the printer would change the recorded
     * lines.
     */
    private static final String SSID = "Net \"$HOME\" `id` \\";
    private static final String PASSWORD = "pa$$ \"w\" `id` \\x";

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void thePrinterGetsTheSettingsAsTypedAndAnswersOnItsAddress() throws Exception {
        // The survey lists this SSID with WPA, so the network the user types is one the printer
        // sees.
        driver.write("printer/networks", SSID + "\t60\tWPA\t6\tManaged\n");
        driver.toOtherNetwork();
        WizardDriver.type(driver.find(JFormattedTextField.class, f -> true), SSID);
        JComboBox<?> security = driver.find(JComboBox.class, c -> true);
        // Entry 2 is the WPA choice, as the recorded security=WPA line confirms.
        WizardDriver.select(security, 2);
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        WizardDriver.type(driver.find(JPasswordField.class, f -> true), PASSWORD);
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);
        driver.click(driver.button("Next >"));

        driver.waitForPage(ConnectingPage.class);
        WsuNls props = new WsuNls();
        // All five step labels are on the page as soon as it shows, before the run finishes.
        for (String step : new String[] { "config", "reset", "connect", "acquire", "communicate" }) {
            assertNotNull(driver.label(props.getNls("wsu.connecting." + step)));
        }
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        assertNotNull(driver.label(props.getNls("wsu.connecting.headerSuccessful")));
        // The config file holds key=value lines, and each is compared whole against the typed
        // values.
        List<String> recorded = Files.readAllLines(driver.appPath.resolve("printer/config"));
        assertTrue(recorded.contains("ssid=" + SSID));
        assertTrue(recorded.contains("security=WPA"));
        assertTrue(recorded.contains("passwd=" + PASSWORD));

        driver.click(driver.button("Next >"));
        driver.waitForPage(UsbRemovePage.class);
    }
}
