/*
 * Sets a value over SNMP and confirms it by reading it back, running a SnmpGetCallable on the
 * factory's shared two-thread pool and waiting at most timeout seconds for its answer. A false
 * answer becomes a set failure, and failures inside the task are unwrapped from the
 * ExecutionException and rethrown.
 */
package ae.galdetor.arena.server.dde.commandhandler.strategy;

import ae.galdetor.arena.common.exception.SnmpSetFailureException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ReadBackSnmpSetStrategy implements ISnmpSetStrategy{

	/**
	 * Seconds, since future.get uses TimeUnit.SECONDS; the factory passes 160 when the
	 * sub-command's timeout is 0.
	 */
	private int timeout;
	private boolean shouldMatch;
	private int checkBeforeSet;
	ReadBackSnmpSetStrategy(int timeout,boolean shouldMatch, int checkBeforeSet){
		this.timeout = timeout;
		this.shouldMatch = shouldMatch;
		this.checkBeforeSet = checkBeforeSet;
	}
	
	public void doSet(String ipAddress, ISnmpValue value) throws Exception {
		ISnmpHelper helper = SnmpHelper.createHelper(ipAddress);
		Future<Boolean> future = null;
		try{
			future = SnmpSetStrategyFactory.executor.submit(new SnmpGetCallable(helper,value,shouldMatch,checkBeforeSet));
			if(!future.get(timeout, TimeUnit.SECONDS)){
				throw new SnmpSetFailureException("Value was not set");
			}
			
		} catch (Exception e) {
			if(e instanceof TimeoutException){
				// Interrupting the worker ends the callable's read-back loop, which otherwise
				// keeps retrying gets that time out.
				future.cancel(true);
				throw new TimeoutArenaEventException("timeout while getting the value from device");
			}else if(e instanceof ExecutionException){
				Exception exc = (Exception) e.getCause();
				throw exc;
			}else{
				throw e;
			}
		}
	}

}
