/*
 * Extends the protection library's pro license host so the activation lock key comes from the
 * local host name's bytes and the host's activation key characters. If the host name cannot be
 * resolved, it falls back to the key the superclass derives from the license itself.
 */
package ae.galdetor.arena.server.licenseManager;

import com.jp.protection.pub.LicenseHostListener;
import com.jp.protection.pub.LicenseImpl;
import com.jp.protection.pub.LicenseReader;
import com.jp.protection.pub.pro.LicenseHostPro;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ArenaLicenseHostPro extends LicenseHostPro {
	public ArenaLicenseHostPro() {
		super();
	}

	public ArenaLicenseHostPro(LicenseReader licReader) {
		super(licReader);
	}

	public ArenaLicenseHostPro(LicenseReader licReader,
			LicenseHostListener listener) {
		super(licReader, listener);
	}

	public String getActivationLockKey(LicenseImpl license) {
		try {
			return getActivationKey(InetAddress.getLocalHost().getHostName()
					.getBytes(), getActivationKeyChars());
		} catch (UnknownHostException e) {
			return super.getActivationKey(license);

		}
	}
}
