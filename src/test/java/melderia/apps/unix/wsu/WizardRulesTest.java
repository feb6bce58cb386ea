/*
 * Checks the input rules of single pages and helpers against the session of a wizard that is never
 * shown, made fresh for each test. The driver rule still runs its before and after steps, so each
 * test gets its own copied install folder under AppPath and its own user name. The wireless and
 * survey tests write the printer files there before they ask.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import melderia.apps.ui.framework.IWizardService;

/** The rules the main setup path rests on, each checked on its own class. */
public class WizardRulesTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();
    private IWizardService session;

    @Before
    public void setUp() throws Exception {
        // A new session for each test, so a SECURITY value set in one test never carries into the
        // next.
        session = WizardDriver.newSession();
    }

    @Test
    public void wepKeysHaveFiveOrThirteenCharactersOrTenOrTwentySixHexDigits() {
        session.set("SECURITY", "WEP");
        PasswordPanel panel = new PasswordPanel(session);
        // Five characters, a space among them, pass, as do 13 characters, ten hex digits, and 26
        // hex digits ("aF" thirteen times).
        assertTrue(panel.checkPassword("ab de"));
        assertTrue(panel.checkPassword("x".repeat(13)));
        assertTrue(panel.checkPassword("0123456789"));
        assertTrue(panel.checkPassword("aF".repeat(13)));
        // Ten characters with the non-hex g fail, as do six characters, a length that is neither 5
        // nor 13, and five characters that include U+0100.
        assertFalse(panel.checkPassword("012345678g"));
        assertFalse(panel.checkPassword("x".repeat(6)));
        assertFalse(panel.checkPassword("abc\u0100e"));
    }

    @Test
    public void wpaPassphrasesHaveEightToSixtyThreeCharactersOrSixtyFourHexDigits() {
        session.set("SECURITY", "WPA2");
        PasswordPanel panel = new PasswordPanel(session);
        assertFalse(panel.checkPassword("x".repeat(7)));
        assertTrue(panel.checkPassword("x".repeat(8)));
        assertTrue(panel.checkPassword("x".repeat(63)));
        // "0aF" 21 times gives 63 hex digits, and one more "0" makes 64, which passes; 64 plain
        // characters fail.
        assertTrue(panel.checkPassword("0aF".repeat(21) + "0"));
        assertFalse(panel.checkPassword("x".repeat(64)));
        assertFalse(panel.checkPassword("0".repeat(65)));
    }

    @Test
    public void ssidsHaveOneToThirtyTwoCharacters() {
        OtherNetworkPanel panel = new OtherNetworkPanel(session, new OtherNetworkPage());
        // The empty SSID fails and 33 characters fail; 32 is the longest that passes.
        assertFalse(panel.checkSSID(""));
        assertTrue(panel.checkSSID("s".repeat(32)));
        assertFalse(panel.checkSSID("s".repeat(33)));
    }

    @Test
    public void onlyWifiSupportTwoOrThreeMeansWireless() throws Exception {
        session.set("usbendpoint", "/dev/usb/lp0");
        // Each pair holds a wifisupport value and the expected answer. value[0] is the assertion
        // message, so a failure names its value, and a fresh WirelessSupport is asked after each
        // rewrite of the file.
        String[][] values = { { "0", "false" }, { "1", "false" }, { "2", "true" }, { "3", "true" } };
        for (String[] value : values) {
            driver.write("printer/wifisupport", value[0] + "\n");
            assertEquals(value[0], Boolean.valueOf(value[1]), new WirelessSupport(session).isWirelessSupported());
        }
        // No printer at the endpoint: wsulist fails and prints nothing.
        session.set("usbendpoint", "/dev/usb/lp9");
        driver.write("printer/wifisupport", "3\n");
        assertFalse(new WirelessSupport(session).isWirelessSupported());
    }

    @Test
    public void theSurveyIsOrderedBySignalWithTheComputersNetworkFirst() throws Exception {
        // Tab-separated rows of SSID, signal, security, channel and mode. D is also written as the
        // connected network, so it must lead whatever its signal.
        driver.write("printer/networks", "A\t50\tWPA\t1\tManaged\nB\t20\tNone\t2\tManaged\nC\t50\tWEP\t3\tAd-hoc\n"
                + "D\t90\tWPA2\t4\tManaged\n");
        driver.write("printer/connected-ssid", "D\n");
        SiteSurvey survey = new SiteSurvey("/dev/usb/lp0", new Sites("/dev/usb/lp0", session));
        survey.refresher();
        List<String> order = new ArrayList<String>();
        for (Object site : survey.getSites()) {
            order.add(((Site) site).getSSID());
        }
        // A network as strong as one listed before it goes ahead of it.
        assertEquals(List.of("D", "B", "C", "A"), order);
        // Index 2 is C, whose security, channel and mode must move with it through the sort.
        Site c = (Site) survey.getSites().get(2);
        assertEquals("WEP", c.getSecurity());
        assertEquals("3", c.getChannel());
        assertEquals("Ad-hoc", c.getMode());
        assertEquals("inkjet", survey.getPrinterType());
    }
}
