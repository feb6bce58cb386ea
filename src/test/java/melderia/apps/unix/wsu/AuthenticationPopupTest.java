/*
 * Drives the advanced setup's 802.1x authentication popup through the WizardDriver rule and checks
 * what ends up in the AdvanceSetupData singleton. The popup is opened three times: with mismatched
 * passwords, with matching passwords but no user name, and with a full entry. A fourth popup then
 * runs both certificate installs through installCertificate and is cancelled. The
 * UserAuthenticationData is fetched once, before any popup opens, so the later assertions pass
 * only if each popup writes into that same object.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

public class AuthenticationPopupTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    /**
     * Finds the install button by its localized label and waits until it is enabled, since it may
     * still be off when the popup appears. It then opens the certificate popup of the given class,
     * types the path into that popup's first text field and confirms with OK, while the
     * authentication popup stays open.
     */
    private void installCertificate(ConfigureAuthenticationPanel popup, String key, Class<? extends Container> panel,
            String path) {
        String text = new WsuNls().getNls(key);
        JButton install = WizardDriver.find(popup, JButton.class, b -> text.equals(b.getText()));
        WizardDriver.waitFor(install::isEnabled);
        driver.click(install);
        Container certificate = WizardDriver.popup(panel);
        WizardDriver.type(WizardDriver.find(certificate, JTextField.class, f -> true), path);
        driver.click(WizardDriver.popupButton(certificate, "OK"));
    }

    @Test
    public void theSettingsAreStoredOnlyWhenThePasswordsMatch() throws Exception {
        driver.toAdvancedSetup("Corp");
        // Sets the third combo box on the advanced page to its fifth entry; the eapMD5 and
        // innerAuthentication values asserted later follow from this choice.
        WizardDriver.select(WizardDriver.findAll(driver.page(), JComboBox.class).get(2), 4);
        UserAuthenticationData user = AdvanceSetupData.getInstance().getUserAuthentication();

        driver.fillAuthentication(driver.openAuthentication(), "secret", "other");
        assertTrue(WizardDriver.message().contains(new WsuNls().getNls("wsu.Create802.1xAuthenticationPanel.passwordmatch")));
        // A refused entry stores nothing: the user name stays empty and eapMD5 stays false.
        assertEquals("", user.getUser());
        assertEquals(false, WizardDriver.stored(user, "eapMD5"));

        // Matching passwords without a user name are refused too.
        ConfigureAuthenticationPanel nameless = driver.openAuthentication();
        List<JPasswordField> passwords = WizardDriver.findAll(nameless, JPasswordField.class);
        WizardDriver.type(passwords.get(0), "secret");
        WizardDriver.type(passwords.get(1), "secret");
        driver.click(WizardDriver.popupButton(nameless, "OK"));
        assertTrue(WizardDriver.message().contains(new WsuNls().getNls("wsu.Create802.1xAuthenticationPanel.username")));

        // The test expects fillAuthentication to enter the user name alice along with the two
        // matching passwords.
        driver.fillAuthentication(driver.openAuthentication(), "secret", "secret");
        assertEquals("alice", user.getUser());
        assertEquals("secret", user.getPassword());
        assertEquals(true, WizardDriver.stored(user, "eapMD5"));
        assertEquals(2, WizardDriver.stored(user, "innerAuthentication"));

        ConfigureAuthenticationPanel popup = driver.openAuthentication();
        installCertificate(popup, "wsu.Create802.1xAuthenticationPanel.installedCAcertificate",
                InstallCACertificatePanel.class, "/etc/certs/ca.pem");
        // The path is checked while the authentication popup is still open and before it is
        // cancelled, so the certificate popup's own OK is what stores it.
        assertEquals("/etc/certs/ca.pem", AdvanceSetupData.getInstance().getCACertPath());
        installCertificate(popup, "wsu.Create802.1xAuthenticationPanel.installsignedcertificate",
                InstallSignedCertificatePanel.class, "/etc/certs/printer.pem");
        assertEquals("/etc/certs/printer.pem", AdvanceSetupData.getInstance().getSignedCertPath());
        driver.click(WizardDriver.popupButton(popup, "Cancel"));
    }
}
