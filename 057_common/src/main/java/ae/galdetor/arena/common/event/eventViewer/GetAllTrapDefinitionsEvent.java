package ae.galdetor.arena.common.event.eventViewer;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Set;

/**
 * Asks for the names of the uploaded trap definition files.
 */
public class GetAllTrapDefinitionsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Set<String> trapDefFileNames;

	public Set<String> getTrapDefFileNames() {
		return trapDefFileNames;
	}

	public void setTrapDefFileNames(Set<String> trapDefFileNames) {
		this.trapDefFileNames = trapDefFileNames;
	}

}
