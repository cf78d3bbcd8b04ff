package ae.galdetor.arena.configurationManager.enterprise.accton;

/**
 * The DHCP relay option-82 policies as the device numbers them.
 */
public class DhcpPolicy {

	public static int getDropValue() {
		return 1;
	}

	public static int getKeepValue() {
		return 2;
	}

	public static int getReplaceValue() {
		return 3;
	}
}
