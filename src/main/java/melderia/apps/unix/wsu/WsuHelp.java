package melderia.apps.unix.wsu;

import java.awt.Dialog;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Opens a help window, beside the modal wizard, with the text of a help topic.
 */
public class WsuHelp {

    private WsuNls props = new WsuNls();

    /**
     * Topics: 0 welcome, 1 USB connect, 2 printer selection, 3 USB remove, 4 and 5 site list, 6
     * password, 7 summary, 8 advanced setup, 9 and 10 connecting, 11 and 12 other network.
     */
    public void load(int topic) {
        JTextArea text = new JTextArea(props.getNls("wsu.help." + topic), 15, 50);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JFrame window = new JFrame(props.getNls("wsu.help.title"));
        // Excluded from the wizard's modality, so the help can be read and closed while it is open.
        window.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        window.add(new JScrollPane(text));
        window.pack();
        window.setVisible(true);
    }
}
