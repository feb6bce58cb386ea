/*
 * Builds a wsuconfig command line from the wizard session, or from AdvanceSetupData when security
 * is RADIUS, and runs it on a background Setup thread unless the session's TestMode is "true".
 * Meanwhile a checklist of five status rows shows progress. A one-second Swing timer calls
 * actionPerformed, which ticks rows off as the counter it passes 1000, 2000 and so on up to 5000,
 * then enables Next. setit lets other code move that counter directly. showerror and showerror2
 * swap the checklist for a ConfigError panel and set selected to 1. getselected returns selected,
 * but also disables Next and hides this panel.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Runs the device configuration command and shows its progress, or a configuration error.
 *
 */
public class Connecting extends JPanel implements ActionListener {

    /**
     * The source for every caption, header and error text shown here.
     */
    private WsuNls props;
    private IWizardService page;
    /**
     * The progress counter: actionPerformed adds one per event, and setit can overwrite it, for
     * example to jump past a threshold.
     */
    private long it = 0;
    private ConnectingPage parentpage;
    private String usb;
    /**
     * Stays 0 unless an error view is shown (both set it to 1) or setselected changes it.
     */
    private int selected = 0;
    private WsuConfig wsuconf;
    /**
     * When true, the command is built and wrapped in a Setup but never started, so only the timer
     * drives the display.
     */
    private boolean testMode = false;
    private boolean mStandAloneStatus;
    private OtherNetworkPanel otherNetworkPanel;
    private AdvanceSettingsSummaryPanel advanceSettingsSummaryPanel;
    /**
     * Fires every 1000 ms on the event dispatch thread and calls back into actionPerformed; it is
     * started only after the whole layout exists.
     */
    Timer simulation_timer = new Timer(1000, this);
    private ConfigError error;
    /**
     * Reused for each gridPanel row; GridBagLayout copies the constraints on every add, so later
     * changes do not move components already placed.
     */
    private GridBagConstraints grid;
    private GridBagConstraints errorgrid;
    private GridBagConstraints g;
    private JPanel pane;
    private JPanel gridPanel;
    private JPanel errorPanel;
    private JLabel conf;
    private JLabel reset;
    private JLabel connect;
    private JLabel acquire;
    private JLabel communicate;
    private JLabel wait;
    private JLabel header;
    private Setup config;
    /**
     * One spinner per status row, in the same order as the rows and as the thresholds in
     * actionPerformed.
     */
    private BusyLabel confBusy;
	private BusyLabel resetBusy;
	private BusyLabel connectBusy;
	private BusyLabel acquireBusy;
	private BusyLabel communicateBusy;
	

