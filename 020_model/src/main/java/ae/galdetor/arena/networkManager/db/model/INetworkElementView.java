package ae.galdetor.arena.networkManager.db.model;

/** A node of a map view: a device view or a group view. */
public interface INetworkElementView {

	enum Type {
		DEVICE, GROUP;

		public boolean equalsType(Type type) {
			return this == type;
		}
	}

	Long getId();

	Type getType();

	Double getX();

	Double getY();
}
