/*
 * Loads and resolves InterfaceVlanPort links between an SNMP interface and a VLAN. getIfVlan looks
 * up the stored link for an interface and VLAN pair and falls back to createIfVlan, which builds a
 * new unsaved instance. Callers therefore receive either a stored row or a transient object that
 * they may still need to persist. getAllEntries returns every link row.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseInterfaceVlanPortDAO;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The Class InterfaceVlanPortDAO.
 */
public class InterfaceVlanPortDAO extends BaseInterfaceVlanPortDAO {

	/**
	 * Gets the all entries.
	 *
	 * @return the all entries
	 */
	
	public List<InterfaceVlanPort> getAllEntries () {
		TransactionRunnableFailHandler2 handler =
        new TransactionRunnableFailHandler2() {
            public Object run(Session session)
            throws Exception{
            	List<InterfaceVlanPort> entries = null;
					// HQL with no where clause, so every InterfaceVlanPort row is loaded.
					Query query = session.createQuery("from InterfaceVlanPort");
					
					entries = query.list();
 				 
            	return entries;
            }
        };
        return  (List<InterfaceVlanPort>) run(handler);
	}

	/**
	 * Creates the if vlan.
	 *
	 * @param If the interface
	 * @param vlan the vlan
	 * @return the interface vlan port
	 */
	public InterfaceVlanPort createIfVlan(ISnmpInterface If, Vlan vlan) {
		// Only the two references are set and nothing is saved here, so the object stays transient
		// until a caller persists it.
		InterfaceVlanPort IfVlan = new InterfaceVlanPort();
		IfVlan.setSnmpInterface(If);
		IfVlan.setVlan(vlan);
		return IfVlan;
	}

	/**
	 * Gets the if vlan.
	 *
	 * @param If the interface
	 * @param vlan the vlan
	 * @return the if vlan
	 */
	public InterfaceVlanPort getIfVlan(final ISnmpInterface If, final Vlan vlan) {
		TransactionRunnableFailHandler2 handler =
            new TransactionRunnableFailHandler2() {
                public Object run(Session session)
                throws Exception{
                	// An interface or VLAN that is missing, or has no database id yet, cannot
                	// match a stored row, so a fresh unsaved link is returned without querying;
                	// null arguments are passed into it unchanged.
                	if (If == null || If.getId()== null || vlan == null || vlan.getId() == null)
                	{	
                		return createIfVlan(If, vlan);
                	}
                	
                    Query query = session.createQuery("select ivp from InterfaceVlanPort as ivp " +
                            "where ivp.snmpInterface.id = :IfId and ivp.vlan.id = :vlanId");
                    query.setLong("IfId", If.getId());
                    query.setLong("vlanId", vlan.getId());
                    query.setMaxResults(1);
                    List<InterfaceVlanPort> ifVlans = query.list();
                    // No stored pair exists: for example, interface id 5 with VLAN id 10 and no
                    // matching row yields a new transient link for those two objects.
                    if (ifVlans.isEmpty()){
				        return createIfVlan(If, vlan);
				    }
                    if(ifVlans.size()>1 ){
                       DbPlugin.LOG.warn("Duplicates found for IfVlan entry '"+If.getIndex()+":"+ vlan.getVlanId() +"'" +
                                 " on device "+If.getDevice().getIpaddress());
                    }
                    return  ifVlans.get(0);
                }
            };
        return  (InterfaceVlanPort) run(handler);
		
		
	}
}
