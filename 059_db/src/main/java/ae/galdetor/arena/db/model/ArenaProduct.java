package ae.galdetor.arena.db.model;

/**
 * The product (part of the suite) an alert belongs to, stored as its value. 0 is the platform
 * itself, the value the server's own parts pass to EventManager.sendTrap.
 */
public enum ArenaProduct {

	PLATFORM(0, "Platform"),
	ANM(1, "Network Manager");

	private final int value;
	private final String description;

	private ArenaProduct(int value, String description) {
		this.value = value;
		this.description = description;
	}

	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @throws IllegalArgumentException if no product has this value
	 */
	public static ArenaProduct valueOf(int value) {
		for (ArenaProduct p : values()) {
			if (p.value == value)
				return p;
		}
		throw new IllegalArgumentException("no product " + value);
	}
}
