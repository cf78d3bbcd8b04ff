/*
 * Reads and deletes DeviceGroup records inside transactional handlers: it lists a user's groups
 * and removes a group together with its rules.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupRule;

import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO to handle <code>DeviceGroup</code> operations.
 */
public class DeviceGroupDAO extends BaseDeviceGroupDAO {

    /**
     * Returns every group whose userId equals the given id, in query order; no match gives an
     * empty list.
     */
    public List<DeviceGroup> getAllDeviceGroups(final Long userId) {

        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(final Session session) throws Exception {
                Query query = session.createQuery("select dg from DeviceGroup as dg where dg.userId = :userId");
                query.setLong("userId", userId);
                return query.list();
            }
        };

        return (List<DeviceGroup>) run(handler);
    }

    /**
     * Loads the group, deletes each of its DeviceGroupRule entries one by one through the rule
     * DAO, and only then deletes the group itself, all within one handler.
     */
    public void deleteDeviceGroupAndRules(final Long groupID) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(final Session session) throws Exception {
                // The group is obtained through this DAO's load and the rules through the rule
                // DAO's singleton, not through the handler's session.
                DeviceGroup group = DeviceGroupDAO.this.load(groupID);
                Iterator<DeviceGroupRule> it = group.getDeviceGroupRules().iterator();
                while (it.hasNext()) {
                    DeviceGroupRule rule = it.next();
                    DeviceGroupRuleDAO.getInstance().delete(rule);
                }
                DeviceGroupDAO.this.delete(group);
                return null;
            }
        };
        run(handler);

    }
}
