/*
 * Resolves WSU file locations by key. If the "AppPath" system property is set, four fixed keys are
 * built from it. Otherwise each key is read from the melderia/apps/config/wsu resource bundle.
 */
package melderia.apps.unix.wsu;

import java.util.HashMap;
import java.util.ResourceBundle;

public class WsuConfig {
    private static final String AppPath = "AppPath";
    private static final String PROP_BUNDLE_PATH = "melderia/apps/config/wsu";
    /**
     * Holds the "AppPath" system property, and whether it is null decides which source getString
     * uses.
     */
    private String oem_path = null;

	private ResourceBundle props = null;
    private HashMap<String, String> env_map = new HashMap<String, String>();

    public WsuConfig(){
        props = ResourceBundle.getBundle(PROP_BUNDLE_PATH);
        oem_path = System.getProperty(AppPath);
        // When the application path is given, the locations are derived from it
        if (oem_path != null) {
            // Each value ends in "/" so callers can append a file name: an AppPath of "/app" gives
            // wsu.bin as "/app/bin/".
            env_map.put("wsu.path",
                    oem_path + "/");
            env_map.put("wsu.jar",
                    oem_path + "/jar/");
            env_map.put("wsu.bin",
                    oem_path + "/bin/");
            env_map.put("wsu.scripts",
                    oem_path + "/bin/.scripts/");
        }
    }

    public String getString(String nls) {
        // While AppPath is set, only the four mapped keys resolve, and any other key returns null
        // without checking the bundle.
        if ((oem_path != null) && (env_map != null)) {
            return env_map.get(nls);
        } else if (props != null) {
            // ResourceBundle.getString throws MissingResourceException for an unknown key instead
            // of returning null.
            return props.getString(nls);
        } else {
            return null;
        }
    }
}
