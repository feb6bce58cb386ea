/*
 * Checks the password page for the site Lab: the key header, Next turning on at five characters,
 * the check box that shows the key, and the key stored in the session as PASSWORD.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

public class PasswordTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void aValidKeyTurnsNextOnAndCanBeShown() throws Exception {
        WizardDriver.chooseSite(driver.toSiteList(), "Lab");
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        String header = new WsuNls().getNls("wsu.passwordPanel.headerkey");
        assertNotNull(driver.label(header));

        JPasswordField key = driver.find(JPasswordField.class, f -> true);
        assertFalse(driver.button("Next >").isEnabled());
        // type appends, so abcd and then e give the five characters abcde; four characters are too
        // few for Next.
        WizardDriver.type(key, "abcd");
        assertFalse(driver.button("Next >").isEnabled());
        WizardDriver.type(key, "e");
        assertTrue(driver.button("Next >").isEnabled());
        // The key is masked until the check box is ticked.
        assertTrue(WizardDriver.onEdt(key::echoCharIsSet));
        // The check box clears the echo character, so the key shows in clear text.
        driver.click(driver.find(JCheckBox.class, c -> true));
        assertFalse(WizardDriver.onEdt(key::echoCharIsSet));

        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);
        // The session holds the plain key, whatever the echo setting was.
        assertEquals("abcde", driver.session().get("PASSWORD"));
    }
}