    public Connecting(IWizardService session, ConnectingPage parent, String usb) {
        this.usb = usb;
        props = new WsuNls();
        wsuconf = new WsuConfig();
        parentpage = parent;
        page = session;

        String ssid = "";
        String mode = "";
        String channel = "";
        String security = "";
        String password = "";
        String encryptionMode = "";
        String aesKey = "";
        String tkipKey = "";
        String wepKey1 = "";
        String wepKey2 = "";
        String wepKey3 = "";
        String wepKey4 = "";
        String signedCert = "";
        String caCert = "";

        ssid = (String)session.get("SSID");
        mode = (String)session.get("MODE");
        channel = (String)session.get("CHANNEL");
        security = (String)session.get("SECURITY");
        password = (String)session.get("PASSWORD");

        // escape the characters the shell interprets inside double quotes
        password = escapeForDoubleQuotes(password);
        // A null session value stays null after escaping and is concatenated as the text "null";
        // security is dereferenced next, so SECURITY must be present.
        ssid = escapeForDoubleQuotes(ssid);
        mode = escapeForDoubleQuotes(mode);
        channel = escapeForDoubleQuotes(channel);
        security = escapeForDoubleQuotes(security);
        // The advanced setup hands on its network, mode and channel codes and 802.1X login in place of
        // the session's, and its encryption, certificates and keys as further options.
        String advanced = "";
        // Only the exact string "RADIUS" takes this branch; any other value leaves the advanced
        // options empty and does not read AdvanceSetupData.
        if (security.equals("RADIUS")) {
            AdvanceSetupData data = AdvanceSetupData.getInstance();
            ssid = escapeForDoubleQuotes(data.getSSID());
            // Mode, channel and encryption are turned into text with String.valueOf and are not
            // escaped.
            mode = String.valueOf(data.getMode());
            channel = String.valueOf(data.getChannel());
            password = escapeForDoubleQuotes(data.getUserAuthentication().getPassword());
            encryptionMode = String.valueOf(data.getEncryption());
            aesKey = escapeForDoubleQuotes(data.getAESKey());
            tkipKey = escapeForDoubleQuotes(data.getTKIPKey());
            wepKey1 = escapeForDoubleQuotes(data.getWEPKey1());
            wepKey2 = escapeForDoubleQuotes(data.getWEPKey2());
            wepKey3 = escapeForDoubleQuotes(data.getWEPKey3());
            wepKey4 = escapeForDoubleQuotes(data.getWEPKey4());
            signedCert = escapeForDoubleQuotes(data.getSignedCertPath());
            caCert = escapeForDoubleQuotes(data.getCACertPath());
            // Each option value is wrapped in double quotes after escaping, so spaces inside it
            // stay part of one shell word.
            advanced = " --user=\"" + escapeForDoubleQuotes(data.getUserAuthentication().getUser()) + "\""
                    + " --encryption=\"" + encryptionMode + "\"" + " --signedcert=\"" + signedCert + "\""
                    + " --cacert=\"" + caCert + "\"" + " --aeskey=\"" + aesKey + "\"" + " --tkipkey=\"" + tkipKey + "\""
                    + " --wepkey1=\"" + wepKey1 + "\"" + " --wepkey2=\"" + wepKey2 + "\""
                    + " --wepkey3=\"" + wepKey3 + "\"" + " --wepkey4=\"" + wepKey4 + "\"";
        }
		// wsu.bin is prefixed directly, so its value must end with a path separator or be empty;
		// usb is appended as given, after one space.
		String cmd = wsuconf.getString("wsu.bin") + "wsuconfig -c"
		+ " --ssid=\"" + ssid + "\"" + " --mode=\"" + mode + "\""
		+ " --channel=\"" + channel + "\"" + " --security=\"" + security + "\""
		+ " --passwd=\"" + password + "\"" + advanced + " " + usb;
		// The password and every option of the advanced setup are masked in what is printed.
		System.out.println("COMMAND" + replace(cmd,
				"--(passwd|encryption|signedcert|cacert|aeskey|tkipkey|wepkey[1-4])=\"([^\"\\\\]|\\\\.)*\"", "--$1=\"****\""));

        // TestMode counts only when the session holds a value equal to the string "true"; a
        // missing key leaves testMode false.
        if (((session.get("TestMode") != null) && session.get("TestMode").equals("true"))) {
            testMode = true;
        }

        // Setup receives both the finished command and this panel.
        config = new Setup(cmd, this);

        if (!testMode) {
            // The command runs off the event dispatch thread, so the UI keeps repainting while it
            // works.
            new Thread(config).start();
        }

        this.setLayout(new BorderLayout());

        pane = new JPanel(new GridBagLayout());
        g = new GridBagConstraints();
        errorPanel = new JPanel(new GridBagLayout());
        errorgrid = new GridBagConstraints();
        gridPanel = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();

        // These must run after the three panels and constraint objects above exist, because each
        // one adds components to them.
        addheader();
        addstatus();
        adderror();

        //panel
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 0.5;
        g.weighty = 0.5;
        g.gridx = 0;
        g.gridy = 0;
        g.insets = new Insets(0, 0, 0, 0);
        g.anchor = GridBagConstraints.FIRST_LINE_START;

        // Both panels go into the same cell with the same constraints; only one is visible at a
        // time, toggled by the error methods.
        pane.add(errorPanel, g);
        pane.add(gridPanel, g);

        this.add(pane, BorderLayout.PAGE_START);

        // The error view stays hidden until showerror or showerror2 reveals it.
        errorPanel.setVisible(false);

        // Starting the timer last guarantees every label and spinner that actionPerformed touches
        // already exists.
        simulation_timer.start();

    }

    public void adderror() {
        error = new ConfigError(this);
        error.setHeader(props.getNls("wsu.configError.header"));
        // The float cast selects deriveFont(float size); an int argument would call deriveFont(int
        // style) instead and change the style, not the size.
        error.setFont(error.getFont().deriveFont((float)error.getFont().getSize() + 3));

        errorgrid.fill = GridBagConstraints.HORIZONTAL;
        errorgrid.weightx = 0.5;
        errorgrid.weighty = 0.5;
        errorgrid.gridx = 0;
        errorgrid.gridy = 0;
        errorgrid.insets = new Insets(0, 0, 0, 0);
        errorgrid.anchor = GridBagConstraints.FIRST_LINE_START;

        errorPanel.add(error, errorgrid);
    }

