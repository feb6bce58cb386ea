/*
 * Lists the printers found by a script in a read-only, single-selection table and keeps the chosen
 * printer's path and name for the wizard. initList runs the script through SystemAction and splits
 * each output line into a name and a path. It stores the rows in the shared data vector, which the
 * table model displays. Mouse, key and selection listeners all pass the selected row to
 * setUSBSelected, which copies the raw values and enables Next through the wizard service. The
 * refresh button calls listRefresh, which refills the same vector, clears the stored choice and
 * disables Next.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class PrinterSelectionPanel extends JPanel implements ActionListener{
	
	private WsuNls props;
	private WsuConfig config;
	private DefaultTableModel tableModel;
	/**
	 * Raw path and name of the selected row, copied from data rather than from the formatted
	 * cells; both are "" while nothing is selected or after a refresh.
	 */
	private String usb_path = "";
	private String modelName = "";
	private IWizardService page;
	private Vector printers;
	/**
	 * Rows of [name, path]. The table model is given this vector, and listRefresh refills it in
	 * place, so row indexes from the table index straight into it.
	 */
	private Vector <Vector> data;
	private Vector <String> columnName;
	private SystemAction sys;;
	
	public PrinterSelectionPanel(IWizardService page){
		this.page = page;
		props = new WsuNls();
		// initList must run before addTable, because addTable builds the JTable from tableModel.
		// addHeader and addTable must also run before the two add calls, because they create
		// headerPane and mainPane.
		initList();
		setLayout(new BorderLayout());
		addHeader();
		addTable();
		add(headerPane, BorderLayout.PAGE_START);
		add(mainPane, BorderLayout.CENTER);
	}
	
	
	public void initList() {
		config = new WsuConfig();
		sys = new SystemAction();	
		// Each element is expected to be "name&&:&&path"; the manufacturer from ReleaseConfig is
		// passed to the script after -q.
		printers = sys.execute(config.getString("wsu.scripts")+"getPrinters.sh -q "+ReleaseConfig.getManufacturer(),false);
		data = new Vector <Vector> ();
		columnName = new Vector <String> ();
		columnName.addElement(props.getNls("wsu.printerSelection.printername"));
		columnName.addElement(props.getNls("wsu.printerSelection.usbpath"));
		for(int cnt = 0; cnt<printers.size(); cnt++){
			Vector <String> row_data = new Vector <String> ();
			String entry = (String)printers.elementAt(cnt);
			// For example "Printer X&&:&&1:4" splits into ["Printer X", "1:4"], which become the
			// name and path columns.
			String[] parts = entry.split("&&:&&");
			row_data.addElement(parts[0].toString());
			row_data.addElement(parts[1].toString());
			data.addElement(row_data);
		}
		// The inner model makes cells read-only and changes only how paths are shown.
		tableModel = new MyTableModel();
		tableModel.setDataVector(data, columnName);
	}

	public void addHeader(){
		headerPane = new JPanel(new GridBagLayout());
		headergrid = new GridBagConstraints();
		JLabel headerLabel = new JLabel(props.getNls("wsu.printerSelection.header"));
		// Header and sub-header are drawn 3 points larger than the default label font.
		headerLabel.setFont(headerLabel.getFont().deriveFont(headerLabel.getFont().getSize()+3.0f));
		headergrid.fill = GridBagConstraints.HORIZONTAL;
		headergrid.weightx = 0.5;
		headergrid.weighty = 0.5;
		headergrid.gridx = 0;
		headergrid.gridy = 0;
		headergrid.insets = new Insets(10,10,0,0);
		headergrid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerPane.add(headerLabel, headergrid);
		JLabel subHeaderLabel = new JLabel(props.getNls("wsu.printerSelection.subheader"));
		subHeaderLabel.setFont(subHeaderLabel.getFont().deriveFont(subHeaderLabel.getFont().getSize()+3.0f));
		headergrid.fill = GridBagConstraints.HORIZONTAL;
		headergrid.weightx = 0.5;
		headergrid.weighty = 0.5;
		headergrid.gridx = 0;
		headergrid.gridy = 1;
		headergrid.insets = new Insets(10,10,0,0);
		headergrid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerPane.add(subHeaderLabel, headergrid);
	}
	
	public void addTable() {
		mainPane =  new JPanel(new GridBagLayout());
		maingrid = new GridBagConstraints();
		printerList = new JTable(tableModel);
		printerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		printerList.setColumnSelectionAllowed(false);
		printerList.setRowSelectionAllowed(true);
		// Mouse and key listeners record the selection; the selection listener added below
		// records it as well.
		printerList.addMouseListener(listMouseListener);
		printerList.addKeyListener(keylistener);
		printerList.getTableHeader().setReorderingAllowed(false);
		JScrollPane pane = new JScrollPane(printerList);
		pane.setPreferredSize(new Dimension(300,200));
		maingrid.fill = GridBagConstraints.HORIZONTAL;
		maingrid.weightx = 0.5;
		maingrid.weighty = 0.5;
		maingrid.gridx = 0;
		maingrid.gridy = 0;
		maingrid.insets =new Insets(10,50,0,50);
		maingrid.anchor = GridBagConstraints.CENTER;
		mainPane.add(pane, maingrid);
		refresh = new JButton(props.getNls("wsu.printerSelection.refresh"));
		refresh.setFont(refresh.getFont().deriveFont(refresh.getFont().getSize()+0.0f));
		refresh.addActionListener(this);
		maingrid.fill = GridBagConstraints.NONE;
		maingrid.weightx = 0.5;
		maingrid.weighty = 0.5;
		maingrid.gridx = 0;
		maingrid.gridy = 1;
		maingrid.insets = new Insets(0,50,0,0);
		maingrid.anchor = GridBagConstraints.FIRST_LINE_START;
		mainPane.add(refresh, maingrid);
		
        // replace the table's default TAB and Shift+TAB handling: TAB moves to the refresh button, Shift+TAB to the Next button
		InputMap inputMap = printerList.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke shiftTab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
		KeyStroke tab = KeyStroke.getKeyStroke("TAB");
	    Action shiftTabAction = new AbstractAction() {
	        public void actionPerformed(ActionEvent e) {
	            page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
	        }
	    };
	    Action tabAction = new AbstractAction() {
	        public void actionPerformed(ActionEvent e) {
	         refresh.requestFocusInWindow();
	          }
	      };

	    // inputMap.get returns the action keys that TAB and Shift+TAB are already bound to, so
	    // putting new actions under those keys redirects the existing bindings without adding new
	    // ones.
	    printerList.getActionMap().put(inputMap.get(shiftTab), shiftTabAction);
	    printerList.getActionMap().put(inputMap.get(tab), tabAction);
	    // A selection records the printer and enables Next, including the row setFocusOnTable selects.
	    printerList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
  			public void valueChanged(ListSelectionEvent e) {
  				setUSBSelected(printerList.getSelectedRow());
  			}
  		});
	  }


	public void actionPerformed(ActionEvent e) 
	{
		// Only the refresh button registers this listener, so other sources are ignored.
		if(e.getSource() == refresh){
			listRefresh();
		}
	}
 	
	public class MyTableModel extends DefaultTableModel {
		public boolean isCellEditable(int row, int column) {
		return false;
		}

		// shows "bus:device" paths as "Bus x Device y"
		public Object getValueAt(int row, int column) {
			String sPath = (String)super.getValueAt(row,column);
			String sFormatted = sPath;
			// Only column 1 is reformatted, and only bus:device values, not /dev/usb/lp paths. For
			// example "1:4" is shown as "Bus 1 Device 4", while getUSBPath still returns "1:4".
			if (column == 1 && !sPath.contains("/dev/usb/lp") && sPath.contains(":")) {
				String[] sBusDev = sPath.split(":");
				sFormatted = "Bus " + sBusDev[0] + " Device " + sBusDev[1];
			}
		    return sFormatted;
		}
	}
			
	MouseListener listMouseListener = new MouseAdapter()
	{
		public void mouseClicked(MouseEvent e){
			// Any click count above zero counts, so a single click records the selection.
			if(e.getClickCount()>0){
				setUSBSelected(printerList.getSelectedRow());
			}
		}
	};
  	
	KeyAdapter keylistener = new KeyAdapter()
	{
		public void keyReleased(KeyEvent ke){
			// Acting only while the table holds focus records rows reached with the arrow keys.
			if(printerList.hasFocus()){
				setUSBSelected(printerList.getSelectedRow());
			}
		}
	};
	
	/**
	 * An index of -1 (no selection) clears both values but leaves the Next button as it is; only
	 * listRefresh disables it.
	 */
	public void setUSBSelected(int index){
		if(index>= 0){
			usb_path = (String)data.elementAt(index).elementAt(1);
			modelName = (String)data.elementAt(index).elementAt(0);
			page.setNextButtonEnable(true);
		}
		else {
			usb_path = "";
			modelName = "";
		}
	}

	public void listRefresh(){
		// Same command and parsing as initList, but the rows go into the existing vector so the
		// model keeps showing it.
		printers = sys.execute(config.getString("wsu.scripts")+"getPrinters.sh -q "+ReleaseConfig.getManufacturer(),false);
		Vector <String> row_data;
		data.clear();
		for(int cnt = 0; cnt<printers.size(); cnt++){
			row_data = new Vector <String> ();
			String entry = (String)printers.elementAt(cnt);
			String[] parts = entry.split("&&:&&");
			row_data.addElement(parts[0]);
			row_data.addElement(parts[1]);
			data.addElement(row_data);
		}
		// Tells the table its whole content changed, because data was modified directly rather
		// than through the model.
		tableModel.fireTableDataChanged();
		usb_path = "";
		modelName = "";
		page.setNextButtonEnable(false);
	}
	
	public void clearSelection(){
		printerList.clearSelection();
	}
	
	public String getUSBPath(){
	    return usb_path;
	}
	
	public String getUsbModelName(){
	    return modelName;
	}
	
	public void setFocusOnTable(){
	    // Focus is cleared first so that the requestFocus below moves focus to the table.
	    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
	    if(printerList.getSelectedRow()==-1){
		// With toggle set and no row selected, this selects row 0; the selection listener then
		// records it and enables Next.
		printerList.changeSelection(0, 0, true, false);
	    }
	    printerList.requestFocus();
	    
	}

	private JPanel headerPane;
	private JPanel mainPane;
	private GridBagConstraints headergrid;
	private GridBagConstraints maingrid;
	private JTable printerList;
	private JButton refresh;
}
