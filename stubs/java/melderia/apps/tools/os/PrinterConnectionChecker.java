/*
 * Stand-in for the maker's OS library: asks the printer scripts in the AppPath folder whether a
 * printer of the release's manufacturer is connected, and ticks a listener once a second.
 */
package melderia.apps.tools.os;

import java.awt.event.ActionListener;

import javax.swing.Timer;

import melderia.apps.tools.config.ReleaseConfig;

public class PrinterConnectionChecker {

    private final Timer checkerTimer;

    /** listener may be null when only hasPrintersConnected is used. */
    public PrinterConnectionChecker(ActionListener listener) {
        checkerTimer = new Timer(1000, listener);
    }

    public boolean hasPrintersConnected() {
        ProcessRunner runner = new ProcessRunner();
        String script = System.getProperty("AppPath") + "/bin/.scripts/getPrinters.sh";
        return runner.run(new String[] { script, "-c", ReleaseConfig.getManufacturer() })
                == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED && runner.hasOutputLines()
                && Integer.parseInt(runner.getOutputLines().get(0).trim()) > 0;
    }

    public void activateCheckerTimer() {
        checkerTimer.start();
    }

    public void deactivateCheckerTimer() {
        checkerTimer.stop();
    }

    public Timer getCheckerTimer() {
        return checkerTimer;
    }
}
