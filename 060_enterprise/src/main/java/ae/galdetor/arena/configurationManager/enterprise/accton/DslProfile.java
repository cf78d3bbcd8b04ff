package ae.galdetor.arena.configurationManager.enterprise.accton;

import java.io.Serializable;

/**
 * A profile read from a DSL device (its table row); the name is its index.
 */
public class DslProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * The OID index of a profile name: its length, then the code of each character, then the
	 * further index numbers; "ab" with {3} gives "2.97.98.3".
	 */
	public static String generateInstance(String name, int[] more) {
		StringBuilder b = new StringBuilder().append(name.length());
		for (char c : name.toCharArray())
			b.append('.').append((int) c);
		for (int i : more)
			b.append('.').append(i);
		return b.toString();
	}

	/** The OID index of a profile name, as generateInstance(name, new int[0]). */
	public static String generateInstance(String name) {
		return generateInstance(name, new int[0]);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
