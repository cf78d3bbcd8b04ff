package ae.galdetor.arena.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Devices sold under another sysObjectID than the one their driver classes are written for:
 * conf/replaceSysOid.properties maps a sysObjectID to the one to use; others stay as they are.
 */
public class ReplaceSysOidHandler {

	private static final Log log = LogFactory.getLog(ReplaceSysOidHandler.class);

	public static final String REPLACE_FILE = "conf/replaceSysOid.properties";

	private static Properties replacements;

	private static synchronized Properties getReplacements() {
		if (replacements == null) {
			replacements = new Properties();
			File file = new File(REPLACE_FILE);
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					replacements.load(in);
				} catch (Exception e) {
					log.error("Could not read " + REPLACE_FILE, e);
				}
			}
		}
		return replacements;
	}

	/** The sysObjectID to hand to the driver classes for this device. */
	public static String getReplaceOid(String sysOid) {
		return sysOid == null ? null : getReplacements().getProperty(sysOid, sysOid);
	}
}
