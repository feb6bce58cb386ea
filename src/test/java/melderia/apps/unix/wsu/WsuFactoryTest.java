/*
 * Drives the wizard that WsuFactory builds, on a thread of the driver's, from welcome through site
 * choice, connecting and USB removal to finish, then checks what the factory reports. It expects
 * the welcome page first, although the driver's fresh user has no license record.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;

import org.junit.Rule;
import org.junit.Test;

public class WsuFactoryTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void theEmbeddedWizardReportsTheQueueAskedFor() throws Exception {
        WsuFactory factory = new WsuFactory();
        driver.start(() -> factory.getWizard().show());
        driver.waitForPage(WelcomePage.class);
        driver.click(driver.button("Next >"));
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(SiteListPage.class);
        WizardDriver.chooseSite(WizardDriver.waitFor(() -> driver.find(javax.swing.JList.class, l -> l.getModel().getSize() > 0)), "Cafe");
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);
        driver.click(driver.button("Next >"));
        driver.waitForPage(ConnectingPage.class);
        // Connecting gets 200 seconds, not the default 20, to enable Next.
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        driver.click(driver.button("Next >"));
        driver.waitForPage(UsbRemovePage.class);
        // Next on the USB remove page is awaited only once the printers file is empty.
        driver.write("printer/printers", "");
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));

        driver.waitForPage(FinishPage.class);
        String createQueue = new WsuNls().getNls("wsu.finish.createqueue");
        driver.click(driver.find(JCheckBox.class, c -> createQueue.equals(c.getText())));
        driver.click(driver.button("Next >"));
        assertTrue(driver.ended());
        // Called after the wizard thread has ended, before both getters are read.
        factory.setCreateQueue();
        assertTrue(factory.getFinish());
        assertTrue(factory.getCreateQueue());
    }
}
