package ae.galdetor.arena.common.paging;

/**
 * A token by its text.
 */
public class Token implements IToken {

	private static final long serialVersionUID = 1L;

	private final String value;

	public Token(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Token && value != null && value.equals(((Token) obj).value);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}
}
