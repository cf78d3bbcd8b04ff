/*
 * Maps WMI CIM types to the Java classes used for their values, either from the enum constant or
 * from its numeric code. A numeric code is first resolved to its enum constant.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.wmi.WbemCimtypeEnum;

import java.util.Date;

public final class WMICimType2JavaClassMap {
	
	private WMICimType2JavaClassMap() {
		
	}
	
	public static final Class getMappedJavaClass(WbemCimtypeEnum cimType) {
		
		switch (cimType) {
		
			case wbemCimtypeSint8: {
				return Integer.class;
			}
			case wbemCimtypeUint8: {	
				return Integer.class;
			}
			case wbemCimtypeSint16: {
				return Integer.class;
			}
			case wbemCimtypeUint16: {
				return Long.class;
			}
			case wbemCimtypeSint32: {
				return Long.class;
			}
			case wbemCimtypeUint32: {
				return Long.class;
			}
			case wbemCimtypeSint64: {
				return Long.class;
			}
			// Uint64 maps to Double because Long cannot hold values above 2^63-1; very large
			// values lose precision as a double.
			case wbemCimtypeUint64: {
				return Double.class;
			}
			case wbemCimtypeReal32: {
				return Float.class;
			}
			case wbemCimtypeReal64: {
				return Double.class;
			}
			case wbemCimtypeBoolean: {
				return Boolean.class;
			}
			case wbemCimtypeString: {
				return String.class;
			}
			case wbemCimtypeDatetime: {
				return Date.class;
			}
			case wbemCimtypeChar16 :{
				return String.class;
			}
			// Any constant not listed above throws UnsupportedOperationException, with the type
			// named in the message.
			default: {
				throw new UnsupportedOperationException("The type :" + cimType + " is not supported");
			}
		}
	}
	
	/**
	 * Linear search over all enum constants by comEnumValue. A code that matches none returns null
	 * instead of throwing, while a matched but unlisted type still throws from the enum overload.
	 */
	public static final Class getMappedJavaClass(int cimType) {
				
		WbemCimtypeEnum[] cimTypes = WbemCimtypeEnum.values();
		for( WbemCimtypeEnum wbemCimtype : cimTypes ) {		
			if( wbemCimtype.comEnumValue() == cimType ) {
				return getMappedJavaClass(wbemCimtype);
			}
		}
		
		return null;
	
	}
}
