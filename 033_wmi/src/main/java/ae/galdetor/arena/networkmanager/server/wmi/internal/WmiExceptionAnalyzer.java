/*
 * Classifies a monitoring failure by following its cause chain to the bottom and checking only
 * whether that root is a timeout.
 */
package ae.galdetor.arena.networkmanager.server.wmi.internal;

import ae.galdetor.arena.networkManager.common.activeMonitor.structure.IMonitorExceptionAnalyzer;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;

public class WmiExceptionAnalyzer implements IMonitorExceptionAnalyzer {

    private static final long serialVersionUID = 264093893155091831L;

    /**
     * Only a TimeoutArenaEventException at the bottom of the cause chain counts as unreachable. Any other
     * root cause is unsupported.
     */
    public IMonitorExceptionAnalyzer.ErrorCause analyzeException(Throwable err) {
        Throwable rootCause = getRootCause(err);
        if(rootCause instanceof TimeoutArenaEventException){
            return IMonitorExceptionAnalyzer.ErrorCause.Unreachable;
        }
        return IMonitorExceptionAnalyzer.ErrorCause.Unsupported;
    }

    /**
     * The recursion stops at a throwable that has no cause or whose cause is itself. For example,
     * a wrapper around a timeout yields the timeout.
     */
    private Throwable getRootCause(Throwable th) {
        if(th.getCause() == null){
            return th;
        }
        if(th == th.getCause()){
            return th;
        }
        return getRootCause(th.getCause());
    }

}
