package ae.galdetor.arena.common.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the server's environment variables; the answer's result is the map of them.
 */
public class GetSystemEnvEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	/** A map is kept as a HashMap copy, so the answer can travel (System.getenv() is not serializable). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void setResult(Object result) {
		super.setResult(result instanceof Map ? new HashMap<String, String>((Map) result) : result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, String> getResult() {
		return (Map<String, String>) super.getResult();
	}
}
