/*
 * Reads and writes SnmpProfile rows through Hibernate, each query running in a
 * TransactionRunnableFailHandler2 passed to the inherited run. Every update, and every save of an
 * already persisted profile, is followed by DeviceDAO.updateSnmpProfileCache. delete detaches the
 * profile from its devices before removing it. The paged and counted searches splice
 * caller-supplied column and sort tokens into HQL, so they first check those tokens against the
 * two patterns.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.dao.base.BaseSnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class SnmpProfileDAO extends BaseSnmpProfileDAO {
	
	// column names and sort direction are concatenated into HQL, so only plain tokens are accepted
	private static final String COLUMN_PATTERN = "[A-Za-z_][A-Za-z0-9_.]*";
	/**
	 * Accepts asc or desc in any case with optional surrounding whitespace. It also accepts an
	 * empty or whitespace-only string, which leaves the default ascending order.
	 */
	private static final String ORDER_PATTERN = "(?i)\\s*(asc|desc)?\\s*";
	
	/**
	 * @return List<SnmpProfile>
	 */
	public List<SnmpProfile> getAllSnmpProfiles() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session session) throws Exception {
				return session.createQuery("from SnmpProfile").list();
			}
		};

		return (List<SnmpProfile>) run(handler);
	}
	
	@Override
	public void delete(final SnmpProfile snmpProf){
		try {
			// Devices are detached first so that no device still references the profile when it is
			// deleted by id. A lookup failure is rethrown wrapped in the UnavailableDataException
			// from the db.exception package.
			DeviceDAO.getInstance().dettachSnmpProfile(snmpProf);
			delete(snmpProf.getId());
		} catch (UnavailableDataException e) {
			throw new ae.galdetor.arena.db.exception.UnavailableDataException(e);
		}
	}

	public SnmpProfile getProfileByDeviceAddress(final String ipaddress) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session s) throws Exception {
				// Joins through the device's snmpProfile id. uniqueResult returns null when no
				// device has the address and throws when more than one row matches.
				Query query = s
						.createQuery("select d from SnmpProfile as d, Device as dev"
								+ " where dev.ipaddress = :ipaddress1 and dev.snmpProfile.id = d.id");
				query.setString("ipaddress1", ipaddress);
				return query.uniqueResult();
			}
		};

		return (SnmpProfile) run(handler);
	}
	
	public SnmpProfile getProfileByName(final String name) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			public Object run(Session s) throws Exception {
				
			    Query query = s.createQuery("select d from SnmpProfile as d where d.profileName =:name ");
				
			    query.setString("name", name);
				// Returns null when no profile has this name and throws if more than one does.
				return query.uniqueResult();
			}
		};

		return (SnmpProfile) run(handler);
	}

    @Override
    public void saveOrUpdate(SnmpProfile snmpProfile, Session s) {
	
        // The id is read before saving, because saving gives a new profile an id and would make it
        // look like an update; only existing profiles trigger the cache refresh.
        boolean updateMode = snmpProfile.getId() != null;
        
        super.saveOrUpdate(snmpProfile, s);
        
        if(updateMode){
        	DeviceDAO.getInstance().updateSnmpProfileCache(snmpProfile);
        }
       
        
	
    }

    @Override
    public void saveOrUpdate(final SnmpProfile snmpProfile) {

        // Same pre-save id check as the session overload.
        boolean updateMode = snmpProfile.getId() != null;
        
        super.saveOrUpdate(snmpProfile);
        if(updateMode){
        	DeviceDAO.getInstance().updateSnmpProfileCache(snmpProfile);
        }
        

    }
    
    @Override
    public void update(SnmpProfile snmpProfile, Session s) {

        
        super.update(snmpProfile, s);
        
        // Update refreshes the device cache every time, with no new-versus-existing check.
        DeviceDAO.getInstance().updateSnmpProfileCache(snmpProfile);
    }
    
    @Override
    public void update(SnmpProfile snmpProfile) {

        
        super.update(snmpProfile);
        
        DeviceDAO.getInstance().updateSnmpProfileCache(snmpProfile);

    }
    
	/**
	 * A null token passes. Any other token must match the whole pattern, because String.matches
	 * anchors at both ends, so "name; drop" is rejected.
	 */
	private static void checkQueryToken(String token, String pattern) {
		if (token != null && !token.matches(pattern)) {
			throw new IllegalArgumentException("Invalid query token: " + token);
		}
	}
    
	public Long getSnmpProfilesCountByCondition(final String searchColumn,
			final String searchKeywords) {
		checkQueryToken(searchColumn, COLUMN_PATTERN);
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				String mainQuery = "select count(profile) from SnmpProfile as profile";
				// The literal "none" means no filter. Otherwise the keywords become a
				// case-insensitive contains match; for example, profileName with "lab" gives where
				// Upper(profile.profileName) like Upper('%lab%').
				String querySearchKeywords = searchColumn.equals("none") ? ""
						: new StringBuilder(" where Upper(profile.").append(searchColumn)
								.append(") like Upper(:searchKeywords)").toString();
				
				Query query = session.createQuery(mainQuery+querySearchKeywords);
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
				}
				// The count is read through Number and then converted to long.
				return ((Number)query.uniqueResult()).longValue();
			}
		};
		
		return (Long) run(handler);
	}

	public List<SnmpProfile> getSnmpProfilesByPagination(final int page, final int rowCount,
			final String orderColumnName, final String orderBy, final String searchColumn,
			final String searchKeywords) {
		checkQueryToken(searchColumn, COLUMN_PATTERN);
		checkQueryToken(orderColumnName, COLUMN_PATTERN);
		checkQueryToken(orderBy, ORDER_PATTERN);
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				String mainQuery = "select profile from SnmpProfile as profile";
				String querySearchKeywords = searchColumn.equals("none") ? ""
						: new StringBuilder(" where Upper(profile.").append(searchColumn)
								.append(") like Upper(:searchKeywords)").toString();
				
				// orderBy is appended after a space, so an empty orderBy leaves the default
				// ascending order.
				Query query = session.createQuery(mainQuery+querySearchKeywords+
													" order by profile."+orderColumnName+" "+orderBy);
				if (!searchColumn.equals("none")) {
					query.setString("searchKeywords", new StringBuilder("%").append(searchKeywords).append("%").toString());
				}
				// page is zero-based: page 2 with rowCount 25 skips 50 rows and returns rows 50 to
				// 74.
				query.setFirstResult(page*rowCount);
				query.setMaxResults(rowCount);
				return query.list();
				
			}
		};
		
		return (List<SnmpProfile>) run(handler);
	}

}
