/*
 * A popup form that lets the user choose a CA certificate file, either with a file chooser or by
 * typing a path. It then stores that path in AdvanceSetupData when OK is pressed. The title sits
 * in a GridBagLayout cell. A row made of a label, a text field and a Browse button, with a note
 * underneath, sits at fixed pixel positions on an inner panel. onInit, onCancel and onRetry do
 * nothing, so the panel never changes the popup's buttons and Cancel stores nothing.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

/**
 * This class displays the Install CA certificate screen.
 */
public class InstallCACertificatePanel extends JPanel implements IPopupPage
{

	/**
	 * Kept as a field, so the chooser reopens on the last directory it showed.
	 */
	private javax.swing.JFileChooser	openDialog		= new javax.swing.JFileChooser();

	private String						selected		= "";

	private String						directory		= "";

	private String						File			= "";

	private javax.swing.JButton			jButton1;

	private javax.swing.JLabel			jLabel1;

	private javax.swing.JLabel			jLabel2;

	private javax.swing.JLabel			jLabel3;

	private javax.swing.JPanel			jPanel1;

	private javax.swing.JTextField		jTextField1;

	public InstallCACertificatePanel()
	{
		initComponents();
	}

	/**
	 * This method is used to iniatalize all the components used in panel i.e it
	 * displays the panel fields.
	 */

	private void initComponents()
	{

		jLabel1 = new javax.swing.JLabel();

		jPanel1 = new javax.swing.JPanel();

		jLabel2 = new javax.swing.JLabel();

		jTextField1 = new javax.swing.JTextField();

		jButton1 = new javax.swing.JButton();

		jLabel3 = new javax.swing.JLabel();

		this.setMinimumSize(new Dimension(665, 425));

		this.setLayout(new GridBagLayout());

		jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize() + 6.0f));

		ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");

		jLabel1.setText(bundle.getString("wsu.InstallCACertificatePanel.title"));

		jLabel1.setMaximumSize(new Dimension(1000, 29));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

		// The large bottom inset (330) makes the title's cell tall; the form panel, also placed at
		// grid cell (0,0) with a top inset of 20, sits below it.
		gridBagConstraints.insets = new Insets(20, 30, 330, 150);

		this.add(jLabel1, gridBagConstraints);

		jPanel1.setMinimumSize(new Dimension(665, 250));

		jPanel1.setPreferredSize(new Dimension(600, 250));

		// Positions are absolute. The label spans x 30 to 370, the field spans 370 to 490 and the
		// button starts at 490, so the three touch edge to edge on one row.
		jPanel1.setLayout(null);

		// Clears only the bold bit, so other style bits and the size stay as they were.
		jLabel2.setFont(jLabel2.getFont().deriveFont(
				jLabel2.getFont().getStyle() & ~java.awt.Font.BOLD));

		jLabel2.setText(bundle.getString("wsu.InstallCACertificatePanel.CAcertificatefile"));

		jLabel2.setPreferredSize(new Dimension(500, 15));

		jPanel1.add(jLabel2);

		jLabel2.setBounds(30, 40, 340, 40);

		// Non-bold 12-point text, matching the button size set below.
		jTextField1.setFont(jTextField1.getFont().deriveFont(
				jTextField1.getFont().getStyle() & ~java.awt.Font.BOLD, 12.0f));

		jPanel1.add(jTextField1);

		jTextField1.setBounds(370, 50, 120, 30);

		jButton1.setFont(jButton1.getFont().deriveFont(
				jButton1.getFont().getStyle() | java.awt.Font.BOLD, 12.0f));

		jButton1.setText(bundle.getString("wsu.InstallCACertificatePanel.browse"));

		jButton1.setMaximumSize(new Dimension(100, 27));

		jButton1.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton1);

		jButton1.setBounds(490, 50, 110, 27);

		// Makes the note bold and one point smaller than its default font.
		jLabel3.setFont(jLabel3.getFont().deriveFont(
				jLabel3.getFont().getStyle() | java.awt.Font.BOLD, jLabel3.getFont().getSize() - 1));

		jLabel3.setText(bundle.getString("wsu.InstallCACertificatePanel.note"));

		jLabel3.setMaximumSize(new Dimension(1000, 15));

		jLabel3.setRequestFocusEnabled(false);

		jPanel1.add(jLabel3);

		jLabel3.setBounds(30, 80, 560, 70);

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;

		gridBagConstraints.gridy = 0;

		gridBagConstraints.insets = new Insets(20, 0, 0, 0);

		this.add(jPanel1, gridBagConstraints);

	}

	/**
	 * This method is used to display button action. i.e shows the selected
	 * file path after browsing the CA Certificate file in the dialog box.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		// Only files can be picked, unlike the certificate-request panel, which picks directories.
		openDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnValue = openDialog.showOpenDialog(this);
		if (returnValue == JFileChooser.APPROVE_OPTION)
		{
			selected = openDialog.getSelectedFile().getName().toString();
			// The path is built from the chooser's current directory, a "/" and the file name; for
			// example, /tmp and ca.pem give "/tmp/ca.pem".
			directory = openDialog.getCurrentDirectory().toString() + "/";
			jTextField1.setText(directory + selected);

		}
	}

	/**
	 * This function is called when OK button is pressed in the Dialog created.
	 */
	public void onOk()
	{
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		// Stores the field text as it stands, so a typed path is used just like a browsed one, and
		// an empty field stores an empty string.
		data.setCACertPath(jTextField1.getText());
	}

	/**
	 * This function is called when Cancel button is pressed in the Dialog
	 * created.
	 */
	public void onCancel()
	{

	}

	public void onRetry()
	{
	}

	/**
	 * Nothing to initialise.
	 */
	public void onInit(PopupDialog popup)
	{
	}

}
