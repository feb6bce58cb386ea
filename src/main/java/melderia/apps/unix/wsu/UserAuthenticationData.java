/*
 * Keeps one shared record of the 802.1X choices: which EAP methods are ticked, the inner method,
 * and the user name and password. Values persist across pages and are replaced only by later
 * setter calls.
 */
package melderia.apps.unix.wsu;

/**
 * The 802.1X settings of the authentication popup, shared through one instance.
 */
public class UserAuthenticationData {

    /**
     * Eager singleton; every caller of getInstance, including
     * AdvanceSetupData.getUserAuthentication, gets this object.
     */
    private static UserAuthenticationData instance = new UserAuthenticationData();

    /**
     * The method flags are independent of each other, so any number of them can be true at once.
     */
    private boolean eapMD5 = false;
    private boolean leap = false;
    private boolean eapTLS = false;
    private boolean msCHAPv2 = false;
    private boolean peap = false;
    private boolean eapTTLS = false;
    /** 0 MSCHAPv2, 1 PAP, 2 CHAP, 3 MSCHAP. */
    private int innerAuthentication = 0;
    private String user = "";
    private String password = "";

    private UserAuthenticationData() {
    }

    public static UserAuthenticationData getInstance() {
        return instance;
    }

    public void setEAP_MD5(boolean eapMD5) {
        this.eapMD5 = eapMD5;
    }

    public void setLEAP(boolean leap) {
        this.leap = leap;
    }

    public void setEAP_TLS(boolean eapTLS) {
        this.eapTLS = eapTLS;
    }

    public void setMSCHAPv2(boolean msCHAPv2) {
        this.msCHAPv2 = msCHAPv2;
    }

    public void setPEAP(boolean peap) {
        this.peap = peap;
    }

    public void setEAP_TTLS(boolean eapTTLS) {
        this.eapTTLS = eapTTLS;
    }

    public void setInnerAuthentication(int innerAuthentication) {
        this.innerAuthentication = innerAuthentication;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Builds a String from the characters, which is the form a password field hands them out in; a
     * null array throws NullPointerException.
     */
    public void setPassword(char[] password) {
        this.password = new String(password);
    }
}
