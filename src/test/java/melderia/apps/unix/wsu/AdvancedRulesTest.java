/*
 * Checks the rules of the advanced setup without running the full wizard: which authentication and
 * encryption codes switch on the popup buttons, that the advanced summary turns each stored code
 * into its translated text, and that the authentication popup accepts only matching passwords. The
 * second test writes straight into the AdvanceSetupData singleton and leaves its last values
 * there.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

import melderia.apps.ui.framework.Wizard;

/** The rules the advanced setup rests on. */
public class AdvancedRulesTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void onlyRadiusAndTheStaticKeyEncryptionsTurnTheirButtonsOn() {
        WSUAdvanceSetupPage page = new WSUAdvanceSetupPage();
        // Adding the page to a Wizard gives it the wizard service that getWizardService returns
        // below.
        new Wizard("test").addWizardPage(page);
        page.getWizardService().set("SSID", "Corp");
        // Activation runs on the event dispatch thread, where Swing work belongs.
        WizardDriver.onEdt(() -> {
            page.onWizardPageActivate();
            return null;
        });
        // Index 2 is taken as the authentication list and 3 as the encryption list, the order in
        // which the panel adds them after mode and channel.
        @SuppressWarnings("rawtypes")
        List<JComboBox> lists = WizardDriver.findAll(page, JComboBox.class);
        JButton authentication = WizardDriver.find(page, JButton.class, b -> b.getActionCommand().equals("authenticationCommand"));
        JButton encryption = WizardDriver.find(page, JButton.class, b -> b.getActionCommand().equals("encryptionCommand"));
        // Authentication codes 0 to 4: only 4, RADIUS, enables its button.
        for (int code = 0; code <= 4; code++) {
            WizardDriver.select(lists.get(2), code);
            assertEquals("authentication " + code, code == 4, authentication.isEnabled());
        }
        // Encryption codes 0 to 7: only 1 to 4 (WEP, TKIP, AES, static WEP) enable the button,
        // while dynamic WEP and both WPA codes leave it off.
        for (int code = 0; code <= 7; code++) {
            WizardDriver.select(lists.get(3), code);
            assertEquals("encryption " + code, code >= 1 && code <= 4, encryption.isEnabled());
        }
    }

    @Test
    public void theSummaryNamesEachCode() {
        WsuNls props = new WsuNls();
        AdvanceSetupData data = AdvanceSetupData.getInstance();
        AdvanceSettingsSummaryPanel summary = new AdvanceSettingsSummaryPanel();
        String[] modes = { "infrastructure", "adhoc" };
        for (int code = 0; code < modes.length; code++) {
            data.setMode(code);
            summary.initSettings();
            assertEquals(props.getNls("wsu.WSUAdvanceSetupPanel." + modes[code]), summary.getMode());
        }
        // Channel codes are the channel numbers, so auto is code 0 and 14, the last entry, is code
        // 14.
        String[] channels = { "auto", "14" };
        for (String channel : channels) {
            data.setChannel(channel.equals("auto") ? 0 : Integer.parseInt(channel));
            summary.initSettings();
            assertEquals(props.getNls("wsu.WSUAdvanceSetupPanel.channel." + channel), summary.getChannel());
        }
        String[] authentications = { "open", "shared", "wpa", "wpa2", "radius" };
        for (int code = 0; code < authentications.length; code++) {
            data.setAuthenticationMode(code);
            summary.initSettings();
            assertEquals(props.getNls("wsu.WSUAdvanceSetupPanel.authentication." + authentications[code]),
                    summary.getAuthentication());
        }
        String[] encryptions = { "none", "wep", "tkip", "aes", "wepStatic", "wepDynamic", "wpaTKIP", "wpaAES" };
        for (int code = 0; code < encryptions.length; code++) {
            data.setEncryption(code);
            summary.initSettings();
            assertEquals(props.getNls("wsu.WSUAdvanceSetupPanel.encryption." + encryptions[code]), summary.getEncryption());
        }
    }

    @Test
    public void theTwoPasswordsMustMatch() {
        ConfigureAuthenticationPanel popup = new ConfigureAuthenticationPanel(new WSUAdvanceSetupPage());
        List<JPasswordField> passwords = WizardDriver.findAll(popup, JPasswordField.class);
        // Two empty fields count as matching.
        assertTrue(popup.verifyPasswordMatch());
        passwords.get(0).setText("secret");
        // Filling only the first field breaks the match until the second field holds the same
        // text.
        assertFalse(popup.verifyPasswordMatch());
        passwords.get(1).setText("secret");
        assertTrue(popup.verifyPasswordMatch());
        popup.onCancel();
    }
}
