package ae.galdetor.arena.configurationManager.enterprise.accton.accessController;

import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.accessController.APProvisioningMgmtInfo;

/**
 * APProvisioningMgmtInfo as the access-controller monitor reads it over asynchronous SNMP queries: the values are put
 * under the OIDs queried, a table's by instance; the property read from each OID is set with
 * setPropertyOid.
 */
public class MonitorProvisionInfoImpl extends APProvisioningMgmtInfo {

	private static final long serialVersionUID = 1L;
}
