package ae.galdetor.arena.server.dde;

import ae.galdetor.arena.common.util.ArenaMessagesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class holds the DDE settings
 * SHOULD_SLOW_DOWN_SET and SLOW_DOWN_SET_PERIOD.
 */
public class DDESettings extends ArenaMessagesUtil {

	/** the value of SHOULD_SLOW_DOWN_SET */	
	public static String SHOULD_SLOW_DOWN_SET;
	
	/** the value of SLOW_DOWN_SET_PERIOD */
	public static String SLOW_DOWN_SET_PERIOD;

	/** to initialize property */
	static {
		// This runs once when the class loads; the relative path resolves against the process
		// working directory.
		initializeMessages(new File("conf/dde.properties"));
	}
	
	/** 
	 * to initialize the two property by loading into properties
	 * from the dde.properties file
	 * @param file file for handling the properties
	 */
	private static void initializeMessages(File file) {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			properties.load(in);
			SHOULD_SLOW_DOWN_SET = properties.getProperty("SHOULD_SLOW_DOWN_SET");
			SLOW_DOWN_SET_PERIOD = properties.getProperty("SLOW_DOWN_SET_PERIOD");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
