package ae.galdetor.arena.anm.server.discovery.identification.protocol.mac;

/**
 * Vendor, type and model that a MAC prefix of {@link MacBase} stands for.
 */
public class DeviceData {

	private final String vendor;

	private final String type;

	private final String model;

	public DeviceData(String vendor, String type, String model) {
		this.vendor = vendor;
		this.type = type;
		this.model = model;
	}

	public String getVendor() {
		return vendor;
	}

	public String getType() {
		return type;
	}

	public String getModel() {
		return model;
	}
}
