package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.reflection;

import ae.galdetor.arena.common.dde.annotation.DDEActionArgument;
import ae.galdetor.arena.common.dde.annotation.DDESetAction;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.enterprise.AbstractCompoundInstanceDeviceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReflectiveHelper {

  public static final String BOOLEAN_VALUE_TRUE="1";
  public static final String BOOLEAN_VALUE_FALSE="0";
  public static final SPair<String,String> NO_CONFIG=new SPair<String, String>();
  /**
   * extract the indexes of a given config object
   * @param config
   * @return a list of indexes
   */
  public static List<Integer> extractIndexParameters(Object config){
    List<Integer> indexesArguments=new ArrayList<Integer>();
    // Only compound-instance configs carry indexes; any other config, or none, yields an empty
    // list.
    if(config instanceof AbstractCompoundInstanceDeviceInfo){
      int []indexes=((AbstractCompoundInstanceDeviceInfo)config).getIndexes();
      for(int i=0;i<indexes.length;i++){
        indexesArguments.add(indexes[i]);
      }
      return indexesArguments;
    }
    return indexesArguments;
  }
  
  
  /**
   * Only fields declared on the config's own class are seen, not inherited ones, and only those
   * whose DDEActionArgument has setOperation. A class without DDESetAction yields an empty array.
   */
  public static Field[] prepareSnmpFields(Object config){
    List<Field> orderedFields= new ArrayList<Field>();
    Class<? extends Object> clazz=config.getClass();
    DDESetAction ddeAction=clazz.getAnnotation(DDESetAction.class);
    if(ddeAction!=null){
      for(Field field : config.getClass().getDeclaredFields()){
        DDEActionArgument ddeActionAnnotation=field.getAnnotation(DDEActionArgument.class);
        if(ddeActionAnnotation!=null && ddeActionAnnotation.setOperation())
          orderedFields.add(field);
      }
      // Without orderedSnmpSet the order is whatever getDeclaredFields returns, which the JVM does
      // not fix. Collections.sort is stable, so equal order values keep that order.
      if(ddeAction.orderedSnmpSet()){
        Collections.sort(orderedFields, new Comparator<Field>(){
          @Override
          public int compare(Field o1, Field o2) {
            return o1.getAnnotation(DDEActionArgument.class).order()-
            o2.getAnnotation(DDEActionArgument.class).order();
          }
        });
      }
      
        
    }
    return orderedFields.toArray(new Field[0]);
  }
  
  /**
   * Builds the argument name and its string value for an annotated field;
   * enums become their ordinal and booleans "1" or "0".
   */
  public static SPair<String,String> extractSnmpAttributes(Field field,Object config)
  throws Exception{
    SPair<String,String> parameters=new SPair<String,String>();
    Class<?> type=field.getType();
  DDEActionArgument ddeActionArguemntAnnotation=field.getAnnotation(DDEActionArgument.class);
  if( ddeActionArguemntAnnotation != null){
    // Needed to read private fields.
    field.setAccessible(true);
    parameters.first=ddeActionArguemntAnnotation.argumentName();
    // An enum goes out as its ordinal, e.g. the third constant becomes "2". A null enum value
    // throws NullPointerException, which getAction logs; a null Boolean goes out as false.
    if(type.isEnum()){
      parameters.second=String.valueOf(((Enum)field.get(config)).ordinal());
    }else if(type == Boolean.class || type == boolean.class ){
      if(Boolean.TRUE.equals(field.get(config))){
        parameters.second=BOOLEAN_VALUE_TRUE;
      }else{
        parameters.second=BOOLEAN_VALUE_FALSE;
      }
    }else{
      parameters.second=String.valueOf(field.get(config));
    }
  }
  return parameters;
  }

}
