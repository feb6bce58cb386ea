/*
 * Stand-in for the maker's config library: one product of the release.
 */
package melderia.apps.tools.config;

public class ProductConfig {

    private final int wifiSupport;
    private final Integer wifiAdvanced;
    private final String panelType;

    ProductConfig(int wifiSupport, Integer wifiAdvanced, String panelType) {
        this.wifiSupport = wifiSupport;
        this.wifiAdvanced = wifiAdvanced;
        this.panelType = panelType;
    }

    public int getWifiSupport() {
        return wifiSupport;
    }

    public Integer getWifiAdvanced() {
        return wifiAdvanced;
    }

    /** "button", "legacy", another touch-screen type, or null for a printer without a panel. */
    public String getPanelType() {
        return panelType;
    }
}
