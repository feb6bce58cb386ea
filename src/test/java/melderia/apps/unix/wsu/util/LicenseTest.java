/*
 * Checks that makeLocaleFileName adds an underscore, the default language and the extension to the
 * base, and gives null for a null base; the finally block restores the default locale.
 */
package melderia.apps.unix.wsu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class LicenseTest {

    @Test
    public void localeFileNameCarriesTheDefaultLanguage() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            assertEquals("/opt/wsu/license_de.txt", License.makeLocaleFileName("/opt/wsu/license", "txt"));
            assertNull(License.makeLocaleFileName(null, "txt"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
