package ae.galdetor.arena.db.dao;

import ae.galdetor.arena.common.trap.node.TrapNode;
import ae.galdetor.arena.db.model.ArenaAlertSeverityLevel;
import ae.galdetor.arena.db.model.alerts.TrapSeverity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Session;

/**
 * The severity given to each trap OID.
 */
public class TrapSeverityDAO extends _RootDAO {

	private static TrapSeverityDAO instance;

	/**
	 * Severities of traps by their (upper-case) description, for traps that get no stored
	 * severity yet: the generic SNMP traps and the usual alarm words.
	 */
	private static final Map<String, Short> DEFAULT_SEVERITIES = new HashMap<String, Short>();
	static {
		DEFAULT_SEVERITIES.put("COLD START", ArenaAlertSeverityLevel.WARNING.getValue());
		DEFAULT_SEVERITIES.put("WARM START", ArenaAlertSeverityLevel.WARNING.getValue());
		DEFAULT_SEVERITIES.put("LINK DOWN", ArenaAlertSeverityLevel.ERROR.getValue());
		DEFAULT_SEVERITIES.put("LINK UP", ArenaAlertSeverityLevel.NOTICE.getValue());
		DEFAULT_SEVERITIES.put("AUTHENTICATION FAILURE", ArenaAlertSeverityLevel.WARNING.getValue());
	}

	public static synchronized TrapSeverityDAO getInstance() {
		if (instance == null) {
			instance = new TrapSeverityDAO();
		}
		return instance;
	}

	@Override
	protected Class<?> getReferenceClass() {
		return TrapSeverity.class;
	}

	/** Stored severity by OID. */
	@SuppressWarnings("unchecked")
	public Map<String, Short> getTrapSeverityMap() {
		Map<String, Short> map = new HashMap<String, Short>();
		for (TrapSeverity t : (List<TrapSeverity>) findAll())
			map.put(t.getOid(), t.getSeverity());
		return map;
	}

	public Map<String, Short> getDefaultSeverities() {
		return new HashMap<String, Short>(DEFAULT_SEVERITIES);
	}

	public TrapSeverity getTrapSeverity(final String oid) {
		return execute(new Work<TrapSeverity>() {
			public TrapSeverity run(Session s) {
				return (TrapSeverity) s.createQuery("from TrapSeverity t where t.oid = :oid").setParameter("oid", oid).setMaxResults(1)
						.uniqueResult();
			}
		});
	}

	public void saveBatch(final List<TrapSeverity> severities) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				for (TrapSeverity t : severities)
					s.save(t);
				return null;
			}
		});
	}

	/** Deletes the given records; null entries (OIDs without a record) are skipped. */
	public void deleteBatch(final List<TrapSeverity> severities) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				for (TrapSeverity t : severities)
					if (t != null)
						s.delete(t);
				return null;
			}
		});
	}

	/** Stores the severities given for their OIDs, adding records for new OIDs. */
	public void updateTrapSeverities(final List<TrapSeverity> severities) {
		execute(new Work<Object>() {
			public Object run(Session s) {
				for (TrapSeverity t : severities) {
					TrapSeverity stored = (TrapSeverity) s.createQuery("from TrapSeverity t where t.oid = :oid").setParameter("oid", t.getOid())
							.setMaxResults(1).uniqueResult();
					if (stored == null) {
						stored = new TrapSeverity();
						stored.setOid(t.getOid());
					}
					stored.setSeverity(t.getSeverity());
					s.saveOrUpdate(stored);
				}
				return null;
			}
		});
	}

	/**
	 * Sets the severity of every trap node back to its default: the default for its description,
	 * else NOTICE.
	 */
	public void resetTrapSeverities(Map<String, TrapNode> trapNodes) {
		List<TrapSeverity> list = new java.util.ArrayList<TrapSeverity>();
		for (TrapNode node : trapNodes.values()) {
			TrapSeverity t = new TrapSeverity();
			t.setOid(node.getOid());
			String desc = node.getDescription() == null ? "" : node.getDescription().toUpperCase().trim();
			t.setSeverity(DEFAULT_SEVERITIES.containsKey(desc) ? DEFAULT_SEVERITIES.get(desc) : ArenaAlertSeverityLevel.NOTICE.getValue());
			list.add(t);
		}
		updateTrapSeverities(list);
	}
}
