package melderia.apps.unix.wsu;

/**
 * A page of the larger program that embeds this wizard and asks for the printer's connection;
 * the USB connect page only names it as its Back target.
 */
public class PrinterConnectPage {

	public static String IDENTIFIER = "melderia.apps.unix.wsu.printerConnectPage";
}
