package ae.galdetor.arena.common.rule;

import java.util.List;

/** An object whose fields notification rules can test. */
public interface RuleParticipant {

	List<RuleParticipantFieldParameter> getRuleParameters();

	List<Object> getSuggestedValuesForField(RuleParticipantFieldParameter field);

	Object getValue(RuleParticipantFieldParameter field);
}
