package melderia.apps.unix.wsu;

import java.util.ResourceBundle;

/**
 * Localized texts of the wizard, from the WSU bundle.
 */
public class WsuNls {

    private ResourceBundle props = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");

    public String getNls(String key) {
        return props.getString(key);
    }
}
