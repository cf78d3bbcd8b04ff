package ae.galdetor.arena.server.dde.commandhandler.strategy;

import ae.galdetor.arena.server.dde.command.SnmpSubCommand;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class SnmpGetCallable implements Callable<Boolean> {

	private ISnmpHelper helper;
	private boolean shouldMatch;
	private ISnmpValue value;
	private int checkBeforeSet;
	public SnmpGetCallable(ISnmpHelper helper,ISnmpValue value, boolean shouldMatch, int checkBeforeSet) {
		this.shouldMatch = shouldMatch;
		this.value = value;
		this.helper = helper;
		this.checkBeforeSet = checkBeforeSet;
	}
	public Boolean call() throws Exception {
		try{
			// When the device already holds the value, no set is sent and the result is true.
			if(checkBeforeSet==SnmpSubCommand.CHECK_BEFORE_SET){
				ISnmpValue beforeSetValue = helper.get(value.getOid());
				// Raw values are compared here, while the read-back below compares their string
				// forms.
				if(beforeSetValue.getValue().equals(value.getValue())){
					return true;
				}
			}
			// A set that times out falls through to the read-back, because the device may have
			// applied it anyway.
			helper.set(value);
		}catch(Exception e){
			//if we get a timed out exception when performing a set
			//this implies that we didn't get a response
			//the value is verified by reading it back below
			if(!(e instanceof SnmpTimedoutException)){
				throw e;
			}
		}
		//keep reading the value back, retrying on timeouts,
		//until a get succeeds or the task is cancelled; then check whether the value matched or not
		while(!Thread.currentThread().isInterrupted()){
			try{
				ISnmpValue readBackValue = helper.get(value.getOid());
				// Without shouldMatch, any get that succeeds counts as success whatever it
				// returns.
				if(shouldMatch){
					return readBackValue.getValueAsString().equals(value.getValueAsString());
				}else{
					return true;
				}
			} catch (Exception e) {
				if(e instanceof SnmpTimedoutException){
					// do nothing and go on 
				}else if(e instanceof SnmpException ){
					// Any other SNMP error ends the retry loop.
					throw new ExecutionException(e);
				}
				
			}
		}
		return false;
	}
}
