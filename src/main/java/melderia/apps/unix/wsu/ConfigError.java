/*
 * Error panel that shows a header, error details and three mutually exclusive choices: retry, use
 * USB or continue. Each click stores a code in selected (1 for retry, 2 for USB, 3 for continue)
 * and passes it at once to the owning Connecting object through setselected. The three add methods
 * share one GridBagConstraints, and each resets every field it relies on, stacking components in
 * rows 0 to 4 of the inner pane.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/*
 * Panel showing a configuration error and the options to retry, use USB or continue.
 */
public class ConfigError extends JPanel implements ActionListener
{
    private WsuNls props;
    private int selected;
    private Connecting parent;
    private JLabel header;
    private JPanel pane;
    private GridBagConstraints grid;
    private JLabel errordetails;
    private JLabel spacer2;
    private JRadioButton retry;
    protected JRadioButton usb;
    private JRadioButton cont;

    public ConfigError(Connecting parent)
    {
	props = new WsuNls();
	//default selection is retry
	selected = 1;
	this.parent = parent;

	setLayout(new BorderLayout());
	pane = new JPanel(new GridBagLayout());
	grid = new GridBagConstraints();

	addheader();
	adderrordetails();
	addbuttons();

        // The pane is added only after all rows are built; First places it at the top of the
        // BorderLayout, so the rows keep their preferred height.
        add(pane,"First");
    }

    public void addheader()
    {
	header = new JLabel();
	header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3f));

	// grid is shared with the other add methods, so every constraint is set again here rather than
	// relying on earlier values.
	grid.fill = GridBagConstraints.HORIZONTAL;
	grid.weightx = 0.5;
	grid.weighty = 0.5;
	grid.gridx = 0;
	grid.gridy = 0;
	grid.insets = new Insets(10,10,0,0);
	grid.anchor = GridBagConstraints.FIRST_LINE_START;
	pane.add(header,grid);
    }

    public void adderrordetails()
    {
	errordetails = new JLabel();
	errordetails.setHorizontalTextPosition(10);
	errordetails.setFont(errordetails.getFont().deriveFont(Font.PLAIN, errordetails.getFont().getSize()+0f));

	grid.fill = GridBagConstraints.HORIZONTAL;
	grid.weightx = 0.5;
	grid.weighty = 0.5;
	grid.gridx = 0;
	grid.gridy = 1;
	grid.insets = new Insets(20,10,0,0);
	grid.anchor = GridBagConstraints.FIRST_LINE_START;
	pane.add(errordetails,grid);
    }


    public void addbuttons()
    {
	retry=new JRadioButton(props.getNls("wsu.configError.verify"));
	retry.setFont(retry.getFont().deriveFont(Font.PLAIN, retry.getFont().getSize()+0f));
	retry.setMnemonic(KeyEvent.VK_V);
	retry.addActionListener(this);
        // Preselected to match the initial selected value of 1; the parent learns of a choice only
        // once a button fires an event.
        retry.setSelected(true);

	grid.fill = GridBagConstraints.HORIZONTAL;
	grid.weightx = 0;
	grid.weighty = 0;
	grid.gridx = 0;
	grid.gridy = 2;
	grid.insets = new Insets(80,200,0,0);
	grid.anchor = GridBagConstraints.FIRST_LINE_START;
	pane.add(retry,grid);

	usb=new JRadioButton(props.getNls("wsu.configError.useusb"));
	usb.setFont(usb.getFont().deriveFont(Font.PLAIN, usb.getFont().getSize()+0f));
	usb.setMnemonic(KeyEvent.VK_D);
        usb.addActionListener(this);

	grid.fill = GridBagConstraints.HORIZONTAL;
	grid.weightx = 0;
	grid.weighty = 0;
	grid.gridx = 0;
	grid.gridy = 3;
	grid.insets = new Insets(20,200,0,0);
	grid.anchor = GridBagConstraints.FIRST_LINE_START;
	pane.add(usb,grid);

	cont=new JRadioButton(props.getNls("wsu.configError.continue"));
	cont.setFont(cont.getFont().deriveFont(Font.PLAIN, cont.getFont().getSize()+0f));
	cont.setMnemonic(KeyEvent.VK_C);
        cont.addActionListener(this);

	grid.fill = GridBagConstraints.HORIZONTAL;
	grid.weightx = 0;
	grid.weighty = 0;
	grid.gridx = 0;
	grid.gridy = 4;
	grid.insets = new Insets(20,200,0,0);
	grid.anchor = GridBagConstraints.FIRST_LINE_START;
	pane.add(cont,grid);

       //add the buttons to a group
       ButtonGroup group = new ButtonGroup();
       // Grouping makes selecting one option clear the other two.
       group.add(retry);
       group.add(usb);
       group.add(cont);
    }

    public void hideContinue()
    {
        // Hiding does not deselect the button, so if continue was chosen, selected stays 3.
        cont.setVisible(false);
    }

    public void showContinue()
    {
        cont.setVisible(true);
    }


    public void setHeader(String text)
    {
        header.setText(text);
    }
    public void setErrorDetails(String text)
    {
        errordetails.setText(text);
    }

    /*
     * This listener passes the selected option to the parent
     */
    public void actionPerformed(ActionEvent e) {
        // Any source other than retry or USB counts as continue, since only these three buttons
        // register this listener.
        if (e.getSource()==retry)
              selected = 1;
        else if (e.getSource()==usb)
              selected = 2;
        else
              selected = 3;
        parent.setselected(selected);
    }

    /**
     * Returns the code of the last clicked option, or 1 if none has been clicked.
     */
    public int getselected ()
    {
        return(selected);
    }
}
