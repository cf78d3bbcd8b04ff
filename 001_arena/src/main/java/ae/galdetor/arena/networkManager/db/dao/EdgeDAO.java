package ae.galdetor.arena.networkManager.db.dao;

import ae.galdetor.arena.db.exception.UnavailableDataException;
import ae.galdetor.arena.networkManager.db.DbPlugin;
import ae.galdetor.arena.networkManager.db.dao.base.BaseEdgeDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * @see ae.galdetor.arena.networkManager.db.dao.base.BaseEdgeDAO
 */
public class EdgeDAO extends BaseEdgeDAO {

	/**
	 * @return all edges
	 */
	public List<Edge> getAllEdges() {
		// Counts only edges whose two end devices both sit in a subnet that passes the enable
		// check below.
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				Query query = session.createQuery(
						"select e from Edge as e where e.deviceByTarget.subnet.enable <> :DISABLE_OPTION "
								+ " AND e.deviceBySource.subnet.enable <> :DISABLE_OPTION");
				// The flag is bound to false, so "enable <> false" keeps subnets flagged true. By
				// SQL null logic, a subnet whose flag is null fails the comparison and its edges
				// are dropped too.
				query.setBoolean("DISABLE_OPTION", false);
				// The result goes into Hibernate's query cache only when that cache is switched on
				// in configuration.
				query.setCacheable(true);
				return query.list();
			}
		};

		return (List<Edge>) run(handler);

	}

	/**
	 * Deletes all Edges from the database
	 */
	public void deleteAllEdges() {

		// This method opens and closes its own session and transaction. Every delete below joins
		// the one transaction, so the commit applies them together and a failure rolls all of them
		// back.
		Session session = getSession();
		Transaction tx = session.beginTransaction();

		try {

			Iterator<Edge> it = findAll().iterator();

			while (it.hasNext()) {
				Edge e = it.next();
				delete(e, session);

			}

			tx.commit();

		} catch (Exception e) {

			// After the rollback, runtime exceptions are rethrown. Checked exceptions are only
			// logged, so the caller returns normally.
			DbPlugin.LOG.error("Unable to delete all the edges", e);
			tx.rollback();

			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}

		} finally {
			// The session is closed only if it is still open, so the finally block does not fail
			// on a session that is already closed.
			if (session.isOpen()) {
				session.close();
			}
		}

	}

	/**
	 * Delete Edge between two devices
	 * 
	 * @param d1
	 *            first device
	 * @param d2
	 *            second device
	 */
	public void deleteEdge(final Device d1, final Device d2) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				// Matches the edge in either direction, so the order of d1 and d2 does not matter.
				Query query = session
						.createQuery("select e from Edge as e where (e.deviceBySource.id = :d1ID and e.deviceByTarget.id = :d2ID) or "
								+ "(e.deviceBySource.id = :d2ID and e.deviceByTarget.id = :d1ID)");
				query.setLong("d1ID", d1.getId());
				query.setLong("d2ID", d2.getId());
				// uniqueResult returns null when nothing matches, and then nothing is deleted. It
				// throws when both directions hold an edge.
				Edge e = (Edge) query.uniqueResult();
				if (e != null)
					EdgeDAO.this.delete(e);

				return e;
			}
		};

		run(handler);

	}

	/**
	 * @param device
	 *            the device whose edges are returned
	 * @return a list of all edges connected to a specific device
	 */
	public List<Edge> getAllEdges(final Device device) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				// Takes edges at either end of the device, with no subnet check, unlike
				// getAllEdges().
				Query query = session
						.createQuery("select e " + "from Edge as e where e.deviceByTarget.id = :id or e.deviceBySource.id = :id");
				query.setLong("id", device.getId());
				return query.list();
			}
		};

		return (List<Edge>) run(handler);
	}

	/**
	 * 
	 * Get the edges for a given device group
	 * 
	 * @param deviceGroupId
	 *            device group id
	 * @return a list of all edges of a specific devices group id
	 */
	public List<Edge> getAllEdgesOfDeviceGroupId(final Long deviceGroupId) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				List<Edge> results = new ArrayList<Edge>();
				// The subquery picks devices of the group whose subnet is enabled. An edge
				// qualifies if either end is such a device, so the far end may be outside the
				// group or in a disabled subnet.
				String innerHql = "Select dev.id from Device as dev where " + "dev.deviceView.deviceGroupView.id = :GROUPID AND "
						+ "dev.subnet.enable <> :DISABLE_OPTION";

				Query query = session.createQuery("Select edg from Edge as edg where edg.deviceBySource.id in (" + innerHql
						+ ") or edg.deviceByTarget.id in (" + innerHql + ")");
				// The subquery text appears twice, but named parameters are bound once by name and
				// fill both copies.
				query.setLong("GROUPID", deviceGroupId);
				query.setBoolean("DISABLE_OPTION", false);
				query.setCacheable(true);
				results = query.list();
				if (results != null)
					return results;
				return null;
			}
		};

		return (List<Edge>) run(handler);
	}

	/**
	 * 
	 * Gets the edge object that has a name equal to localPort and running from or
	 * to a certain device
	 * 
	 * @param device
	 *            the devices that owns the local port
	 * @param localPort
	 *            name of the local port
	 * @return the edge running from or to the local port
	 */
	public Edge getEdgeByDeviceAndPortName(final Device device, final String localPort) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				// Returns early for a device with no id. That keeps a null Long from being unboxed
				// into setLong below.
				if (device.getId() == null)
					return null;
				List<Edge> results = null;

				// The port name counts only on the side where this device sits. A far-end port
				// with the same name does not match.
				Query query = session
						.createQuery("select e from Edge as e where (e.deviceByTarget.id = :id and e.targetport = :port) or "
								+ "(e.deviceBySource.id = :id and e.sourceport = :port)");
				query.setLong("id", device.getId());
				query.setString("port", localPort);
				query.setCacheable(true);
				results = query.list();
				// With duplicates, one is logged and the first is returned. The query has no order
				// by, so which edge comes first is up to the database.
				if (results != null && !results.isEmpty()) {
					if (results.size() > 1) {
						DbPlugin.LOG.error(
								"There is more than 1 edge running from or to port [" + localPort + "] of device [" + device.getIpaddress() + "]");
					}
					return results.get(0);
				}

				return null;

			}
		};
		return (Edge) run(handler);

	}

	/**
	 * 
	 * Gets the edge object that has a index equal to ifIndex and running from or to
	 * a certain device
	 * 
	 * @param device
	 *            the devices that owns the local port
	 * @param ifIndex
	 *            index of the local port
	 * @return the edge running from or to the local port
	 */
	public Edge getEdgeByDeviceAndPortIndex(final Device device, final int ifIndex) {
		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				// Same early exit as getEdgeByDeviceAndPortName for a device with no id.
				if (device.getId() == null)
					return null;
				List<Edge> results = null;

				// The port index counts only on this device's side of the edge.
				Query query = session
						.createQuery("select e from Edge as e where (e.deviceByTarget.id = :id and e.targetPortIndex = :port) or "
								+ "(e.deviceBySource.id = :id and e.sourcePortIndex = :port)");
				query.setLong("id", device.getId());
				query.setInteger("port", ifIndex);
				query.setCacheable(true);
				results = query.list();
				if (results != null && !results.isEmpty()) {
					if (results.size() > 1) {
						DbPlugin.LOG.error(
								"There is more than 1 edge running from or to port [" + ifIndex + "] of device [" + device.getIpaddress() + "]");
					}
					return results.get(0);
				}

				return null;

			}
		};
		return (Edge) run(handler);

	}

	/**
	 * 
	 * @param source
	 *            The source device
	 * @param target
	 *            The target device
	 * @return The edge between source and target device
	 */
	public Edge getEdgeBySourceAndTarget(Device source, Device target) {

		// Matching is by IP address, not id.
		return getEdgeBySourceAndTarget(source.getIpaddress(), target.getIpaddress());

	}

	/**
	 * 
	 * @param source
	 *            The source device IP address
	 * @param target
	 *            The target device IP address
	 * @return The edge between source and target device
	 */
	public Edge getEdgeBySourceAndTarget(final String source, final String target) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				List<Edge> results = null;

				try {

					final String edgeSourceIp = "e.deviceBySource.ipaddress";
					final String edgeTargetIp = "e.deviceByTarget.ipaddress";

					final String sourceIp = "sip";
					final String targetIp = "tip";

					final String equal = " = :";

					// Checking if we have an edge between sip and tip considering both source and
					// target direction
					final String sourcesEqualTargetsEqual = "(" + edgeSourceIp + equal + sourceIp + " and " + edgeTargetIp + equal + targetIp + ")";

					// Reverse orientation, where the edge's source is the target argument.
					// Together with the first clause, either direction matches.
					final String sourcesAndTargetsEqual = "(" + edgeSourceIp + equal + targetIp + " and " + edgeTargetIp + equal + sourceIp + ")";

					Query query = session
							.createQuery("select e from Edge as e where " + sourcesEqualTargetsEqual + " or " + sourcesAndTargetsEqual);

					// Each name is used in both clauses and is bound once.
					query.setString(sourceIp, source);
					query.setString(targetIp, target);

					results = query.list();

					if (results == null || results.isEmpty())
						return null;

					if (results.size() > 1) {
						DbPlugin.LOG.error("There are multiple edges linking devices [" + source + "] and [" + target + "]");
					}
					return results.get(0);

				} catch (RuntimeException ex) {
					// A runtime failure is logged and rethrown, so it is not mistaken for a missing
					// edge.
					DbPlugin.LOG.error("Unexpected error", ex);
					throw ex;
				}

			}
		};
		return (Edge) run(handler);

	}

	/**
	 * Delete the edges that consider the device
	 * 
	 * @param device
	 *            the device whose edges are deleted
	 * @return the number of deleted edges
	 */
	public int deleteEdges(final Device device) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {
				int deleteCount = 0;

				final String edgeSourceIp = "e.deviceBySource.ipaddress";
				final String edgeTargetIp = "e.deviceByTarget.ipaddress";

				final String ip = "ip";

				// Edges are matched by device IP address, so any edge touching a device with that
				// address is removed.
				final String selectQuery = "select e from Edge as e where " + edgeSourceIp + " = :" + ip + " or " + edgeTargetIp + " = :" + ip;
				DbPlugin.LOG.info("Deleting edges connecting device '" + device.getIpaddress() + "'");
				Query query = session.createQuery(selectQuery);
				query.setString(ip, device.getIpaddress());
				List<Edge> edges = query.list();
				for (Edge e : edges) {
					EdgeDAO.this.delete(e);

				}

				// The number of edges found and passed to delete. It is 0 when the device has no
				// edges, and it is unboxed to int by the caller.
				deleteCount = edges.size();
				DbPlugin.LOG.info(deleteCount + " deleted.");

				return deleteCount;
			}
		};

		return (Integer) run(handler);
	}

	/**
	 * Loads all Edges information and returns a lightWeight Edge object consisting
	 * of less information than the real one
	 * 
	 * @return all lightWeight Edges that are loaded into the system
	 * @throws UnavailableDataException
	 */
	public List<Edge> getAllLightWeightEdges() throws UnavailableDataException {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				// While the query builds Edge objects by name, the thread's context loader is
				// Edge's own loader. The original is restored in the finally block, even on
				// failure.
				ClassLoader originalClassLoader = Thread.currentThread().getContextClassLoader();

				ClassLoader localLoader = Edge.class.getClassLoader();

				try {

					Thread.currentThread().setContextClassLoader(localLoader);
					StringBuilder builder = new StringBuilder();

					// The constructor expression needs an Edge constructor taking these 14 values
					// in this order. The path expressions join both devices, so only edges with a
					// source and a target device are returned.
					builder.append("Select new Edge ").append(" ( ").append(" ed.").append(Edge.PROP_ID).append(',').append(" ed.")
							.append(Edge.PROP_DEVICE_BY_SOURCE).append('.').append(Device.PROP_IPADDRESS).append("  , ").append(" ed.")
							.append(Edge.PROP_DEVICE_BY_SOURCE).append('.').append(Device.PROP_ID).append(" , ").append(" ed.")
							.append(Edge.PROP_SOURCEPORT).append(" , ").append(" ed.").append(Edge.PROP_SOURCE_PORT_INDEX).append(" , ")

							.append(" ed.").append(Edge.PROP_DEVICE_BY_TARGET).append('.').append(Device.PROP_IPADDRESS).append(" , ").append(" ed.")
							.append(Edge.PROP_DEVICE_BY_TARGET).append('.').append(Device.PROP_ID).append(" , ").append(" ed.")
							.append(Edge.PROP_TARGETPORT).append("  , ").append(" ed.").append(Edge.PROP_TARGET_PORT_INDEX).append(" , ")

							.append(" ed.").append(Edge.PROP_LINK_SPEED).append(" , ").append(" ed.").append(Edge.PROP_LINK_STATUS).append(" , ")
							.append(" ed.").append(Edge.PROP_LINK_TYPE).append("  , ").append(" ed.").append(Edge.PROP_MANUAL_CREATED).append(" ,")
							.append(" ed.").append(Edge.PROP_VERIFIED).append(" ) ")

							.append(" from ").append(Edge.REF).append(" as ed ");

					Query createdQuery = session.createQuery(builder.toString());
					return createdQuery.list();

				} catch (Exception e) {
					DbPlugin.LOG.error("Unable to get all lightweight edges ", e);
					// Logged here and then rethrown, not swallowed.
					throw e;

				} finally {
					Thread.currentThread().setContextClassLoader(originalClassLoader);
				}
			}
		};

		return (List<Edge>) run(handler);

	}

	/**
	 * 
	 * @param mac
	 *            the Mac address of the device
	 * @return The edge connecting this device to another
	 */
	public Edge getEdgeByMac(final String mac) {

		TransactionRunnableFailHandler2 handler = new TransactionRunnableFailHandler2() {

			@Override
			public Object run(Session session) throws Exception {

				List<Edge> results = null;

				try {

					// Returns the first match with no duplicate warning, unlike the other lookups.
					// Runtime failures are logged and rethrown.
					Query query = session.createQuery("select e from Edge as e where e.deviceBySource.macaddress = :mac or e.deviceByTarget.macaddress = :mac");

					query.setString("mac", mac);

					results = query.list();

					if (results == null || results.isEmpty()) {
						return null;
					}

					return results.get(0);

				} catch (RuntimeException ex) {
					DbPlugin.LOG.error("Unexpected error", ex);
					throw ex;
				}

			}
		};
		return (Edge) run(handler);

	}

}
