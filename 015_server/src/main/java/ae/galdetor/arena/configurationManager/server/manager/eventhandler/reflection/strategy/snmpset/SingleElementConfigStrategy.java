/*
 * Pushes a configuration object to a device one field at a time. Each SNMP-mapped field becomes
 * its own set action, named by the class's set-action annotation and carrying the object's index
 * values. The field's annotation decides how the action is sent: acknowledged, meaning read back
 * and compared within a timeout, or sent once without checking. The first failing send throws and
 * stops the remaining fields.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.snmpset;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.annotation.DDEActionArgument;
import ae.galdetor.arena.common.dde.annotation.DDESetAction;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation.DDEAcknowledgedInvocationStrategy;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation.DDEUnacknowledgedInvocationStrategy;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation.IDDEInvocationStrategy;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.util.ReflectiveHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SingleElementConfigStrategy extends AbstractSNMPSetStrategy{
	
	public SingleElementConfigStrategy(Object config, String ipAddress,
			String sysOid) {
		super(config, ipAddress, sysOid);
	}

	@Override
	public void setConfig() throws Exception{
		Field[] fields = ReflectiveHelper.prepareSnmpFields(config);
		List<Action> actions = new ArrayList<Action>();
		List<Integer> indexesArguments = ReflectiveHelper.extractIndexParameters(config);
		for(Field field : fields){
			SPair<String, String> snmpArgument = ReflectiveHelper.extractSnmpAttributes(field, config);
			// The config class must carry DDESetAction, since its action name is read from it for
			// every field.
			Action newAction = new Action(config.getClass().getAnnotation(DDESetAction.class).actionName(),"set");
			newAction.setArg(snmpArgument.first, snmpArgument.second);
			for (int i = 0; i < indexesArguments.size(); i++) {
				// Index values become numbered arguments. For example, indexes [3, 7] add
				// INDEX_0=3 and INDEX_1=7.
				newAction.setArg("INDEX_" + i, String.valueOf(indexesArguments.get(i)));
			}
			actions = new ArrayList<Action>();
			actions.add(newAction);
			
			DDEActionArgument ddeActionArgument = field.getAnnotation(DDEActionArgument.class);
			IDDEInvocationStrategy invocationStrategy;
			// Every mapped field needs a DDEActionArgument. Its timeout is cast to int and used as
			// seconds by the acknowledged strategy.
			if(ddeActionArgument.pollForResult())
				invocationStrategy = new DDEAcknowledgedInvocationStrategy(snmpArgument.first,snmpArgument.second,(int) ddeActionArgument.timeout());
			else
				invocationStrategy = new DDEUnacknowledgedInvocationStrategy();
			
			// Sends run one after another, so fields already sent stay set on the device if a
			// later one fails.
			invocationStrategy.sendMessage(actions, ipAddress, sysOid);
			
			actions.clear();
		}
	}

}
