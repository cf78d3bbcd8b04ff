package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;
import java.util.Map;

/**
 * Unloads and removes trap definition files (names without extension); the answer holds what was removed per file.
 */
public class DeleteTrapDefinitionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<String> trapDefFileNames;
	private Map<String, List<Object>> removeInfo;

	public List<String> getTrapDefFileNames() {
		return trapDefFileNames;
	}

	public void setTrapDefFileNames(List<String> trapDefFileNames) {
		this.trapDefFileNames = trapDefFileNames;
	}

	public Map<String, List<Object>> getRemoveInfo() {
		return removeInfo;
	}

	public void setRemoveInfo(Map<String, List<Object>> removeInfo) {
		this.removeInfo = removeInfo;
	}

}
