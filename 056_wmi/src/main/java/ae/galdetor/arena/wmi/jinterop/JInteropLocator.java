/*
 * Connects to WMI on a local or remote host over DCOM. It borrows a pooled session, opens the
 * scripting locator on it once and caches the resulting dispatch, then calls ConnectServer through
 * that dispatch to get the namespace service. Transient network errors are retried for up to three
 * attempts, while SMB errors and unknown hosts fail at once. A session that ends an attempt
 * without a dispatch is dropped from the pool. The shorter connectServer overloads fill in the
 * default namespace, localhost and empty credentials.
 */
package ae.galdetor.arena.wmi.jinterop;

import ae.galdetor.arena.wmi.activator.WMICorePlugin;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;
import ae.galdetor.arena.wmi.model.WMIUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Set;

import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.core.IJIComObject;
import org.jinterop.dcom.core.JIComServer;
import org.jinterop.dcom.core.JIProgId;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.jinterop.dcom.impls.JIObjectFactory;
import org.jinterop.dcom.impls.automation.IJIDispatch;

import rpc.FaultException;

public class JInteropLocator implements IWMILocator {
	private Set<String> localNetworkInterfaces = null;
	private static final int MAX_TRIES_TO_INITIALIZE_THE_SESSION = 3;

	public JInteropLocator() {
		localNetworkInterfaces = WMIUtil.getLocalNetworkInteraces();
	}

	/**
	 * Connects to the given namespace on localhost with empty credentials and discards the
	 * resulting service. A failure is only logged.
	 */
	public JInteropLocator(String namespace) {
		try {
			connectServer(namespace);
		} catch (IWMIException e) {
			WMICorePlugin.LOG.error("Unable to connect the local WMI repository", e);
		}

	}

	@Override
	public IWMIService connectServer(String ipAddress, String namespace, String authority, String strUserName,
			String strPassword) throws IWMIException {
		return createService(ipAddress, namespace, authority, strUserName, strPassword);
	}

	private IWMIService createService(String ipAddress, String namespace, String authority, String strUserName,
			String strPassword) throws IWMIException {
		return createService(ipAddress, namespace, authority, strUserName, strPassword, 1, null);
	}

	private IWMIService createService(String ipAddress, String namespace, String authority, String strUserName,
			String strPassword, int tries, JIException lastKnownExcpetion) throws IWMIException {
		// Attempts count from 1, so three attempts run and a fourth call throws. It wraps the last
		// exception itself if that exception's cause is a FaultException, otherwise it wraps that
		// cause.
		if (tries > MAX_TRIES_TO_INITIALIZE_THE_SESSION) {
			throw new JInteropCommonException(
					lastKnownExcpetion.getCause() instanceof FaultException ? lastKnownExcpetion : lastKnownExcpetion
							.getCause());
		}
		JISessionWrapper session = null;
		try {
			session = JISessionPool.getInstance().getSession(authority, strUserName, strPassword, ipAddress);
			IJIDispatch dispatch = session.getDispatch();
			// A pooled session may already carry a dispatch. Only a session without one needs the
			// COM object created and narrowed, after which the session is added to the pool.
			if (dispatch == null) {

				JIComServer comStub = new JIComServer(JIProgId.valueOf("WbemScripting.SWbemLocator"), ipAddress,
						session.getSession());
				IJIComObject unknown = comStub.createInstance();

				IJIComObject comObject = unknown.queryInterface("76A6415B-CB41-11d1-8B02-00600806D9B6");

				dispatch = (IJIDispatch) JIObjectFactory.narrowObject((comObject
						.queryInterface("00020400-0000-0000-c000-000000000046")));

				session.setDispatch(dispatch);
				JISessionPool.getInstance().addSession(session);
			}

			// Only the host and namespace are given. The other arguments are left optional, and
			// the integer argument is 0.
			Object[] params = new Object[] { new JIString(ipAddress), new JIString(namespace),
					JIVariant.OPTIONAL_PARAM(), JIVariant.OPTIONAL_PARAM(), JIVariant.OPTIONAL_PARAM(),
					JIVariant.OPTIONAL_PARAM(), new Integer(0), JIVariant.OPTIONAL_PARAM() };
			JIVariant[] results = dispatch.callMethodA("ConnectServer", params);
			return new JInteropService((IJIDispatch) JIObjectFactory.narrowObject((results[0].getObjectAsComObject())),
					session);
		} catch (UnknownHostException e) {
			WMICorePlugin.LOG.error("Unable to connect to [" + ipAddress + "]", e);
			throw new JInteropCommonException(new StringBuilder().append("Unknown Host '").append(e.getMessage())
					.append("'").toString());

		} catch (JIException e) {
			WMICorePlugin.LOG.error("Unable to connect to [" + ipAddress + "]", e);
			if (e.getCause() != null
					&& ((e.getCause() instanceof SmbException) || (e.getCause() instanceof SmbAuthException))) {
				// SMB failures, including authentication failures, are not retried.
				throw new JInteropCommonException(e.getCause());
			}
			// transient network failures: drop the cached dispatch and retry
			if (e.getCause() != null
					&& ((e.getCause() instanceof SocketTimeoutException) || (e.getCause() instanceof FaultException) || (e
							.getCause() instanceof IOException))) {
				// Clearing the dispatch makes the next attempt rebuild it.
				session.setDispatch(null);
				tries++;
				return createService(ipAddress, namespace, authority, strUserName, strPassword, tries, e);
			}
			throw new JInteropException(e);
		} finally {

			// A dispatch that is still null here means this attempt did not finish connecting, so
			// the session is destroyed and removed from the pool.
			if (session != null && session.getDispatch() == null) {
				JISessionPool.getInstance().destroySession(session);
			}
		}
	}

	@Override
	public IWMIService connectServer(String ipAddress, String authority, String strUserName, String strPassword)
			throws IWMIException {
		return this.connectServer(ipAddress, "Root\\CIMv2", authority, strUserName, strPassword);
	}

	@Override
	public IWMIService connectServer(String namespace) throws IWMIException {
		return this.connectServer("localhost", namespace, "", "", "");
	}

	@Override
	public IWMIService connectServer(String ipAddressOrPCName, String nameSpace) throws IWMIException {
		return this.connectServer(ipAddressOrPCName, nameSpace, "", "", "");
	}

	@Override
	public IWMIService connectServer() throws IWMIException {
		return this.connectServer("Root\\CIMv2");
	}

	@Override
	public boolean disconnectServer(String ip) {
		// Always reports success. Any failure to close a session is only logged by the pool.
		JISessionPool.getInstance().destorySession(ip);
		return true;
	}
}
