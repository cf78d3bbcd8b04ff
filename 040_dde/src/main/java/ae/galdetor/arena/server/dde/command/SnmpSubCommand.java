package ae.galdetor.arena.server.dde.command;

/**
 * This class represents a sub SnmpCommand.
 */
/*
 * The variable subCommands in the class SubCommands  
 * will be initialized according to those SnmpSubCommands
 * object.
 */
public class SnmpSubCommand extends SubCommand{	
	
	public static int TYPE = 16;

	private String oid;
	private Object value;
	private String type;

	private boolean pollable;

	private int timeout;
	
	/**
	 * Static fields are initialised before any instance exists, so this default is 1 even though
	 * DONT_CHECK is declared below.
	 */
	private int checkBeforeSet = SnmpSubCommand.DONT_CHECK;
	
	public static int DONT_CHECK = 1;
	
	public static int CHECK_BEFORE_SET = 2;

	/**
	 * Defaults to true until setMatch changes it.
	 */
	private boolean match = true;

	/**
	 * A boolean which presents if snmp variable is pollable
	 * 
	 * @return pollable
	 */
	public boolean isPollable() {
		return pollable;
	}

	/**
	 * Sets whether snmp variable is pollable
	 * 
	 * @param pollable
	 */
	public void setPollable(boolean pollable) {
		this.pollable = pollable;
	}

	/**
	 * Sub Command Timeout
	 * @return timeout
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Sets Sub Command timeout
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Gets OID
	 * 
	 * @return OID of this command
	 */
	public String getOid() {
		return oid;
	}
	
	/**
	 * Sets OID
	 * 
	 * @param oid OID will be set as this command oid.
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * Gets value
	 * 
	 * @return the value of the OID.
	 */
	public Object getValue() {
		return this.value;
	}
	
	/**
	 * Sets value
	 * 
	 * @param value OID will be defined as the specified value.
	 */
	public void setValue(Object value) {
		this.value = value;
	}
	
	/**
	 * Gets Type
	 * 
	 * @return type 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets Type
	 * 
	 * @param type specifies the type of this command.
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Used for the get command.
	 * 
	 * @return a boolean which presents if command gets match(equal) its associated OID.
	 */
	public boolean isMatch() {
		return match;
	}
	
	/**
	 * Sets boolean match
	 * 
	 * @param match define whether current command match its associated OID.
	 */
	public void setMatch(boolean match) {
		this.match = match;
	}

	public int getCheckBeforeSet() {
		return checkBeforeSet;
	}

	public void setCheckBeforeSet(int checkBeforeSet) {
		this.checkBeforeSet = checkBeforeSet;
	}

	/**
	 * Field-by-field copy. The value object is shared with the original, not copied, so changing
	 * that object affects both commands.
	 */
	protected SubCommand clone(){
		SnmpSubCommand command = new SnmpSubCommand();
		command.oid = this.oid;
		command.type = this.type;
		command.value = this.value;
		command.pollable = this.pollable;
		command.timeout = this.timeout;
		command.match = this.match;
		command.checkBeforeSet = this.checkBeforeSet;
		return command;
	}
}
