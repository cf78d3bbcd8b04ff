/*
 * Persists device group views through Hibernate, with each query placed in a
 * TransactionRunnableFailHandler2 whose run(Session) body the inherited run method executes. Saves
 * fill a missing status with the good device status. Deletion first asks DeviceViewDAO to detach
 * device views from the group. Lock and coordinate changes are bulk HQL updates by id.
 * hasEntierViewsOfStatus combines a device count from DeviceViewDAO with a count of child group
 * views to decide whether anything under a group has a given status.
 */
package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseDeviceGroupViewDAO;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupView;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;
import ae.galdetor.arena.networkManager.db.model.INetworkElementView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for object model class DeviceGroupView.
 * 
 * @see ae.galdetor.arena.networkManager.db.model.DeviceGroupView
 */
public class DeviceGroupViewDAO extends BaseDeviceGroupViewDAO {

	private static final Log LOG = DbPlugin.LOG;

    @Override
	public synchronized void delete(DeviceGroupView deviceGroupView) {
		// Device views tied to this group's id are detached first, and the base delete runs only
		// after that call returns.
		DeviceViewDAO.getInstance().detachDeviceGroupViews(deviceGroupView.getId());
		super.delete(deviceGroupView);
	}

	public synchronized void updateLock(final DeviceGroupView groupView, final boolean lock) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				// A null layout is written as an empty string, and the same empty string is set
				// back on the passed object, so the row and the object hold the same value.
				String layout = groupView.getLayout();
				if (layout ==  null)
					layout = "";
				String hql = "update " + DeviceGroupView.REF + " set "
						+ DeviceGroupView.PROP_LOCKED + " = :LOCKED, "
						+ DeviceGroupView.PROP_LAYOUT + " = :LAYOUT where id = :id";
				Query q = session.createQuery(hql).setLong("id", groupView.getId()).setBoolean("LOCKED", lock)
						.setString("LAYOUT", layout);
				int i = q.executeUpdate();
				LOG.trace("" + i + " group views have changed their lock status");
				// The object is changed only after executeUpdate returns, so a failing update
				// leaves it as it was.
				groupView.setLocked(lock);
				groupView.setLayout(layout);
				return i;
			}
		};

		run(handler);
	}

	public List<DeviceGroupView> getRootGroupViews() {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			@Override
			public Object run(Session session) throws Exception {
				try {
					// Groups with no parent are the roots; any exception in the query is logged
					// and an empty list is returned instead, so the handler body never yields
					// null.
					String hql = "Select dgv from " + DeviceGroupView.REF
							+ " as dgv where dgv." + DeviceGroupView.PROP_PARENT_GROUP_VIEW + " is null";
					Query q = session.createQuery(hql);
					List<DeviceGroupView> result = q.list();
					return (result == null) ? new ArrayList<DeviceGroupView>() : result;
				} catch (Exception e) {
					LOG.error("Unable to update group view lock", e);
				}
				return new ArrayList<DeviceGroupView>();
			}
		};
		return (List<DeviceGroupView>) run(handler);
	}

	public boolean hasEntierViewsOfStatus(final DeviceGroupView view, final String status) {
		try {
			// The device count is checked first, and child groups are counted only when it is
			// zero. For example, 0 devices and 2 child groups with the status give true. A failed
			// child count returns -1, which is not above zero, so it gives false. Any exception
			// from either count is logged and also gives false.
			int entierDevices = DeviceViewDAO.getInstance().getCountDevicesByStatus(view, status);
			return entierDevices > 0 ? true : getEntierCountViewsByStatus(view, status) > 0;
		} catch (Exception e) {
			LOG.error("Unable to get the entier unreachable views!!!");
		}
		return false;
	}

	private int getEntierCountViewsByStatus(final DeviceGroupView view, final String status) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				try {
					// Counts only direct children, whose parentGroupView id equals this view's id
					// and whose status string equals the argument; deeper descendants are not
					// counted.
					String hql = "Select count(grpView) from DeviceGroupView as grpView where grpView.parentGroupView.id = :PARENTID "
							+ "And grpView.status = :STATUS";
					Query q = session.createQuery(hql);
					q.setLong("PARENTID", view.getId());
					q.setString("STATUS", status);
					return ((Number) q.uniqueResult()).intValue();
				} catch (Exception e) {
					LOG.error("Unable to get EntierCountViewsByStatus for view " + view.getName(), e);
				}
				// -1 marks a failed query, and the caller treats it like zero.
				return -1;
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Each of the four save and saveOrUpdate overloads fills a null status with the good status
	 * string before delegating to the base class.
	 */
	@Override
	public Long save(DeviceGroupView o) {
		// Default a missing status to good
		if (o.getStatus() == null) {
			o.setStatus(DeviceStatus.toString((int) DeviceStatus.DevStatus.DEVICE_STATUS_GOOD.status()));
		}
		return super.save(o);
	}
	
	@Override
	public void saveOrUpdate(DeviceGroupView entity, Session s) {
		// Default a missing status to good
		if (entity.getStatus() == null) {
			entity.setStatus(DeviceStatus.toString((int) DeviceStatus.DevStatus.DEVICE_STATUS_GOOD.status()));
		}
		super.saveOrUpdate(entity, s);
	}


	@Override
	public void saveOrUpdate(DeviceGroupView o) {
		// Default a missing status to good
		if (o.getStatus() == null) {
			o.setStatus(DeviceStatus.toString((int) DeviceStatus.DevStatus.DEVICE_STATUS_GOOD.status()));
		}
		super.saveOrUpdate(o);
	}
	
	@Override
	public Long save(DeviceGroupView entity, Session s) {
		// Default a missing status to good
		if (entity.getStatus() == null) {
			entity.setStatus(DeviceStatus.toString((int) DeviceStatus.DevStatus.DEVICE_STATUS_GOOD.status()));
		}
		return super.save(entity, s);
	}
	
	
	
	/**
	 * Only elements of type GROUP are touched; each one gets its x and y stored and is locked. The
	 * handler returns the row count of the last group updated, and the result of run is discarded.
	 */
	public void updateCoordinates(final List<INetworkElementView> views) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				int i = 0;
				for (INetworkElementView view : views) {
					if (view.getType().equalsType(INetworkElementView.Type.GROUP)) {
						String hql = "update DeviceGroupView set  x = :X , y = :Y , locked = :LOCKED where id = :id";
						Query query = session.createQuery(hql);
						query.setDouble("X", view.getX());
						query.setDouble("Y", view.getY());
						query.setBoolean("LOCKED", true);
						query.setLong("id", view.getId());
						i = query.executeUpdate();
						LOG.info("" + i + " DeviceGroupViews records have locked..");
					}
				}
				return i;
			}
		};
		run(handler);
	}
	
	public void releaseLock(final List<INetworkElementView> views) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {
			
			@Override
			public Object run(Session session) throws Exception {
				int i = 0;
				for (INetworkElementView view : views) {
					if (view.getType().equalsType(INetworkElementView.Type.GROUP)) {
						// Unlocking clears the stored coordinates to null as well as resetting the
						// locked flag.
						String hql = "update DeviceGroupView set  x = null , y = null , locked = :LOCKED where id = :ID";
						Query query = session.createQuery(hql);
						query.setBoolean("LOCKED", false);
						query.setLong("ID", view.getId());
						i = query.executeUpdate();
						LOG.info("" + i + " DeviceView records have unlocked..");
					}
					
				}
				return i;
			}
		};
		run(handler);
	}
	
	/**
	 * Loads every DeviceGroupView row without filtering; unlike the root query, exceptions are not
	 * caught inside the handler.
	 */
	public List<DeviceGroupView> getAll() throws UnavailableDataException {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
					Query query = session.createQuery("from " + DeviceGroupView.REF);
					return query.list();
			}
		};	
		return (List<DeviceGroupView>) run (handler);
	}
}
