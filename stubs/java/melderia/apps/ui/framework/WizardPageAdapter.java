/*
 * Stand-in for the maker's UI framework library: the base of every wizard page. The hooks have
 * plain defaults; the Wizard calls them as its buttons are pressed.
 */
package melderia.apps.ui.framework;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class WizardPageAdapter extends JPanel {

    public static final int NEXT_BUTTON = 0;
    public static final int BACK_BUTTON = 1;
    public static final int HELP_BUTTON = 2;

    private final Object identifier;
    private IWizardService wizardService;

    public WizardPageAdapter(String identifier) {
        super(new BorderLayout());
        this.identifier = identifier;
    }

    public IWizardService getWizardService() {
        return wizardService;
    }

    void setWizardService(IWizardService wizardService) {
        this.wizardService = wizardService;
    }

    public Object getWizardPageIdentifier() {
        return identifier;
    }

    public void onWizardPageActivate() {
    }

    public Object getNextWizardPage() {
        return null;
    }

    public Object getBackWizardPage() {
        return null;
    }

    public boolean isNextButtonEnabled() {
        return true;
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonVisible() {
        return true;
    }

    public Object getHelp() {
        return null;
    }

    public void onNext() {
    }

    public void onBack() {
    }

    public void onFinish() {
    }

    public void onWizardClose() {
    }

    /** The button to focus once the page is shown; -1 leaves the focus where the page put it. */
    public int getButtonFocus() {
        return -1;
    }
}
