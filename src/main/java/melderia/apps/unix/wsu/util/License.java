/*
 * Wraps a license text file and records, per user, whether it was accepted by keeping an empty
 * marker file on disk. The constructors check that the text file exists before storing it. getText
 * then reads the whole file into a string. isPreviouslyAccepted and setLicenseAsAccepted both
 * build the same marker path from the manufacturer and the user.name system property, so
 * acceptance is remembered per manufacturer and per user.
 */
package melderia.apps.unix.wsu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import melderia.apps.tools.config.LanguageInterpreter;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;

public class License {
    /**
     * Suffix that createLicenseAcceptFilename adds to every name it builds.
     */
    private static final String LICENSE_ACCEPT_FILE_EXT=".license.accept";
    private File mLicense=null;
    private String mlicenseAcceptFile=null;
    private static final Logger mLogger = LogFactory.getDefault();

    // licenseAcceptFile is filename that denotes if the license has been accepted.  Without
	// path.  If null or empty string, program will provide its own accept file name which
	// will basically be .<jar name>.license.accept
    public License(File licenseFile, String licenseAcceptFile) throws Exception {
        // A null or missing license file fails construction, so every instance starts out holding
        // a file that existed at that time.
        if (licenseFile==null) {
            throw new Exception("License file is null!");
        }
        if (licenseFile.exists()==false) {
            throw new Exception("License file " + licenseFile + " not found!");
        }
        mLogger.info("License text: " + licenseFile.getAbsolutePath());
        mLogger.info("License accept: " + licenseAcceptFile);
        mLicense=licenseFile;
        // The accept filename is kept as given; null and empty are resolved later by
        // createLicenseAcceptFilename.
        mlicenseAcceptFile=licenseAcceptFile;
    }

    public License(File licenseFile) throws Exception {
        this(licenseFile, null);
    }

    public License(String licenseFilename, String licenseAcceptFile) throws Exception {
        this(new File(licenseFilename), licenseAcceptFile);
    }

    public License(String licenseFilename) throws Exception {
        this(new File(licenseFilename), null);
    }

    /**
     * For example, baseName "license", ext "txt" and a default locale language of "en" give
     * "license_en.txt"; a null baseName returns null, which is also logged.
     */
    public static String makeLocaleFileName(String baseName, String ext) {
        // Create filename for locale specific file
        String ret =null;
        if (baseName!=null) {
            LanguageInterpreter langInterpreter = new LanguageInterpreter();
            Byte langId = (Byte) langInterpreter.interpret();
            String lang = Locale.getDefault().getLanguage();
            ret = baseName + "_" + lang;
            ret += "." + ext;

        }
        mLogger.info("License filename is " + ret);
        return ret;
    }

    public String getText() {
        String sb=null;
        if (mLicense!=null) {
            // try-with-resources closes the stream whether or not the read succeeds.
            try (FileInputStream lfile = new FileInputStream(mLicense)) {
                // The buffer is sized from available() and filled with a single read, then decoded
                // with the platform default charset; any IOException is logged and the method
                // returns null.
                byte[] contents = new byte[lfile.available()];
                lfile.read(contents);
                sb=new String(contents);
            } catch (IOException e) {
                mLogger.severe("Error getting license text: " + e);
            }
        }
        return sb;
    }


    // Check the BOM for the current file and guess the file encoding
    private String guessFileEncoding(String file) {
        // ISO-8859-1 is used when no byte order mark matches or the file cannot be read.
        String ret="ISO-8859-1";
        try {
            FileInputStream fis=new FileInputStream(file);
            byte[] buffer = new byte[3];
            int length = fis.read(buffer);
            if (length>=2) {
                // check if we have UNICODE
                if ((buffer[0]==(byte)0xFF && buffer[1]==(byte)0xFE) || (buffer[0]==(byte)0xFE && buffer[1]==(byte)0xFF)) {
                    ret="UTF16";
                }
            }
            // This check runs after the two-byte one, so EF BB BF yields UTF8, while FF FE or FE
            // FF yields UTF16.
            if (length>=3) {
                if (buffer[0]==(byte)0xEF && buffer[1]==(byte)0xBB && buffer[2]==(byte)0xBF) {
                    ret="UTF8";
                }
            }
            fis.close();
        } catch (Exception ex) {
            mLogger.warning("Error reading file!" + ex);
        }
        mLogger.info("Guessed file is " + ret + "  for " + file);
        return ret;
    }

    public boolean isPreviouslyAccepted() {
        // Acceptance depends only on whether the per-user marker file exists.
        return getUserLicenseAcceptFile().exists();
    }

    public boolean setLicenseAsAccepted() {
        // Starts as true, so a marker that already exists counts as success; if createNewFile
        // throws, the warning is logged and true is still returned.
        boolean ret=true;
        File licenseAcceptFile = getUserLicenseAcceptFile();
        mLogger.info("License accept file is " + licenseAcceptFile.getAbsolutePath());
        // The parent directory is created first, because createNewFile fails when the parent is
        // missing.
        createLicenseDir(licenseAcceptFile);
        if (licenseAcceptFile.exists()==false) {
            // create an empty file..
            try {
                ret=licenseAcceptFile.createNewFile();
            } catch (Exception e) {
                mLogger.warning("Cannot create license accept file " + licenseAcceptFile.getAbsolutePath());
            }
        }
        return ret;
    }

    private File getUserLicenseAcceptFile() {
		// For example, manufacturer "Printer" and user "u1" give a file named u1.license under the
		// fixed directory's "printer" subdirectory.
		return new File ("/var/.lexmark/wsu/"+ ReleaseConfig.getManufacturer().toLowerCase()+ "/" + System.getProperty("user.name") + ".license");
    }

    private String createLicenseAcceptFilename() {
        String licenseAcceptFile=mlicenseAcceptFile;
        // Null is treated as empty, and empty falls back to the jar name before ".jar": "wsu.jar"
        // gives ".wsu.license.accept", and "terms" gives ".terms.license.accept".
        if (licenseAcceptFile==null) {
            licenseAcceptFile="";
        }
        if (licenseAcceptFile.isEmpty()) {
            // default file.
            // Create license accept name
            String jarFile = new File(getClass().getProtectionDomain().getCodeSource().getLocation().getFile()).getName();
            mLogger.info("jar file: " + jarFile);
            int indx=0;
            if ((indx=jarFile.indexOf(".jar"))!=-1) {
                licenseAcceptFile=jarFile.substring(0, indx);
            }
        }
        // If the jar name has no ".jar", the name stays empty and skips the dot prefix, so the
        // result is just ".license.accept".
        if (!licenseAcceptFile.isEmpty() && !licenseAcceptFile.substring(0,1).equals(".")) {
            licenseAcceptFile="." + licenseAcceptFile;
        }
        licenseAcceptFile += LICENSE_ACCEPT_FILE_EXT;
        mLogger.info("License accept file is " + licenseAcceptFile);
        return licenseAcceptFile;
    }

    private void createLicenseDir(File licenseFile) {
        // create the dir that houses the license file.
        File dir = licenseFile.getParentFile();
        if (dir.exists()==false) {
            try {
                // mkdir creates only the last path element, and its boolean result is not checked.
                dir.mkdir();
            } catch (Exception e) {
                mLogger.warning("Cannot create directory " + dir.getAbsolutePath());
            }
        }
    }
}
