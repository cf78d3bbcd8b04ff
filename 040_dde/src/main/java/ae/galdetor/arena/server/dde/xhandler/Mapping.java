/*
 * Describes how one model field maps to an SNMP object: the field name, an OID that may hold a
 * ${sysObjId} placeholder, the SNMP type name, the read/write/create rules in SnmpAccess, and its
 * position in the table index.
 */
package ae.galdetor.arena.server.dde.xhandler;

/**
 * Data Driven Engine
 * 	Info about the way the child element maps to SNMP agent.
 */
public class Mapping {
	private String name;
	private String oid;
	private String type;

	private int modelAccess;
	private SnmpAccess snmpAccess;
	/**
	 * 0 means the field is not part of the row index; values 1..n give its position in the OID
	 * instance suffix.
	 */
	private int instance = 0;
	
	public Mapping() {
	}

	public Mapping(String name, String oid, String type, int access, SnmpAccess snmpAccess) {
		this.name = name;
		this.oid = oid;
		this.type = type;
		this.modelAccess = access;
		this.snmpAccess = snmpAccess;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getModelAccess() {
		return modelAccess;
	}

	public void setModelAccess(int modelAccess) {
		this.modelAccess = modelAccess;
	}

	public SnmpAccess getSnmpAccess() {
		return snmpAccess;
	}

	public void setSnmpAccess(SnmpAccess snmpAccess) {
		this.snmpAccess = snmpAccess;
	}

	/**
	 * Replaces the access rules with ones built from a numeric code; see the SnmpAccess(int)
	 * constructor.
	 */
	public void setAccess(int access){
		setSnmpAccess(new SnmpAccess(access));
	}
	
	public int getAccess(){
		return 2;
	}

	public int getInstance() {
		return instance;
	}

	public void setInstance(int instance) {
		this.instance = instance;
	}

}
