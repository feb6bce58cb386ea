package melderia.apps.unix.wsu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.rules.ExternalResource;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.PopupDialog;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.license.LicensePage;
import melderia.apps.unix.wsu.util.License;

/**
 * Test helper: a copy of the stand-in install folder as AppPath, a user of its own for the license
 * record, and the wizard started as main starts it, driven through its window.
 */
public class WizardDriver extends ExternalResource {

    public Path appPath;
    private File licenseRecord;
    private Thread wizard;
    private JDialog dialog;

    @Override
    protected void before() throws Exception {
        appPath = Files.createTempDirectory("wsu");
        Path stubs = Paths.get("stubs");
        try (Stream<Path> files = Files.walk(stubs)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path rel = stubs.relativize(from);
                if (!rel.startsWith("java") && !rel.toString().equals("printer/config") && !from.equals(stubs)) {
                    Files.copy(from, appPath.resolve(rel.toString()), StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        System.setProperty("AppPath", appPath.toString());
        System.setProperty("user.name", "wsu-test-" + ProcessHandle.current().pid() + "-" + System.nanoTime());
        License license = new License(appPath.resolve("license_en.txt").toFile());
        Method record = License.class.getDeclaredMethod("getUserLicenseAcceptFile");
        record.setAccessible(true);
        licenseRecord = (File) record.invoke(license);
        // The README's install step: the folder above the per-manufacturer folder must exist.
        licenseRecord.getParentFile().getParentFile().mkdirs();
    }

    public File licenseRecord() {
        return licenseRecord;
    }

    /** Writes a file of the stand-in install folder, such as "printer/printers". */
    public void write(String file, String content) throws IOException {
        Files.writeString(appPath.resolve(file), content);
    }

    /** Starts the wizard on a thread of its own, as WsuWizard.main does, and waits for its window. */
    public void start() {
        start(WsuWizard::new);
    }

    /** Runs a program that shows a wizard, on a thread of its own, and waits for the window. */
    public void start(Runnable program) {
        wizard = new Thread(program);
        wizard.start();
        dialog = (JDialog) waitForWindow(w -> w instanceof JDialog && find(w, WizardPageAdapter.class, p -> true) != null);
    }

    /** Starts the wizard and accepts the license when it asks, as a first-time user does. */
    public void startAtWelcome() {
        start();
        if (page() instanceof LicensePage) {
            click(find(dialog, AbstractButton.class, b -> b.getActionCommand().equals("AGREE_COMMAND")));
            click(button("Next >"));
        }
        waitFor(() -> page() instanceof WelcomePage ? true : null);
    }

    /** From the start to the site list of the stand-in printer; returns the list once it is filled. */
    public JList<?> toSiteList() {
        startAtWelcome();
        click(button("Next >"));
        waitFor(() -> button("Next >").isEnabled());
        click(button("Next >"));
        waitForPage(SiteListPage.class);
        return waitFor(() -> find(JList.class, l -> l.getModel().getSize() > 0));
    }

    /** From the start through the site list's "connect to another network" to the other network page. */
    public void toOtherNetwork() {
        toSiteList();
        click(find(JCheckBox.class, c -> true));
        click(button("Next >"));
        waitForPage(OtherNetworkPage.class);
    }

    /** Through "connect to another network" to an open network of that SSID, up to the connecting page. */
    public void toConnecting(String ssid) {
        toOtherNetwork();
        type(find(JFormattedTextField.class, f -> true), ssid);
        click(button("Next >"));
        waitForPage(SummaryPage.class);
        click(button("Next >"));
        waitForPage(ConnectingPage.class);
    }

    /** Through "connect to another network" with RADIUS security to the advanced setup page. */
    public WSUAdvanceSetupPage toAdvancedSetup(String ssid) {
        toOtherNetwork();
        type(find(JFormattedTextField.class, f -> true), ssid);
        select(find(JComboBox.class, c -> true), 3);
        click(button("Next >"));
        return waitForPage(WSUAdvanceSetupPage.class);
    }

    /** Opens the 802.1X popup of the advanced setup page. */
    public ConfigureAuthenticationPanel openAuthentication() {
        click(find(JButton.class, b -> b.getActionCommand().equals("authenticationCommand")));
        return popup(ConfigureAuthenticationPanel.class);
    }

    /** Ticks EAP-MD5, picks CHAP as inner method and types the user and the two passwords. */
    public void fillAuthentication(ConfigureAuthenticationPanel popup, String password, String confirm) {
        click(find(popup, JCheckBox.class, c -> c.getText().equals("EAP-MD5")));
        JComboBox<?> inner = find(popup, JComboBox.class, c -> true);
        waitFor(inner::isEnabled);
        select(inner, 2);
        type(find(popup, JTextField.class, f -> !(f instanceof JPasswordField)), "alice");
        List<JPasswordField> passwords = findAll(popup, JPasswordField.class);
        type(passwords.get(0), password);
        type(passwords.get(1), confirm);
        click(popupButton(popup, "OK"));
    }

    /** Selects the network of that SSID in the site list. */
    public static void chooseSite(JList<?> list, String ssid) {
        onEdt(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (((Site) list.getModel().getElementAt(i)).getSSID().equals(ssid)) {
                    list.setSelectedIndex(i);
                }
            }
            return null;
        });
    }

    public JDialog dialog() {
        return dialog;
    }

    /** The wizard's session, as the pages see it. */
    public IWizardService session() {
        return page().getWizardService();
    }

    /** A session of a wizard that is never shown, for checking a page's rules on their own. */
    public static IWizardService newSession() {
        WelcomePage page = new WelcomePage();
        new Wizard("test").addWizardPage(page);
        return page.getWizardService();
    }

    public boolean ended() throws InterruptedException {
        wizard.join(10000);
        return !wizard.isAlive();
    }

    /** The page the wizard shows. */
    public WizardPageAdapter page() {
        return onEdt(() -> find(dialog, WizardPageAdapter.class, Component::isVisible));
    }

    /** Waits until the wizard shows a page of that type. */
    public <T extends WizardPageAdapter> T waitForPage(Class<T> type) {
        return waitFor(() -> type.isInstance(page()) ? type.cast(page()) : null);
    }

    /** The first showing component of that type on the wizard's window that matches. */
    public <T> T find(Class<T> type, Predicate<? super T> match) {
        return onEdt(() -> find(dialog, type, c -> ((Component) c).isShowing() && match.test(c)));
    }

    /** Waits for a label of the wizard's window to show that text. */
    public JLabel label(String text) {
        return waitFor(() -> find(JLabel.class, l -> text.equals(l.getText())));
    }

    public JButton button(String text) {
        return onEdt(() -> find(dialog, JButton.class, b -> b.isShowing() && text.equals(b.getText())));
    }

    /** Presses a button as a user does; a modal popup it opens keeps running while the test goes on. */
    public void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
    }

