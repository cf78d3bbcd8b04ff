/*
 * Persists and queries Subnet records through Hibernate, keeping each subnet paired with a
 * DeviceGroupView folder and, on creation or deletion, with NetworkUtil. The synchronized mutating
 * methods each also create, update or delete the subnet's view. Read methods wrap an HQL query in
 * a TransactionRunnableFailHandler2 handed to run, which supplies the Session. The count and
 * pagination methods build the same optional keyword filter, so a page and its total describe the
 * same rows.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseSubnetDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.hibernate.Query;
import org.hibernate.Session;

public class SubnetDAO extends BaseSubnetDAO 
{
	
	private static Log LOG = DbPlugin.LOG;
	
	public List<Subnet> getAllSubnets()
	{
		return findAll();
	}
	

	public List<Subnet> getAllSubnets(final boolean ipV4)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
        {
            public Object run(final Session session) throws Exception 
            {
            	List<Subnet> subnets = findAll();
            	List<Subnet> selection = new ArrayList<Subnet>();
            	for (Subnet subnet : subnets)
            	{
            		if(((subnet.getIpAddress().contains(".")) && (ipV4)) || ((!subnet.getIpAddress().contains(".")) && (!ipV4)))
            			selection.add(subnet);
            	}
            	return selection;
            }
        };
        
        return (List<Subnet>) run(handler);
	}
	
	/**
	 * A view that already has an id is left alone and nothing is saved. A view without an id is
	 * linked back to the subnet and saved. A missing view is replaced by a new visible, unlocked,
	 * stretchable folder view with no position. Failures are only logged, so callers go on to
	 * NetworkUtil even if the view was not stored.
	 */
	private void attachSubnetView(Subnet subnet)
	{
		try
		{
			if(subnet.getDeviceGroupView() != null)
			{
				if(subnet.getDeviceGroupView().getId() != null)
					return;
				
				subnet.getDeviceGroupView().setSubnet(subnet);
			}

			if(subnet.getDeviceGroupView() == null)
			{
				DeviceGroupView subnetView = new DeviceGroupView();
				subnetView.setFolder(true);
				subnetView.setSubnet(subnet);
				subnetView.setStretchEnabled(true);
				subnetView.setViewEnabled(true);
				subnetView.setHidden(false);
				subnetView.setMovementLocked(false);
				subnetView.setSubnet(subnet);
				subnetView.setX(null); 
				subnetView.setY(null);
				
				subnet.setDeviceGroupView(subnetView);
			}
			
			DeviceGroupViewDAO.getInstance().saveOrUpdate(subnet.getDeviceGroupView());
			

		}
		catch (Throwable e)
		{
			LOG.error("Unable to save subnet view information !!", e );
		}
	}


	/**
	 * Saves through the base class first and returns its id, then attaches the view and registers
	 * the subnet with NetworkUtil.
	 */
	public synchronized Integer save(Subnet subnet) {
		Integer id = super.save(subnet);
		attachSubnetView(subnet);
		NetworkUtil.addSubnet(subnet);
		return id;
	}


	public synchronized void saveOrUpdate(Subnet subnet)
	{
		boolean needToAddSubnet = false;
		// Newness is read before super.saveOrUpdate, because Hibernate assigns the id of a new
		// entity during that call.
		if (subnet.getId() == null) {
			needToAddSubnet = true;
		}
		super.saveOrUpdate(subnet);
		// Expects the subnet to carry a view here: a view without an id is created through
		// attachSubnetView, otherwise the existing one is updated.
		Long groupViewId = subnet.getDeviceGroupView().getId();
		if (groupViewId == null) {
			attachSubnetView(subnet);
		} else {
			DeviceGroupViewDAO.getInstance().update(subnet.getDeviceGroupView());
		}
		// Only subnets that were new before the save are added to NetworkUtil; existing ones are
		// not re-added.
		if (needToAddSubnet)
			NetworkUtil.addSubnet(subnet);
		
		
	}
	
	/**
	 * Writes the view before the subnet itself, and unlike save it never calls NetworkUtil.
	 */
	public synchronized void update(Subnet subnet) 
	{
		if(subnet.getDeviceGroupView() == null)
		{
			attachSubnetView(subnet);
		}
		else
		{
			DeviceGroupViewDAO.getInstance().update(subnet.getDeviceGroupView());
		}
		super.update(subnet);
	}
	
	/**
	 * Cacheable lookup by exact address: no match gives null, several matches give the first row,
	 * and exactly one gives that row.
	 */
	public Subnet getSubnetByIp(final String ip)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			public Object run(final Session session) throws Exception 
			{ 
				
				String asql = "select s from Subnet as s where s.ipAddress = :ip";
				Query query = session.createQuery(asql);
				query.setString("ip",ip);
				query.setCacheable(true);
				Object result;
				int resultSize = query.list().size();
				if(resultSize < 1)
					result = null;
				else if(query.list().size() > 1)
				{   
					result = query.list().get(0); 
				}
				else
					result = query.uniqueResult();
	            return result; 			
			}				
		};
		return (Subnet) run(handler);		
	}
	
	/**
	 * Devices are detached and the view deleted before the subnet row, then the subnet is removed
	 * from NetworkUtil. Detaching runs only when a view exists. Any exception is rethrown wrapped
	 * in RuntimeException.
	 */
	public synchronized void delete(Subnet subnet)
	{
		try
		{
			LOG.trace("Going to delete the subnet " + subnet.toString());
			LOG.trace("Going to delete the subnet view before delete the subnet");
			DeviceGroupView view = subnet.getDeviceGroupView();
			if(view != null)
			{
				DeviceDAO.getInstance().detachSubnet(subnet);
				DeviceGroupViewDAO.getInstance().delete(view);
				if(LOG.isTraceEnabled())
					LOG.trace("Delete the subnet view is done successfuly");
			}
			super.delete(subnet);
			NetworkUtil.removeSubnet(subnet);
		}
		catch (Exception exp)
		{
			throw new RuntimeException(exp);
		}
	}
	
	/**
	 * uniqueResult returns null on no match and throws when several subnets share the name, unlike
	 * getSubnetByIp, which picks the first.
	 */
	public Subnet getSubnetByName(final String name) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			public Object run(final Session session) throws Exception 
			{ 
				
				String asql = "select s from Subnet as s where s.name = :name";  
				Query query = session.createQuery(asql);
				query.setString("name",name);
				return query.uniqueResult(); 			
			}				
		};
		return (Subnet) run(handler);		
	}
	
	public boolean doesSubnetExistByName(String name) {
		Subnet subnet = getSubnetByName(name);
		if(subnet != null)
			return true;
		
		return false;
	}
	
	/**
	 * Existence is decided by the candidate's IP address alone.
	 */
	public boolean doesSubnetExist(Subnet candidate) {
		Subnet subnet = getSubnetByIp(candidate.getIpAddress());
		if(subnet != null)
			return true;
		
		return false;
	}
	
	public boolean doesSubnetExistByIp(String ip) {
		Subnet subnet = getSubnetByIp(ip);
		if(subnet != null)
			return true;
		
		return false;
	}
	
	public List<Subnet> getAllManagedSubnets() {
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			
			public Object run(final Session session) throws Exception 
			{ 
				
				String asql = "select s from Subnet as s where s.enable = :managed";	  
				Query query = session.createQuery(asql);
				query.setBoolean("managed", true);
				return query.list();
			}				
		};
		return (List<Subnet>)run(handler);	
	}
	
	// Column names and sort direction are spliced into the HQL text, so only plain identifiers are accepted
	private static String checkIdentifier(String name)
	{
		// Accepts a letter or underscore followed by letters, digits, underscores or dots, so
		// "a.b" passes; null is returned unchanged.
		if(name != null && !name.matches("[A-Za-z_][A-Za-z0-9_.]*"))
			throw new IllegalArgumentException("Invalid column name: " + name);
		return name;
	}
	
	private static String checkOrder(String orderBy)
	{
		// Accepts asc or desc in any case with surrounding spaces, or an empty value, which leaves
		// the default ascending order; "DESC" passes, "asc;x" throws.
		if(orderBy != null && !orderBy.trim().matches("(?i)(asc|desc)?"))
			throw new IllegalArgumentException("Invalid sort order: " + orderBy);
		return orderBy;
	}
	
	public Long getSubnetsCountByCondition(final String searchColumn, final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			@SuppressWarnings("unchecked")
			public Object run(final Session session) throws Exception 
			{ 	
				String mainQuery = "select count(subnet) from Subnet as subnet";
				
				// The literal "none" turns filtering off; otherwise column "name" with keywords
				// "lab" gives where Upper(subnet.name) like Upper('%lab%').
				String querySearchKeywords = searchColumn.equals("none") ? "" : " where Upper(subnet."+ checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				
				Query query = session.createQuery(mainQuery + querySearchKeywords);
				
				// Bound under the same condition that added :searchKeywords, since Hibernate fails
				// when a named parameter and the query text disagree.
				if(!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				
				Long result = ((Number) query.uniqueResult()).longValue();
				
	            return result; 			      
			}
		};
		return (Long) run(handler);	
	}
	
	public List<Subnet> getSubnetsByPagination(
			final int page,
			final int rowCount, 
			final String orderColumnName, 
			final String orderBy,
			final String searchColumn,
			final String searchKeywords)
	{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() 
		{	    	
			@SuppressWarnings("unchecked")
			public Object run(final Session session) throws Exception 
			{  
				String mainQuery = "select subnet from Subnet as subnet";
				
				String querySearchKeywords = searchColumn.equals("none") ? "" : " where Upper(subnet."+ checkIdentifier(searchColumn) + ") like Upper(:searchKeywords)";
				
				String orderQuery  = "";
				
				// ipAddress and subnetMask sort as network addresses through inet(); being fixed
				// literals here, they skip checkIdentifier.
				if(!(orderColumnName.equals("ipAddress") || orderColumnName.equals("subnetMask")))
					orderQuery  = " order by subnet." + checkIdentifier(orderColumnName) + " " +  checkOrder(orderBy);
				else
					orderQuery = " order by inet(subnet."+ orderColumnName + ") " +  checkOrder(orderBy);
				
				Query query = session.createQuery(mainQuery + querySearchKeywords + orderQuery);
				
				if(!searchColumn.equals("none"))
					query.setString("searchKeywords", "%" + searchKeywords + "%");
				
				// page is zero-based: page 2 with rowCount 25 skips 50 rows and returns rows 51 to
				// 75.
				query.setFirstResult(page * rowCount);
				query.setMaxResults(rowCount);
				
				List<Subnet> result = query.list();
				
	            return result; 			      
			}
		};
		return (List<Subnet>) run(handler);	
	}
}
