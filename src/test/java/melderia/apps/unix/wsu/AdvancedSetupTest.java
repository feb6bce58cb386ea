/*
 * Drives the real wizard to the advanced setup page and checks that the chosen settings reach
 * AdvanceSetupData once Next leads on to the advanced summary.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

public class AdvancedSetupTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void theChoicesAreSavedForTheAdvancedSummary() throws Exception {
        WSUAdvanceSetupPage page = driver.toAdvancedSetup("Corp");
        // The SSID passed to toAdvancedSetup already appears in the form's first text field.
        assertEquals("Corp", driver.find(JTextField.class, f -> true).getText());
        @SuppressWarnings("rawtypes")
        List<JComboBox> lists = WizardDriver.findAll(page, JComboBox.class);
        JButton authentication = driver.find(JButton.class, b -> b.getActionCommand().equals("authenticationCommand"));
        JButton encryption = driver.find(JButton.class, b -> b.getActionCommand().equals("encryptionCommand"));
        // Both popup buttons start off under the default open authentication and no encryption.
        assertFalse(authentication.isEnabled());
        assertFalse(encryption.isEnabled());

        // Ad hoc, channel 11, RADIUS and AES, where RADIUS and AES each turn their button on.
        WizardDriver.select(lists.get(0), 1);
        WizardDriver.select(lists.get(1), 11);
        WizardDriver.select(lists.get(2), 4);
        assertTrue(authentication.isEnabled());
        WizardDriver.select(lists.get(3), 3);
        assertTrue(encryption.isEnabled());
        driver.click(driver.button("Next >"));

        // The values are read only once the summary page appears, after Next has saved them.
        driver.waitForPage(AdvanceSettingsSummaryPage.class);
        AdvanceSetupData data = AdvanceSetupData.getInstance();
        assertEquals("Corp", data.getSSID());
        assertEquals(1, data.getMode());
        assertEquals(11, data.getChannel());
        assertEquals(4, data.getAuthenticationMode());
        assertEquals(3, data.getEncryption());
    }
}
