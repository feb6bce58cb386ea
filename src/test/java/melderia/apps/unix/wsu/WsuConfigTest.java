/*
 * Checks where WsuConfig puts its folders. With AppPath set, the four wsu keys are built below it,
 * each ending in a slash, and an unknown key gives null. Without AppPath, the values equal those
 * of the wsu bundle.
 */
package melderia.apps.unix.wsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

public class WsuConfigTest {

    @After
    public void tearDown() {
        // AppPath is a JVM-wide property, so clearing it keeps later tests in the same JVM from
        // seeing /tmp/wsu.
        System.clearProperty("AppPath");
    }

    @Test
    public void appPathGivesTheFourLocationsBelowIt() {
        System.setProperty("AppPath", "/tmp/wsu");
        WsuConfig config = new WsuConfig();
        assertEquals("/tmp/wsu/", config.getString("wsu.path"));
        assertEquals("/tmp/wsu/jar/", config.getString("wsu.jar"));
        assertEquals("/tmp/wsu/bin/", config.getString("wsu.bin"));
        assertEquals("/tmp/wsu/bin/.scripts/", config.getString("wsu.scripts"));
        assertNull(config.getString("wsu.other"));
    }

    @Test
    public void withoutAppPathTheLocationsComeFromTheBundle() {
        System.clearProperty("AppPath");
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/config/wsu");
        assertEquals(bundle.getString("wsu.bin"), new WsuConfig().getString("wsu.bin"));
    }
}
