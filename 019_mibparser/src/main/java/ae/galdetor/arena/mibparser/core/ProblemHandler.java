/*
 * Collects jsmiparser problems of ERROR severity as readable messages and records the MIB file
 * path behind each one, so MibServerUtil can report the messages and drop failing modules. Call
 * resetErrorSetting before each parse. Other severities are ignored, and the status and count
 * methods return fixed values.
 */
package ae.galdetor.arena.mibparser.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsmiparser.util.problem.ProblemEvent;
import org.jsmiparser.util.problem.ProblemEventHandler;
import org.jsmiparser.util.problem.annotations.ProblemSeverity;

/**
 * Error massage handler for MIB parser
 *
 */
public class ProblemHandler implements ProblemEventHandler{
	
	private List<String> errorMsg = new ArrayList<String>();
	private List<String> errorMibName = new ArrayList<String>();
	
    @Override
    public void handle(ProblemEvent event) {
        switch (event.getSeverity()) {
        // With a location, the message reads "Error: <last path segment of location>: <message>".
        // Without one, the message text itself is shortened.
        case ERROR:
        	String msg = null;
			if (event.getLocation() != null) {
				msg = "Error: " + filter(event.getLocation().toString(), false) + ": " + event.getLocalizedMessage();
			} else {
				msg = filter(event.getLocalizedMessage(), true);
			}
        	errorMsg.add(msg);
        	break;
        default:
        	break;
        }
    }
    
    /**
     * In the no-location case the result joins the first '/' segment, with "file:" removed, and
     * the last segment. Each call also records the file path once, including a null path when
     * nothing matches.
     */
    private String filter(String loc, boolean isLocationNull){
    	String result = null;
    	String[] data = loc.split("/");
    	
    	if(isLocationNull){
    		result = data[0].replace("file:", "") + data[data.length - 1];
    	}else{
    		result = data[data.length - 1];
    	}
    	String mibName = parseMibPath(loc);
    	if(!errorMibName.contains(mibName)){
    		errorMibName.add(mibName);
    	}
    	return result;
    }
    
    private static String parseMibPath(String loc){
		String mibPath = null;
		if(loc.contains("./trapd/")){
			Pattern pattern = Pattern.compile("./trapd/([^<]+?)(\\.mib|\\.my)");
			Matcher matcher = pattern.matcher(loc);
			mibPath = matcher.find() ? matcher.group().replace("/", "\\") : null;
		}else{
			Pattern pattern = Pattern.compile("file://([^<]+?)mibs.+?(\\.mib|\\.my)");
			Matcher matcher = pattern.matcher(loc);
			mibPath = matcher.find() ? matcher.group().replace("file:///", "").replace("/", "\\") : null;
		}
		return mibPath;
	}
    
    public void resetErrorSetting(){
    	this.errorMsg.clear();
    	this.errorMibName.clear();
    }

	@Override
	public boolean isOk() {
		return false;
	}

	@Override
	public boolean isNotOk() {
		return false;
	}

	@Override
	public int getSeverityCount(ProblemSeverity severity) {
		return 0;
	}

	@Override
	public int getTotalCount() {
		return 0;
	}
	
	public List<String> getErrorMsg(){
		return errorMsg;
	}
	
	public List<String> getErrorMibName(){
		return errorMibName;
	}
}
