package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Builds the parameters of an invocator from the settings of its monitor type (null settings for
 * invocators that need none from the type).
 */
public interface IInvocatorParametersBuilder extends Serializable {

	Map<String, Object> buildParameters(InvocationSettings settings);
}
