/*
 * Builds viewer request URLs of the form base URL + servlet name + query parameters.
 * createURL(report, params) first picks the servlet and format from a parameter map. It then
 * delegates to the five-argument createURL, which URL-encodes the report and resource folder and
 * appends a fixed set of "__" parameters. The host and port come from ArenaServerPlugin on each
 * call.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.server.ArenaServerPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This utility creates URL for BIRT report viewer application
 */
class BirtViewerUrlUtil {
	/**
	 * Output format names; only PDF is checked by the code here.
	 */
	public static final String HTML = "html"; //$NON-NLS-1$
	public static final String HTM = "htm"; //$NON-NLS-1$
	public static final String PDF = "pdf"; //$NON-NLS-1$
	public static final String DOC = "doc"; //$NON-NLS-1$
	public static final String POSTSCRIPT = "postscript"; //$NON-NLS-1$
	public static final String REPORT_DOCUMENT_FILE = ".rptdocument"; //$NON-NLS-1$

	/**
	 * Plugin id, equal to this package name.
	 */
	public static final String WebAppPlugin = "ae.galdetor.arena.server.reporting";

	// BIRT run parameters
	public static final String USER_LOCALE = "user_locale";//$NON-NLS-1$
	public static final String USER_TIME_ZONE = "user_time_zone";//$NON-NLS-1$
	public static final String SVG_FLAG = "svg_flag";//$NON-NLS-1$
	public static final String BIDI_ORIENTATION = "bidi_orientation";//$NON-NLS-1$
	public static final String BIDI_ORIENTATION_AUTO = "auto";//$NON-NLS-1$
	public static final String BIDI_ORIENTATION_LTR = "ltr";//$NON-NLS-1$
	public static final String BIDI_ORIENTATION_RTL = "rtl";//$NON-NLS-1$
	/**
	 * Names of BIRT run parameters; none of these is read by the methods in this class.
	 */
	public static final String MASTER_PAGE_CONTENT = "master_page_content";//$NON-NLS-1$

	// BIRT preview parameters
	public static final String PREVIEW_MAXROW = "preview_maxrow";//$NON-NLS-1$
	/**
	 * Names of BIRT preview limit parameters; none of these is read by the methods in this class.
	 */
	public static final String PREVIEW_MAXCUBEROWLEVEL = "preview_maxrowlevelmember";//$NON-NLS-1$
	public static final String PREVIEW_MAXCUBECOLUMNLEVEL = "preview_maxcolumnlevelmember";//$NON-NLS-1$
	public static final String PREVIEW_MAXINMEMORYCUBESIZE = "preview_maxinmemorycubesize";//$NON-NLS-1$

	// BIRT parameter values
	public static final String VIEWER_PREVIEW = "preview"; //$NON-NLS-1$
	/**
	 * Servlet names that can follow the base URL. createURL chooses between frameset and run.
	 */
	public static final String VIEWER_FRAMESET = "frameset"; //$NON-NLS-1$
	public static final String VIEWER_RUN = "run"; //$NON-NLS-1$
	public static final String VIEWER_DOCUMENT = "document"; //$NON-NLS-1$
	public static final String VIEWER_OUTPUT = "output"; //$NON-NLS-1$

	// configuration keys
	public static final String FORMAT_KEY = "FORMAT_KEY";
	/**
	 * Keys looked up in the params map of createURL(String, Map). Only the servlet name, format,
	 * resource folder and allow-page keys are read here.
	 */
	public static final String EMITTER_ID_KEY = "EMITTER_ID_KEY";
	public static final String EMITTER_OPTIONS_KEY = "EMITTER_OPTIONS_KEY";
	public static final String ALLOW_PAGE_KEY = "ALLOW_PAGE_KEY";
	public static final String OUTPUT_DOCUMENT_KEY = "OUTPUT_DOCUMENT_KEY";
	public static final String SERVLET_NAME_KEY = "SERVLET_NAME_KEY";
	public static final String DOCUMENT_NAME_KEY = "DOCUMENT_NAME_KEY";
	public static final String RESOURCE_FOLDER_KEY = "RESOURCE_FOLDER_KEY";
	public static final String CLOSE_WINDOW_KEY = "CLOSE_WINDOW_KEY";
	public static final String SHOW_PARAMETER_PAGE_KEY = "SHOW_PARAMETER_PAGE";
	public static final String APPCONTEXT_EXTENSION_KEY = "APPCONTEXT_EXTENSION_KEY";
	public static final String MAX_ROWS_KEY = "MAX_ROWS_KEY";
	public static final String MAX_CUBE_ROW_LEVELS_KEY = "MAX_CUBE_ROW_LEVELS_KEY";
	public static final String MAX_CUBE_COLUMN_LEVELS_KEY = "MAX_CUBE_COLUMN_LEVELS_KEY";
	public static final String REPORT_DEBUT_MODE = "report_debug_mode";

	/**
	 * Utility class must be private
	 */
	private BirtViewerUrlUtil() {
		// private constructor for utility class
	}

	/**
	 * @return the base URL of the viewer application, e.g. "http://&lt;host&gt;:&lt;HTTP port&gt;/viewer/"
	 */
	public static String getBaseURL() {
		return "http://" + ArenaServerPlugin.getDefault().getJNDIHOSTADDRESS() + ":"
				+ ArenaServerPlugin.getDefault().getHttpPort() + "/viewer/";
	}

