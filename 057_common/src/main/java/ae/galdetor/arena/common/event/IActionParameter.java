package ae.galdetor.arena.common.event;

import java.util.Map;

/**
 * An event that carries parameters for the notification actions it may start.
 */
public interface IActionParameter {

	Map<String, Object> getActionParameters();
}
