package ae.galdetor.arena.common.util;

/**
 * A holder for a value that inner classes and callees may set.
 */
public class Reference<T> {

	public T reference;

	public Reference(T reference) {
		this.reference = reference;
	}

	public static <T> Reference<T> createReference(T reference) {
		return new Reference<T>(reference);
	}
}
