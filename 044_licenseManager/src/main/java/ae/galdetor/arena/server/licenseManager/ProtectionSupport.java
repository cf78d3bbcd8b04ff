package ae.galdetor.arena.server.licenseManager;

import com.galretra.ecview.pro.license.core.GalreTraProduct.GalreTraProductX;

import java.util.Collections;
import java.util.Map;

/**
 * The key material per product that the licence reader decrypts licence files with. It did not
 * come with the code and is not made up here: the map is empty, so no product has a key.
 */
public class ProtectionSupport {

	public static final Map<GalreTraProductX, byte[]> bytes = Collections.emptyMap();
}
