/*
 * Opens the WEP, TKIP and AES encryption popups of the advanced setup in turn through open and
 * checks the keys each one stores in the AdvanceSetupData singleton. All three popups write to the
 * same instance, so the last assertion also shows that storing the AES key leaves the TKIP key in
 * place.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

public class EncryptionPopupsTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    /** Chooses the encryption and opens its popup. */
    private <T extends Container> T open(int encryption, Class<T> panel) {
        // The fourth combo box on the page picks the encryption: 1 opens the WEP popup, 2 the TKIP
        // popup and 3 the AES popup, matching the classes the test passes in.
        WizardDriver.select(WizardDriver.findAll(driver.page(), JComboBox.class).get(3), encryption);
        driver.click(driver.find(JButton.class, b -> b.getActionCommand().equals("encryptionCommand")));
        return WizardDriver.popup(panel);
    }

    @Test
    public void eachPopupStoresItsKeys() throws Exception {
        driver.toAdvancedSetup("Corp");
        AdvanceSetupData data = AdvanceSetupData.getInstance();

        ConfigureWEPEncryptionPanel wep = open(1, ConfigureWEPEncryptionPanel.class);
        // The WEP popup holds four key fields; the loop types key1 to key4 into them, and the
        // first and last are checked after OK.
        List<JTextField> keys = WizardDriver.wepKeyFields(wep);
        for (int i = 0; i < 4; i++) {
            WizardDriver.type(keys.get(i), "key" + (i + 1));
        }
        JSpinner defaultKey = WizardDriver.find(wep, JSpinner.class, s -> true);
        // The spinner is set on the event dispatch thread; its value 3 comes back as the default
        // transmit key.
        WizardDriver.onEdt(() -> {
            defaultKey.setValue(3);
            return null;
        });
        driver.click(WizardDriver.popupButton(wep, "OK"));
        assertEquals("key1", data.getWEPKey1());
        assertEquals("key4", data.getWEPKey4());
        assertEquals(3, data.getDefaultWEPTransmitKey());

        ConfigureTKIPEncryptionPanel tkip = open(2, ConfigureTKIPEncryptionPanel.class);
        // The TKIP and AES popups each have a single text field for the key, so the first text
        // field found is the key field.
        WizardDriver.type(WizardDriver.find(tkip, JTextField.class, f -> true), "tkip-secret");
        driver.click(WizardDriver.popupButton(tkip, "OK"));
        assertEquals("tkip-secret", data.getTKIPKey());

        ConfigureAESEncryptionPanel aes = open(3, ConfigureAESEncryptionPanel.class);
        WizardDriver.type(WizardDriver.find(aes, JTextField.class, f -> true), "aes-secret");
        driver.click(WizardDriver.popupButton(aes, "OK"));
        assertEquals("aes-secret", data.getAESKey());
        assertEquals("tkip-secret", data.getTKIPKey());
    }
}
