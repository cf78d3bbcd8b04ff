package ae.galdetor.arena.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Device series: which series (a driver's device[@name]) a sysObjectID belongs to, read from
 * conf/series.properties (sysObjectID=series name); a device in no series has none.
 */
public class SeriesMemberHandler {

	private static final Log log = LogFactory.getLog(SeriesMemberHandler.class);

	public static final String SERIES_FILE = "conf/series.properties";
	public static final String ACCESS_CONTROLLER_SERIES = "AccessController";
	public static final String ALFA_AP_SERIES = "AlfaAP";
	public static final String SIMBA_SERIES = "Simba";
	public static final String L3_SIMBA_SERIES = "L3Simba";

	private static Properties series;

	private static synchronized Properties getSeriesMap() {
		if (series == null) {
			series = new Properties();
			File file = new File(SERIES_FILE);
			if (file.isFile()) {
				try (InputStream in = new FileInputStream(file)) {
					series.load(in);
				} catch (Exception e) {
					log.error("Could not read " + SERIES_FILE, e);
				}
			}
		}
		return series;
	}

	/** The series of the sysObjectID, or null. */
	public static String getSeries(String sysOid) {
		return sysOid == null ? null : getSeriesMap().getProperty(sysOid);
	}

	public static boolean isAccessControllerSeries(String sysOid) {
		return ACCESS_CONTROLLER_SERIES.equals(getSeries(sysOid));
	}

	public static boolean isAlfaApSeries(String sysOid) {
		return ALFA_AP_SERIES.equals(getSeries(sysOid));
	}

	public static boolean isSimbaSeries(String sysOid) {
		return SIMBA_SERIES.equals(getSeries(sysOid));
	}

	public static boolean isL3SimbaSeries(String sysOid) {
		return L3_SIMBA_SERIES.equals(getSeries(sysOid));
	}
}
