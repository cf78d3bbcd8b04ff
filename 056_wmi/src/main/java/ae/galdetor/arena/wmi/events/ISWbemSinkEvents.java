package ae.galdetor.arena.wmi.events;

import ae.galdetor.arena.wmi.ISWbemNamedValueSet;
import ae.galdetor.arena.wmi.ISWbemObject;
import ae.galdetor.arena.wmi.ISWbemObjectPath;
import ae.galdetor.arena.wmi.WbemErrorEnum;

import com4j.DISPID;
import com4j.IID;

/**
 * Event sink for asynchronous SWbem calls, with each method bound to its event by its DISPID.
 * Every handler throws UnsupportedOperationException, so a subclass overrides only the events it
 * receives.
 */
@IID("{75718CA0-F029-11D1-A1AC-00C04FB6C223}")
public abstract class ISWbemSinkEvents {
	/**
	 * Fired as each object in the result set becomes available. Multiple
	 * instances of this event may occur prior to the completion of processing.
	 */
	@DISPID(1)
	public void onObjectReady(final ISWbemObject objWbemObject, final ISWbemNamedValueSet objWbemAsyncContext) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Fired upon completion of an object-set operation.
	 */
	@DISPID(2)
	public void onCompleted(final WbemErrorEnum iHResult, final ISWbemObject objWbemErrorObject,
			final ISWbemNamedValueSet objWbemAsyncContext) {
		throw new UnsupportedOperationException();

	}

	/**
	 * Fired at regular intervals to report the operation progress to the
	 * linked-to client.
	 */
	@DISPID(3)
	public void onProgress(final int iUpperBound, final int iCurrent, final String strMessage,
			final ISWbemNamedValueSet objWbemAsyncContext) {
		throw new UnsupportedOperationException();

	}

	/**
	 * Fired when an object has been stored.
	 */
	@DISPID(4)
	public void onObjectPut(final ISWbemObjectPath objWbemObjectPath, final ISWbemNamedValueSet objWbemAsyncContext) {
		throw new UnsupportedOperationException();
	}
}
