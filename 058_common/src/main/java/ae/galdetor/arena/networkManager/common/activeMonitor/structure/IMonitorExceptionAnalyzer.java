package ae.galdetor.arena.networkManager.common.activeMonitor.structure;

import java.io.Serializable;

/**
 * Tells what an error met while polling a monitor means for the device.
 */
public interface IMonitorExceptionAnalyzer extends Serializable {

	enum ErrorCause {
		/** The device didn't answer. */
		Unreachable,
		/** The device answered but doesn't support the monitored value. */
		Unsupported,
		/** Anything else. */
		Unknown
	}

	ErrorCause analyzeException(Throwable err);
}
