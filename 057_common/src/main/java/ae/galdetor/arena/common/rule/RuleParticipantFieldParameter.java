package ae.galdetor.arena.common.rule;

import ae.galdetor.arena.common.rule.visitors.ComparisonVisitor;

import java.io.Serializable;
import java.util.List;

/** A field of a rule participant: its display name, the getter that reads it, the comparisons it allows. */
public class RuleParticipantFieldParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String getterMethodName;
	private final List<ComparisonVisitor> comparisonOperations;

	public RuleParticipantFieldParameter(String name, String getterMethodName, List<ComparisonVisitor> comparisonOperations) {
		this.name = name;
		this.getterMethodName = getterMethodName;
		this.comparisonOperations = comparisonOperations;
	}

	public String getName() {
		return name;
	}

	public String getGetterMethodName() {
		return getterMethodName;
	}

	public List<ComparisonVisitor> getComparisonOperations() {
		return comparisonOperations;
	}
}
