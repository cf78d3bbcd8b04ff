package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceViewDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.DeviceView;
import ae.galdetor.arena.networkManager.db.model.Edge;
import ae.galdetor.arena.networkManager.db.model.INetworkElementView;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.List;

import org.apache.commons.logging.Log;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access for DeviceView map entries: lookup, position updates, locking and detaching from
 * group views.
 */
public class DeviceViewDAO extends BaseDeviceViewDAO {

    private Log LOG = DbPlugin.LOG;

    public DeviceViewDAO() {}

    /**
     *
     * @param dev The requested device
     * @return the corresponding DeviceView instance
     */
    public DeviceView getDeviceViewByDevice(final Device dev) {
        // Returns null when no view references the device. Hibernate's uniqueResult fails if more
        // than one view does.
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                Query query = session.createQuery("select dev from DeviceView as dev where dev.device.id = :ID");
                query.setLong("ID", dev.getId());
                return (DeviceView) query.uniqueResult();
            }
        };
        return (DeviceView) run(handler);
    }

    /**
     * Gets all device views that are related to a specified subnet.
     *
     * @param subnet The subnet to use.
     * @return The list of device views that are related to that subnet.
     */
    @SuppressWarnings("unchecked")
    public List<DeviceView> getDeviceViewsInSubnet(final Subnet subnet) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                // The subquery is compared with "=", so it must yield at most one group view per
                // subnet. More rows make the database reject the query.
                String hqlQuery = "select devView from DeviceView as devView where devView.deviceGroupView.id = "
                        + "( select devGroupView.id from DeviceGroupView as devGroupView "
                        + "where devGroupView.subnet.id = :subnetId )";
                Query query = session.createQuery(hqlQuery);
                query.setLong("subnetId", subnet.getId().intValue());
                return query.list();
            }
        };

        return (List<DeviceView>) run(hander);
    }

    /**
     * Gets the edges whose source device belongs to a specified subnet.
     *
     * @param subnet The subnet to use.
     * @return The edges that are related to the specified subnet.
     */
    @SuppressWarnings("unchecked")
    public List<Edge> getEdgesInSubnet(final Subnet subnet) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                String hqlQuery = "select e from Edge as e where e.deviceBySource.subnet.id = :subnetId";
                Query query = session.createQuery(hqlQuery);
                query.setLong("subnetId", subnet.getId().intValue());
                return query.list();
            }
        };

        return (List<Edge>) run(hander);
    }

    /**
     *
     * @param views the views to update on db with the specified positions
     */
    public void updateCoordinates(final List<INetworkElementView> views) {
        // Only views of type DEVICE are written. Other element types in the list are skipped.
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                int i = 0;
                for (INetworkElementView view : views) {
                    if (view.getType().equalsType(INetworkElementView.Type.DEVICE)) {
                        String hql = "update DeviceView set " + " x = :X , y = :Y , locked"
                                + " = :LOCKED where id = :id";
                        Query query = session.createQuery(hql);
                        query.setDouble("X", view.getX());
                        query.setDouble("Y", view.getY());
                        // Saving a position also locks the view. releaseLock clears the position
                        // and the lock together.
                        query.setBoolean("LOCKED", true);
                        query.setLong("id", view.getId());
                        // i holds the row count of the most recent update only. An empty list or
                        // one with no device views returns 0.
                        i = query.executeUpdate();
                        LOG.info(i + " DeviceView records have locked..");
                    }
                }
                return Integer.valueOf(i);
            }
        };
        run(hander);
    }

    /**
     * Detaches all device views of the specified group view from the group view
     *
     * @param view the group view whose device views will be detached
     * @param session The session that is used to perform the DB operation.
     */

    public void detachGroupView(final DeviceGroupView view, final Session session) {
        // This handler is bound to the caller's session. The caller owns that session and must
        // close it.
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2(session) {
            @Override
            public Object run(Session session) throws Exception {
                if (LOG.isTraceEnabled())
                    LOG.trace("Trying to detach the group view " + view.getName() + " from its devices views");

                // Rows are set to no group view rather than deleted, so the device views outlive
                // their group view.
                String hql = "update DeviceView as dv set " + " dv.deviceGroupView.id = null where "
                        + " dv.deviceGroupView.id = :GROUPID";

                Query query = session.createQuery(hql);
                query.setLong("GROUPID", view.getId());
                int i = query.executeUpdate();

                LOG.info(i + " Device Views have been detached succesfully...");
                return Integer.valueOf(i);
            }
        };
        run(handler);
    }

    /**
     *
     * Detaches all device views of the specified group view from the group view
     *
     * @param view the group view whose device views will be detached
     */
    public void detachGroupView(DeviceGroupView view) {
        // Opens its own session and always closes it. Any failure is logged and not rethrown.
        Session session = getSession();
        try {
            detachGroupView(view, session);
        } catch (Exception e) {
            LOG.error("Unable to detach the group view " + view.getName(), e);
        } finally {
            if (session.isOpen())
                session.close();
        }
    }

    /**
     *
     * @param views the views to release on db
     */
    public void releaseLock(final List<INetworkElementView> views) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                int i = 0;
                for (INetworkElementView view : views) {
                    if (view.getType().equalsType(INetworkElementView.Type.DEVICE)) {
                        // Clearing x and y to null together with the lock hands placement back to
                        // automatic layout.
                        String hql = "update DeviceView set " + " x = null , y = null , locked"
                                + " = :LOCKED where id = :ID";
                        Query query = session.createQuery(hql);
                        query.setBoolean("LOCKED", false);
                        query.setLong("ID", view.getId());
                        i = query.executeUpdate();
                        LOG.info(i + " DeviceView records have unlocked..");
                    }
                }
                return Integer.valueOf(i);
            }
        };
        run(hander);
    }

    /**
     * Detaches all the device views of a specified groupViewId.
     *
     * @param deviceGroupViewId The group view ID.
     */
    public void detachDeviceGroupViews(final Long deviceGroupViewId) {
        // Performs the same detach as detachGroupView, but selects by group view ID.
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                int i = 0;
                Query query = session.createQuery("update DeviceView as dv set dv.deviceGroupView.id = null where  dv."
                        + "deviceGroupView.id = :DEV_GROUP_VID");

                query.setLong("DEV_GROUP_VID", deviceGroupViewId);
                int result = query.executeUpdate();
                LOG.info(result + " records have updated");
                return i;
            }
        };
        run(handler);
    }

    /**
     * Gets a count of the non-hidden device views whose device has the
     * specified status. The group view is not used in the query.
     *
     * @param groupView The groupView to check.
     * @param status The device status.
     * @return The number of matching device views.
     */
    public int getCountDevicesByStatus(final DeviceGroupView groupView, final String status) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                // "<> true" counts only views whose hidden flag is false. Under SQL comparison
                // rules a null flag is not counted either.
                String hql = "Select count(dev) from "
                        + DeviceView.REF
                        + " as dev where dev."
                        + DeviceView.PROP_HIDDEN
                        + " <> :HIDDEN AND dev."
                        + DeviceView.PROP_DEVICE
                        + "."
                        + Device.PROP_DEVICE_STATUS
                        + "."
                        + DeviceStatus.PROP_STATUS
                        + " = :STATUS";
                Query q = session.createQuery(hql);
                q.setBoolean("HIDDEN", true);
                q.setString("STATUS", status);
                // count always returns one row, so uniqueResult here is not null.
                return Integer.valueOf(((Number) q.uniqueResult()).intValue());
            }
        };
        return (Integer) run(handler);
    }

    /**
     * update device x y position in the map using id of view.
     *
     * @param viewId the id of view to update.
     * @param x The horizontal position to be set.
     * @param y The vertical position to be set.
     * @return The number of update records, or -1 if the update failed.
     */
    public Integer updateDevicePositionById(final Long viewId, final Double x, final Double y) {
        TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

            @Override
            public Object run(Session session) throws Exception {
                // Failures inside the update are caught here, so the method returns -1 instead of
                // throwing. A null x, y or viewId fails while binding and also yields -1.
                try {
                    Query q = session.createQuery("update DeviceView as d set d.x = :p_x, d.y = :p_y where d.id = :id");
                    q.setDouble("p_x", x);
                    q.setDouble("p_y", y);
                    q.setLong("id", viewId);
                    return q.executeUpdate();
                } catch (Exception e) {
                    LOG.error("Unable to update the view position.", e);
                    return -1;
                }

            }
        };

        return (Integer) run(handler);
    }

    /**
     * resets the x and y coords of the views of all devices in within the subnet
     *
     * @param subnetId the id of subnet to reset its views coords
     */
    public void clearDeviceViewBySubnet(final Long subnetId) {
        TransactionRunnableFailHandler2 hander = new TransactionRunnableFailHandler2() {
            @Override
            public Object run(Session session) throws Exception {
                // Only the coordinates are reset. The lock flag is left as it is. The same
                // single-group-view-per-subnet rule as in getDeviceViewsInSubnet applies.
                String hqlQuery = "update DeviceView as d set d.x = null, d.y = null where d.deviceGroupView.id = "
                        + "( select devGroupView.id from DeviceGroupView as devGroupView "
                        + "where devGroupView.subnet.id = :subnetId )";
                Query query = session.createQuery(hqlQuery);
                query.setLong("subnetId", subnetId);
                return query.executeUpdate();
            }
        };
        run(hander);
    }
}
