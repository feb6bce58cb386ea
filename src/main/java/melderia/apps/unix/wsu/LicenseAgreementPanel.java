/*
 * A fixed-size license page: the caller fills the read-only text area with setLicenseText and
 * reads acceptance with IsAgreeToLicense. The checkbox sends action events tagged with
 * AGREE_COMMAND to listeners added through addActionListener, so the caller can react each time it
 * is toggled. enableControls turns the checkbox and the text area on or off together. All children
 * use absolute positions.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class LicenseAgreementPanel extends javax.swing.JPanel {

    /**
     * This command string travels on the checkbox's events so a shared listener can tell them
     * apart from other sources.
     */
    public final static String AGREE_COMMAND = "AGREE_COMMAND";
    public LicenseAgreementPanel() {
    	initComponents();
    	// This must run after initComponents, because the checkbox does not exist before then.
    	jCheckAgree.setActionCommand(AGREE_COMMAND);
    }

    public void addActionListener(ActionListener l) {
    	// Listeners are called on both checking and unchecking, so they should query
    	// IsAgreeToLicense for the current state.
    	jCheckAgree.addActionListener(l);
    }

    public boolean IsAgreeToLicense() {
    	return jCheckAgree.isSelected();
    }
    
    public void setLicenseText(String text) {
    	jTextLicense.setText(text);
    }

    public void enableControls(boolean status) {
    	jCheckAgree.setEnabled(status);
    	// Only the text area is disabled; its scroll pane is left as it is.
    	jTextLicense.setEnabled(status);
    }
    
    private void initComponents() {
        jLabelHeader = new JLabel();
        jCheckAgree = new JCheckBox();
        jScrollLicense = new JScrollPane();
        jTextLicense = new JTextArea();

        setMaximumSize(new Dimension(665, 425));
        setMinimumSize(new Dimension(665, 425));
        setName("LicenseAgreementPanel"); // NOI18N
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        jLabelHeader.setFont(jLabelHeader.getFont().deriveFont(jLabelHeader.getFont().getStyle() | Font.BOLD, jLabelHeader.getFont().getSize()+3));
        jLabelHeader.setHorizontalAlignment(SwingConstants.CENTER);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        jLabelHeader.setText(bundle.getString("LicenseAgreementPanel.Header"));
        jLabelHeader.setName("header"); // NOI18N
        add(jLabelHeader);
        jLabelHeader.setBounds(0, 10, 650, 35);

        jCheckAgree.setFont(jCheckAgree.getFont().deriveFont(jCheckAgree.getFont().getStyle() & ~Font.BOLD));
        jCheckAgree.setText(bundle.getString("LicenseAgreementPanel.AgreeToLicense"));
        jCheckAgree.setName("checkbox"); // NOI18N
        jCheckAgree.setVerticalAlignment(SwingConstants.TOP);
        add(jCheckAgree);
        // The checkbox starts at y 290, below the license area, which ends at y 270 (60 + 210).
        jCheckAgree.setBounds(20, 290, 630, 60);

        jTextLicense.setColumns(20);
        // The text cannot be edited, and it wraps at word boundaries instead of scrolling
        // sideways.
        jTextLicense.setEditable(false);
        jTextLicense.setFont(jTextLicense.getFont()); 
        jTextLicense.setLineWrap(true);
        jTextLicense.setRows(5);
        jTextLicense.setWrapStyleWord(true);
        jScrollLicense.setViewportView(jTextLicense);
        
        add(jScrollLicense);
        jScrollLicense.setBounds(20, 60, 600, 210);
    }

    private javax.swing.JCheckBox jCheckAgree;
    private javax.swing.JLabel jLabelHeader;
    private javax.swing.JScrollPane jScrollLicense;
    private javax.swing.JTextArea jTextLicense;

}
