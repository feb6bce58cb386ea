/*
 * Stand-in for the maker's UI framework library: a busy mark shown on a label.
 */
package melderia.apps.ui.framework;

import javax.swing.JLabel;

public class LexBusyIcon {

    private JLabel label;

    public void assignedToLabel(JLabel label) {
        this.label = label;
    }

    public void start() {
        label.setText("...");
    }

    public void stop() {
        label.setText("");
    }
}
