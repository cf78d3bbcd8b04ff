/*
 * Exposes one static string, "domain", declared without final, so reassignable.
 */
package ae.galdetor.arena.oda.common;

public class Constants {
	public static  String DOMAIN = "domain";
	
	
}
