/*
 * Stand-in for the maker's config library: the id of the default locale's language.
 */
package melderia.apps.tools.config;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageInterpreter {

    /** The languages in id order; any other language gets the id of English, 0. */
    private static final List<String> LANGUAGES = Arrays.asList("en", "fr", "de", "it", "es", "pt", "nl", "ja", "zh",
            "ko");

    public Object interpret() {
        return (byte) Math.max(0, LANGUAGES.indexOf(Locale.getDefault().getLanguage()));
    }
}
