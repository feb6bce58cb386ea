/*
 * Stand-in for the maker's UI framework library: a modal wizard window holding registered pages,
 * one shown at a time, with the buttons Back, Next, Cancel and Help.
 */
package melderia.apps.ui.framework;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class Wizard implements IWizardView {

    private final JDialog dialog = new JDialog((java.awt.Frame) null, true);
    private final CardLayout cards = new CardLayout();
    private final JPanel pageArea = new JPanel(cards);
    private final JLabel pageIcon = new JLabel();
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton cancel = new JButton("Cancel");
    private final JButton help = new JButton("Help");
    private final Map<Object, WizardPageAdapter> pages = new HashMap<Object, WizardPageAdapter>();
    private final Map<String, Object> session = new HashMap<String, Object>();
    private final IWizardService service = new Service();
    private WizardPageAdapter current;
    private boolean ended = false;

    public Wizard(String title) {
        dialog.setTitle(title);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        // The pages are laid out for this size; most build their panels only once shown.
        pageArea.setPreferredSize(new Dimension(665, 425));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(cancel);
        buttons.add(help);
        back.addActionListener(e -> back());
        next.addActionListener(e -> next());
        cancel.addActionListener(e -> cancel());
        help.addActionListener(e -> current.getHelp());
        dialog.add(pageIcon, BorderLayout.WEST);
        dialog.add(pageArea, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
    }

    /** Registers the page under its identifier and gives it this wizard's service. */
    public void addWizardPage(WizardPageAdapter page) {
        page.setWizardService(service);
        pages.put(page.getWizardPageIdentifier(), page);
        pageArea.add(page, page.getWizardPageIdentifier().toString());
    }

    public void setPageIcon(String resource) {
        URL url = getClass().getResource(resource);
        if (url != null) {
            pageIcon.setIcon(new ImageIcon(url));
        }
    }

    public void setCurrentWizardPage(Object identifier) {
        current = pages.get(identifier);
    }

    /** Opens the window on the current page and returns only when the wizard has ended. */
    public void show() {
        showPage(current.getWizardPageIdentifier());
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void showPage(Object identifier) {
        current = pages.get(identifier);
        back.setVisible(true);
        help.setVisible(current.isHelpButtonVisible());
        next.setEnabled(current.isNextButtonEnabled());
        back.setEnabled(current.isBackButtonEnabled());
        help.setEnabled(current.isHelpButtonEnabled());
        cards.show(pageArea, identifier.toString());
        current.onWizardPageActivate();
        service.setButtonFocus(current.getButtonFocus());
        pageArea.revalidate();
        pageArea.repaint();
    }

    private void next() {
        current.onNext();
        if (ended) {
            return;
        }
        Object nextPage = current.getNextWizardPage();
        if (nextPage == null) {
            current.onFinish();
            end();
        } else {
            showPage(nextPage);
        }
    }

    private void back() {
        current.onBack();
        Object backPage = current.getBackWizardPage();
        if (backPage != null) {
            showPage(backPage);
        }
    }

    private void cancel() {
        current.onWizardClose();
        end();
    }

    private void end() {
        ended = true;
        dialog.dispose();
    }

    private class Service implements IWizardService {

        public Object get(String key) {
            return session.get(key);
        }

        public void set(String key, Object value) {
            session.put(key, value);
        }

        public void setNextButtonEnable(boolean enable) {
            next.setEnabled(enable);
        }

        public void setBackButtonEnable(boolean enable) {
            back.setEnabled(enable);
        }

        public void setHelpButtonEnable(boolean enable) {
            help.setEnabled(enable);
        }

        public void setBackButtonVisible(boolean visible) {
            back.setVisible(visible);
        }

        public void setHelpButtonVisible(boolean visible) {
            help.setVisible(visible);
        }

        public void setButtonFocus(int button) {
            if (button == WizardPageAdapter.NEXT_BUTTON) {
                next.requestFocusInWindow();
            } else if (button == WizardPageAdapter.BACK_BUTTON) {
                back.requestFocusInWindow();
            } else if (button == WizardPageAdapter.HELP_BUTTON) {
                help.requestFocusInWindow();
            }
        }

        public void close() {
            end();
        }
    }
}
