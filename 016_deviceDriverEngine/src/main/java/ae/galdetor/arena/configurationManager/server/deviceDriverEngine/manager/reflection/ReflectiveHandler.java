/*
 * Turns an annotated configuration object into a single SNMP "set" Action through reflection.
 * getAction takes the ordered fields from ReflectiveHelper.prepareSnmpFields and converts each one
 * to an argument name and string value with extractSnmpAttributes. For compound-instance
 * configurations it also adds the instance indexes as INDEX_0, INDEX_1 and so on.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.reflection;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.annotation.DDESetAction;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;

import java.lang.reflect.Field;
import java.util.List;

public class ReflectiveHandler {
  
/**
 * Created eagerly when the class loads. The private constructor keeps this the only instance, and
 * it holds no state.
 */
private static final ReflectiveHandler instance = new ReflectiveHandler();
  
  private ReflectiveHandler(){
  }
  
  public static ReflectiveHandler getInstance(){
    return instance;
  }
  
  /**
   * The config's class must carry DDESetAction, or the cast annotation is null and this throws.
   * Field failures are logged and rethrown as an IllegalStateException, so no partial Action is
   * returned.
   */
  public Action getAction(Object config){
    Field []fields=ReflectiveHelper.prepareSnmpFields(config);
    List<Integer> indexesArguments=ReflectiveHelper.extractIndexParameters(config);
    Action newAction=new Action(
        config.getClass().getAnnotation(DDESetAction.class).actionName(),"set");
    try {
      for(Field field : fields){
        SPair<String,String> snmpArgument=ReflectiveHelper.extractSnmpAttributes(field, config);
        newAction.setArg(snmpArgument.first,snmpArgument.second);
        // The index arguments are set inside the field loop, so a config with no set-operation
        // fields gets no INDEX_ arguments at all.
        for(int j=0;j<indexesArguments.size();j++){
          newAction.setArg("INDEX_"+j,String.valueOf(indexesArguments.get(j)));
        }  
      }
    } catch (Exception e) {
      DDELog.LOG.error("Could not get Action for "+ config.getClass(), e);
      throw new IllegalStateException("Could not get Action for "+ config.getClass(), e);
    }
    return newAction;
  }
}
