/*
 * Runs one SNMP operation for a configuration element by calling, through reflection, the
 * ISnmpHelper method whose name equals the command name. execute builds the arguments from the
 * element's mappings and the model object's instance suffix, then invokes the method. For reads it
 * turns the returned row pages back into model objects via ConfigElement.unmarshall. Reflection
 * errors and failures inside the invoked method are rethrown as ArenaException.
 */
package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPage;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Data Driven Engine
 *   Holds info about the get/set/walk operation, their list of parameters and their values.
 */

public class SnmpCommand {
	/**
	 * Name of the ISnmpHelper method to call, such as get, set or getSubTable.
	 */
	private String name;
	/**
	 * Mapping name to operate on, or "all" for every member the access rules allow.
	 */
	private String member;
	/**
	 * Also overwritten by buildSnmpValue with the field value last sent in a set.
	 */
	private Object value;
	
	public static final String MEMBER_ALL 					= "all";
	public static final String COMMAND_GET 						= "get";
	public static final String COMMAND_SET 						= "set";
	public static final String COMMAND_WALK 					= "walk";
	public static final String COMMAND_GET_NEXT 				= "getNext";
	public static final String COMMAND_GET_BULK 				= "getBulk";
	public static final String COMMAND_GET_SUB_TABLE	= "getSubTable";
	public static final String COMMAND_GET_COLUMN_IN_TABLE	= "getColumnInTable";
	
	public SnmpCommand(){
		
	}
	
	public SnmpCommand(String name, String member){
		this.name = name;
		this.member = member;
	}
	
	public SnmpCommand(String name, String member, Object value){
		this(name, member);
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * The command name must equal an ISnmpHelper method taking exactly one argument, but for
	 * getSubTable, which takes the table's root oid and the column indexes. A set takes
	 * ISnmpValue, or ISnmpValue[] for "all". Every other command takes SnmpOid, or SnmpOid[] for
	 * "all".
	 */
	public Object execute(ISnmpHelper snmp, ConfigElement configElem, EObject configData, String sysObjId) throws ArenaException, SnmpException {
		boolean allMember = this.member.equals(MEMBER_ALL);
		boolean setOperation = name.equals(COMMAND_SET);

		// For example, a set on "all" looks up the method taking ISnmpValue[], and a get on one
		// member the one taking SnmpOid.
		Class<?> parameterType = (setOperation) ?
				((allMember) ? ISnmpValue[].class : ISnmpValue.class) : ((allMember) ? SnmpOid[].class : SnmpOid.class);
		Object args = null;

		Method method;
		try {
			method = (name.equals(COMMAND_GET_SUB_TABLE)) ? ISnmpHelper.class.getDeclaredMethod(name, SnmpOid.class, int[].class)
					: ISnmpHelper.class.getDeclaredMethod(name, parameterType);
			
			String instance = configElem.getInstance(configData); //.1.2

			if (allMember) {
				// Set commands use the members writable on this object and all others the readable
				// ones; the array order follows HashSet iteration, so it is not fixed.
				Set<Mapping> members = configElem.getSnmpAccessibleMembers(configData, (setOperation) ? Access.TYPE_WRITE : Access.TYPE_READ);
				Object[] argsArray = (setOperation) ? new ISnmpValue[members.size()] : new SnmpOid[members.size()];
				int c = 0;
				for (Mapping member : members) {
					argsArray[c++] = buildArgument(configData, sysObjId, setOperation, member, instance);
				}
				args = argsArray;
			} else {
				Mapping member = configElem.getMember(this.member);
				if (member == null) {
					throw new ArenaException("No such member " + this.member + " in config-elem " + configElem.getName());
				}
				args = buildArgument(configData, sysObjId, setOperation, member, instance);
			}
			Object values;
			if(name.equals(COMMAND_GET_SUB_TABLE)){
				SnmpOid[] oids = (allMember) ? (SnmpOid[]) args : new SnmpOid[] { (SnmpOid) args };
				String rootOid = oids[0].getOidString();
				SnmpOid root = new SnmpOid(rootOid.substring(0, rootOid.length()-2)); //Get the table root oid from the first column only
				int[] indexes = new int[oids.length];
				int i=0;
				for (SnmpOid oid :oids){
					indexes[i++] = oid.getLastRightDigit();
				}
				values = method.invoke(snmp, root, indexes);
			}else{
				values = method.invoke(snmp, args);
			}			
			// A set reports success as true once the invocation returns; its result is not
			// inspected.
			if (setOperation) {
				return true;
			} else if (values instanceof ISnmpRowPageIterator) {
				ISnmpRowPageIterator pageIt = (ISnmpRowPageIterator) values;
				// A non-instance model yields the object from the first row only, while an
				// instance model collects every row of every page into a set.
				boolean isInstance = configElem.getModel().isInstance();
				Set<EObject> instances = null;
				if (pageIt.hasNext()) {
					do {
					ISnmpRowPage page = pageIt.next();
					for (ISnmpRow row : page.getSnmpRows()) {
						EObject obj = configElem.unmarshall(row);
						if (isInstance) {
							if (instances == null) {
								instances = new HashSet<EObject>();
							}
							instances.add(obj);
						} else {
							return  obj;
						}
					}
					} while (pageIt.hasNext());
					// Stays null if the pages hold no rows.
					return instances;
				}
			}
		} catch (SecurityException e) {
			throw new ArenaException("Failed to execute command " + name +": access denied in ISnmpHelper", e);
			
		} catch (NoSuchMethodException e) {
			throw new ArenaException("Failed to execute command " + name +": method not found in ISnmpHelper", e);

		} catch (IllegalArgumentException e) {
			throw new ArenaException("Failed to execute command " + name +": wrong arguments", e);
			
		} catch (IllegalAccessException e) {
			throw new ArenaException("Failed to execute command " + name +": access denied to method in ISnmpHelper", e);

		} catch (InvocationTargetException e) {
			throw new ArenaException("Failed to execute command " + name +": invocation failed", e);
		}
		// Reached when the iterator has no pages or a read method returns something other than a
		// row page iterator.
		return false;
	}

	private Object buildArgument(EObject configData, String sysObjId,
			boolean setOperation, Mapping member, String instance)
			throws ArenaException, SnmpException {
		SnmpOid oid = getOid(sysObjId, member.getOid(), instance);
		return (setOperation) ? buildSnmpValue(configData, oid, member) : oid;
	}

	private SnmpOid getOid(String sysObjId, String oid, String instance) {
		// Substitutes the device id and appends the instance suffix: "${sysObjId}.4" with sysObjId
		// "1.2.9" and instance ".0" gives "1.2.9.4.0".
		return new SnmpOid(oid.replace("${sysObjId}", sysObjId) + instance);
	}

	private ISnmpValue buildSnmpValue(EObject configData, SnmpOid oid,
			Mapping member) throws ArenaException, SnmpException {
		// The type code comes from the mapping's type name, and the value from the model field
		// named by the mapping.
		byte type = SnmpHandler.convertType(member.getType());
		value = configData.eGet(configData.eClass().getEStructuralFeature(member.getName()));		
		return SnmpElementFactory.getInstance().createSnmpValue(oid, type, value);
	}
}
