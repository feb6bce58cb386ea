/*
 * Checks the standalone start. The title follows the manufacturer in release.properties and the
 * license page comes first, and agreeing writes a record, so a second start by the same user opens
 * at welcome.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.Rule;
import org.junit.Test;

import melderia.apps.unix.license.LicensePage;

public class WsuWizardTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void startShowsTheLicenseFirstUnderTheManufacturersTitle() throws Exception {
        WsuNls props = new WsuNls();
        String[][] titles = { { "Printer", "wsu.WsuWizard.title.Generic" }, { "Dell", "wsu.WsuWizard.title.Dell" },
                { "Other", "wsu.WsuWizard.title" } };
        // Each round cancels and waits for the end before the next start replaces the driver's
        // wizard and dialog. Cancelling leaves no record, so each round shows the license again.
        for (String[] title : titles) {
            driver.write("release.properties", "manufacturer=" + title[0] + "\n");
            driver.start();
            assertEquals(props.getNls(title[1]), driver.dialog().getTitle());
            assertTrue(driver.page() instanceof LicensePage);
            driver.click(driver.button("Cancel"));
            assertTrue(driver.ended());
        }
    }

    @Test
    public void licenseIsAgreedOnceAndNotShownAgain() throws Exception {
        driver.start();
        assertTrue(driver.page() instanceof LicensePage);
        JButton next = driver.button("Next >");
        AbstractButton agree = WizardDriver.find(driver.dialog(), AbstractButton.class,
                b -> b.getActionCommand().equals(LicenseAgreementPanel.AGREE_COMMAND));
        // Next stays disabled until agree is ticked; the second click unticks it, and the third
        // ticks it again.
        assertFalse(next.isEnabled());
        driver.click(agree);
        assertTrue(next.isEnabled());
        driver.click(agree);
        assertFalse(next.isEnabled());
        driver.click(agree);
        driver.click(next);
        assertTrue(driver.page() instanceof WelcomePage);
        // The record is the file the driver got from License for this test's user.
        assertTrue(driver.licenseRecord().exists());
        driver.click(driver.button("Cancel"));
        assertTrue(driver.ended());

        // With the same AppPath and user, the record skips the license; the rule's after step
        // cancels this run.
        driver.start();
        assertTrue(driver.page() instanceof WelcomePage);
    }
}
