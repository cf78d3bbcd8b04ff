package ae.galdetor.arena.wmi.model;

/**
 * Handle returned by IWMIService.execNotificationQueryAsync; calling cancel ends that
 * subscription.
 */
public interface IWMISink {
	
	/**
	 * Cancel an asynchronous operation. 
	 * This results in the associated call-back receiving an IWbemObjectSink.SetStatus call with WBEM_E_CALL_CANCELLED status code.
	 */
	public void cancel();

}
