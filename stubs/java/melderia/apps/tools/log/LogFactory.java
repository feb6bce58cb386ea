/*
 * Stand-in for the maker's log library: java.util.logging loggers under a default name.
 */
package melderia.apps.tools.log;

import java.util.logging.Logger;

public class LogFactory {

    private static String defaultName = "melderia";

    public static Logger getDefault() {
        return Logger.getLogger(defaultName);
    }

    public static synchronized Logger setDefaultAndGet(String name) {
        defaultName = name;
        return getDefault();
    }
}
