/*
 * Stand-in for the maker's UI framework library: the service a wizard gives each of its pages.
 */
package melderia.apps.ui.framework;

/**
 * The session the pages share, and the wizard's buttons as the current page may change them.
 */
public interface IWizardService {

    Object get(String key);

    void set(String key, Object value);

    void setNextButtonEnable(boolean enable);

    void setBackButtonEnable(boolean enable);

    void setHelpButtonEnable(boolean enable);

    void setBackButtonVisible(boolean visible);

    void setHelpButtonVisible(boolean visible);

    /** Moves the focus to WizardPageAdapter.NEXT_BUTTON, BACK_BUTTON or HELP_BUTTON. */
    void setButtonFocus(int button);

    /** Ends the wizard. */
    void close();
}
