package ae.galdetor.arena.common.rule.operand.attributes;

import ae.galdetor.arena.common.exception.UnsupportedRuleOperandDataType;
import ae.galdetor.arena.common.rule.visitors.ComparisonVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The comparisons and suggested values a rule offers for a field, by the field's class. */
public class FieldParameterHelper {

	public static List<ComparisonVisitor> getDefaultFieldClassComparisonOperations(Class<?> fieldClass)
			throws UnsupportedRuleOperandDataType, NoSuchMethodException {
		if (String.class.equals(fieldClass)) {
			return Arrays.asList(ComparisonVisitor.values());
		}
		if (Enum.class.isAssignableFrom(fieldClass) || Number.class.isAssignableFrom(fieldClass)
				|| Boolean.class.equals(fieldClass)
				|| (fieldClass.isPrimitive() && !char.class.equals(fieldClass) && !void.class.equals(fieldClass))) {
			return Arrays.asList(ComparisonVisitor.EQUALS, ComparisonVisitor.NOT_EQUALS);
		}
		throw new UnsupportedRuleOperandDataType(fieldClass.getName());
	}

	public static List<Object> getDefaultFieldClassSuggestions(Class<?> fieldClass) {
		if (fieldClass.isEnum()) {
			return new ArrayList<Object>(Arrays.asList(fieldClass.getEnumConstants()));
		}
		if (Boolean.class.equals(fieldClass) || boolean.class.equals(fieldClass)) {
			return new ArrayList<Object>(Arrays.asList(Boolean.TRUE, Boolean.FALSE));
		}
		return Collections.emptyList();
	}
}
