/*
 * Checks the create-certificate-request popup of the advanced setup. Its OK button follows whether
 * the printers file lists a printer, its browse button fills the save folder from a file chooser,
 * and OK stores the typed folder in AdvanceSetupData. Every read or change of Swing state goes
 * through WizardDriver.onEdt, which runs the lambda on the event dispatch thread and returns its
 * value.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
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
        // The pause gives the popup time to look at the empty printers file; asserting at once
        // could pass before any check had run.
        Thread.sleep(2500);
        assertFalse(ok.isEnabled());
        driver.write("printer/printers", "P400&&:&&/dev/usb/lp0\n");
        WizardDriver.waitFor(ok::isEnabled);
        JTextField saveTo = WizardDriver.find(request, JTextField.class, f -> "selected".equals(f.getName()));

        // Browsing the install folder and choosing its printer folder takes the printer folder.
        File chosen = driver.appPath.resolve("printer").toFile();
        String browse = new WsuNls().getNls("wsu.CreateCertificateRequestPanel.browse");
        driver.click(WizardDriver.find(request, JButton.class, b -> browse.equals(b.getText())));
        // The chooser opens in its own window, so the test waits for any window that holds a
        // JFileChooser.
        Window browser = WizardDriver.waitForWindow(w -> WizardDriver.find(w, JFileChooser.class, c -> true) != null);
        JFileChooser chooser = WizardDriver.onEdt(() -> WizardDriver.find(browser, JFileChooser.class, c -> true));
        WizardDriver.onEdt(() -> {
            chooser.setCurrentDirectory(chosen.getParentFile());
            chooser.setSelectedFile(chosen);
            return null;
        });
        driver.click(WizardDriver.onEdt(() -> WizardDriver.find(chooser, JButton.class, b -> "Open".equals(b.getText()))));
        WizardDriver.waitFor(() -> !browser.isShowing());
        // The chosen folder comes back with a trailing slash: <appPath>/printer becomes
        // <appPath>/printer/.
        assertEquals(chosen.getPath() + "/", WizardDriver.onEdt(saveTo::getText));

        WizardDriver.retype(saveTo, "/tmp/requests/");
        driver.click(ok);

        // OK stores the retyped folder, not the browsed one.
        assertEquals("/tmp/requests/", WizardDriver.stored(AdvanceSetupData.getInstance(), "createCertPath"));
    }
}
