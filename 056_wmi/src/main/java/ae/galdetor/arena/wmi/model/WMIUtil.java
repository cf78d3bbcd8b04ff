/*
 * String helpers for building WQL text, plus a cached set of local host identifiers. The two list
 * and array join overloads put a separator between strings. The map overload turns property
 * criteria into a condition string, quoting string values after escaping them with
 * getValueWithSpecialCharacterFixing. getLocalNetworkInteraces collects local addresses once and
 * reuses them.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.wmi.activator.WMICorePlugin;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

public class WMIUtil {
	
	/**
	 * The separator goes only between items: ["a","b","c"] with ", " gives "a, b, c", and an empty
	 * list gives "".
	 */
	public static String join(	List< String > strs, String token ) {
		StringBuilder result = new StringBuilder();
		
		boolean firstVisit = true;
		
		for( String propName: strs ) {
			if(firstVisit) {
				result.append(propName);
				firstVisit = false;
			} else {
				result.append( token ).append( propName );
			}
		}
		return result.toString();
	}
	
	public static String join(	String[] strs, String token ) {
		StringBuilder result = new StringBuilder();
		
		boolean firstVisit = true;
		
		for( String str : strs ) {
			if(firstVisit) {
				result.append( str );
				firstVisit = false;
			} else {
				result.append( token ).append( str );
			}
		}
		
		return result.toString();
	}
	
	/**
	 * With token " AND " and operator "=", {Name: "x", Id: 5} gives Name='x' AND Id=5, in map
	 * iteration order. A null or empty map gives "".
	 */
	public static String join( Map< String, Object > criteria, String token, String operator ) {
		
		if( criteria == null || criteria.size() == 0  ) {
			return "";
		}
		
		Set< Entry< String, Object > > properties = criteria.entrySet();
		
		StringBuilder result = new StringBuilder();
		
		boolean firstTime = true;
		
		for( Entry< String, Object > entry : properties ) {
			// Each branch adds the separator only after the first condition it writes, so skipped
			// entries never leave a stray token.
			if( entry.getValue() instanceof String ) {
				
				if( !firstTime ) {
					result.append( token ) ;
				} else {
					firstTime = false;
				}
				result.append( entry.getKey() ).append( operator ).append( '\'' ).
				append( getValueWithSpecialCharacterFixing(entry.getValue().toString()) ).append( '\'' );
				
			}
			else if( entry.getValue() instanceof List ) {
				// A List expands to one condition per element, joined by the same token. With
				// token " OR ", key State and list [Stopped, Running] give State='Stopped' OR
				// State='Running'. Every element is quoted as a string, and an empty list adds
				// nothing.
				List list = (List)entry.getValue();
				for( Object str : list ) {
					if( !firstTime ) {
						result.append( token ) ;
					} else {
						firstTime = false;
					}
					result.append( entry.getKey() ).append( operator ).append( '\'' ).
					append( getValueWithSpecialCharacterFixing(str.toString()) ).append( '\'' );
					
				}
			}
			else if( entry.getValue() instanceof Number || entry.getValue() instanceof Boolean ) {
				if( !firstTime ) {
					result.append( token ) ;
				} else {
					firstTime = false;
				}
				result.append( entry.getKey() ).append( operator ).append( entry.getValue() );
			}
		}		
		
		return result.toString();
		
	}
	/**
	 * Pattern.LITERAL makes the single backslash a plain split character rather than a regex
	 * escape.
	 */
	private static Pattern p = Pattern.compile("\\",Pattern.LITERAL);
	// escapes backslashes and single quotes for use inside a quoted WQL literal
	public static String getValueWithSpecialCharacterFixing(String value){
		
		// Limit -1 keeps trailing empty pieces, so a trailing backslash is still doubled. For
		// example, a\b\ splits to [a, b, ""] and rejoins as a\\b\\.
		String[] result = p.split(value, -1);
		
	    String res=join(result,"\\\\");
		
		// The replacement "\\\\'" reads as a literal backslash then a quote, so each ' becomes \'.
		// Backslashes are doubled first so the added ones are not doubled again.
		return res.replaceAll("'","\\\\'");
	}
	/**
	 * Shared cache filled on the first call. The method is synchronized so concurrent first calls
	 * do not fill it twice, but callers get the shared set itself.
	 */
	private static Set<String> localInterfaces = new HashSet<String>();
	public static synchronized Set<String> getLocalNetworkInteraces(){
		// Once the cache is non-empty it is returned without rescanning, so later interface
		// changes are not seen. If a scan finds nothing, the next call scans again.
		if (!localInterfaces.isEmpty()){
			return localInterfaces;
		}
		String computerName=  System.getenv("");
		if (!StringUtil.isEmpty(computerName)){
			localInterfaces.add(computerName);
		}
		try {
			// Adds every address of every interface in text form. A SocketException is logged, and
			// whatever was collected so far is returned.
			for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
			    NetworkInterface ni = interfaces.nextElement();
			    for (Enumeration<InetAddress> addresses = ni.getInetAddresses(); addresses.hasMoreElements();) {
					localInterfaces.add(addresses.nextElement().getHostAddress());
					
				}
			}
		} catch (SocketException e) {
			WMICorePlugin.LOG.error("Unable to find the local network interfaces", e);
		}
		
		return localInterfaces;
	}
	/**
	 * Prints every environment variable as key--->value to standard output.
	 */
	public static void main(String[] args) {
		Map<String, String> getenv = System.getenv();
		Set<Entry<String,String>> entrySet = getenv.entrySet();
		for (Entry<String, String> entry : entrySet) {
			System.out.println(entry.getKey() + "--->" + entry.getValue());
		}
	}
}
