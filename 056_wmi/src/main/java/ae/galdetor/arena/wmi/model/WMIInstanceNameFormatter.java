/*
 * Builds a readable label for a WMI object from its key property values. getInstanceName picks a
 * strategy from the key list. No list gives the class display name, and a Name key gives the
 * joined key values. Otherwise a Name or Caption value is shown with the joined key values in
 * parentheses. formInstanceName does the joining for every branch.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.common.util.StringUtil;

import java.util.List;

public class WMIInstanceNameFormatter {
	
	/**
	 * 
	 * @param obj
	 * @return the instance name {Name_Value,Key2_Value,...etc}
	 */
	public static String getInstanceName( AWMIObject obj ) {
		List<String> keys = obj.getKeyPropertiesNames();
		
		// A null key list falls back to the class display name.
		if( keys == null ) {
			return obj.getClassDisplayName();
		}
		
		AWMIProperty captionProp = obj.getProperty( WMIConstants.CAPTION_PROPERTY_NAME );
		AWMIProperty nameProp = obj.getProperty( WMIConstants.NAME_PROPERTY_NAME );
		String name, idName;
		
		if( keys.contains( WMIConstants.NAME_PROPERTY_NAME ) ) {
			return formInstanceName( obj, null );
		} else {
			if( nameProp != null && nameProp.getValue() != null ) {
				name = nameProp.getValue().toString();
				idName = formInstanceName( obj, null );
				// A Name equal to the key string is shown once. Name "Notepad" with keys giving
				// "42" returns "Notepad( 42 )", while Name "42" with keys giving "42" returns
				// "42".
				return name.equals( idName ) ? idName : name + "( " + idName + " )";
			} else if( captionProp != null && captionProp.getValue() != null ) {
				String caption = captionProp.getValue().toString();
				idName = formInstanceName( obj, null );
				return caption.equals( idName ) ? idName : caption + "( " + idName + " )";
			} else {
				return formInstanceName( obj, WMIConstants.NAME_PROPERTY_NAME );
			}
			
			
		}
	}
	/**
	 * 
	 * @param obj
	 * @param excludedProperty key property to skip, or null to include all keys
	 */
	private static String formInstanceName( AWMIObject obj, String excludedProperty ) {
		// Returns "?" when the object has no key list.
		StringBuilder result = new StringBuilder();
		List<String> keys = obj.getKeyPropertiesNames();
		if( keys == null ) {
			return "?";
		}
		for( String subKeyName : keys ) {
			if( excludedProperty != null && subKeyName.equals( excludedProperty ) ) {
				//ignore it
				continue;
			}
			AWMIProperty prop = obj.getProperty( subKeyName );
			// Keys with no property, a null value or an empty string value add nothing.
			if( prop != null && prop.getValue() != null && !StringUtil.isEmpty( prop.getValue().toString() ) ) {
				if( result.length() == 0  ) {
					result.append( prop.getValue() );
				} else {
					// A value already found anywhere in the result, even as a substring, is not
					// added again. With values "10" then "1", the result stays "10".
					if( result.indexOf( prop.getValue().toString() ) < 0 ) {
						result.append( ',' );
						result.append( prop.getValue() );
					}
				}
			}
		}
		
		return result.toString().trim();
	}
}
