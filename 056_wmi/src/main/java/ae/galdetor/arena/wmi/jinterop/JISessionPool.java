/*
 * Keeps one process-wide pool of DCOM sessions matched by domain, user and host, so callers reuse
 * a session instead of opening one per connection. getSession finds a pooled session or builds a
 * new one that is not pooled. The caller registers it with addSession once it is usable, and the
 * two destroy methods close sessions and drop them from the static list.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.WMIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jinterop.dcom.common.JISystem;
import org.jinterop.dcom.core.JISession;

public class JISessionPool {
	/**
	 * Static, so every caller shares it. Entries are matched with the wrapper's equals, which
	 * ignores password and dispatch.
	 */
	private static List<JISessionWrapper> allLiveSessions = new ArrayList<JISessionWrapper>();
	private static JISessionPool instance = null;
	private Log log = LogFactory.getLog(JISessionPool.class);
	private Set<String> localIps;

	private JISessionPool() {
		JISystem.getLogger().setLevel(Level.OFF);
		JISystem.setAutoRegisteration(true);
		localIps = WMIUtil.getLocalNetworkInteraces();
	}

	/**
	 * Built on the first call. Construction silences j-Interop logging, turns on its
	 * auto-registration and records the local interface addresses once.
	 */
	public static JISessionPool getInstance() {
		if (instance == null) {
			instance = new JISessionPool();
		}
		return instance;
	}

	/**
	 * add a session to the session pool
	 */
	public void addSession(JISessionWrapper w) {
		if (!allLiveSessions.contains(w)) {
			allLiveSessions.add(w);
			if (log.isInfoEnabled()) {
				log.info("Number of main sessions is [" + allLiveSessions.size() + "]");
			}
		}
	}

	/**
	 * get or create a session
	 */
	public JISessionWrapper getSession(String domain, String username, String password, String ipOrMachineName) {
		JISessionWrapper wrapper = new JISessionWrapper(domain, username, ipOrMachineName, password);
		for (int i = 0; i < allLiveSessions.size(); i++) {
			JISessionWrapper w = allLiveSessions.get(i);
			if (w.equals(wrapper)) {
				return w;
			}
		}
		// When the target is one of this machine's addresses, a session pooled under another local
		// address with the same domain and user is reused. For example, a request for one local
		// address can reuse a session opened for another.
		if (localIps.contains(ipOrMachineName)) {
			for (String alternativeIp : localIps) {
				JISessionWrapper alternative = new JISessionWrapper(domain, username, alternativeIp, password);
				for (int i = 0; i < allLiveSessions.size(); i++) {
					JISessionWrapper w = allLiveSessions.get(i);
					if (w.equals(alternative)) {
						return w;
					}
				}
			}

		}
		// No match, so a new session is opened with a 5000 ms socket timeout. The returned wrapper
		// is not in the pool yet.
		JISession createdSession = JISession.createSession(domain, username, password);
		createdSession.setGlobalSocketTimeout(5000);
		wrapper.setInternalSession(createdSession);
		return wrapper;
	}

	/**
	 * destroy a session,
	 */
	public boolean destroySession(JISessionWrapper session) {
		for (int i = 0; i < allLiveSessions.size(); i++) {
			JISessionWrapper w = allLiveSessions.get(i);
			if (w.equals(session)) {

				JISession dcomSession = w.getSession();
				try {
					JISession.destroySession(dcomSession);
				} catch (Exception ex) {
					WMICorePlugin.LOG.error("Unable to destory session [" + dcomSession.toString() + "]", ex);
					continue;
				} finally {
					// The entry leaves the list even when destroying its session throws.
					allLiveSessions.remove(i);
				}
				return true;
			}
		}
		if (log.isInfoEnabled()) {
			log.info("A session removed , the number is  [" + allLiveSessions.size() + "]");
		}
		return false;
	}

	/**
	 * Closes and removes every pooled session whose host string equals the argument exactly.
	 * Sessions to the same machine under another name or address stay open.
	 */
	public void destorySession(String ipAddress) {
		Iterator<JISessionWrapper> iterator = allLiveSessions.iterator();
		while (iterator.hasNext()) {
			JISessionWrapper session = iterator.next();
			if (session.getIpOrMachineName().equals(ipAddress)) {
				try {
					JISession.destroySession(session.getSession());
				} catch (Exception ex) {
					WMICorePlugin.LOG.error("Unable to destory session [" + session.getSession().toString() + "]", ex);
				} finally {
					iterator.remove();
				}

			}

		}
		if (log.isInfoEnabled()) {
			log.info("Al main sessions removed for IP [" + ipAddress + "], the number of life is now ["
					+ allLiveSessions.size() + "]");
		}
	}

}
