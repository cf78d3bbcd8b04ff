package ae.galdetor.arena.common.serializedStructure;

import java.io.Serializable;

/**
 * The configured details read from a device, as one serializable object.
 */
public class ConfigDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object details;

	public Object getDetails() {
		return details;
	}

	public void setDetails(Object details) {
		this.details = details;
	}
}
