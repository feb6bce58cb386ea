/*
 * Checks that on the connecting error page for an unknown network, choosing the use-USB radio
 * button and pressing Next ends the wizard.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertTrue;

import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;

public class ConnectingUseUsbTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void choosingUsbOnTheErrorPageEndsTheWizard() throws Exception {
        driver.toConnecting("Nowhere");
        String useUsb = new WsuNls().getNls("wsu.configError.useusb");
        // The radio button is clicked only after Next turns on, when the page offers its choices;
        // the attempt may take long, hence the timeout.
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled(), 200000);
        driver.click(driver.find(JRadioButton.class, b -> useUsb.equals(b.getText())));
        driver.click(driver.button("Next >"));
        assertTrue(driver.ended());
    }
}
