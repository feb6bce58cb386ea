package melderia.apps.unix.wsu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.license.LicensePage;
import melderia.apps.unix.wsu.util.License;

/**
 * Test helper: a copy of the stand-in install folder as AppPath, a user of its own for the license
 * record, and the wizard started as main starts it, driven through its window.
 */
public class WizardDriver {

    public final Path appPath;
    private final File licenseRecord;
    private File createdDir;
    private Thread wizard;
    private JDialog dialog;

    public WizardDriver() throws Exception {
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
        // The install step: the folder above the per-manufacturer folder must exist.
        File installDir = licenseRecord.getParentFile().getParentFile();
        for (File dir = installDir; !dir.exists(); dir = dir.getParentFile()) {
            createdDir = dir;
        }
        installDir.mkdirs();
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
        wizard = new Thread(WsuWizard::new);
        wizard.start();
        dialog = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && find((JDialog) window, WizardPageAdapter.class, p -> true) != null) {
                    return (JDialog) window;
                }
            }
            return null;
        });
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

    public JDialog dialog() {
        return dialog;
    }

    public boolean ended() throws InterruptedException {
        wizard.join(10000);
        return !wizard.isAlive();
    }

    /** The page the wizard shows. */
    public WizardPageAdapter page() {
        return onEdt(() -> find(dialog, WizardPageAdapter.class, Component::isVisible));
    }

    public JButton button(String text) {
        return onEdt(() -> find(dialog, JButton.class, b -> b.isShowing() && text.equals(b.getText())));
    }

    /** Presses a button as a user does; a modal popup it opens keeps running while the test goes on. */
    public void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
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
    public void close() throws Exception {
        if (wizard != null && wizard.isAlive()) {
            click(button("Cancel"));
            wizard.join(10000);
        }
        Files.deleteIfExists(licenseRecord.toPath());
        File manufacturerDir = licenseRecord.getParentFile();
        String[] left = manufacturerDir.list();
        if (left != null && left.length == 0) {
            manufacturerDir.delete();
        }
        if (createdDir != null) {
            try (Stream<Path> files = Files.walk(createdDir.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        try (Stream<Path> files = Files.walk(appPath)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
