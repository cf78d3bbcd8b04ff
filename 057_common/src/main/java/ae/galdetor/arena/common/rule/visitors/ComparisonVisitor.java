package ae.galdetor.arena.common.rule.visitors;

/** A comparison a rule applies between a field value and the rule's operand. */
public enum ComparisonVisitor {
	EQUALS {
		public boolean compare(Object value, Object operand) {
			return value == null ? operand == null : value.equals(operand);
		}
	},
	NOT_EQUALS {
		public boolean compare(Object value, Object operand) {
			return !EQUALS.compare(value, operand);
		}
	},
	CONTAINS {
		public boolean compare(Object value, Object operand) {
			return value != null && operand != null && value.toString().contains(operand.toString());
		}
	},
	STARTS_WITH {
		public boolean compare(Object value, Object operand) {
			return value != null && operand != null && value.toString().startsWith(operand.toString());
		}
	};

	public abstract boolean compare(Object value, Object operand);
}
