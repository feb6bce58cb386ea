/*
 * The contract shared by the indicator panel variants: build their controls, preselect or clear a
 * color, and report the color the user chose.
 */
package melderia.apps.unix.wsu;

public interface MatchWifiIndicatorPanel {
	public enum WifiIndicatorColor {
		GREY,
		GREEN_ALERT,
		GREEN,
		ORANGE,
		OFF,
		UNDEFINED	
	}
	public void clearSelection();
	public void selectIndicatorColor(WifiIndicatorColor color);
	public WifiIndicatorColor getWifiSignalColor();
	public void configureComponents();
	public void myinitcomponents();
	
}
