package melderia.apps.unix.wsu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Runs a shell command line and collects what it prints.
 */
public class SystemAction {

    private int exitValue = -1;

    /**
     * Runs the command through /bin/sh -c and waits for it; returns its standard output lines. An
     * exit value of -1 means it could not run. Every caller passes false for verbose, which is not
     * used.
     */
    public Vector<String> execute(String command, boolean verbose) {
        Vector<String> lines = new Vector<String>();
        exitValue = -1;
        try {
            Process process = new ProcessBuilder("/bin/sh", "-c", command)
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    lines.add(line);
                }
            }
            exitValue = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return lines;
    }

    public int getExitValue() {
        return exitValue;
    }
}
