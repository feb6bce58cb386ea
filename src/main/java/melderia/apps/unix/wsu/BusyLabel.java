package melderia.apps.unix.wsu;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * A label that shows the busy image while a step runs, and another icon once it is done.
 */
public class BusyLabel extends JLabel {

    public void start() {
        setIcon(new ImageIcon(getClass().getResource("images/busy.gif")));
    }

    public void changeIcon(Icon icon) {
        setIcon(icon);
    }
}
