/*
 * A popup page with one text field for a pre-shared key. onOk copies the field's text into the
 * AdvanceSetupData singleton through setTKIPKey. Cancel, retry and init do nothing.
 */
package melderia.apps.unix.wsu;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;

import melderia.apps.ui.framework.PopupDialog;

public class ConfigureTKIPEncryptionPanel extends javax.swing.JPanel implements melderia.apps.ui.framework.IPopupPage {

    /** Creates new form ConfigureTKIPEncryptionPanel */
    public ConfigureTKIPEncryptionPanel() {
        // All the work is building the form; this page holds no other state.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
	private void initComponents()
	{
		jLabel1 = new javax.swing.JLabel();
		jPanel1 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jTextField1 = new javax.swing.JTextField();

		setMinimumSize(new java.awt.Dimension(665, 425));
		setPreferredSize(new java.awt.Dimension(665, 425));
		setLayout(new java.awt.GridBagLayout());

		jLabel1.setFont( jLabel1.getFont().deriveFont( jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3 ));
		ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
		jLabel1.setText( bundle.getString("wsu.ConfigureTKIPEncryptionPanel.title"));
		jLabel1.setMaximumSize(new java.awt.Dimension(500, 29));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// The bottom inset of 350 keeps the title above the nested panel placed in the same grid
		// position.
		gridBagConstraints.insets = new Insets(0, 30, 350, 125);
		add(jLabel1, gridBagConstraints);

		jPanel1.setMinimumSize(new java.awt.Dimension(600, 250));
		jPanel1.setPreferredSize(new java.awt.Dimension(600, 250));

		jLabel2.setFont( jLabel2.getFont().deriveFont( jLabel2.getFont().getStyle() & ~Font.BOLD ));
		jLabel2.setText( bundle.getString("wsu.ConfigureTKIPEncryptionPanel.pre-sharedkey"));

		// The horizontal widths add up to the panel's preferred width: 36 + 205 + 39 + 262 + a
		// minimum trailing gap of 58 = 600.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
					.addGap(36, 36, 36)
					.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
					.addGap(39, 39, 39)
					.addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 262, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(58, Short.MAX_VALUE))
		);
		// Vertically there is a 44-pixel top gap, then one row with the label and field aligned on
		// their text baseline, then at least 179 pixels below.
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup()
					.addGap(44, 44, 44)
					.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(jLabel2))
					.addContainerGap(179, Short.MAX_VALUE))
		);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(20, 0, 0, 0);
		add(jPanel1, gridBagConstraints);
	}

    /**
     * The text is stored as typed, including an empty string, and nothing is checked before
     * saving.
     */
    public void onOk()
    {
       AdvanceSetupData data = AdvanceSetupData.getInstance();
       data.setTKIPKey(jTextField1.getText());
    }



    public void onCancel() {


    }

    public void onRetry() {


    }

    public void onInit(PopupDialog dlg) {

    }
    // Variables declaration - do not modify
		protected javax.swing.JLabel jLabel1;
		private javax.swing.JLabel jLabel2;
		private javax.swing.JPanel jPanel1;
		/**
		 * These two fields are protected rather than private, unlike the others, so code in the
		 * same package or in subclasses can reach them.
		 */
		protected javax.swing.JTextField jTextField1;
	// End of variables declaration

}
