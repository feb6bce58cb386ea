package melderia.apps.unix.wsu;

/**
 * Popup page with one field for the AES pre-shared key: the TKIP form, titled for AES. onOk copies
 * the key into the AdvanceSetupData singleton.
 */
public class ConfigureAESEncryptionPanel extends ConfigureTKIPEncryptionPanel {

    public ConfigureAESEncryptionPanel() {
        jLabel1.setText(new WsuNls().getNls("wsu.ConfigureAESEncryptionPanel.title"));
    }

    public void onOk()
    {
       AdvanceSetupData data = AdvanceSetupData.getInstance();
       data.setAESKey(jTextField1.getText());
    }
}
