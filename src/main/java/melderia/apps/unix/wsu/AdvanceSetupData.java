/*
 * Holds one shared record of the advanced wireless settings. WSUAdvanceSetupPanel.saveSettings
 * writes the SSID, mode, channel, authentication and encryption, the encryption popups write the
 * keys, and the advanced summary reads them back. Every caller gets the same object through
 * getInstance, so a value set on one page stays visible to later pages and nothing here resets it.
 * The 802.1X choices live in the separate UserAuthenticationData singleton, reached through
 * getUserAuthentication.
 */
package melderia.apps.unix.wsu;

/**
 * The settings the advanced setup pages and popups collect, shared through one instance.
 * Mode, channel, authentication and encryption are the list indexes of WSUAdvanceSetupPanel.
 */
public class AdvanceSetupData {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AdvanceSetupData instance = new AdvanceSetupData();

    /**
     * Text settings start empty rather than null.
     */
    private String ssid = "";
    /**
     * Each code starts at 0, the first entry of its list in WSUAdvanceSetupPanel: infrastructure,
     * auto channel, open authentication and no encryption.
     */
    private int mode = 0;
    private int channel = 0;
    private int authenticationMode = 0;
    private int encryption = 0;
    private String aesKey = "";
    private String tkipKey = "";
    private String wepKey1 = "";
    private String wepKey2 = "";
    private String wepKey3 = "";
    private String wepKey4 = "";
    /**
     * Unlike the other codes this one starts at 1, in line with the one-based numbering of the
     * four WEP key fields.
     */
    private int defaultWEPTransmitKey = 1;
    private String caCertPath = "";
    private String signedCertPath = "";
    private String createCertPath = "";

    /**
     * Private, so the instance above is the only one.
     */
    private AdvanceSetupData() {
    }

    public static AdvanceSetupData getInstance() {
        return instance;
    }

    public String getSSID() {
        return ssid;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getAuthenticationMode() {
        return authenticationMode;
    }

    public void setAuthenticationMode(int authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public int getEncryption() {
        return encryption;
    }

    public void setEncryption(int encryption) {
        this.encryption = encryption;
    }

    public String getAESKey() {
        return aesKey;
    }

    public void setAESKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getTKIPKey() {
        return tkipKey;
    }

    public void setTKIPKey(String tkipKey) {
        this.tkipKey = tkipKey;
    }

    public String getWEPKey1() {
        return wepKey1;
    }

    public void setWEPKey1(String wepKey1) {
        this.wepKey1 = wepKey1;
    }

    public String getWEPKey2() {
        return wepKey2;
    }

    public void setWEPKey2(String wepKey2) {
        this.wepKey2 = wepKey2;
    }

    public String getWEPKey3() {
        return wepKey3;
    }

    public void setWEPKey3(String wepKey3) {
        this.wepKey3 = wepKey3;
    }

    public String getWEPKey4() {
        return wepKey4;
    }

    public void setWEPKey4(String wepKey4) {
        this.wepKey4 = wepKey4;
    }

    public int getDefaultWEPTransmitKey() {
        return defaultWEPTransmitKey;
    }

    public void setDefaultWEPTransmitKey(int defaultWEPTransmitKey) {
        this.defaultWEPTransmitKey = defaultWEPTransmitKey;
    }

    public String getCACertPath() {
        return caCertPath;
    }

    public void setCACertPath(String caCertPath) {
        this.caCertPath = caCertPath;
    }

    public String getSignedCertPath() {
        return signedCertPath;
    }

    public void setSignedCertPath(String signedCertPath) {
        this.signedCertPath = signedCertPath;
    }

    /**
     * Despite its name, this stores the folder the certificate request is saved to.
     */
    public void getCreateCertPath(String createCertPath) {
        this.createCertPath = createCertPath;
    }

    /**
     * Returns the UserAuthenticationData singleton rather than a field of this object, so callers
     * get the same instance whichever way they reach it.
     */
    public UserAuthenticationData getUserAuthentication() {
        return UserAuthenticationData.getInstance();
    }
}
