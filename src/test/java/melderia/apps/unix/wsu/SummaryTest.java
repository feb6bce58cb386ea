package melderia.apps.unix.wsu;

import static org.junit.Assert.assertNotNull;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Rule;
import org.junit.Test;

public class SummaryTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    private JLabel label(String text) {
        return WizardDriver.waitFor(() -> driver.find(JLabel.class, l -> text.equals(l.getText())));
    }

    @Test
    public void theSettingsAreSummedUpWithThePasswordMasked() throws Exception {
        WizardDriver.chooseSite(driver.toSiteList(), "Home");
        driver.click(driver.button("Next >"));
        driver.waitForPage(PasswordPage.class);
        WizardDriver.type(driver.find(JPasswordField.class, f -> true), "secret12");
        driver.click(driver.button("Next >"));
        driver.waitForPage(SummaryPage.class);

        assertNotNull(label("Home"));
        assertNotNull(label(new WsuNls().getNls("wsu.otherNetworPanel.wpa")));
        assertNotNull(label("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022"));
        driver.click(driver.find(JCheckBox.class, c -> true));
        assertNotNull(label("secret12"));
    }
}
