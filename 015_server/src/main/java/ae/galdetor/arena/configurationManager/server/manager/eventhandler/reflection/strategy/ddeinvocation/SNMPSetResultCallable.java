/*
 * Sends a list of actions to a device through the event manager, then confirms the set by reading
 * one property back. It returns true only when the value read equals the expected string. It runs
 * as an executor task whose caller bounds it with a Future timeout.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.SnmpSetFailureException;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SNMPSetResultCallable implements Callable<Boolean>{

	/** The property. */
	private String property;
	/** The value. */
	private String value;
	/** Device IP Address **/
	private String deviceIPAddress;
	/** System OID **/
	private String sysOid;
	/** actions **/
	private List<Action> actions;
	
	public SNMPSetResultCallable(String property, String value,
			String deviceIPAddress, String sysOid, List<Action> actions) {
		this.property = property;
		this.deviceIPAddress = deviceIPAddress;
		this.sysOid = sysOid;
		this.actions = actions;
		this.value = value;
	}

	@Override
	public Boolean call() throws Exception {
		ExecuteActionEvent request = new ExecuteActionEvent(deviceIPAddress,sysOid,actions);
		EventManager.getInstance().sendServerEvent(request);
		Exception exception = request.getException();
		Throwable t = exception;
		// Walks the cause chain but stops at the first SnmpTimedoutException. For example, a chain
		// of wrapper to SnmpTimedoutException falls through to the read-back, while a chain of
		// wrapper to SnmpException throws. Non-SNMP causes are passed over.
		while(t != null && !(t instanceof SnmpTimedoutException)){
			if(t instanceof SnmpException)
				throw new SnmpSetFailureException(t.getMessage());
			t = t.getCause();
		}
			// A null read-back value yields false. The expected value itself must not be null.
			return value.equals(getSnmpValue());
	}
	
	private String getSnmpValue() throws Exception{
		List<Action> actions = new ArrayList<Action>();
		// Builds a one-property get request: the properties argument holds a single-element array,
		// with translation on and the snmpGet mode.
		Action action = new Action("actionSpanningTreeGlobal");
		String[] properties = new String[] {property};
		action.getArgs().put("properties",properties);
		action.setArg("translate", "true");
		action.setArg("snmp", "snmpGet");
		actions.add(action);
		ExecuteActionEvent requestEvent = new ExecuteActionEvent(deviceIPAddress, sysOid, actions);
		// This retries while the direct cause is SnmpTimedoutException, reusing the same event,
		// until the caller cancels it on its Future timeout.
		while(true){
			EventManager.getInstance().sendServerEvent(requestEvent);
			Exception exception = requestEvent.getException();
			if(exception == null)
				return (String)((Map)requestEvent.getResult()).get(property);
			else{
				// Only the direct cause is checked, so a timeout nested deeper is rethrown.
				// Cancelling the Future sets the interrupt flag read here, which ends the retry.
				if(exception.getCause() instanceof SnmpTimedoutException && !Thread.currentThread().isInterrupted())
					continue;
				else
					throw exception;
			}
		}
	}

}
