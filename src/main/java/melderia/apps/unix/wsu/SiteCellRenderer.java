/*
 * Draws each network site as a panel holding a security icon, the SSID and a signal icon, reusing
 * this one panel for every cell. Each render call recolours the panel by selection and focus.
 * Rendering a selected cell also copies its SSID, channel, mode and security into fields read by
 * the getters. The getters therefore report the selected cell most recently painted, with "WPA2"
 * stored as "WPA". setListDisable and setListEnable grey out or restore the three labels.
 */
package melderia.apps.unix.wsu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Custom JPanel to contain the contents of a JList cell 
 * for drawing network sites.
 *
 */
public class SiteCellRenderer extends JPanel implements ListCellRenderer{

	private JLabel lssid;
	private JLabel lstrength;
	private JLabel lissecured;
	private Dimension ssid_size;
	/**
	 * Stays "" until a selected cell is rendered; the other selected values stay null until then.
	 */
	private String selected_ssid="";
	private String selected_strength;
	private String selected_security;
	private String selected_channel;
	private String selected_mode;
	private final static Color HIGHLIGHT_COLOR = new Color(144,177,255);
	
	public SiteCellRenderer(){
		
		setLayout(new FlowLayout());
		Font ssidFont = new Font("Dialog",Font.PLAIN,12);
		lssid = new JLabel();
		lssid.setFont(ssidFont);
		ssid_size = lssid.getPreferredSize();
		// The size is measured while the label is still empty, so every SSID gets the same fixed
		// width, 350 pixels wider than that empty label, and 28 pixels more height.
		lssid.setPreferredSize(new Dimension((ssid_size.width+350),(ssid_size.height+28)));
		lstrength = new JLabel();
		lissecured = new JLabel();
		add(lissecured);
		add(lssid);
		add(lstrength);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		Site entry = (Site)value;
		String ssid = entry.getSSID();
		lissecured.setIcon(entry.getSecurityImage());
		lssid.setText(ssid);
		lstrength.setIcon(entry.getSignalImage());
		if(isSelected){
			selected_ssid = lssid.getText();
			selected_channel = entry.getChannel();
			selected_mode = entry.getMode();
			selected_security = entry.getSecurity();
			// Only the exact string "WPA2" is rewritten to "WPA"; other security values are kept
			// as given.
			if(selected_security.equals("WPA2")){
				selected_security = "WPA";
			}
		}
		// A cell that is not selected is drawn white, focused or not; a selected one is
		// highlighted when it has the focus, else grey.
		if(cellHasFocus && isSelected){
			setBackground(HIGHLIGHT_COLOR);
			setForeground(Color.white);
		}
			
		if(!isSelected){
			setBackground(Color.white);
			setForeground(Color.black);
		}
		if(!cellHasFocus && isSelected){
			setBackground(Color.lightGray);
			setForeground(Color.black);
		}
		return this;
	}
	
	public String getSelectedSite(){
		return selected_ssid;
	}
	
	public String getSelectedSecurity(){
		return selected_security;
	}
	
	public String getSelectedChannel(){
		return selected_channel;
	}
	
	public String getSelectedMode(){
		return selected_mode;
	}
	
	public void setListDisable(){
	    lissecured.setEnabled(false);
	    lssid.setEnabled(false);
	    lstrength.setEnabled(false);
	}
	
	public void setListEnable(){
	    lissecured.setEnabled(true);
	    lssid.setEnabled(true);
	    lstrength.setEnabled(true);
	}

}
