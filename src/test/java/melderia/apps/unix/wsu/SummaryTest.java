/*
 * Walks to the summary page for the site Home with the password secret12. It checks that the
 * summary shows the SSID, the WPA label and the password masked, until the check box reveals it.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertNotNull;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

public class SummaryTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void theSettingsAreSummedUpWithThePasswordMasked() throws Exception {
        WizardDriver.chooseSite(driver.toSiteList(), "Home");
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        WizardDriver.type(driver.find(JPasswordField.class, f -> true), "secret12");
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);

        assertNotNull(driver.label("Home"));
        assertNotNull(driver.label(new WsuNls().getNls("wsu.otherNetworPanel.wpa")));
        // Eight bullets, one for each character of secret12.
        assertNotNull(driver.label("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"));
        driver.click(driver.find(JCheckBox.class, c -> true));
        assertNotNull(driver.label("secret12"));
    }
}
