package ae.galdetor.arena.common.dde;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device information read over SNMP by a driver class. A subclass names the OIDs of single values
 * and of table columns it needs and how they are fetched; the driver puts each value read under
 * its OID (a column as {instance: value}).
 */
public abstract class AbstractDeviceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** How values are read; names the fetch strategy class of the device driver engine. */
	public enum FetchOperation {
		GET("ae.galdetor.arena.server.dde.snmpoperation.strategy.GetFetchStrategy"),
		WALK("ae.galdetor.arena.server.dde.snmpoperation.strategy.WalkFetchStrategy"),
		WALK_BY_GETNEXT("ae.galdetor.arena.server.dde.snmpoperation.strategy.WalkByGetNextFetchStrategy");

		private final String strategyClassName;

		private FetchOperation(String strategyClassName) {
			this.strategyClassName = strategyClassName;
		}

		public String getStrategyClassName() {
			return strategyClassName;
		}
	}

	private String sysOid;
	private String infoType;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** OIDs of the single values. */
	public abstract String[] getSingleValueOids();

	/** OIDs of the table columns for the requested properties (all when null). */
	public abstract String[] getInstanceOids(String[] properties);

	/** OIDs of the single values for the requested properties (all when null). */
	public String[] getSingleValueOids(String[] properties) {
		return properties == null ? getSingleValueOids() : properties;
	}

	public FetchOperation getSingleValueFetchOperation() {
		return FetchOperation.GET;
	}

	public FetchOperation getInstanceFetchOperation() {
		return FetchOperation.WALK;
	}

	/** True when the OIDs are relative to the device's sysObjectID. */
	public boolean isNoSysOid() {
		return false;
	}

	/** True when the value of the OID is to be translated (octet strings to text). */
	public boolean shoudResolveValue(String oid) {
		return false;
	}

	/** The key of a column value from its instance suffix. */
	public Comparable<?> parseInstance(String oid, String instance) {
		return instance;
	}

	public void put(String oid, String value) {
		values.put(oid, value);
	}

	public void put(String oid, Map<?, String> instanceValues) {
		values.put(oid, instanceValues);
	}

	public Object get(String oid) {
		return values.get(oid);
	}

	public Map<String, Object> getValues() {
		return values;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
}
