package ae.galdetor.arena.common.exception;

/** A rule field has a data type that no comparison supports. */
public class UnsupportedRuleOperandDataType extends Exception {

	private static final long serialVersionUID = 1L;

	public UnsupportedRuleOperandDataType(String message) {
		super(message);
	}
}
