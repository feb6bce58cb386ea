/*
 * Swing panel that summarises the advanced wireless setup. initSettings reads the AdvanceSetupData
 * and UserAuthenticationData singletons and turns the numeric mode, channel, authentication and
 * encryption codes into localized text through WsuNls. It writes four of these to value labels and
 * caches everything in fields that the getters return. initComponents places captions, value
 * labels, a verify checkbox and a show-keys button at fixed pixel positions inside an inner panel;
 * the WEP key labels stay blank until the button is released. The constructor runs initComponents
 * before initSettings, and the owning page calls initSettings again on each activation.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Description   :  User Interface Panel for the Advanced Settings Summary Page
 *
 */

public class AdvanceSettingsSummaryPanel extends JPanel
{
    // local data
    WsuNls props = new WsuNls();
    private boolean mAdvancedSetup;

    /**
     * Copies of the last values read by initSettings; mode, netChannel, authenticationMode and
     * encryption hold localized display text rather than the numeric codes.
     */
    private String ssid;
    private String username;
    private String password;
    private String mode;
    private String netChannel;
    private String authenticationMode;
    private String encryption;
    private String aesKey;
    private String tkipKey;
    private String wepKey1;
    private String wepKey2;
    private String wepKey3;
    private String wepKey4;
    /**
     * Number of the default WEP transmit key as stored in AdvanceSetupData; it is shown as a
     * decimal string only after the show-keys button is released.
     */
    private int defaultWEPTransmitKey;
    private String signedCert;
    private String caCert;

    /**
     * Components created in initComponents; initSettings writes to several of them, so they must
     * exist before it runs.
     */
    private JButton buttonShowKeys;
    private JCheckBox checkboxVerify;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JLabel labelChannel;
    /**
     * WEP key value and name labels start as a single space and are filled in only by
     * buttonShowKeysMouseReleased.
     */
    private JLabel labelWepKey1;
    private JLabel labelDefaultKey;
    private JLabel labelWepKey2;
    private JLabel labelWepKey3;
    private JLabel labelWepKey4Name;
    private JLabel labelWepKey4;
    private JLabel labelWepKey1Name;
    private JLabel labelWepKey2Name;
    private JLabel labelWepKey3Name;
    private JLabel labelDefaultKeyName;
    private JLabel labelSSID;
    private JLabel labelSecurity;
    private JLabel labelWirelessMode;

    /**
     * Order matters: initSettings calls setText on labels that initComponents creates, so swapping
     * these two calls would throw a NullPointerException.
     */
    public AdvanceSettingsSummaryPanel() {
	initComponents();
	initSettings();
    }

