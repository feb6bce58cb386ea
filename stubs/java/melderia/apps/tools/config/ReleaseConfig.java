/*
 * Stand-in for the maker's config library: the release's manufacturer and product list, read from
 * release.properties in the folder the AppPath system property names.
 */
package melderia.apps.tools.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

import melderia.apps.tools.log.LogFactory;

public class ReleaseConfig {

    private static Properties load() {
        Properties props = new Properties();
        File file = new File(System.getProperty("AppPath"), "release.properties");
        try (Reader in = new FileReader(file)) {
            props.load(in);
        } catch (IOException e) {
            LogFactory.getDefault().warning("Cannot read " + file + ": " + e);
        }
        return props;
    }

    public static String getManufacturer() {
        return load().getProperty("manufacturer", "");
    }

    /** The entry product.MODEL=wifi support,wifi advanced[,panel type]; null for an unknown model. */
    public static ProductConfig getProductConfig(String model) {
        String value = load().getProperty("product." + model);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        return new ProductConfig(Integer.parseInt(parts[0].trim()), Integer.valueOf(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : null);
    }
}
