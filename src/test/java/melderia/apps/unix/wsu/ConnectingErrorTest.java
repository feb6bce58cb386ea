/*
 * Runs the wizard into the connecting step for the network Nowhere with trouble code 3 preset. It
 * checks the error page: the matching trouble text, no Continue choice, help topic 10, and Next
 * going back to the site list.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;

public class ConnectingErrorTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void aNetworkThePrinterDoesNotSeeShowsItsTroubleCode() throws Exception {
        // Written before the wizard starts, so the connecting step reads 3 and shows the text of
        // wsu.configError.troubleCode3.
        driver.write("printer/troublecode", "3\n");
        driver.toConnecting("Nowhere");
        WsuNls props = new WsuNls();
        String trouble = props.getNls("wsu.configError.troubleCode3");
        // Connecting can take long, hence the large timeout on both waits.
        WizardDriver.waitFor(() -> driver.find(JLabel.class, l -> l.getText() != null && l.getText().contains(trouble)), 200000);
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        assertNull(driver.find(JRadioButton.class, b -> props.getNls("wsu.configError.continue").equals(b.getText())));
        driver.click(driver.button("Help"));
        assertEquals(props.getNls("wsu.help.10"), WizardDriver.helpText());

        // Retry, the choice made at first, goes back to the site list.
        driver.click(driver.button("Next >"));
        driver.waitForPage(SiteListPage.class);
    }
}
