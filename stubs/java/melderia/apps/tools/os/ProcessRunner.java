/*
 * Stand-in for the maker's OS library: runs a program and keeps its standard output lines.
 */
package melderia.apps.tools.os;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProcessRunner {

    public enum ProcessStatus {
        EXECUTE_COMPLETED, EXECUTE_FAILED
    }

    private final List<String> outputLines = new ArrayList<String>();

    /** EXECUTE_COMPLETED once the program ran to its end, whatever its exit code. */
    public ProcessStatus run(String[] command) {
        outputLines.clear();
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = out.readLine()) != null) {
                    outputLines.add(line);
                }
            }
            process.waitFor();
            return ProcessStatus.EXECUTE_COMPLETED;
        } catch (IOException e) {
            return ProcessStatus.EXECUTE_FAILED;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ProcessStatus.EXECUTE_FAILED;
        }
    }

    public boolean hasOutputLines() {
        return !outputLines.isEmpty();
    }

    public List<String> getOutputLines() {
        return outputLines;
    }
}
