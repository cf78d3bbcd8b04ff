/*
 * Loads a WinDevice by device id or by IP, and by IP can also attach the matching Device. Each
 * query runs in a TransactionRunnableFailHandler2 handed to the inherited run, and any Throwable
 * raised while querying is rethrown as UnavailableDataException.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.dao.base.BaseWinDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import org.hibernate.Query;
import org.hibernate.Session;

public class WinDeviceDAO extends BaseWinDeviceDAO {

    public WinDeviceDAO() {
    }
    
    /**
     * uniqueResult returns null when no WinDevice has this device id.
     */
    public WinDevice getWinDeviceByDeviceId(final Long deviceId)throws UnavailableDataException {

        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                try {
                    StringBuilder hql = new StringBuilder("Select winDev From ").append(WinDevice.REF).append(" winDev ");
                    hql.append(" where winDev.").append(WinDevice.PROP_DEVICE_ID).append(" = :DEV_ID");
                    Query q = s.createQuery(hql.toString());
                    q.setLong("DEV_ID", deviceId);
                    return (WinDevice) q.uniqueResult();
                } catch (Throwable ex) {
                    throw new UnavailableDataException(ex);
                }
            }
        };
        return (WinDevice) run(task);
    }
    
    /**
     * When loadDevice is true and a WinDevice was found, a second lookup through DeviceDAO by the
     * same IP fills its device; a null result skips that lookup.
     */
    public WinDevice getWinDeviceByDeviceIp(final String deviceIp, boolean loadDevice)throws UnavailableDataException {

        TransactionRunnableFailHandler2 task = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session s) throws Exception {
                try {
                    StringBuilder hql = new StringBuilder("Select winDev From ").append(WinDevice.REF).append(" winDev ");
                    hql.append(" where winDev.").append(WinDevice.PROP_IPADDRESS).append(" = :IP_ADDRESS");
                    Query q = s.createQuery(hql.toString());
                    q.setString("IP_ADDRESS", deviceIp);
                    return (WinDevice) q.uniqueResult();
                } catch (Throwable ex) {
                    throw new UnavailableDataException(ex);
                }
            }
        };
        WinDevice result = (WinDevice) run(task);
        if(result != null && loadDevice){
            result.setDevice(DeviceDAO.getInstance().getDeviceByIp(deviceIp));
        }
        return result;
    }
}
