package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.SnmpSetFailureException;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The Class DDEAcknowledgedInvocationStrategy.
 * 
 * This class is used to send the DDE messages from the Config Server to the device, there are two types of this DDE messages.
 * 	1. Acknowledged
 *  2. UnAcknowledged
 *  
 *  Acknowledged messages are used when the SET operation used in the model object of the DDE has to be confirmed
 *  by reading the value back from the device.
 *  This class handles if the messages are acknowledged.
 *  
 */
public class DDEAcknowledgedInvocationStrategy implements IDDEInvocationStrategy{

	/** The executor. */
	protected ExecutorService executor = Executors.newFixedThreadPool(1);

	/** The argument name. */
	private String argumentName;
	
	/** The argument value. */
	private String argumentValue;
	
	/** The timeout. */
	private int timeout;
	
	/**
	 * Instantiates a new dDE acknowledged invocation strategy.
	 *
	 * @param argumentName the argument name
	 * @param argumentValue the argument value
	 * @param timeout the timeout
	 */
	public DDEAcknowledgedInvocationStrategy(String argumentName,String argumentValue, int timeout) {
		this.argumentName = argumentName;
		this.argumentValue = argumentValue;
		this.timeout = timeout;
	}

	@Override
	public  void sendMessage(List<Action> actions, String ipAddress, String sysOid) throws Exception {
		Future<Boolean> future = null;
		try {
			
			// This waits at most timeout seconds. A false result means the read-back value
			// differed from the expected one.
			future = executor.submit(new SNMPSetResultCallable(argumentName,argumentValue,ipAddress,sysOid,actions));
			if (! future.get(timeout, TimeUnit.SECONDS))
				throw new SnmpSetFailureException("Value was not set");
		} catch (Exception e) {
			// A TimeoutException from get becomes TimeoutArenaEventException. An
			// ExecutionException is unwrapped so the caller sees the callable's own exception.
			// Anything else, including the SnmpSetFailureException thrown above, is rethrown
			// unchanged.
			if(e instanceof TimeoutException) {
				future.cancel(true);
				throw new TimeoutArenaEventException("timeout while getting the value from device");
			}
			else if (e instanceof ExecutionException){
				Exception exc = (Exception) e.getCause();
				throw exc;
			}
			else
				throw e;
		}
	}
}
