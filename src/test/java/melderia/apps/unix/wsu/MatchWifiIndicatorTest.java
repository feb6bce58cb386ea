/*
 * Checks the Wi-Fi indicator page for three panel models. toIndicatorPage writes a single printer
 * of the model and walks from the welcome page to the indicator page. choose clicks the radio
 * button whose text is the bundle entry wrapped in html tags. For each model, one choice leads to
 * the site list and the other to the finish page, and the finish page's Next ends the wizard.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;

import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;

public class MatchWifiIndicatorTest {

    /**
     * The radio labels come from this bundle, not from WsuNls.
     */
    private static final ResourceBundle TEXTS = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");

    @Rule
    public final WizardDriver driver = new WizardDriver();

    private void toIndicatorPage(String model) throws Exception {
        // With a single printer the wizard skips the printer selection page.
        driver.write("printer/printers", model + "&&:&&/dev/usb/lp0\n");
        driver.startAtWelcome();
        driver.click(driver.button("Next >"));
        WizardDriver.waitFor(() -> driver.button("Next >").isEnabled());
        driver.click(driver.button("Next >"));
        driver.waitForPage(MatchWifiIndicator.class);
    }

    private void choose(String key) {
        // The buttons carry html-wrapped labels, so a bare bundle string would match none of them.
        String text = "<html>" + TEXTS.getString(key) + "</html>";
        driver.click(driver.find(JRadioButton.class, b -> text.equals(b.getText())));
    }

    @Test
    public void steadyGreenLeadsToFinishTheOtherChoicesToTheSiteList() throws Exception {
        // Each row holds a model, the choice that leads to the site list, and the choice that
        // leads to the finish page.
        String[][] panels = { { "P100", "The_indicator_light_is_blinking", "The_indicator_light_is_on" },
                { "P200", "Off", "Green" }, { "P300", "GreyWithSlash", "Green" } };
        // Each row restarts the wizard at the welcome page, after the previous row ended it with
        // Cancel.
        for (String[] panel : panels) {
            toIndicatorPage(panel[0]);
            choose(panel[1]);
            driver.click(driver.button("Next >"));
            driver.waitForPage(SiteListPage.class);
            WizardDriver.waitFor(() -> driver.button("< Back").isEnabled());
            driver.click(driver.button("< Back"));
            driver.waitForPage(MatchWifiIndicator.class);
            choose(panel[2]);
            driver.click(driver.button("Next >"));
            driver.waitForPage(FinishPage.class);
            driver.click(driver.button("Cancel"));
            assertTrue(driver.ended());
        }
    }

    @Test
    public void finishNextEndsTheWizard() throws Exception {
        // The legacy panel starts on green.
        toIndicatorPage("P200");
        driver.click(driver.button("Next >"));
        driver.waitForPage(FinishPage.class);
        // The finish page offers neither Back nor Help, so button returns null for both.
        assertNull(driver.button("< Back"));
        assertNull(driver.button("Help"));
        driver.click(driver.button("Next >"));
        assertTrue(driver.ended());
    }
}
