/*
 * A Swing popup page that collects 802.1X authentication settings: six protocol checkboxes, an
 * inner-authentication choice, a user name, and a password typed twice. It also offers two buttons
 * that open certificate-install dialogs. The constructor builds the form and starts a background
 * thread that runs once per second. Each pass enables or disables the two certificate buttons
 * depending on whether a printer is connected. The thread keeps running until onOk or onCancel
 * clears bContinueLoop. onOk checks that the user name is not empty and that both passwords match.
 * If they pass, it copies every control's value into the AdvanceSetupData singleton's
 * user-authentication object; otherwise it shows one error message box.
 */
package melderia.apps.unix.wsu;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PrinterConnectionChecker;
import melderia.apps.ui.framework.MessageBox;
import melderia.apps.ui.framework.PopupDialog;

public class ConfigureAuthenticationPanel extends javax.swing.JPanel implements melderia.apps.ui.framework.IPopupPage {

    /**
     * Keeps the polling thread alive. onOk (after a successful save) and onCancel clear it, and
     * the loop ends on its next pass. Each instance of this panel has its own flag.
     */
    volatile boolean bContinueLoop;

	/** Creates new form ConfigureAuthenticationPanel */
    public ConfigureAuthenticationPanel(WSUAdvanceSetupPage page) {
        // The components must exist before the thread starts, because its run method reads the
        // checkboxes and sets the buttons on its first step.
        initComponents();
        try{
        // The thread is created and started from the constructor, so polling begins as soon as the
        // panel is built, before any dialog shows it.
        Thread task  = new Thread(new Runnable(){
        public void run(){
            // These three checks repeat the jCheckBox3, 5 and 6 handlers once at thread start. All
            // three boxes start selected, so both buttons and the combo are enabled here, and the
            // loop then overrides the button states.
            if (jCheckBox3.isSelected()){
                    install_ca.setEnabled(true);
                    install_signed.setEnabled(true);
                }
                if (jCheckBox5.isSelected())
		{
                    install_ca.setEnabled(true);
		}
                if (jCheckBox6.isSelected())
		{
                    install_ca.setEnabled(true);
                    innerAuthentication.setEnabled(true);
		}

        // Poll once per second and enable the certificate buttons only while a printer is connected
        PrinterConnectionChecker printerChecker = new PrinterConnectionChecker(null);
        // Set here, as the thread starts, so the loop below runs.
        bContinueLoop = true;
        // The flag is read at the top of each pass, so after onOk or onCancel clears it the loop
        // can run up to one more sleep of about a second before ending.
        while(bContinueLoop){
            try{


                // Both buttons follow the printer state on every pass. Any enabling done by a
                // checkbox handler lasts only until the next check, at most about one second
                // later.
                if(!printerChecker.hasPrintersConnected())
                {
                    install_ca.setEnabled(false);
                    install_signed.setEnabled(false);
                }else{
                    install_ca.setEnabled(true);
                    install_signed.setEnabled(true);
		}
                // The one-second sleep sets the poll rate. Without it the loop would call
                // hasPrintersConnected continuously.
                Thread.sleep(1000);
            }catch (InterruptedException ex) {
                     // An interrupt is only logged: the loop keeps going, and only bContinueLoop
                     // ends it.
                     Logger.getLogger(ConfigureAuthenticationPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
	}
        });
            task.start();
        }catch(Exception ex){
            // This catch covers only creating and starting the thread; exceptions thrown inside
            // run are not caught here.
            ex.printStackTrace();
        }
    }


	/**
	 * Builds a fixed 665 by 425 panel with two parts. A bold title sits in a GridBag cell. Below
	 * it is jPanel1, whose children are placed at absolute coordinates.
	 */
	private void initComponents()
	{
		jLabel1 = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		jCheckBox1 = new javax.swing.JCheckBox();
		jCheckBox2 = new javax.swing.JCheckBox();
		jCheckBox3 = new javax.swing.JCheckBox();
		jCheckBox4 = new javax.swing.JCheckBox();
		jCheckBox5 = new javax.swing.JCheckBox();
		jCheckBox6 = new javax.swing.JCheckBox();
		jLabel2 = new javax.swing.JLabel();
		jLabel3 = new javax.swing.JLabel();
		jLabel4 = new javax.swing.JLabel();
		jLabel5 = new javax.swing.JLabel();
		jTextField2 = new javax.swing.JTextField();
		install_signed = new javax.swing.JButton();
		install_ca = new javax.swing.JButton();
		jPasswordField1 = new javax.swing.JPasswordField();
		jPasswordField2 = new javax.swing.JPasswordField();
		innerAuthentication = new javax.swing.JComboBox<String>();
		jLabel6 = new javax.swing.JLabel();

		setMinimumSize(new java.awt.Dimension(665, 425));
		setPreferredSize(new java.awt.Dimension(665, 425));
		setLayout(new java.awt.GridBagLayout());

		// The title uses the inherited style plus bold, three points larger than the default font.
		jLabel1.setFont( jLabel1.getFont().deriveFont( jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3 ));
		// All user-visible text except the protocol names and combo entries comes from this one
		// resource bundle. A missing key makes getString throw during construction.
		ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
		jLabel1.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.title"));
		jLabel1.setMaximumSize(new java.awt.Dimension(200, 15));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// The large bottom inset pushes the rest of the layout down, so the title stays above the
		// nested panel.
		gridBagConstraints.insets = new Insets(50, 20, 400, 70);
		add(jLabel1, gridBagConstraints);

		jPanel1.setMinimumSize(new java.awt.Dimension(650, 350));
		jPanel1.setPreferredSize(new java.awt.Dimension(650, 330));
		// With a null layout, every child needs its own setBounds call, or it keeps a zero size
		// and does not show.
		jPanel1.setLayout(null);

		// Each checkbox drops bold and shrinks by one point from its inherited font.
		jCheckBox1.setFont( jCheckBox1.getFont().deriveFont( jCheckBox1.getFont().getStyle() & ~Font.BOLD, jCheckBox1.getFont().getSize()-1 ));
		jCheckBox1.setText("EAP-MD5");
		jPanel1.add(jCheckBox1);
		jCheckBox1.setBounds(30, 30, 160, 22);

		jCheckBox2.setFont( jCheckBox2.getFont().deriveFont( jCheckBox2.getFont().getStyle() & ~Font.BOLD, jCheckBox2.getFont().getSize()-1 ));
		// Every protocol box except EAP-MD5 (jCheckBox1) starts selected, and those defaults reach
		// onOk unchanged if the user touches nothing.
		jCheckBox2.setSelected(true);
		jCheckBox2.setText("LEAP");
		jPanel1.add(jCheckBox2);
		jCheckBox2.setBounds(30, 60, 160, 22);

		jCheckBox3.setFont( jCheckBox3.getFont().deriveFont( jCheckBox3.getFont().getStyle() & ~Font.BOLD, jCheckBox3.getFont().getSize()-1 ));
		jCheckBox3.setSelected(true);
		jCheckBox3.setText("EAP-TLS");
		jCheckBox3.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox3ActionPerformed(evt);
			}
		});
		jPanel1.add(jCheckBox3);
		jCheckBox3.setBounds(30, 90, 160, 22);

		jCheckBox4.setFont( jCheckBox4.getFont().deriveFont( jCheckBox4.getFont().getStyle() & ~Font.BOLD, jCheckBox4.getFont().getSize()-1 ));
		jCheckBox4.setSelected(true);
		jCheckBox4.setText("MSCHAPv2");
		jPanel1.add(jCheckBox4);
		jCheckBox4.setBounds(290, 30, 180, 22);

		jCheckBox5.setFont( jCheckBox5.getFont().deriveFont( jCheckBox5.getFont().getStyle() & ~Font.BOLD, jCheckBox5.getFont().getSize()-1 ));
		jCheckBox5.setSelected(true);
		jCheckBox5.setText("PEAP");
		jCheckBox5.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox5ActionPerformed(evt);
			}
		});
		jPanel1.add(jCheckBox5);
		jCheckBox5.setBounds(290, 60, 130, 22);

		jCheckBox6.setFont( jCheckBox6.getFont().deriveFont( jCheckBox6.getFont().getStyle() & ~Font.BOLD, jCheckBox6.getFont().getSize()-1 ));
		jCheckBox6.setSelected(true);
		jCheckBox6.setText("EAP-TTLS");
		jCheckBox6.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jCheckBox6ActionPerformed(evt);
			}
		});
		jPanel1.add(jCheckBox6);
		jCheckBox6.setBounds(290, 90, 140, 22);

		jLabel2.setFont( jLabel2.getFont().deriveFont( jLabel2.getFont().getStyle() & ~Font.BOLD ));
		jLabel2.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.innerauthentication"));
		jPanel1.add(jLabel2);
		jLabel2.setBounds(30, 130, 250, 19);

		jLabel3.setFont( jLabel3.getFont().deriveFont( jLabel3.getFont().getStyle() & ~Font.BOLD ));
		jLabel3.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.user"));
		jPanel1.add(jLabel3);
		jLabel3.setBounds(30, 160, 210, 19);

		jLabel4.setFont( jLabel4.getFont().deriveFont( jLabel4.getFont().getStyle() & ~Font.BOLD ));
		jLabel4.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.password"));
		jPanel1.add(jLabel4);
		jLabel4.setBounds(30, 190, 200, 19);

		jLabel5.setFont( jLabel5.getFont().deriveFont( jLabel5.getFont().getStyle() & ~Font.BOLD ));
		jLabel5.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.confirmpassword"));
		jPanel1.add(jLabel5);
		jLabel5.setBounds(30, 220, 190, 19);

		jTextField2.setFont( jTextField2.getFont().deriveFont( jTextField2.getFont().getStyle() & ~Font.BOLD, jTextField2.getFont().getSize()-1  ));
		jPanel1.add(jTextField2);
		jTextField2.setBounds(290, 150, 330, 27);

		install_signed.setFont( install_signed.getFont().deriveFont( install_signed.getFont().getStyle() & ~Font.BOLD ));
		install_signed.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.installsignedcertificate"));
		// Starts disabled; the polling thread's first pass decides whether it becomes usable.
		install_signed.setEnabled(false);
		install_signed.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				install_signed_certActionPerformed(evt);
			}
		});
		jPanel1.add(install_signed);
		install_signed.setBounds(320, 240, 310, 31);

		install_ca.setFont( install_ca.getFont().deriveFont( install_ca.getFont().getStyle() & ~Font.BOLD ));
		install_ca.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.installedCAcertificate"));
		install_ca.setEnabled(false);
		// This mouse hook calls an empty handler. The real work for this button runs through the
		// action listener added below.
		install_ca.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				install_caMouseClicked(evt);
			}
		});
		install_ca.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				install_ca_certActionPerformed(evt);
			}
		});
		jPanel1.add(install_ca);
		install_ca.setBounds(10, 240, 300, 31);

		jPasswordField1.setFont( jPasswordField1.getFont().deriveFont( jPasswordField1.getFont().getStyle() & ~Font.BOLD ));
		jPanel1.add(jPasswordField1);
		jPasswordField1.setBounds(290, 180, 330, 29);

		jPasswordField2.setFont( jPasswordField2.getFont().deriveFont( jPasswordField2.getFont().getStyle() & ~Font.BOLD ));
		jPanel1.add(jPasswordField2);
		jPasswordField2.setBounds(290, 210, 330, 29);

		innerAuthentication.setFont( innerAuthentication.getFont().deriveFont( innerAuthentication.getFont().getStyle() & ~Font.BOLD, innerAuthentication.getFont().getSize()-1  ));
		// onOk stores the selected index, not the text, so the order matters: 0 is MSCHAPv2, 1
		// PAP, 2 CHAP, 3 MSCHAP. Reordering these entries changes the stored meaning.
		innerAuthentication.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "MSCHAPv2", "PAP", "CHAP", "MSCHAP" }));
		// Starts disabled. It is enabled when EAP-TTLS is checked or on the thread's first pass,
		// since EAP-TTLS is preselected.
		innerAuthentication.setEnabled(false);
		innerAuthentication.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				innerAuthenticationActionPerformed(evt);
			}
		});
		jPanel1.add(innerAuthentication);
		innerAuthentication.setBounds(290, 120, 330, 27);

		jLabel6.setText( bundle.getString("wsu.Create802.1xAuthenticationPanel.availableauthentiaction"));
		jPanel1.add(jLabel6);
		jLabel6.setBounds(30, 0, 610, 19);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(70, 0, 50, 0);
		// The nested panel goes in column 0, row 0, with a 70-pixel top inset under the title.
		add(jPanel1, gridBagConstraints);
	}

    /**
     * The dialog opens only while install_ca is enabled. The polling thread always sets both
     * buttons together, so this follows the printer-connected state.
     */
    private void install_signed_certActionPerformed(ActionEvent evt) {

                if(install_ca.isEnabled())
                {

                    new WsuConfig();
                    WsuNls props = new WsuNls();
                    JFrame frame = null;
                    InstallSignedCertificatePanel ic = new InstallSignedCertificatePanel();
                    String title = props.getNls("wsu.WsuWizard.title");
                    // A manufacturer-specific title replaces the default.
                    if (ReleaseConfig.getManufacturer().equals("Dell"))
                    {
                        title = props.getNls("wsu.WsuWizard.title.Dell");
                    }
                    // This check runs after the previous one, so a "Printer" manufacturer gets the
                    // generic title.
                    if (ReleaseConfig.getManufacturer().equals("Printer"))
                    {
                        title = props.getNls("wsu.WsuWizard.title.Generic");
                    }
                    // A new, unshown JFrame is the owner of each modal dialog, so every click
                    // creates a fresh frame.
                    frame = new JFrame();
                    // The same panel object is passed both as the dialog content and as its page
                    // handler.
                    PopupDialog.showModal(frame, title, ic, ic, 1);
                }


	}

    /**
     * Unlike the signed-certificate handler, this one has no enabled check of its own and only one
     * title variant. It relies on the button being clickable only when enabled.
     */
    private void install_ca_certActionPerformed(ActionEvent evt) {

                    WsuNls props = new WsuNls();
                    JFrame frame = null;
                    InstallCACertificatePanel is = new InstallCACertificatePanel();
                    String title = props.getNls("wsu.WsuWizard.title");
                    if (ReleaseConfig.getManufacturer().equals("Dell"))
                    {
                           title = props.getNls("wsu.WsuWizard.title.Dell");
                    }
                    frame = new JFrame();
                    PopupDialog.showModal(frame, title, is, is, 1);
        
    }
                

    private void install_caMouseClicked(MouseEvent evt) {
    }

    /**
     * Selecting an entry re-enables the combo only while EAP-TTLS is checked; otherwise it leaves
     * its state alone.
     */
    private void innerAuthenticationActionPerformed(ActionEvent evt) {
       if(jCheckBox6.isSelected())
       {
           innerAuthentication.setEnabled(true);
       }
    }

    /**
     * The checkbox handlers only enable, never disable. Unchecking a box leaves the controls as
     * they are until the polling thread resets the buttons.
     */
    private void jCheckBox3ActionPerformed(ActionEvent evt) {

                if (jCheckBox3.isSelected())
		{
                    install_ca.setEnabled(true);
                    install_signed.setEnabled(true);
		}
    }

    private void jCheckBox5ActionPerformed(ActionEvent evt) {
                if (jCheckBox5.isSelected())
		{
                    install_ca.setEnabled(true);
		}
    }

    private void jCheckBox6ActionPerformed(ActionEvent evt) {
                if (jCheckBox6.isSelected())
		{
                    install_ca.setEnabled(true);
                    innerAuthentication.setEnabled(true);
		}
    }
    //Validate the password match
    public boolean verifyPasswordMatch()
    {
         // Mismatch or null fields both give false. Two empty fields give equal empty arrays, so
         // an empty password counts as a match.
         boolean ret = false;
         char[] password1 = jPasswordField1.getPassword();
         char[] password2 = jPasswordField2.getPassword();
         if( password1 == null || password2 == null)
         {
            ret = false;
         }
         else if( Arrays.equals(password1, password2) )
         {
             ret = true;
         }
          return ret ;
    }

    public boolean verifyUserName()
    {
         boolean ret = false;
         // Only an empty string fails. A name of just spaces, such as " ", passes because the text
         // is not trimmed.
         String username = jTextField2.getText();
         if( username != null && !username.isEmpty())
         {
            ret = true;
         }
         return ret;
    }
    //is eap_ttls check box is selected
    public boolean verify_if_EAP_TTLS()
    {
        boolean ret = false;
        // Reads the EAP-TTLS checkbox directly, so the answer reflects its state at the moment of
        // the call.
        if(jCheckBox6.isSelected()){
            ret = true;
        }

        return ret;
    }

    public void onOk() {
        WsuNls props = new WsuNls();
        // The title is worked out first, because only the error message boxes below use it.
        String title = props.getNls("wsu.WsuWizard.title");
        if (ReleaseConfig.getManufacturer().equals("Dell"))
        {
             title = props.getNls("wsu.WsuWizard.title.Dell");
        }

        // If either check fails, nothing is saved and bContinueLoop stays set, so polling
        // continues while the user corrects the form.
        if(verifyPasswordMatch() && verifyUserName())
	{
            AdvanceSetupData data = AdvanceSetupData.getInstance();
            data.getUserAuthentication().setEAP_MD5(jCheckBox1.isSelected());
            data.getUserAuthentication().setLEAP(jCheckBox2.isSelected());
            data.getUserAuthentication().setEAP_TLS(jCheckBox3.isSelected());
            data.getUserAuthentication().setMSCHAPv2(jCheckBox4.isSelected());
            data.getUserAuthentication().setPEAP(jCheckBox5.isSelected());
            data.getUserAuthentication().setEAP_TTLS(jCheckBox6.isSelected());
            // Stores the combo index under the order set in initComponents, for example 2 for
            // CHAP.
            data.getUserAuthentication().setInnerAuthentication(innerAuthentication.getSelectedIndex());
            data.getUserAuthentication().setUser(jTextField2.getText());
            // Only the first password field is stored; the second served just for the match check.
            data.getUserAuthentication().setPassword(jPasswordField1.getPassword());
            // Polling stops only after a successful save, so a failed validation keeps the buttons
            // tracking the printer.
            bContinueLoop = false;
        }else{
            // The user-name error takes priority. An empty name with mismatched passwords shows
            // only the user-name message.
            if(!verifyUserName()){

               MessageBox.showModal(null, title ," ", props.getNls("wsu.Create802.1xAuthenticationPanel.username"), 2, 2);
            }else{
               MessageBox.showModal(null, title ," ", props.getNls("wsu.Create802.1xAuthenticationPanel.passwordmatch"), 2, 2);
            }
        }
    }

    public void onCancel() {

        // Cancel stops the polling thread without saving anything.
        bContinueLoop = false;

    }

    /**
     * Retry, init and buttonsStatus are interface callbacks that this page leaves empty.
     */
    public void onRetry() {


    }

    public void onInit(PopupDialog dlg) {
        
        

    }

    public void buttonsStatus() {
        
    }

         // Variables declaration - do not modify
		private javax.swing.JComboBox<String> innerAuthentication;
		/**
		 * These two buttons are written by both the checkbox handlers and the polling thread, and
		 * the last writer decides their enabled state.
		 */
		private javax.swing.JButton install_ca;
		private javax.swing.JButton install_signed;
		private javax.swing.JCheckBox jCheckBox1;
		private javax.swing.JCheckBox jCheckBox2;
		private javax.swing.JCheckBox jCheckBox3;
		private javax.swing.JCheckBox jCheckBox4;
		private javax.swing.JCheckBox jCheckBox5;
		private javax.swing.JCheckBox jCheckBox6;
		private javax.swing.JLabel jLabel1;
		private javax.swing.JLabel jLabel2;
		private javax.swing.JLabel jLabel3;
		private javax.swing.JLabel jLabel4;
		private javax.swing.JLabel jLabel5;
		private javax.swing.JLabel jLabel6;
		private javax.swing.JPanel jPanel1;
		private javax.swing.JPasswordField jPasswordField1;
		private javax.swing.JPasswordField jPasswordField2;
		private javax.swing.JTextField jTextField2;
	// End of variables declaration


}
