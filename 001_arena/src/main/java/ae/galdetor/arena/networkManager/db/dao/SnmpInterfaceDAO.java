/*
 * Runs Hibernate HQL queries and updates on SnmpInterface rows, each wrapped in a
 * TransactionRunnableFailHandler2 whose run(Session) body is executed by the inherited
 * run(handler) call. Lookups filter interfaces by the owning device's id, IP address or MAC, by
 * SNMP index, by a profile column or by an ACL binding column. The profile or ACL column is picked
 * by comparing the caller's table name with EMF package names. bind is the one method that changes
 * associations: it loads a device's interfaces in one transaction, then in a second adds, retypes
 * or removes InterfaceVlanPort links between each interface and a Vlan before reloading that Vlan.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.dao.base.BaseSnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

public class SnmpInterfaceDAO extends BaseSnmpInterfaceDAO {
	
	
	/**
	 * Delegates straight to the base class update with no extra cache or association work.
	 */
	public void update(ISnmpInterface obj) {
		super.update ( obj );
	}
	
	/**
	 * Compares MAC addresses case-insensitively by lowering both the stored column and the
	 * argument, so "AA:BB" and "aa:bb" match. When several interfaces share the address, only the
	 * first row's device is returned, and no match gives null. The method is synchronized on the
	 * DAO instance, so concurrent callers run one at a time.
	 */
	public synchronized Device getDeviceByMac(final String mac){
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
				public Object run(Session session) throws Exception {
					List<SnmpInterface> result=null;
					Query query=session.createQuery("select i from SnmpInterface as i where lower(i.physicalAddress) = :mac");
					query.setString("mac", mac.toLowerCase());
					result= query.list();
					
				    return (result!=null && result.size()>=1)? result.get(0).getDevice():null;
				}
			};
		return  (Device)run(handler);
	}
	
	public List<Long> getProfiles(final String profileTableName,final String ipAddress){
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				
				// Any table name other than the alarm or rate-limit profile names, an unknown one
				// included, falls through to lineProfileId.
				final String profileCol=(profileTableName.equals(ProfilePackage.eINSTANCE.getAlarmProfile().getName()))?"alarmProfileId":
										(profileTableName.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName()))?"ratelimitProfileId":"lineProfileId";
									
				
				// For the alarm table this builds "select distinct (i.alarmProfileId) from
				// SnmpInterface as i where i.device.ipaddress = :ip and i.alarmProfileId <> -1".
				// Each id appears once, and rows holding -1 in the column are left out.
				StringBuilder profileIdQuery = new StringBuilder("select distinct (i.") .append( profileCol ) .append(")")		
									.append( " from ").append(SnmpInterface.class.getSimpleName()) .append(" as i ")
									.append( " where i.device.ipaddress = :ip ").append(" and ").append("i.").append(profileCol ).append(""+" <> ").append(-1);
				
				Query query=session.createQuery(profileIdQuery.toString());
				query.setString("ip", ipAddress);
			    return  query.list();
			}
		};
		 return (List<Long>)run(handler);
	}
	public Set<ISnmpInterface> findDeviceInterfaces(final Long deviceId) {
		
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				List<SnmpInterface> result=null;
				// The constructor expression builds SnmpInterface objects from only the listed
				// columns, so only those values come from the database. The HashSet collapses
				// interfaces that are equal under SnmpInterface.equals.
				Query query=session.createQuery("select new SnmpInterface(i.id, i.adminStatus,i.operationalStatus,i.index,"
														+" i.lastChangedDate, i.speed, i.type," 
														+ "i.description, i.physicalAddress,i.ingressCheckEnabled, i.portMode) "
														+" from SnmpInterface as i where i.device.id = :deviceId");
				query.setLong("deviceId",deviceId);
				result= query.list();
			    return new HashSet<>(result);
			}
		};
		 return (Set<ISnmpInterface>)run(handler);
	}
	
	public Set<ISnmpInterface> findDeviceInterfaces(final String deviceIp) {
		
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				// Same partial projection as the id-based overload, filtered by the device's IP
				// address instead of its id.
				Query query=session.createQuery("select new SnmpInterface(i.id, i.adminStatus,i.operationalStatus,i.index,"
														+" i.lastChangedDate, i.speed, i.type," 
														+ "i.description, i.physicalAddress,i.ingressCheckEnabled, i.portMode) "
														+" from SnmpInterface as i where i.device.ipaddress = :ipAddress");
				query.setString("ipAddress",deviceIp);
			    return new HashSet<>(query.list());
			}
		};
		 return (Set<ISnmpInterface>)run(handler);
	}
	
	
	public Set<ISnmpInterface> findDeviceInterfaces(final Device device) {
		
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				// Unlike the other overloads, this loads full SnmpInterface entities. Only
				// device.getId() is read from the argument, so device must be non-null.
				Query query=session.createQuery("from SnmpInterface as i where i.device.id = :deviceId");
				query.setLong("deviceId",device.getId());
			    return new HashSet<>(query.list());
			}
		};
		 return (Set<ISnmpInterface>)run(handler);
	}
	
	public List<SnmpInterface> getInterfacesByIP(final String ipAddress) throws UnavailableDataException{
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				// Returns full entities for every interface of the device with this IP, and bind
				// uses this list as the set of interfaces to reconcile.
				Query query= session.createQuery("from SnmpInterface as i where i.device.ipaddress = :IP_ADD");
				query.setString("IP_ADD", ipAddress);
				return query.list();
			}
		};
		return (List<SnmpInterface>) run(handler);
	}
	
	
	
	public SnmpInterface getInterfacesByPort(final Long deviceId,final int port) throws UnavailableDataException{
		
		// A null device id returns null without opening a transaction.
		if (deviceId == null) return null;
		
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				// Matches the SNMP index property against port. uniqueResult returns null when
				// nothing matches and throws when more than one row matches, so each (device,
				// index) pair must be unique.
				Query query= session.createQuery("from SnmpInterface as i where i.device.id = :Id"
																					+ " and i."+SnmpInterface.PROP_INDEX+" = :SNMP_INDEX");
				
				query.setLong("Id", deviceId);
				query.setInteger("SNMP_INDEX", port);				
				return query.uniqueResult();
			}
		};
		return (SnmpInterface) run(handler);
	}
	
	public List<ISnmpInterface> findInterfacesWithProfile(final Long profileId,final String profileTableName){
		// Same table-name-to-column choice as getProfiles. The column name is concatenated into
		// HQL while the id is bound as a parameter, and the search spans every device.
		final String profileCol=(profileTableName.equals(ProfilePackage.eINSTANCE.getAlarmProfile().getName()))?"alarmProfileId":
			(profileTableName.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName()))?"ratelimitProfileId":"lineProfileId";
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
			    Query query= session.createQuery("from SnmpInterface as i where i."+profileCol+" = :PROFILE_ID");
			    query.setLong("PROFILE_ID", profileId);
				return query.list();
			}
		};
		return (List<ISnmpInterface>) run(handler);
	}
	
	
	public List<ISnmpInterface>  findInInterfacesWithAcl(final Long aclId,final String aclTableName,final String deviceIP){
		final String aclCol=getACLIdColumn(aclTableName);
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
			    // Restricts to one device by IP and matches the column chosen by getACLIdColumn
			    // inside the aclBiniding component.
			    Query query= session.createQuery("from SnmpInterface as i where i.device."
			    								+"ipaddress = :ip and i.aclBiniding."+aclCol+" = :ACL_ID");
			    query.setLong("ACL_ID", aclId);
			    query.setString("ip", deviceIP);
				return query.list();
			}
		};
		return (List<ISnmpInterface>) run(handler);
	}

	/**
	 * Maps the two IP ACL kinds to ingressIpACLId, the two MAC kinds to ingressMacACLId, the two
	 * IPv6 kinds to ingressIpV6ACLId, and any other name to ingressMacIPACLId; for example, the
	 * IPv6 extended ACL name yields ingressIpV6ACLId.
	 */
	private static String getACLIdColumn(String aclTableName) {
		String aclCol = (aclTableName.equals(AclPackage.eINSTANCE.getIpStandardAcl().getName())||aclTableName.equals(AclPackage.eINSTANCE.getIpExtendedAcl().getName()))?"ingressIpACLId":
			(aclTableName.equals(AclPackage.eINSTANCE.getMacAcl().getName())||aclTableName.equals(AclPackage.eINSTANCE.getMacExtndAcl().getName()))?"ingressMacACLId":				
			(aclTableName.equals(AclPackage.eINSTANCE.getIpV6StdAcl().getName())||aclTableName.equals(AclPackage.eINSTANCE.getIpV6ExtndAcl().getName()))?"ingressIpV6ACLId":
			"ingressMacIPACLId";
		return aclCol;
	}
	
	
	public List<ISnmpInterface>  findInInterfacesWithAcl(final Long aclId,final String aclTableName){
		// Uses a narrower mapping than getACLIdColumn: only the IpAcl name selects ingressIpACLId,
		// every other name (IPv6 included) selects ingressMacACLId, and no device filter is
		// applied.
		final String aclCol=(aclTableName.equals(AclPackage.eINSTANCE.getIpAcl().getName()))?"ingressIpACLId":"ingressMacACLId";
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
			    Query query= session.createQuery("from SnmpInterface as i where i.aclBiniding."+aclCol+" = :ACL_ID");
			    query.setLong("ACL_ID", aclId);
				return query.list();
			}
		};
		return (List<ISnmpInterface>) run(handler);
	}
	
	/**
	 * Reconciles the vlan's port memberships against binds, a map from SNMP interface index to
	 * port type for the device at vlan.getDeviceIp().
	 */
	public Vlan bind(final Vlan vlan,final Map<Integer,EInterfaceVlanPortType> binds) throws UnavailableDataException{
		 // The list is read in its own transaction before the update transaction begins, so each
		 // entity is reattached below through session.update.
		 final List<SnmpInterface> interfacesByIP = getInterfacesByIP(vlan.getDeviceIp());
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
				for(SnmpInterface snmpInterface : interfacesByIP){
					int index=snmpInterface.getIndex();
					InterfaceVlanPort port=getInterfaceVlanPort(snmpInterface,vlan.getId());
					// An index absent from the map counts as None, so any interface missing from
					// binds loses its membership in this vlan. For example, binds holding only
					// index 3 with a non-None type, on a device with indexes 1 to 3, drops ports 1
					// and 2 and keeps or creates port 3.
					EInterfaceVlanPortType interfaceVlanPortType = binds.get(index);
					if(interfaceVlanPortType==null){
						interfaceVlanPortType=EInterfaceVlanPortType.None;
					}
					if(interfaceVlanPortType.equals(EInterfaceVlanPortType.None)){
						if(port!=null){
							// The link is removed from both collections so the two sides stay
							// consistent.
							snmpInterface.getInterfaceVlanPorts().remove(port);
							vlan.getInterfaceVlanPorts().remove(port);
						}
					}
					else{
						if(port==null){
							// The new port is wired into both the vlan's and the interface's
							// collections before its type is applied below.
							InterfaceVlanPort vlanPort=new InterfaceVlanPort();
							vlanPort.setType(interfaceVlanPortType.getType());
							
							vlanPort.setVlan(vlan);
							vlanPort.setSnmpInterface(snmpInterface);
							vlanPort.setPortIndex(index);
							
							vlan.addTointerfaceVlanPorts(vlanPort);
							
							snmpInterface.addTointerfaceVlanPorts(vlanPort);
							port=vlanPort;
						}
						// Runs for new and existing ports alike, so an existing membership is
						// retyped when binds maps it to a different non-None type.
						port.setType(interfaceVlanPortType.getType());
					}
					// Every interface of the device is updated, whether or not its memberships
					// changed.
					session.update(snmpInterface);
				}
				// The vlan's enabled state is refreshed in the same session, after all memberships
				// have changed.
				VlanDAO.getInstance().updateEnabled(vlan, session);
				
				
				
				return interfacesByIP;
			}
			// Finds this interface's membership in the vlan by comparing each port's vlan index
			// with the vlan id, and returns null when there is none.
			private InterfaceVlanPort getInterfaceVlanPort(SnmpInterface snmpInterface,Long vlanId){
				Set<InterfaceVlanPort> interfaceVlanPorts = snmpInterface.getInterfaceVlanPorts();
				for(InterfaceVlanPort interfaceVlanPort : interfaceVlanPorts){
					if(interfaceVlanPort.getVlanIndex().equals(vlanId)) {
						return interfaceVlanPort;
					}
				}
				return null;
			}
		};
		run(handler);
		// Returns a freshly read Vlan rather than the argument, so the caller sees the state after
		// the transaction; the list returned from run is discarded.
		return VlanDAO.getInstance().get(vlan.getId());
		
		
	}
	
	/**
	 * Same column choice as findInterfacesWithProfile, narrowed to the device with the given IP.
	 */
	public List<ISnmpInterface> findInterfacesWithProfileOfDevice(final Long profileId,final String profileTableName,final String ip){
		final String profileCol=(profileTableName.equals(ProfilePackage.eINSTANCE.getAlarmProfile().getName()))?"alarmProfileId":
			(profileTableName.equals(ProfilePackage.eINSTANCE.getRateLimitProfile().getName()))?"ratelimitProfileId":"lineProfileId";
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			public Object run(Session session) throws Exception {
			    Query query= session.createQuery("from SnmpInterface as i where i."+profileCol+" = :PROFILE_ID and i.device.ipaddress = :deviceIpAddress");
			    query.setLong("PROFILE_ID", profileId);
			    query.setString("deviceIpAddress", ip);
				return query.list();
			}
		};
		return (List<ISnmpInterface>) run(handler);
	}
	
	
	
	/**
	 * update Access Point 2nd Ethernet port status, according to device mac that reported
	 * @param status
	 */
	public synchronized void updateAP2ndPortByMac(final String mac , final Boolean status){
		TransactionRunnableFailHandler2 handler=new TransactionRunnableFailHandler2() {
			public Object run(Session session) throws Exception {
				// A bulk HQL update that writes straight to the database. The MAC is compared
				// exactly, unlike in getDeviceByMac, and every interface of each matching device
				// gets the same status.
				Query q = session.createQuery("update SnmpInterface as i set i.operationalStatus = :status where i.device.id in "
											+ "( select d.id from Device as d where d.macaddress = :mac)");
				q.setString("mac", mac);
				// true stores up (1) and false stores down (2). A null status throws on unboxing.
				if(status){
					q.setInteger("status", ISnmpInterface.OperationalStatus.up.getIndex());
				}
				else{
					q.setInteger("status", ISnmpInterface.OperationalStatus.down.getIndex());
				}
				// executeUpdate returns the number of affected rows, which the caller discards.
				return q.executeUpdate();
					}
				};
				run(handler);
	}

}
