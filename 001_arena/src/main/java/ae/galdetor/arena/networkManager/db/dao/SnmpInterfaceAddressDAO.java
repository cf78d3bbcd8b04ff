/*
 * Inherits all its SNMP interface address access, adding no members.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseSnmpInterfaceAddressDAO;

public class SnmpInterfaceAddressDAO extends BaseSnmpInterfaceAddressDAO {

}
