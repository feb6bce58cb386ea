/*
 * Stand-in for the maker's UI framework library: the panel shown in a PopupDialog.
 */
package melderia.apps.ui.framework;

public interface IPopupPage {

    void onOk();

    void onCancel();

    void onRetry();

    /** Called with the dialog before it shows. */
    void onInit(PopupDialog dlg);
}
