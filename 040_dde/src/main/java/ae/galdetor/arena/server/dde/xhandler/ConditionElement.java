package ae.galdetor.arena.server.dde.xhandler;

/**
 * One element of an access condition: either an operand ("and"/"or", in value) or a test that
 * the model's member holds value.
 */
public class ConditionElement {

	/** Name of the model member tested. */
	public String member;

	private String value;
	private boolean operand;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isOperand() {
		return operand;
	}

	public void setOperand(boolean operand) {
		this.operand = operand;
	}
}
