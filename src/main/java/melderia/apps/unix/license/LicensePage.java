package melderia.apps.unix.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.wsu.LicenseAgreementPanel;
import melderia.apps.unix.wsu.WsuConfig;
import melderia.apps.unix.wsu.util.License;

/**
 * Wizard page with the license agreement, shown until the current user has accepted it. Next
 * stays off until the agree box is ticked and records the acceptance; there is no Back.
 */
public class LicensePage extends WizardPageAdapter implements ActionListener {

    public static String IDENTIFIER = "melderia.apps.unix.license.licensePage";
    private License license;
    private LicenseAgreementPanel licensepanel;
    private String nextIDENTIFIER = null;

    /**
     * Reads the license text of the default locale from the install folder; without it the wizard
     * cannot start.
     */
    public LicensePage() {
        super(IDENTIFIER);
        String path = new WsuConfig().getString("wsu.path");
        try {
            license = new License(License.makeLocaleFileName(path + "license", "txt"));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        licensepanel = new LicenseAgreementPanel();
        licensepanel.setLicenseText(license.getText());
        licensepanel.addActionListener(this);
        add(licensepanel);
    }

    public boolean showLicense() {
        return !license.isPreviouslyAccepted();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(LicenseAgreementPanel.AGREE_COMMAND)) {
            getWizardService().setNextButtonEnable(licensepanel.IsAgreeToLicense());
        }
    }

    public boolean isNextButtonEnabled() {
        return licensepanel.IsAgreeToLicense();
    }

    public boolean isBackButtonEnabled() {
        return false;
    }

    public boolean isHelpButtonEnabled() {
        return false;
    }

    public void onNext() {
        license.setLicenseAsAccepted();
    }

    public Object getNextWizardPage() {
        return nextIDENTIFIER;
    }

    public void setNextPage(String next) {
        nextIDENTIFIER = next;
    }
}
