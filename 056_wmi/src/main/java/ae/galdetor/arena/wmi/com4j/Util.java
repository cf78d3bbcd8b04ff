/*
 * Makes an identifier readable: keeps the text after its last underscore, puts a space before each
 * capitalised word, and returns the input unchanged on any error.
 */
package ae.galdetor.arena.wmi.com4j;

import ae.galdetor.arena.common.util.StringUtil;

public class Util {

	public static String getUserFriendlyName(String name) {
		try {
			String str = name.substring(name.lastIndexOf('_') + 1);
			String result = "";
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if (Character.isUpperCase(c)) {
					result += " " + c;
				} else {
					result += c;
				}
			}
			String[] sp = result.split(" ");
			result = "";
			for (int i = 0; i < sp.length; i++) {
				if (!StringUtil.isEmpty(sp[i])) {
					// One-letter pieces are joined with no space, so "BISO" stays "BISO" while
					// "NetworkAdapter" becomes "Network Adapter".
					if (sp[i].length() == 1) {
						result += sp[i];
					} else {
						result += " " + sp[i];
					}
				}
			}
			return result.trim();
		} catch (Throwable e) {
			return name;
		}
	}

	public static void main(String[] args) {
		System.out.println(getUserFriendlyName("Win32_BISO"));
	}
}
