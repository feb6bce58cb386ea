/*
 * Builds a wizard summary screen that shows the chosen network name, security type and a masked
 * password, with a checkbox that reveals the password. The constructor lays out a header pane, a
 * two-column detail grid and a footer pane in a BorderLayout. addssid, addsecurity and addpassword
 * fill detail rows 0 to 3 and all reuse one GridBagConstraints object. The public setters update
 * the labels afterwards. setpassword reads the security value stored by setsecurity to decide
 * whether the password rows show, and itemStateChanged switches between bullets and plain text
 * using the password that setpassword stored.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SummaryPanel extends JPanel implements ItemListener {
	/**
	 * Source of the display texts, looked up by keys such as wsu.summaryPanel.header.
	 */
	private WsuNls props;
	private String ssid;
	private String security;
	private String password;
	/**
	 * Written by isAdvancedSetup and read back by getStandAloneStatus; nothing else in this panel
	 * reads it.
	 */
	private boolean mAdvancedSetup;
	/**
	 * GridBagLayout copies the constraints when a component is added, so one object per pane can
	 * be changed and reused between adds.
	 */
	private GridBagConstraints headergrid, footergrid, detailgrid;
	private JPanel headerpane, footerpane, detailpane;
	private Font detailFont;
	private JLabel ssidlabel, securitylabel, passwordlabel, passwordcaption;
	private JCheckBox showpassword;
	private JLabel spacer4;	 
	private JLabel spacer5;


	
	public SummaryPanel(){
		ssid="";
		// Stays in place when setsecurity is given null or an empty string, since that method
		// returns early.
		security="none";
		password="";
		props = new WsuNls();
		setLayout(new BorderLayout());
		
		headerpane = new JPanel(new GridBagLayout());
		headergrid = new GridBagConstraints();
			
		JLabel header = new JLabel(props.getNls("wsu.summaryPanel.header"));
		// Header is drawn three points larger than the label's default font.
		header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3.0f));
		// Horizontal fill, a top-left anchor and 10-pixel margins keep the header in the
		// upper-left corner of its pane.
		headergrid.fill = GridBagConstraints.HORIZONTAL;
		headergrid.weightx = 0.5;
		headergrid.weighty = 0.5;
		headergrid.gridx = 0; 
		headergrid.gridy = 0;
		headergrid.insets = new Insets(10,10,10,10);
		headergrid.anchor = GridBagConstraints.FIRST_LINE_START;
        headerpane.add(header, headergrid);
        
		
        // Shared by the SSID and security value labels; it is the same plain 12-point Dialog font
        // that itemStateChanged restores when the password is masked again.
        detailFont = new Font("Dialog", Font.PLAIN, 12);

	    detailpane = new JPanel(new GridBagLayout());
		detailgrid = new GridBagConstraints();
		
		footerpane = new JPanel(new GridBagLayout());
		footergrid = new GridBagConstraints();
		
		JLabel footer= new JLabel(props.getNls("wsu.summaryPanel.footer"));
		// Font.PLAIN is 0, so the bitwise AND always yields 0: the label keeps its size but loses
		// any bold or italic style.
		footer.setFont(footer.getFont().deriveFont(footer.getFont().getStyle() & Font.PLAIN, footer.getFont().getSize()+0.0f));
		footergrid.fill = GridBagConstraints.HORIZONTAL;
		footergrid.weightx = 0.5;
		footergrid.weighty = 0.5;
		footergrid.gridx = 0; 
		footergrid.gridy = 0;
		footergrid.insets = new Insets(10,10,10,10);
		footergrid.anchor = GridBagConstraints.FIRST_LINE_START;
        footerpane.add(footer, footergrid);
        
		// These calls must run here, because the setters dereference the labels they create; each
		// call sets gridy explicitly, so the rows do not depend on call order.
		addssid();
		addsecurity();
		addpassword();

		add(headerpane, BorderLayout.PAGE_START);
		// WEST gives the detail grid its preferred width at the left edge instead of stretching it
		// across the centre.
		add(detailpane, BorderLayout.WEST);
		add(footerpane, BorderLayout.PAGE_END);
	}
	
	 /**
	  * Column 0 holds the caption, anchored to its end with a left inset only; column 1 holds the
	  * value, anchored to its start with a right inset only. This lines the captions up against
	  * their values.
	  */
	 private void addssid(){  	
	    JLabel ssidcaption = new JLabel(props.getNls("wsu.summaryPanel.NetworkName") + ": ");
	    ssidcaption.setFont(ssidcaption.getFont().deriveFont(ssidcaption.getFont().getStyle() & Font.PLAIN, ssidcaption.getFont().getSize()+0.0f));
	    // Every field is reset before each add, because the shared constraints still hold the
	    // previous row's settings.
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 0;
	    detailgrid.gridy = 0;
        detailgrid.insets = new Insets(10,10,10,0);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
	    detailpane.add(ssidcaption, detailgrid);
	    
	    ssidlabel = new JLabel();
	    ssidlabel.setFont(detailFont);
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 1;
	    detailgrid.gridy = 0;
	    detailgrid.insets = new Insets(10,0,10,10);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
	    detailpane.add(ssidlabel, detailgrid);
	 }
	 
	/**
	 * Row 1 follows the same caption-and-value pattern as the SSID row.
	 */
	private void addsecurity(){
		JLabel securitycaption = new JLabel(props.getNls("wsu.summaryPanel.securiy") + ": ");
	    securitycaption.setFont(securitycaption.getFont().deriveFont(securitycaption.getFont().getStyle() & Font.PLAIN, securitycaption.getFont().getSize()+0.0f));
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 0;
	    detailgrid.gridy = 1;
        detailgrid.insets = new Insets(10,10,10,0);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
	    detailpane.add(securitycaption, detailgrid);
	    
	    securitylabel = new JLabel();
	    securitylabel.setFont(detailFont);
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 1;
	    detailgrid.gridy = 1;
	    detailgrid.insets = new Insets(10,0,10,10);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
	    detailpane.add(securitylabel, detailgrid);
	}
	 
	/**
	 * Row 2 holds the caption and the masked value. Row 3 puts the checkbox under the value column
	 * with no top inset, so it sits close below the value. All three stay hidden until setpassword
	 * runs.
	 */
	private void addpassword(){
	    // setPasswordLabel later replaces this text with localized key or password wording.
	    passwordcaption = new JLabel("Password: ");
	    passwordcaption.setFont(passwordcaption.getFont().deriveFont(passwordcaption.getFont().getStyle() & Font.PLAIN, passwordcaption.getFont().getSize()+0.0f));
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 0;
	    detailgrid.gridy = 2;
	    detailgrid.insets = new Insets(10,10,10,0);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
	    detailpane.add(passwordcaption, detailgrid);
	    
	    Font passwordFont = new Font("Dialog", Font.PLAIN, 12);
	    passwordlabel = new JLabel();
	    passwordlabel.setFont(passwordFont);
	    passwordlabel.setVerticalAlignment(SwingConstants.TOP);
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 1;
	    detailgrid.gridy = 2;
	    detailgrid.insets = new Insets(10,0,10,10);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
	    detailpane.add(passwordlabel, detailgrid);

	    showpassword = new JCheckBox(props.getNls("wsu.summaryPanel.ShowPassword"));
	    
	    showpassword.setFont(showpassword.getFont().deriveFont(showpassword.getFont().getStyle() & Font.PLAIN, showpassword.getFont().getSize()+0.0f));
	    showpassword.setMnemonic('S');

	    // Checkbox changes are handled by this panel's own itemStateChanged.
	    showpassword.addItemListener(this);         
	    
	    detailgrid.fill = GridBagConstraints.NONE;
	    detailgrid.gridx = 1;
	    detailgrid.gridy = 3;
	    detailgrid.insets = new Insets(0,0,10,10);
	    detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
	    detailpane.add(showpassword, detailgrid);

	    passwordcaption.setVisible(false);
	    passwordlabel.setVisible(false);
	    showpassword.setVisible(false);
	}
	 
	 /**
	  * The value is stored and shown exactly as given, with no check on it.
	  */
	 public void setssid(String ssid){
	 	this.ssid = ssid;
	 	ssidlabel.setText(this.ssid);
	 }
	
	 public void setsecurity(String security) {
		 if ((security == null) || (security.equals(""))) return;
	 	this.security = security;
		 	// "wpa2" in any letter case maps to the wsu.otherNetworPanel.wpa key. Any other value
		 	// is lowercased into the key suffix, so "WEP" looks up wsu.otherNetworPanel.wep.
		 	if(security.equalsIgnoreCase("wpa2")) {
		 		securitylabel.setText(props.getNls("wsu.otherNetworPanel.wpa"));
		 	}else {
		 		securitylabel.setText((props.getNls("wsu.otherNetworPanel." + this.security.toLowerCase())));
		 	}
	 	securitylabel.setFont(securitylabel.getFont().deriveFont(securitylabel.getFont().getSize()+0.0f));
	 }
	 
	 public void setpassword(String password) {
		// The comparison is exact and case-sensitive: only a stored value of exactly "None" hides
		// the caption, value and checkbox, and every other value shows them.
		if(!security.equals("None")) {
			passwordlabel.setVisible(true);
			passwordcaption.setVisible(true);
			showpassword.setVisible(true);
		}else {
			passwordlabel.setVisible(false);
			passwordcaption.setVisible(false);
			showpassword.setVisible(false);
		}
		// The password must not be null, because length() is called on it. It is kept for
		// itemStateChanged, while the label gets one bullet per character, so "abc" shows three
		// bullets.
		this.password = password;
		passwordlabel.setText(constasteriskpassword(password.length()));
	 }
	 
	  /**
	   * setSelected fires an ItemEvent only when the state actually changes. If the box was
	   * ticked, itemStateChanged therefore masks the label again; if it was already clear, nothing
	   * happens.
	   */
	  public void deselectshowpassword () {
		  showpassword.setSelected(false);
	  }
	 
	  public void itemStateChanged(ItemEvent e){
          // When unticked, the label shows bullets in 12-point type. When ticked, it shows the
          // plain password in 10-point type, or in 9-point type once the password exceeds 55
          // characters, so a 56-character password gets 9 point.
          if(e.getStateChange() == ItemEvent.DESELECTED){
              passwordlabel.setFont(new Font("Dialog", Font.PLAIN, 12));
              passwordlabel.setText(constasteriskpassword(this.password.length()));
          }else{	
          		Font f = new Font("Dialog", Font.PLAIN, 10); 
          		if (this.password.length() > 55)
              		f = new Font("Dialog", Font.PLAIN, 9);
              	passwordlabel.setFont(f);
              	passwordlabel.setText(password);
          }
      }
	  
	  /**
	   * Appends one U+2022 bullet per count; a len of 0 or less returns an empty string.
	   */
	  public String constasteriskpassword(int len) {
		  String asterisk = "";
		  for(int cnt = 0; cnt < len; cnt++) {
    		asterisk = asterisk + "\u2022";
		  }
		  return asterisk;
	  }
	  
	  /**
	   * Only an argument exactly equal to "WEP" (case-sensitive) switches the caption and checkbox
	   * to key wording; anything else gets password wording. The stored security field is not
	   * consulted.
	   */
	  public void setPasswordLabel(String security) {
		  if(security.equals("WEP")) {
			  passwordcaption.setText(props.getNls("wsu.passwordPanel.key") + ": ");
			  showpassword.setText(props.getNls("wsu.passwordPanel.showWEP"));
		  }else {
			  passwordcaption.setText(props.getNls("wsu.passwordPanel.password") + ": ");
			  showpassword.setText(props.getNls("wsu.passwordPanel.showWPA"));
		  }
	  }
	  
	  public void isAdvancedSetup (boolean status) {
		  mAdvancedSetup = status;
	  }
	  
		public boolean getStandAloneStatus(){
			return mAdvancedSetup;
		}
	 
}