    /**
     * Rereads both singletons on every call, so calling it again picks up changes made on earlier
     * wizard pages. The locals start as empty strings, so a mode or authentication code outside
     * the handled values shows an empty label rather than stale text.
     */
    public void initSettings() {
        String mode = "";
        String channel = "";
        String security = "";
        AdvanceSetupData data = AdvanceSetupData.getInstance();
	UserAuthenticationData userData = UserAuthenticationData.getInstance();

        // 0 = infrastructure, 1 = ad hoc
        if (data.getMode() == 0) {
            mode = props.getNls("wsu.WSUAdvanceSetupPanel.infrastructure");
        } else if (data.getMode() == 1) {
            mode = props.getNls("wsu.WSUAdvanceSetupPanel.adhoc");
        }

        // channel 0 means automatic selection
        if (data.getChannel() == 0) {
            channel = props.getNls("wsu.WSUAdvanceSetupPanel.channel.auto");
        } else {
            // Non-zero channels are looked up by appending the number to the key prefix; channel
            // 6, for example, reads wsu.WSUAdvanceSetupPanel.channel.6 from the message
            // properties.
            channel = props.getNls("wsu.WSUAdvanceSetupPanel.channel." + data.getChannel());
        }

        // Authentication codes 0 to 4 map to open, shared, WPA, WPA2 and RADIUS; any other code
        // leaves security empty.
        if (data.getAuthenticationMode() == 0) {
            security = props.getNls("wsu.WSUAdvanceSetupPanel.authentication.open");
        } else if (data.getAuthenticationMode() == 1) {
            security = props.getNls("wsu.WSUAdvanceSetupPanel.authentication.shared");
        } else if (data.getAuthenticationMode() == 2) {
            security = props.getNls("wsu.WSUAdvanceSetupPanel.authentication.wpa");
        } else if (data.getAuthenticationMode() == 3) {
            security = props.getNls("wsu.WSUAdvanceSetupPanel.authentication.wpa2");
        } else if (data.getAuthenticationMode() == 4) {
            security = props.getNls("wsu.WSUAdvanceSetupPanel.authentication.radius");
        }

        labelWirelessMode.setText(mode);
        labelSSID.setText(data.getSSID());
        labelChannel.setText(channel);
        labelSecurity.setText(security);

        ssid = data.getSSID();
        // The local mode shadows the field, so the this qualifier is needed to store the localized
        // text in the field.
        this.mode = mode;
        netChannel = channel;
        authenticationMode = security;
	// Credentials are cached here but are not written to any label.
	username = userData.getUser();
	password = userData.getPassword();

        // Encryption codes are tested out of numeric order but map one to one: 0 none, 1 WEP, 2
        // TKIP, 3 AES, 4 static WEP, 5 dynamic WEP, 6 WPA TKIP, 7 WPA AES. Unlike the locals
        // above, encryption is a field that is not cleared first, so an unmatched code keeps the
        // text from the previous call, or null on the first call.
        if (data.getEncryption() == 0) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.none");
        } else if (data.getEncryption() == 3) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.aes");
        } else if (data.getEncryption() == 2) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.tkip");
        } else if (data.getEncryption() == 1) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.wep");
        } else if (data.getEncryption() == 5) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.wepDynamic");
        } else if (data.getEncryption() == 4) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.wepStatic");
        } else if (data.getEncryption() == 7) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.wpaAES");
        } else if (data.getEncryption() == 6) {
            encryption = props.getNls("wsu.WSUAdvanceSetupPanel.encryption.wpaTKIP");
        }

	// Keys are copied as stored; none of them reaches the screen until the show-keys handler
	// copies them into their labels.
	aesKey = data.getAESKey();
	tkipKey = data.getTKIPKey();
	wepKey1 = data.getWEPKey1();
	wepKey2 = data.getWEPKey2();
	wepKey3 = data.getWEPKey3();
	wepKey4 = data.getWEPKey4();
	defaultWEPTransmitKey = data.getDefaultWEPTransmitKey();




    }

    /**
     * Returns the SSID cached by the last initSettings call, not a live read of AdvanceSetupData.
     */
    public String getSSID() {
        return ssid;
    }

    /**
     * Returns localized display text, not the numeric mode code.
     */
    public String getMode() {
        return mode;
    }

    public String getChannel() {
        return netChannel;
    }

    public String getAuthentication() {
        return authenticationMode;
    }

    public String getEncryption() {
        return encryption;
    }

    /**
     * Key getters return the values cached by the last initSettings call, in the form
     * AdvanceSetupData stored them.
     */
    public  String getAesKey() {
	return aesKey;
    }

    public String getTkipKey() {
	return tkipKey;
    }

    public String getWepKey1() {
	return wepKey1;
    }

    public String getWepKey2() {
	return wepKey2;
    }

    public String getWepKey3() {
	return wepKey3;
    }

    public String getWepKey4() {
	return wepKey4;
    }

    public int getDefaultWEPTransmitKey() {
	return defaultWEPTransmitKey;
    }

    public String getSignedCert() {
	return signedCert;
    }

    public String getCaCert() {
	return caCert;
    }

    /**
     * Builds the component tree. jPanel1 uses no layout manager, so every child is placed with
     * setBounds in pixels, and only jPanel1 itself is positioned by this panel's GridBagLayout.
     * All labels are created first, so every field is non-null once this method returns.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel6 = new JLabel();
        checkboxVerify = new JCheckBox();
        buttonShowKeys = new JButton();
        jLabel5 = new JLabel();
        labelChannel = new JLabel();
        labelWirelessMode = new JLabel();
        labelSSID = new JLabel();
        labelSecurity = new JLabel();
        jLabel1 = new JLabel();
        labelWepKey4Name = new JLabel();
        labelWepKey1 = new JLabel();
        labelWepKey2 = new JLabel();
        labelWepKey3 = new JLabel();
        labelWepKey4 = new JLabel();
        labelWepKey1Name = new JLabel();
        labelWepKey2Name = new JLabel();
        labelWepKey3Name = new JLabel();
        labelDefaultKey = new JLabel();
        labelDefaultKeyName = new JLabel();

        setMinimumSize(new java.awt.Dimension(665, 425));
        setPreferredSize(new java.awt.Dimension(665, 425));
        setLayout(new GridBagLayout());


        jPanel1.setMinimumSize(new java.awt.Dimension(650, 300));
        jPanel1.setPreferredSize(new java.awt.Dimension(650, 350));
        jPanel1.setLayout(null);


        // ANDing the style with the complement of BOLD clears only the bold bit and keeps italic
        // if it is set; the same idiom recurs for the other captions.
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~java.awt.Font.BOLD));
        // Caption texts come straight from the WSU resource bundle, while initSettings resolves
        // its texts through WsuNls.
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        jLabel2.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.wirelessmode"));
        jLabel2.setMaximumSize(new java.awt.Dimension(150, 15));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(50, 80, 190, 30);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel3.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.networkname"));
        jPanel1.add(jLabel3);
        jLabel3.setBounds(50, 120, 190, 30);

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel4.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.channel"));
        jLabel4.setMaximumSize(new java.awt.Dimension(100, 15));
        jPanel1.add(jLabel4);
        jLabel4.setBounds(50, 160, 180, 20);

        jLabel6.setFont(jLabel6.getFont().deriveFont(jLabel6.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel6.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.securitymethod"));
        jPanel1.add(jLabel6);
        jLabel6.setBounds(50, 190, 200, 30);

        checkboxVerify.setFont(checkboxVerify.getFont().deriveFont(checkboxVerify.getFont().getStyle() & ~java.awt.Font.BOLD));
        checkboxVerify.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.verify"));
        jPanel1.add(checkboxVerify);
        checkboxVerify.setBounds(30, 220, 620, 40);

        buttonShowKeys.setFont(buttonShowKeys.getFont().deriveFont(buttonShowKeys.getFont().getStyle() & ~java.awt.Font.BOLD));
        buttonShowKeys.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.showKeys"));
        // The keys are revealed from this mouse-release listener; the action listener below routes
        // to buttonShowKeysActionPerformed.
        buttonShowKeys.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                buttonShowKeysMouseReleased(evt);
            }
        });

        buttonShowKeys.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonShowKeysActionPerformed(evt);
            }
        });

        jPanel1.add(buttonShowKeys);
        // Sits just above the key value column at x 490, so revealed keys appear under it.
        buttonShowKeys.setBounds(470, 70, 130, 20);

        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel5.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.subtitle"));
        jLabel5.setVerticalAlignment(SwingConstants.TOP);
        jLabel5.setMaximumSize(new java.awt.Dimension(1000, 15));
        jPanel1.add(jLabel5);
        jLabel5.setBounds(30, 40, 580, 40);

        labelChannel.setFont(labelChannel.getFont().deriveFont(labelChannel.getFont().getStyle() & ~java.awt.Font.BOLD));
        // Placeholder text; initSettings, which the constructor calls right after this method,
        // replaces it.
        labelChannel.setText("jLabel7");
        jPanel1.add(labelChannel);
        labelChannel.setBounds(260, 160, 190, 17);

        labelWirelessMode.setFont(labelWirelessMode.getFont().deriveFont(labelWirelessMode.getFont().getStyle() & ~java.awt.Font.BOLD));
        labelWirelessMode.setText("jLabel7");
        jPanel1.add(labelWirelessMode);
        labelWirelessMode.setBounds(260, 85, 190, 17);

        labelSSID.setFont(labelSSID.getFont().deriveFont(labelSSID.getFont().getStyle() & ~java.awt.Font.BOLD));
        labelSSID.setText("jLabel7");
        jPanel1.add(labelSSID);
        labelSSID.setBounds(260, 125, 190, 17);

        labelSecurity.setFont(labelSecurity.getFont().deriveFont(labelSecurity.getFont().getStyle() & ~java.awt.Font.BOLD));
        labelSecurity.setText("jLabel7");
        jPanel1.add(labelSecurity);
        labelSecurity.setBounds(260, 200, 180, 17);

        // ORing in BOLD and adding 3 to the point size makes the title the only bold, larger
        // caption; a 12-point font becomes 15-point bold.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, jLabel1.getFont().getSize() + 3));
        jLabel1.setText(bundle.getString("wsu.WSUAdvanceSettingsSummaryPanel.title"));
        jLabel1.setVerticalAlignment(SwingConstants.TOP);
        jLabel1.setMaximumSize(new java.awt.Dimension(1000, 29));
        jPanel1.add(jLabel1);
        jLabel1.setBounds(30, 0, 620, 50);

        labelWepKey4Name.setText(" ");
        jPanel1.add(labelWepKey4Name);
        labelWepKey4Name.setBounds(450, 160, 40, 17);

        // Value labels start at x 490, right after the 40-pixel-wide name column, with rows 20
        // pixels apart from y 100 for key 1 to y 160 for key 4.
        labelWepKey1.setText(" ");
        jPanel1.add(labelWepKey1);
        labelWepKey1.setBounds(490, 100, 130, 17);

        labelWepKey2.setText(" ");
        jPanel1.add(labelWepKey2);
        labelWepKey2.setBounds(490, 120, 130, 17);

        labelWepKey3.setText(" ");
        jPanel1.add(labelWepKey3);
        labelWepKey3.setBounds(490, 140, 130, 17);

        labelWepKey4.setText(" ");
        jPanel1.add(labelWepKey4);
        labelWepKey4.setBounds(490, 160, 130, 17);

        labelWepKey1Name.setText(" ");
        jPanel1.add(labelWepKey1Name);
        labelWepKey1Name.setBounds(450, 100, 40, 20);

        labelWepKey2Name.setText(" ");
        jPanel1.add(labelWepKey2Name);
        labelWepKey2Name.setBounds(450, 120, 40, 20);

        labelWepKey3Name.setText(" ");
        jPanel1.add(labelWepKey3Name);
        labelWepKey3Name.setBounds(450, 140, 40, 17);

        labelDefaultKey.setText(" ");
        jPanel1.add(labelDefaultKey);
        labelDefaultKey.setBounds(570, 195, 50, 20);

        // Shrinks the default-key caption by 4 points, for example from 12 to 8, so its text fits
        // the 130 by 50 box to the left of the key number.
        labelDefaultKeyName.setFont(labelDefaultKeyName.getFont().deriveFont(labelDefaultKeyName.getFont().getSize() - 4.0f));
        labelDefaultKeyName.setText(" ");
        jPanel1.add(labelDefaultKeyName);
        labelDefaultKeyName.setBounds(430, 180, 130, 50);

        // Only the inner panel takes part in the grid layout, at cell 0,0 with a 30-pixel top
        // inset.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(30, 0, 0, 0);
        add(jPanel1, gridBagConstraints);

    }//GEN-END:initComponents

    private void buttonShowKeysActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonShowKeysActionPerformed
    }//GEN-LAST:event_buttonShowKeysActionPerformed

    /**
     * Reveals the four WEP keys and the default transmit key on mouse release. Each key's name
     * label sits at x 450 in the same row as its value.
     */
    private void buttonShowKeysMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_buttonShowKeysMouseReleased
        labelWepKey1Name.setText(props.getNls("wsu.ConfigureWEPEncryptionPanel.wep1"));
        labelWepKey2Name.setText(props.getNls("wsu.ConfigureWEPEncryptionPanel.wep2"));
        labelWepKey3Name.setText(props.getNls("wsu.ConfigureWEPEncryptionPanel.wep3"));
        labelWepKey4Name.setText(props.getNls("wsu.ConfigureWEPEncryptionPanel.wep4"));
        labelDefaultKeyName.setText(props.getNls("wsu.ConfigureWEPEncryptionPanel.defaultkey"));
        labelWepKey1.setText(wepKey1);
        labelWepKey2.setText(wepKey2);
        labelWepKey3.setText(wepKey3);
        labelWepKey4.setText(wepKey4);
        // The number is converted for display, so a default key of 2 shows as 2. Releasing the
        // button again writes the same texts, so repeated releases change nothing.
        labelDefaultKey.setText(Integer.toString(defaultWEPTransmitKey));

    }//GEN-LAST:event_buttonShowKeysMouseReleased

}
