package ae.galdetor.arena.server.dde.xhandler;

/**
 * A model class a configuration element of a driver reference file maps to (loaded from the
 * named bundle, or the local class loader without one); instance: its rows are table rows.
 */
public class Model {

	private String clazz;
	private String bundleId;
	private boolean instance;

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public boolean isInstance() {
		return instance;
	}

	public void setInstance(boolean instance) {
		this.instance = instance;
	}
}
