/*
 * Runs the advanced path end to end. It stores settings, an authenticated user and WEP keys,
 * checks the summary text and the revealed keys, then goes on to Connecting. There it checks both
 * the printed command and the configuration file recorded on the printer side. Networks and
 * printers come from files the driver writes under its app path.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

public class AdvancedSummaryTest {

    /**
     * A WEP key made of quote, dollar, backtick and backslash characters, which the shell treats
     * specially; it must reach the config file unchanged.
     */
    private static final String KEY = "w$\"1`\\";

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void theSummaryShowsTheSettingsAndConnectingHandsThemOn() throws Exception {
        // One tab-separated network line: name, signal, security, channel and mode, in the order
        // of Site's constructor.
        driver.write("printer/networks", "Corp Net\t70\tOn\t11\tAd-hoc\n");
        WSUAdvanceSetupPage page = driver.toAdvancedSetup("Corp");
        WizardDriver.retype(WizardDriver.find(page, JTextField.class, f -> true), "Corp Net");
        @SuppressWarnings("rawtypes")
        List<JComboBox> lists = WizardDriver.findAll(page, JComboBox.class);
        WizardDriver.select(lists.get(0), 1);
        WizardDriver.select(lists.get(1), 11);
        WizardDriver.select(lists.get(2), 4);
        // Encryption code 1, WEP, so the encryption button opens the WEP key popup.
        WizardDriver.select(lists.get(3), 1);
        driver.fillAuthentication(driver.openAuthentication(), "s3cret!", "s3cret!");
        driver.click(driver.find(JButton.class, b -> b.getActionCommand().equals("encryptionCommand")));
        ConfigureWEPEncryptionPanel wep = WizardDriver.popup(ConfigureWEPEncryptionPanel.class);
        List<JTextField> keys = WizardDriver.wepKeyFields(wep);
        WizardDriver.type(keys.get(0), KEY);
        WizardDriver.type(keys.get(3), "key4");
        driver.click(WizardDriver.popupButton(wep, "OK"));
        driver.click(driver.button("Next >"));

        driver.waitForPage(AdvanceSettingsSummaryPage.class);
        WsuNls props = new WsuNls();
        assertNotNull(driver.label(props.getNls("wsu.WSUAdvanceSetupPanel.adhoc")));
        assertNotNull(driver.label("Corp Net"));
        assertNotNull(driver.label(props.getNls("wsu.WSUAdvanceSetupPanel.channel.11")));
        assertNotNull(driver.label(props.getNls("wsu.WSUAdvanceSetupPanel.authentication.radius")));
        JButton showKeys = driver.button(props.getNls("wsu.WSUAdvanceSettingsSummaryPanel.showKeys"));
        // After the show-keys click, both typed keys appear as label text.
        WizardDriver.mouseClick(showKeys, 5, 5);
        assertNotNull(driver.label(KEY));
        assertNotNull(driver.label("key4"));

        // With no printer listed Next turns off, and a printer line turns it back on.
        driver.write("printer/printers", "");
        WizardDriver.waitFor(() -> !driver.button("Next >").isEnabled());
        driver.write("printer/printers", "P400&&:&&/dev/usb/lp0\n");
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());

        // Standard output is copied into a buffer while it still reaches the console, and it is
        // restored in finally even if the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }
        }, true));
        try {
            driver.click(driver.button("Next >"));
            driver.waitForPage(ConnectingPage.class);
        } finally {
            System.setOut(console);
        }
        String command = printed.toString();
        // The printed command shows the first two WEP keys as ****, and it contains neither key4
        // in quotes nor the password.
        assertTrue(command.contains("--wepkey1=\"****\" --wepkey2=\"****\""));
        assertFalse(command.contains("\"key4\""));
        assertFalse(command.contains("s3cret"));

        // Connecting can take a while, so this wait uses a much longer timeout.
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        List<String> recorded = Files.readAllLines(driver.appPath.resolve("printer/config"));
        assertTrue(recorded.contains("ssid=Corp Net"));
        assertTrue(recorded.contains("mode=1"));
        assertTrue(recorded.contains("channel=11"));
        assertTrue(recorded.contains("user=alice"));
        assertTrue(recorded.contains("passwd=s3cret!"));
        // Authentication code 4 is recorded as RADIUS, while encryption keeps its code, 1.
        assertTrue(recorded.contains("security=RADIUS"));
        assertTrue(recorded.contains("encryption=1"));
        // The key with shell characters is recorded exactly as typed.
        assertTrue(recorded.contains("wepkey1=" + KEY));
        assertTrue(recorded.contains("wepkey4=key4"));
        // No certificate was chosen, so the CA path is recorded empty.
        assertTrue(recorded.contains("cacert="));
    }
}