    public void addheader() {

        header = new JLabel(props.getNls("wsu.connecting.header"));
        // The header is 3 points larger than the default label font, using the same float-cast
        // size change.
        header.setFont(header.getFont().deriveFont((float)header.getFont().getSize() + 3));
        

        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 0;
        grid.insets = new Insets(10, 10, 10, 0);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;

        gridPanel.add(header, grid);
    }

    public void addstatus() {

        JPanel statuspanel = new JPanel(new GridBagLayout());
        GridBagConstraints statusgrid = new GridBagConstraints();
        
        wait = new JLabel(props.getNls("wsu.connecting.PleaseWait") + "...");
        // Font.PLAIN is 0, so the AND always yields a plain style, and adding 0.0F keeps the
        // current size as a float.
        wait.setFont(wait.getFont().deriveFont(wait.getFont().getStyle() & Font.PLAIN, wait.getFont().getSize() + 0.0F));
        
		grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 1;
        grid.insets = new Insets(10, 10, 10, 0);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;

        gridPanel.add(wait, grid);

        // The status rows are laid out in a two-column grid: the spinner right-aligned in column
        // 0, its caption left-aligned in column 1, for rows 0 to 4.
        confBusy = new BusyLabel();
        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 0;
        statusgrid.gridy = 0;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_END;
        statuspanel.add(confBusy, statusgrid);
        
        conf = new JLabel(props.getNls("wsu.connecting.config"));
        conf.setFont(conf.getFont().deriveFont(
                conf.getFont().getStyle() & Font.PLAIN,
                conf.getFont().getSize() + 0.0F));
        conf.setHorizontalTextPosition(JLabel.CENTER);

        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 1;
        statusgrid.gridy = 0;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_START;
        statuspanel.add(conf, statusgrid);
        
        resetBusy = new BusyLabel();
        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 0;
        statusgrid.gridy = 1;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_END;
        statuspanel.add(resetBusy, statusgrid);
        
        reset = new JLabel(props.getNls("wsu.connecting.reset"));
        reset.setFont(reset.getFont().deriveFont(
                reset.getFont().getStyle() & Font.PLAIN,
                reset.getFont().getSize() + 0.0F));
        reset.setHorizontalTextPosition(JLabel.CENTER);

        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 1;
        statusgrid.gridy = 1;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_START;
        statuspanel.add(reset, statusgrid);
        
        connectBusy = new BusyLabel();
        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 0;
        statusgrid.gridy = 2;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_END;
        statuspanel.add(connectBusy, statusgrid);
        
        connect = new JLabel(props.getNls("wsu.connecting.connect"));
        connect.setFont(connect.getFont().deriveFont(
                connect.getFont().getStyle() & Font.PLAIN,
                connect.getFont().getSize() + 0.0F));
        connect.setHorizontalTextPosition(JLabel.CENTER);

        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 1;
        statusgrid.gridy = 2;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_START;
        statuspanel.add(connect, statusgrid);
        
        acquireBusy = new BusyLabel();
        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 0;
        statusgrid.gridy = 3;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_END;
        statuspanel.add(acquireBusy, statusgrid);
        
        acquire = new JLabel(props.getNls("wsu.connecting.acquire"));
        acquire.setFont(acquire.getFont().deriveFont(
                acquire.getFont().getStyle() & Font.PLAIN,
                acquire.getFont().getSize() + 0.0F));
        acquire.setHorizontalTextPosition(JLabel.CENTER);

        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 1;
        statusgrid.gridy = 3;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_START;
        statuspanel.add(acquire, statusgrid);
        
        communicateBusy = new BusyLabel();
        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 0;
        statusgrid.gridy = 4;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_END;
        statuspanel.add(communicateBusy, statusgrid);
        
        communicate = new JLabel(props.getNls("wsu.connecting.communicate"));
        communicate.setFont(communicate.getFont().deriveFont(
                communicate.getFont().getStyle() & Font.PLAIN,
                communicate.getFont().getSize() + 0.0F));
        communicate.setHorizontalTextPosition(JLabel.CENTER);

        statusgrid.weightx = 0.5;
        statusgrid.weighty = 0.5;
        statusgrid.gridx = 1;
        statusgrid.gridy = 4;
        statusgrid.insets = new Insets(10, 10, 0, 10);
        statusgrid.anchor = GridBagConstraints.LINE_START;
        statuspanel.add(communicate, statusgrid);

        // weightx and weighty stay 0.5 from the earlier rows because grid is reused; only fill,
        // position, insets and anchor change here.
        grid.fill = GridBagConstraints.VERTICAL;
        grid.gridx = 0;
        grid.gridy = 2;
        grid.insets = new Insets(10, 10, 10, 10);
        grid.anchor = GridBagConstraints.CENTER;
        
        gridPanel.add(statuspanel, grid);

    }

