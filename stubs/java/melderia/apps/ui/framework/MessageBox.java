/*
 * Stand-in for the maker's UI framework library: a modal message.
 */
package melderia.apps.ui.framework;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageBox {

    /** type is a JOptionPane message type; the message always has one OK button here. */
    public static void showModal(Component parent, String title, String header, String message, int type,
            int buttons) {
        JOptionPane.showMessageDialog(parent, new String[] { header, message }, title, type);
    }
}
