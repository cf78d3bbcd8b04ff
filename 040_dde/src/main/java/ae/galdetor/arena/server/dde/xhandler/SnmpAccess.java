/*
 * Decides whether a mapped member may be read, written or created for a given model object. Each
 * kind is held as an Access whose flag must be set and whose conditions, if present, must hold on
 * the object's fields. isTrue evaluates those conditions left to right, and setAccesses fills the
 * rules from a parsed set, defaulting write and create to denied.
 */
package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.util.Assert;

import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * Data Driven Engine
 * 	Holds info about the way and the conditions to be accessible for each type of access.
 */
public class SnmpAccess {

	public static final int OPERAND_OR = 0;
	public static final int OPERAND_XOR = 1;
	public static final int OPERAND_AND = 2;
	
	private Access accessible;
	private Access read;
	private Access write;
	private Access create;
	public SnmpAccess() {
		
	}	
	/**
	 * Numeric code: 1 denies everything, 3 also grants write, 4 also grants create, and any other
	 * value grants only read and the accessible flag.
	 */
	public SnmpAccess(int access){
		accessible = new Access(access != 1,null);
		read = new Access(access != 1,null);
		write = new Access(access == 3, null);
		create = new Access(access == 4,null);
	}	
	public SnmpAccess(Access list, Access access, boolean isWrite) {
		accessible = new Access(true, null);
		//Note: write implies read/list
		read = list;
		if (isWrite) {
			write = access;
		} else {
			create = access;
		}
	}

	public boolean canRead(EObject configData) {
		return allowed(read, configData);
	}

	public boolean canWrite(EObject configData) {
		return allowed(write, configData);
	}

	public boolean canCreate(EObject configData) {
		return allowed(create, configData);
	}
	public boolean isAccessible(){
		return accessible.allowed;
	}
	public boolean allowed(Access access, EObject configData) {		
		 // Granted when the flag is set and there are either no conditions or conditions that
		 // evaluate true; a cleared flag denies without looking at the conditions.
		 if ((access.allowed && access.conditions == null)
				|| (access.allowed && isTrue(access, configData))) {
			return true;
		}
		return false;
	}
	public void setAccesses(Set<Access>accesses){
		for(Access access : accesses){
			if(access.isRead()){
				this.read = access;
			}else if(access.isWrite()){
				this.write = access;
			}else if(access.isCreate()){
				this.create = access;
			}
		}
		this.accessible = new Access(true, null);
		if (this.write == null) {
			this.write = new Access(false, null);
		}
		if (this.create == null) {
			this.create = new Access(false, null);
		}
	}
	public Set<Access> getAccesses(){
		return null;
	}
	/**
	 * Expects condition, operand, condition and so on, so the list length must be odd; [a, and, b]
	 * has size 3.
	 */
	private boolean isTrue(Access access, EObject configData) {
		List<ConditionElement> expression = access.conditions;
		int size = expression.size() + 1;
		Assert.isLegal(size % 2 == 0, "Invalid expression "+ expression);

		boolean condition = false;
		boolean isTrue = false;

		// Conditions sit at even indexes, operands between them at odd indexes.
		for (int i = 0; i < expression.size(); i++) {
			if (i % 2 != 0) {
				continue;
			}
			ConditionElement conditionElement = expression.get(i);
			if(conditionElement.isOperand()){
				continue;
			}
			Object value = configData.eGet(configData.eClass().getEStructuralFeature(conditionElement.member));
			Class<?> type = value == null ? null : value.getClass();
			String validVal = conditionElement.getValue();
			if (value == null) {
				condition = false;
			} else if ((type.getName().equals(Integer.class.getName()) || type.getCanonicalName().equals("int"))){ 
				condition = Integer.parseInt(validVal) == (Integer) value;
			}else if ((type.getName().equals(Boolean.class.getName()) || type.getCanonicalName().equals("boolean"))){
				condition = Boolean.parseBoolean(validVal) == (Boolean) value;
			}else if ((type.getName().equals(String.class.getName()))){
				condition = ((String) value).equals(validVal);
			}else if (type.isEnum()){
				condition = ((Enum<?>)value).name().equals(validVal);
			}
			if (i == 0) {// set initial value of isTrue.
				isTrue = condition;
			} else {
				// Folds left to right with no precedence: for [a, or, b, and, c] with a true and
				// b, c false the result is (true or false) and false, so false. An unknown operand
				// makes the whole expression false.
				String operand = expression.get(i-1).getValue();
				if (operand.toLowerCase().equals("or")) {
					isTrue |= condition;
				} else if (operand.toLowerCase().equals("and")) {
					isTrue &= condition;
				} else if (operand.toLowerCase().equals("xor")) {
					isTrue ^= condition;
				} else {
					return false;//wrong operand syntax!
				}
			}
		}
		return isTrue;
	}
}