	public static String createURL(String report, Map<String, Object> params) {
		// With no parameters, the report opens in the frameset servlet as HTML, in designer mode,
		// with no resource folder.
		if (params == null || params.isEmpty()) {
			return createURL(VIEWER_FRAMESET, report, HTML, true, null);
		}

		String servletName = (String) params.get(SERVLET_NAME_KEY);
		String format = (String) params.get(FORMAT_KEY);
		String resourceFolder = (String) params.get(RESOURCE_FOLDER_KEY);
		Boolean allowPage = (Boolean) params.get(ALLOW_PAGE_KEY);
		// PDF, in any letter case, always uses the run servlet and ignores any servlet name given
		// in the map.
		if (PDF.equalsIgnoreCase(format)) {
			return createURL(VIEWER_RUN, report, format, true, resourceFolder);
		} else {
			// A blank servlet name falls back on the allow-page flag. Null or true selects
			// frameset and false selects run.
			if (servletName == null || servletName.trim().length() <= 0) {
				if (allowPage == null) {
					servletName = VIEWER_FRAMESET;
				} else {
					servletName = allowPage.booleanValue() ? VIEWER_FRAMESET : VIEWER_RUN;
				}
			}
		}
		return createURL(servletName, report, format, true, resourceFolder);
	}

	/**
	 * Create the URL for BIRT viewer application
	 * 
	 * @param servletName Servlet name
	 * @param report Report file path or design file logical name
	 * @param format Format name
	 * @param inDesigner Flag for open design mode
	 * @param resourceFolder Resource folder, may be null
	 * @return Returns URL for BIRT viewer.
	 */
	public static String createURL(String servletName, String report,
			String format, boolean inDesigner, String resourceFolder) {
		String encodedReportName = null;
		try {
			encodedReportName = URLEncoder.encode(report, "utf-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
		}

		String svgFlag = FALSE;
		boolean bSVGFlag = false;

		String maxrows = null;
		maxrows = "";

		boolean rtl = false;
		// Right-to-left is switched on when any "-"-separated option in the eclipse.commands
		// system property reads "dir rtl", ignoring case and surrounding whitespace.
		String eclipseCommands = System.getProperty("eclipse.commands");

		if (eclipseCommands != null) {
			String[] options = eclipseCommands.split("-");
			String regex = "[\\s]*[dD][iI][rR][\\s]*[rR][tT][lL][\\s]*";
			Pattern pattern = Pattern.compile(regex);

			for (int i = 0; i < options.length; i++) {
				String option = options[i];

				if (pattern.matcher(option).matches()) {
					rtl = true;
					break;
				}
			}
		}

		// svgFlag is always "false" and masterPageContent always "true", so __svg is always false
		// and __masterpage always true.
		if (TRUE.equalsIgnoreCase(svgFlag)) {
			bSVGFlag = true;
		}

		String masterPageContent = TRUE;
		boolean bMasterPageContent = true;
		if (FALSE.equalsIgnoreCase(masterPageContent)) {
			bMasterPageContent = false;
		}

		String encodedResourceFolder = null;
		try {
			if (resourceFolder != null) {
				encodedResourceFolder = URLEncoder.encode(resourceFolder, "utf-8"); //$NON-NLS-1$
			}
		} catch (UnsupportedEncodingException e) {
		}

		// A null resource folder is sent as an empty __resourceFolder value.
		if (encodedResourceFolder == null) {
			encodedResourceFolder = ""; //$NON-NLS-1$
		}

		// Build URL
		StringBuilder urlBuffer = new StringBuilder();

		// For example, createURL("run", "a b.rptdesign", "pdf", true, null) gives base +
		// "run?__report=a+b.rptdesign&__format=pdf&__svg=false&__designer=true&__masterpage=true&__rtl=false&__maxrows=&__resourceFolder=".
		urlBuffer.append(getBaseURL());
		urlBuffer.append(servletName);
		urlBuffer.append("?"); //$NON-NLS-1$
		urlBuffer.append("__report="); //$NON-NLS-1$
		urlBuffer.append(encodedReportName);
		urlBuffer.append("&__format="); //$NON-NLS-1$
		urlBuffer.append(format);
		urlBuffer.append("&__svg="); //$NON-NLS-1$
		urlBuffer.append(bSVGFlag);
		urlBuffer.append("&__designer="); //$NON-NLS-1$
		urlBuffer.append(inDesigner);
		urlBuffer.append("&__masterpage="); //$NON-NLS-1$
		urlBuffer.append(bMasterPageContent);

		urlBuffer.append("&__rtl=");
		urlBuffer.append(rtl);

		urlBuffer.append("&__maxrows=");
		urlBuffer.append(maxrows);

		urlBuffer.append("&__resourceFolder=");
		urlBuffer.append(encodedResourceFolder);

		return urlBuffer.toString();
	}


	/**
	 * Constant string for true
	 */
	private static final String TRUE = "true"; //$NON-NLS-1$

	/**
	 * Constant string for false
	 */
	private static final String FALSE = "false"; //$NON-NLS-1$

}
