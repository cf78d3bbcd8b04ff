/*
 * One access right for a mapped member: its kind (read, write or create), whether it is granted,
 * and optional conditions that SnmpAccess checks against the model object before granting it. The
 * setRead, seWrite and setCreate setters each fix both the kind and the flag in one call.
 * SnmpAccess.setAccesses sorts accesses by the is-methods.
 */
package ae.galdetor.arena.server.dde.xhandler;

import java.util.List;

/**
 * Data Driven Engine
 * 	An access rule (read, write or create) and the conditions it depends on.
 */

public class Access {
	public static final int TYPE_READ	 = 0;
	public static final int TYPE_WRITE	 = 1;
	public static final int TYPE_CREATE	 = 2;

	//access type
	protected int type;
	//allow to read/write.
	protected boolean allowed;
	protected List<ConditionElement> conditions;
	public Access() {
		
	}
	/**
	 * Leaves type at its default 0, so an Access built here reports isRead() true whatever it is
	 * used for.
	 */
	public Access(boolean allow, List<ConditionElement> cons) {
		this.allowed = allow;
		this.conditions = cons;
	}
	public boolean isAllowed() {
		return allowed;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	public List<ConditionElement> getConditions() {
		return conditions;
	}

	public void setConditions(List<ConditionElement> conditions) {
		this.conditions = conditions;
	}
	
	public void setRead(boolean allow){
		this.type = Access.TYPE_READ;
		this.allowed = allow;
	}
	public void seWrite(boolean allow){
		this.type = Access.TYPE_WRITE;
		this.allowed = allow;
	}
	public void setCreate(boolean allow){
		this.type = Access.TYPE_CREATE;
		this.allowed = allow;
	}
	public boolean isRead(){
		if(this.type == Access.TYPE_READ )
			return true;
		return false;
	}
	public boolean isWrite(){
		if(this.type == Access.TYPE_WRITE)
			return true;
		return false;
	}
	public boolean isCreate(){
		if(this.type == Access.TYPE_CREATE )
			return true;
		return false;
	}
}
