/*
 * A popup page that lets the user pick a signed certificate file and, on OK, stores the path in
 * the shared AdvanceSetupData instance. The Browse button opens a chooser limited to files; an
 * approved choice fills the text field with the directory, a "/" and the file name. The user may
 * also type a path. Only onOk passes data out, because the cancel, retry and init hooks do
 * nothing.
 */
package melderia.apps.unix.wsu;

import java.awt.GridBagConstraints;

import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

public class InstallSignedCertificatePanel extends javax.swing.JPanel implements IPopupPage {

    /**
     * One chooser is kept for the panel's lifetime, so it reopens in the directory it last showed.
     */
    private javax.swing.JFileChooser openDialog = new javax.swing.JFileChooser(); 
    /**
     * The name and directory of the last approved choice start empty and are written only when the
     * user approves a file.
     */
    private String selected = "";
    private String directory = ""; 
    
    /** Creates new form InstallSignedCertificatePanel */
    public InstallSignedCertificatePanel() {
        initComponents();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        GridBagConstraints gridBagConstraints;
        setMinimumSize(new java.awt.Dimension(665, 425));
        setLayout(new java.awt.GridBagLayout());
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, jLabel1.getFont().getSize()+3));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        jLabel1.setText(bundle.getString("wsu.InstallSignedCertificatePanel.title"));
        jLabel1.setMaximumSize(new java.awt.Dimension(1000, 29));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large bottom and right insets keep the title in the top-left area of its grid cell.
        gridBagConstraints.insets = new java.awt.Insets(20, 30, 330, 150);
        add(jLabel1, gridBagConstraints);

        jPanel1.setMaximumSize(new java.awt.Dimension(650, 270));
        jPanel1.setMinimumSize(new java.awt.Dimension(650, 270));
        jPanel1.setPreferredSize(new java.awt.Dimension(630, 270));
        // With no layout manager, each child is placed only by the setBounds call that follows its
        // add.
        jPanel1.setLayout(null);
        // Clearing the BOLD bit keeps any other style bits of the inherited font.
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~java.awt.Font.BOLD));
       
        jLabel2.setText(bundle.getString("wsu.InstallSignedCertificatePanel.signedcertificatefile"));
        jLabel2.setMaximumSize(new java.awt.Dimension(500, 15));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(40, 60, 350, 30);
        jTextField1.setFont(jTextField1.getFont().deriveFont(jTextField1.getFont().getStyle() & ~java.awt.Font.BOLD, 12));
        jPanel1.add(jTextField1);
        // The field ends at x 520 (390 + 130), which is where the Browse button starts, so the two
        // sit side by side.
        jTextField1.setBounds(390, 60, 130, 30);
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | java.awt.Font.BOLD, jLabel3.getFont().getSize()-1));
        jLabel3.setText(bundle.getString("wsu.InstallSignedCertificatePanel.note"));
        jLabel3.setMaximumSize(new java.awt.Dimension(1000, 15));
        jPanel1.add(jLabel3);
        jLabel3.setBounds(40, 100, 580, 50);
        jButton1.setFont(jButton1.getFont().deriveFont(jButton1.getFont().getStyle() | java.awt.Font.BOLD, 12));
        jButton1.setText(bundle.getString("wsu.InstallSignedCertificatePanel.browse"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(520, 60, 110, 27);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 0, 0);
        add(jPanel1, gridBagConstraints);
    }
       
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
	    openDialog.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
	    int returnVal = openDialog.showOpenDialog(this);
	    // If the user cancels or an error occurs, the field and the stored name and directory stay
	    // as they were.
	    if (returnVal == javax.swing.JFileChooser.APPROVE_OPTION) {
	      // getName gives only the last path element, and the directory is joined to it below.
	      this.selected = openDialog.getSelectedFile().getName().toString();
	      // For example, directory /home/u and name cert.pem make /home/u/cert.pem in the field.
	      this.directory = openDialog.getCurrentDirectory().toString() + "/";
	      jTextField1.setText(this.directory + this.selected);
	    }
    }                                       

    public void onOk() {
    	AdvanceSetupData data = AdvanceSetupData.getInstance();
    	// This reads the text field rather than selected and directory, so a typed or edited path
    	// is stored as shown, including an empty one.
    	data.setSignedCertPath(jTextField1.getText());	
    }
    
    public void onCancel() {
    	
    }
    
    public void onRetry() {
    	
    }
    
    public void onInit( PopupDialog popup) {    	
    }
    
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField1;
}
