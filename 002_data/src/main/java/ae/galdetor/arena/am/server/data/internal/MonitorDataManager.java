/*
 * Reads device values over SNMP: instance reads fetch table rows from start to end through
 * SnmpUtil.getInfo, other reads go through SnmpUtil.getBulk, and any SnmpException is rethrown as
 * an ArenaException.
 */
package ae.galdetor.arena.am.server.data.internal;

import ae.galdetor.arena.am.server.data.IMonitorDataManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;

/**
 * The imiplementation of the Monitor data manager.
 * @see IMonitorDataManager
 */
public class MonitorDataManager implements IMonitorDataManager {

	@Override
	public List getMonitoredValues(IpAddress ipAddress, boolean isInstances, String[] info,
			int start, int end) throws ArenaException {
		try {
			Assert.isNotNull(info, "The list of oids cannot be null");
			int depth = end - start;
			if (isInstances) {
				// Only the instance branch checks the range; for example, start 3 with end 2 gives
				// a depth of -1 and fails.
				Assert.isLegal(depth >=0, "wrong start or end interface number " );
				return SnmpUtil.getInfo(ipAddress,isInstances,info,start,end);
			} else {
				// Because isInstances is false here, getBulk sends one plain get with the oids
				// unchanged. Start and end have no effect, and the list holds a single value
				// array.
				return SnmpUtil.getBulk(ipAddress, isInstances, info, start, end);
			}
		} catch (SnmpException e) {
			throw new ArenaException(e);
		}
	}

	@Override
	public void registerMonitoredValues(IpAddress ipAddress, boolean isInstances, String[] oids,
			int start, int count) {
		throw new UnsupportedOperationException("not yet implemented");

	}

}