    // Each tick advances the counter; the status steps are checked off as it passes each threshold
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == simulation_timer) {
            // The checks are independent ifs rather than else-ifs, so a high counter re-runs every
            // earlier step. For example, after setit(2500) the next tick starts confBusy, checks
            // it off, starts and checks resetBusy, and starts connectBusy.
            if (it > 0) 
            {
            	confBusy.start();
                
            }
            
            if (it > 1000) 
			{
                confBusy.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                resetBusy.start();
            }
            
            if (it > 2000) 
			{
            	resetBusy.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
            	connectBusy.start();
                
            }

            if (it > 3000) 
			{
            	connectBusy.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
            	acquireBusy.start();
                
            }

            if (it > 4000) 
			{
            	acquireBusy.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
            	communicateBusy.start();
                
            }
            // Past 5000 the run counts as successful: the texts switch to success, Next gets
            // enabled and focused, and the timer stops, so this block runs only once unless the
            // timer is restarted.
            if (it > 5000) 
			{
            	communicateBusy.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                wait.setText(props.getNls("wsu.connecting.successful"));
                wait.setFont(wait.getFont()
                                .deriveFont(wait.getFont().getStyle() & Font.PLAIN,
                        wait.getFont().getSize() + 0.0F));
                header.setText(props.getNls("wsu.connecting.headerSuccessful"));
                page.setNextButtonEnable(true);
                page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
                simulation_timer.stop();
            }
        }

        // The increment comes after the checks, so a tick tests the value before it was
        // incremented; starting from 0, the first tick does nothing and the second starts
        // confBusy.
        it++;
    }

    /**
     * Overwrites the counter, so the next tick marks every step whose threshold the new value
     * exceeds.
     */
    public void setit(long it) {
        this.it = it;
    }

    /**
     * Used for numbered failures; the Continue option of the error panel is hidden, unlike in
     * showerror2.
     */
    public void showerror(int code) {
        errorPanel.setVisible(true);
        gridPanel.setVisible(false);
        error.hideContinue();
        // The trouble text key is the code appended to a fixed prefix, for example code 3 reads
        // wsu.configError.troubleCode3.
        error.setErrorDetails("<html>" + props.getNls("wsu.configError.subheader") + "<br>" + props.getNls
        ("wsu.configError.troubleCode" + code) + "</html>");
        // Each call adds 3 more points on top of the 3 added in adderror, so the first call shows
        // the error text 6 points above its base size.
        error.setFont(error.getFont().deriveFont((float)error.getFont().getSize() + 3));

        selected = 1;
        page.setNextButtonEnable(true);
        page.setHelpButtonEnable(true);
        page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
    }

    /**
     * Shows the second error text with Continue offered, and keeps the font at its current size
     * with a plain style.
     */
    public void showerror2() {
        errorPanel.setVisible(true);
        gridPanel.setVisible(false);
        error.showContinue();
        error.setErrorDetails("<html>" + props.getNls("wsu.configError.subheader2") + "</html>");
        error.setFont(error.getFont().deriveFont(error.getFont().getStyle()
                        & Font.PLAIN, error.getFont().getSize() + 0.0F));

        // Both error views set selected to 1 and enable Next and Help, so the wizard can read the
        // outcome through getselected.
        selected = 1;
        page.setNextButtonEnable(true);
        page.setHelpButtonEnable(true);
        page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
    }

    public String getUsb() {
        return usb;
    }

    public void setselected(int selected) {
        this.selected = selected;
    }

    /**
     * Reading the choice also disables Next and hides this panel, so it acts as the step that
     * leaves the page.
     */
    public int getselected() {
        page.setNextButtonEnable(false);
        this.setVisible(false);
        return selected;
    }

    /**
     * Backslash-escapes the four characters a POSIX shell still interprets inside double quotes,
     * in a single pass, for example pa$s"1 becomes pa\$s\"1; null is passed through as null.
     */
    private static String escapeForDoubleQuotes(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '"' || c == '$' || c == '`') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The pattern is compiled on every call; in the replacement, $1 refers back to the captured
     * option name.
     */
    private String replace(String str, String key, String replacement) {

        // replacing specific words..
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(str);
        String formattedString = matcher.replaceAll(replacement);
        return formattedString;

    }

    public void setStandAloneStatus(boolean status)
    {
    	mStandAloneStatus = status;
    }
    
    public boolean getStandAloneStatus()
    {
    	return mStandAloneStatus;
    }
    
}
