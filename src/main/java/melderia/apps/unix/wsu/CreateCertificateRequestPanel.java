/*
 * A popup form for a certificate request, with a title and labelled fields for common name,
 * organization, unit, country, state, city and alternate name, plus a "save to" directory. The
 * fields sit at fixed pixel positions on an inner panel. The popup framework calls onInit first,
 * which starts a printer-connection timer whose events come back to actionPerformed. While that
 * timer runs, OK is enabled only when a printer is reported as connected. onOk passes the save-to
 * text to AdvanceSetupData and stops the timer, while onCancel only stops it. onInit must run
 * before onOk, onCancel or any timer event, because each of those uses the checker it creates.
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

import melderia.apps.tools.os.PrinterConnectionChecker;
import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

/*
 * melderia/apps/unix/wsu/CreateCertificateRequestPanel.java
 * 
 * This class displays the screen when create certificate request button is pressed.
 */

public class CreateCertificateRequestPanel extends JPanel implements IPopupPage, ActionListener
{

	/**
	 * Kept as a field, so the chooser reopens on the last directory it showed.
	 */
	private javax.swing.JFileChooser	openDialog		= new javax.swing.JFileChooser();

	private String						selected		= "";

	private String						directory		= "";

	/**
	 * Stored by onInit so timer events can switch the dialog's OK button.
	 */
	private PopupDialog					popupBox;

	/**
	 * Created in onInit and stopped in onOk or onCancel; it stays null until onInit runs.
	 */
	private PrinterConnectionChecker	printerConnChecker;

	private javax.swing.JButton			jButton1;

	private javax.swing.JLabel			jLabel1;

	private javax.swing.JLabel			jLabel10;

	private javax.swing.JLabel			jLabel11;

	private javax.swing.JLabel			jLabel2;

	private javax.swing.JLabel			jLabel3;

	private javax.swing.JLabel			jLabel4;

	private javax.swing.JLabel			jLabel5;

	private javax.swing.JLabel			jLabel6;

	private javax.swing.JLabel			jLabel7;

	private javax.swing.JLabel			jLabel8;

	private javax.swing.JLabel			jLabel9;

	private javax.swing.JPanel			jPanel1;

	private javax.swing.JTextField		jTextField1;

	private javax.swing.JTextField		jTextField2;

	private javax.swing.JTextField		jTextField3;

	private javax.swing.JTextField		jTextField4;

	private javax.swing.JTextField		jTextField5;

	private javax.swing.JTextField		jTextField6;

	private javax.swing.JTextField		jTextField7;

	private javax.swing.JTextField		jTextField8;

	public CreateCertificateRequestPanel()
	{
		initComponents();
	}

	/**
	 * This method is used to iniatalize all the components used in panel i.e.
	 * it displays the panel fields.
	 */

