/*
 * Stand-in for the maker's UI framework library: what an embedding program shows.
 */
package melderia.apps.ui.framework;

public interface IWizardView {

    /** Shows the wizard and returns once it has ended. */
    void show();
}