    /** Types as a user does: each character is typed, then its key released. */
    public static void type(JTextComponent field, String text) {
        onEdt(() -> {
            for (char c : text.toCharArray()) {
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, c));
            }
            return null;
        });
    }

    /** Empties the field, as select all and delete do, then types the text. */
    public static void retype(JTextComponent field, String text) {
        onEdt(() -> {
            field.setText("");
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_DELETE, '\u007f'));
            return null;
        });
        type(field, text);
    }

    /** Chooses an item of a list as a user does. */
    public static void select(JComboBox<?> list, int index) {
        onEdt(() -> {
            list.setSelectedIndex(index);
            return null;
        });
    }

    /** Clicks a row of a table with the mouse. */
    public static void clickRow(JTable table, int row) {
        Rectangle cell = onEdt(() -> table.getCellRect(row, 0, true));
        mouseClick(table, cell.x + 5, cell.y + 5);
    }

    /** Presses, releases and clicks the mouse at that point of the component. */
    public static void mouseClick(Component component, int x, int y) {
        onEdt(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                component.dispatchEvent(new MouseEvent(component, id, System.currentTimeMillis(),
                        InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            }
            return null;
        });
    }

    /** Waits for a showing window that matches. */
    public static Window waitForWindow(Predicate<Window> match) {
        return waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && match.test(window)) {
                    return window;
                }
            }
            return null;
        });
    }

    /** Waits for a help window, returns its text and closes it. */
    public static String helpText() {
        String title = new WsuNls().getNls("wsu.help.title");
        Window help = waitForWindow(w -> w instanceof JFrame && title.equals(((JFrame) w).getTitle()));
        return onEdt(() -> {
            help.dispose();
            return find(help, JTextArea.class, t -> true).getText();
        });
    }

    /** Waits for a popup dialog showing a panel of that type and returns the panel. */
    public static <T extends Component> T popup(Class<T> panel) {
        Window popup = waitForWindow(w -> w instanceof PopupDialog && find(w, panel, p -> true) != null);
        return onEdt(() -> find(popup, panel, p -> true));
    }

    /** A button of the popup dialog that shows the panel, such as "OK". */
    public static JButton popupButton(Component panel, String text) {
        return onEdt(() -> find(SwingUtilities.getWindowAncestor(panel), JButton.class, b -> text.equals(b.getText())));
    }

    /** A value an object keeps without a getter, such as what a popup stored. */
    public static Object stored(Object owner, String field) throws Exception {
        Field declared = owner.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        return declared.get(owner);
    }

    /** Waits for a message box, returns what it says and closes it. */
    public static List<Object> message() {
        JOptionPane pane = onEdt(() -> find(waitForWindow(w -> find(w, JOptionPane.class, p -> true) != null),
                JOptionPane.class, p -> true));
        List<Object> said = onEdt(() -> Arrays.asList((Object[]) pane.getMessage()));
        SwingUtilities.invokeLater(() -> find(pane, JButton.class, b -> true).doClick());
        return said;
    }

    /** The four key fields of the WEP popup, top to bottom; the spinner's own field is not one of them. */
    public static List<JTextField> wepKeyFields(ConfigureWEPEncryptionPanel wep) {
        List<JTextField> keys = findAll(wep, JTextField.class);
        keys.removeIf(f -> SwingUtilities.getAncestorOfClass(JSpinner.class, f) != null);
        keys.sort(Comparator.comparingInt(JTextField::getY));
        return keys;
    }

    /** Every component of that type below the root, in layout order. */
    public static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        find(root, type, c -> !found.add(c)); // adds every match and never stops early
        return found;
    }

    public static <T> T find(Container root, Class<T> type, Predicate<? super T> match) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && match.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T> T onEdt(Callable<T> call) {
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return call.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        AtomicReference<T> result = new AtomicReference<T>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    /** Polls, on the Swing thread, until the call gives something other than null or false. */
    public static <T> T waitFor(Callable<T> call) {
        return waitFor(call, 20000);
    }

    public static <T> T waitFor(Callable<T> call, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            T result = onEdt(call);
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Cancels the wizard if it still runs and removes the copy and the license record. */
    @Override
    protected void after() {
        try {
            if (wizard != null && wizard.isAlive()) {
                click(button("Cancel"));
                wizard.join(10000);
            }
            Files.deleteIfExists(licenseRecord.toPath());
            try (Stream<Path> files = Files.walk(appPath)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
