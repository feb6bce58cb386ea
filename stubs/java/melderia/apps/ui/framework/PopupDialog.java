/*
 * Stand-in for the maker's UI framework library: a modal dialog holding a popup page's panel with
 * the buttons OK and Cancel.
 */
package melderia.apps.ui.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class PopupDialog extends JDialog {

    private final JButton ok = new JButton("OK");

    private PopupDialog(Frame owner, String title, Component panel, final IPopupPage page) {
        super(owner, title, true);
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            page.onOk();
            dispose();
        });
        cancel.addActionListener(e -> {
            page.onCancel();
            dispose();
        });
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                page.onCancel();
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(panel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /** Shows the panel until OK or Cancel is pressed; buttons is always OK and Cancel here. */
    public static void showModal(Frame owner, String title, Component panel, IPopupPage page, int buttons) {
        PopupDialog dialog = new PopupDialog(owner, title, panel, page);
        page.onInit(dialog);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    public void enableOKButton(boolean enable) {
        ok.setEnabled(enable);
    }
}