	private void initComponents()
	{

		jLabel1 = new javax.swing.JLabel();

		jPanel1 = new javax.swing.JPanel();

		jLabel2 = new javax.swing.JLabel();

		jLabel3 = new javax.swing.JLabel();

		jLabel4 = new javax.swing.JLabel();

		jLabel5 = new javax.swing.JLabel();

		jLabel6 = new javax.swing.JLabel();

		jLabel7 = new javax.swing.JLabel();

		jLabel8 = new javax.swing.JLabel();

		jTextField1 = new javax.swing.JTextField();

		jLabel9 = new javax.swing.JLabel();

		jTextField2 = new javax.swing.JTextField();

		jTextField3 = new javax.swing.JTextField();

		jTextField4 = new javax.swing.JTextField();

		jTextField5 = new javax.swing.JTextField();

		jTextField6 = new javax.swing.JTextField();

		jTextField7 = new javax.swing.JTextField();

		jTextField8 = new javax.swing.JTextField();

		jLabel10 = new javax.swing.JLabel();

		jLabel11 = new javax.swing.JLabel();

		jButton1 = new javax.swing.JButton();

		this.setMinimumSize(new Dimension(665, 425));

		this.setLayout(new GridBagLayout());

		// Makes the title six points larger than the default label font.
		jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize() + 6.0f));

		ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");

		jLabel1.setText(bundle.getString("wsu.CreateCertificateRequestPanel.title"));

		jLabel1.setMaximumSize(new Dimension(1000, 43));

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

		// The large bottom inset (330) makes the title's cell tall. The title sits in the same
		// grid cell (0,0) as the form panel, and the form's top inset of 20 places it below the
		// title.
		gridBagConstraints.insets = new Insets(10, 45, 330, 160);

		this.add(jLabel1, gridBagConstraints);

		jPanel1.setMinimumSize(new Dimension(660, 295));

		jPanel1.setPreferredSize(new Dimension(660, 300));

		// With no layout manager, each child is placed by setBounds alone. Labels sit at x 20 with
		// width 200, and fields sit at x 220 with width 280. Rows are 30 pixels apart, except that
		// the first row has a hint line under it, so row two starts at y 50 instead of 30.
		jPanel1.setLayout(null);

		jLabel2.setText(bundle.getString("wsu.CreateCertificateRequestPanel.commonname"));

		jPanel1.add(jLabel2);

		jLabel2.setBounds(20, 0, 200, 30);

		jLabel3.setText(bundle.getString("wsu.CreateCertificateRequestPanel.organizationname"));

		jPanel1.add(jLabel3);

		jLabel3.setBounds(20, 50, 200, 30);

		jLabel4.setText(bundle.getString("wsu.CreateCertificateRequestPanel.unitname"));

		jPanel1.add(jLabel4);

		jLabel4.setBounds(20, 80, 200, 30);

		jLabel5.setText(bundle.getString("wsu.CreateCertificateRequestPanel.countryname"));

		jPanel1.add(jLabel5);

		jLabel5.setBounds(20, 110, 200, 30);

		jLabel6.setText(bundle.getString("wsu.CreateCertificateRequestPanel.stateprovincename"));

		jPanel1.add(jLabel6);

		jLabel6.setBounds(20, 140, 200, 30);

		jLabel7.setText(bundle.getString("wsu.CreateCertificateRequestPanel.cityname"));

		jPanel1.add(jLabel7);

		jLabel7.setBounds(20, 170, 200, 30);

		jLabel8.setText(bundle.getString("wsu.CreateCertificateRequestPanel.certificatealternatename"));

		jPanel1.add(jLabel8);

		jLabel8.setBounds(20, 200, 200, 30);

		jPanel1.add(jTextField1);

		jTextField1.setBounds(220, 0, 280, 30);

		jLabel9.setText(bundle.getString("wsu.CreateCertificateRequestPanel.leaveblankhostname"));

		jPanel1.add(jLabel9);

		// The hint fills the gap from y 30 to 50 between the first and second field rows.
		jLabel9.setBounds(220, 30, 400, 20);

		jPanel1.add(jTextField2);

		jTextField2.setBounds(220, 50, 280, 30);

		jPanel1.add(jTextField3);

		jTextField3.setBounds(220, 80, 280, 30);

		jPanel1.add(jTextField4);

		jTextField4.setBounds(220, 110, 280, 30);

		jPanel1.add(jTextField5);

		jTextField5.setBounds(220, 140, 280, 30);

		jPanel1.add(jTextField6);

		jTextField6.setBounds(220, 170, 280, 30);

		jPanel1.add(jTextField7);

		jTextField7.setBounds(220, 200, 280, 30);

		// The only field given a component name; it holds the directory chosen with Browse, or
		// whatever the user types.
		jTextField8.setName("selected");

		jPanel1.add(jTextField8);

		jTextField8.setBounds(220, 250, 280, 30);

		jLabel10.setText(bundle.getString("wsu.CreateCertificateRequestaPanel.leaveblankipv4address"));

		jPanel1.add(jLabel10);

		// Sits between the alternate-name field (y 200 to 230) and the save-to row at y 250.
		jLabel10.setBounds(220, 230, 400, 20);

		jLabel11.setText(bundle.getString("wsu.CreateCertificateRequestPanel.saveto"));

		jPanel1.add(jLabel11);

		jLabel11.setBounds(20, 250, 200, 30);

		jButton1.setText(bundle.getString("wsu.CreateCertificateRequestPanel.browse"));

		jButton1.addActionListener(new java.awt.event.ActionListener()
		{

			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jButton1ActionPerformed(evt);
			}
		});

		jPanel1.add(jButton1);

		// Placed right of the save-to field, which ends at x 500, with a 10-pixel gap.
		jButton1.setBounds(510, 250, 110, 29);

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.gridx = 0;

		gridBagConstraints.gridy = 0;

		gridBagConstraints.anchor = GridBagConstraints.WEST;

		gridBagConstraints.insets = new Insets(20, 0, 0, 0);

		this.add(jPanel1, gridBagConstraints);

	}

	/**
	 * This method is used to display browse dialog box.
	 */
	private void jButton1ActionPerformed(ActionEvent evt)
	{
		// Only directories can be picked, because the field holds a folder to save into.
		openDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int returnValue = openDialog.showOpenDialog(this);
		if (returnValue == JFileChooser.APPROVE_OPTION)
		{
			// The path comes from the chosen directory with "/" appended, so a
			// directory of /home/user becomes "/home/user/".
			directory = openDialog.getSelectedFile().getPath().toString() + "/";
			jTextField8.setText(directory);
		}
	}

	/**
	 * This is function is used to enable the button based on printer
	 * connectivity. i.e button is enabled if printer is connected to USB other
	 * wise disabled.
	 */
	public void onInit(PopupDialog popup)
	{
		popupBox = popup;

		// This panel is passed as the listener, so the checker's timer events arrive in
		// actionPerformed below.
		printerConnChecker = new PrinterConnectionChecker(this);
		printerConnChecker.activateCheckerTimer();

	}

	/**
	 * This function is called when OK button is pressed in the Dialog created.
	 */
	public void onOk()
	{
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		// Whatever text is in the save-to field is handed over unchanged, including an empty
		// string when nothing was chosen.
		data.getCreateCertPath(jTextField8.getText());
		// The timer is stopped once the path has been handed over, so no more events reach a
		// closed dialog.
		printerConnChecker.deactivateCheckerTimer();

	}

	/**
	 * This function is called when Cancel button is pressed in the Dialog
	 * created.
	 */
	public void onCancel()
	{
		// Stops the timer without storing anything.
		printerConnChecker.deactivateCheckerTimer();
	}

	/**
	 * No retry behaviour.
	 */
	public void onRetry()
	{
	}

	/**
	 * This function is called when action is performed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Only events from the checker's own timer are handled; events from any other source are
		// ignored.
		if (e.getSource() == printerConnChecker.getCheckerTimer())
		{
			if (printerConnChecker.hasPrintersConnected())
			{
				popupBox.enableOKButton(true);
			}
			else
			{
				popupBox.enableOKButton(false);
			}
		}
	}

}
