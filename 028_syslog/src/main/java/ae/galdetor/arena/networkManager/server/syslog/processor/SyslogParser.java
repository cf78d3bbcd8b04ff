/*
 * Splits one raw syslog line into a Syslog record in a fixed order: priority, timestamp, source
 * IP, then process tag. Each step matches against the text left by the previous step, fills its
 * fields and returns the text after its match, so the order of calls in parse matters. Later steps
 * accept a match only at offset 0 or 1, which means they rely on the earlier parts having been cut
 * off. Whatever remains becomes the message.
 */
package ae.galdetor.arena.networkManager.server.syslog.processor;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.networkManager.common.syslog.SyslogFilterConstants;
import ae.galdetor.arena.networkManager.db.model.Syslog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyslogParser {

	/**
	 * These patterns are plain strings and are compiled again on every call to matches.
	 */
	public static String PRI_PATTERN = "<\\d{1,3}>"; 
	public static String MONTH_DATE_TIME_PATTERN = "[A-Za-z]{1,3} {1,2}\\d{1,2} \\d{1,2}:\\d{1,2}:\\d{1,2}";
	public static String MONTH_DATE_TIME_FORMAT = "MMM d HH:mm:ss";
	public static String TIME_PATTERN = "\\d{1,2}:\\d{1,2}:\\d{1,2}"; 
	public static String TIME_FORMAT = "HH:mm:ss";
	public static String LONG_TIME_PATTERN = "\\d{4,}"; 
	public static String IP_PATTERN = "\\s(\\d{1,3}\\.){3}\\d{1,3}"; 
	public static String TAG_PATTERN_ONE = "\\s([a-z]+):"; // TAG: 
	public static String TAG_PATTERN_TWO = "\\s([a-z]+)\\[\\d+\\]:"; // TAG[PID]:
	public static String TAG_PATTERN_THREE = "\\s([a-z]+)\\s"; // TAG 
	public static String TAG_PATTERN_FOUR = "\\s([a-z]+)\\[\\d+\\]\\s"; // TAG[PID] 

	public static Syslog parse(String logMessage){

		Syslog syslog = new Syslog();

		String remainingMsg = setPriority(logMessage, syslog);
		remainingMsg = setLogDate(remainingMsg, syslog);
		remainingMsg = setIpAddress(remainingMsg, syslog);
		remainingMsg = setProcess(remainingMsg, syslog);

		// Jul 14 14:47:39 <host> -1 4097: Jul 14 14:47:38.373 EAT: %LINEPROTO-5-UPDOWN: Line protocol on Interface Ethernet2/1/2, changed state to down
		if(remainingMsg.startsWith("-1 ")){
			remainingMsg = remainingMsg.substring(3);
		}
		syslog.setMessage(remainingMsg);
		
		return syslog;
	}

	private static String setPriority(String msg, Syslog syslog){

		Matcher matcher = matches(PRI_PATTERN, msg);
		// The PRI part MUST have three, four, or five characters and will be bound with angle brackets as the first and last characters.
		if(matcher != null && matcher.start() == 0){
			// This strips the angle brackets, so "<34>" gives "34".
			String priValue = msg.substring(matcher.start()+1, matcher.end()-1);
			if(!StringUtil.isWhiteString(priValue)){
				int priority = Integer.parseInt(priValue);

				// Facility is the quotient and severity the remainder of dividing by 8, so 34
				// gives facility 4 and severity 2.
				int facility = priority / 8;
				int severity = priority - (facility*8);

				syslog.setSeverity(ArenaAlertSeverityLevel.toArenaAlertSeverityLevel(severity)
						.getTextualRepresentation());
				syslog.setFacility(SyslogFilterConstants.common_facilities[facility]);
			}
			return msg.substring(matcher.end());
		}
		return msg;
	}

	/**
	 * find() searches the whole string, so callers must check the match position themselves. The
	 * method returns null when there is no match.
	 */
	private static Matcher matches(String regex, String msg) {
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(msg);
		if(matcher.find()){
			return matcher;
		}
		return null;
	}

	private static String setLogDate(String msg, Syslog syslog) {

		// This pattern is not anchored, so a timestamp found anywhere is used, and all text up to
		// its end is dropped from the returned message.
		Matcher matcher = matches(MONTH_DATE_TIME_PATTERN, msg);
		Calendar cal = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		if(matcher != null){ 
			// A date that fails to parse comes back null and is stored as null; a parsed one
			// (it carries no year) takes this year.
			Date date = getDate(matcher, MONTH_DATE_TIME_FORMAT, msg);
			if (date != null) {
				cal.setTime(date);
				// The format has no year, so SimpleDateFormat yields 1970. The current year
				// replaces it.
				cal.set(Calendar.YEAR, today.get(Calendar.YEAR));
				date = cal.getTime();
			}
			syslog.setLogDate(date);
		}else{
			matcher = matches(TIME_PATTERN, msg);
			// A time-only match counts only at offset 0 or 1, for example after a single leading
			// space.
			if (matcher != null && matcher.start() > 1) {
				matcher = null;
			}
			if (matcher != null) {
				Date date = getDate(matcher, TIME_FORMAT, msg);
				if (date != null) {
					cal.setTime(date);
					// A bare time gets today's month, day and year.
					cal.set(Calendar.MONTH, today.get(Calendar.MONTH));
					cal.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
					cal.set(Calendar.YEAR, today.get(Calendar.YEAR));
					syslog.setLogDate(cal.getTime());
				}
			}
		}

		// In the month-date branch the matcher stays non-null even when parsing failed, so the
		// text is still consumed. For example, "14:47:39: up" returns " up".
		if(matcher != null){
			int end = matcher.end();
			end = end < msg.length() && msg.charAt(end) == ':' ? end+1 : end;
			return msg.substring(end);
		}
		return msg;
	}

	private static Date getDate(Matcher matcher, String format,
			String msg) {

		Date date = null;
		// Locale.ENGLISH lets English month abbreviations such as "Jul" parse whatever the default
		// locale is.
		DateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
		String dateString = msg.substring(matcher.start(), matcher.end());
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
			// an unparseable date leaves the result null
		}

		return date;
	}

	private static String setIpAddress(String msg, Syslog syslog){

		Matcher matcher = matches(IP_PATTERN, msg);
		// IP_PATTERN begins with whitespace, so a start of 0 means the text itself begins with a
		// space. trim removes it from the stored source.
		if(matcher != null && (matcher.start() == 0 || matcher.start() == 1) ){
			String ip = msg.substring(matcher.start(), matcher.end());
			syslog.setSource(ip.trim());
			return msg.substring(matcher.end());
		}
		return msg;
	}

	private static String setProcess(String msg, Syslog syslog){

		// The patterns are tried in order, and the first that matches anywhere is kept. If it lies
		// beyond offset 1, no process is set, even when a later pattern would have matched at the
		// start. Only lowercase letters are matched.
		Matcher matcher = matches(TAG_PATTERN_ONE, msg);
		if(matcher == null){
			matcher = matches(TAG_PATTERN_TWO, msg);
		}
		if(matcher == null){
			matcher = matches(TAG_PATTERN_THREE, msg);
		}
		if(matcher == null){
			matcher = matches(TAG_PATTERN_FOUR, msg);
		}
		if(matcher != null && (matcher.start() == 0 || matcher.start() == 1) ){
			int end = matcher.end();
			// The stored process keeps its leading whitespace and its suffix, for example "
			// sshd[12]:".
			String process = msg.substring(matcher.start(), end);
			syslog.setProcess(process);
			return msg.substring(end);
		}
		return msg;
	}

}
