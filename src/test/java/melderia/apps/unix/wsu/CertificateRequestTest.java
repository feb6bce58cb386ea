package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

public class CertificateRequestTest {

    @Rule
    public final WizardDriver driver = new WizardDriver();

    @Test
    public void okStoresTheFolderWhileAPrinterIsConnected() throws Exception {
        driver.toAdvancedSetup("Corp");
        driver.click(driver.find(JButton.class, b -> b.getActionCommand().equals("certificateCommand")));
        CreateCertificateRequestPanel request = WizardDriver.popup(CreateCertificateRequestPanel.class);
        JButton ok = WizardDriver.popupButton(request, "OK");

        driver.write("printer/printers", "");
        Thread.sleep(2500);
        assertFalse(ok.isEnabled());
        driver.write("printer/printers", "P400&&:&&/dev/usb/lp0\n");
        WizardDriver.waitFor(ok::isEnabled);
        WizardDriver.type(WizardDriver.find(request, JTextField.class, f -> "selected".equals(f.getName())), "/tmp/requests/");
        driver.click(ok);

        assertEquals("/tmp/requests/", WizardDriver.stored(AdvanceSetupData.getInstance(), "createCertPath"));
    }
}
