package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import com.galretra.ecview.pro.model.core.ECObject;
import org.eclipse.emf.common.util.EList;

/**
 * A port profile stored in the configuration-manager store: its name and the devices it is applied on.
 */
public interface AbstractProfile extends ECObject {

	String getName();

	void setName(String value);

	EList<String> getDeviceIPs();

}
