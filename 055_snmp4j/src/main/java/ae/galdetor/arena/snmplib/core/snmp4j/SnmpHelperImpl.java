/*
 * Issues SNMP GET, GETNEXT, GETBULK and SET requests to one device per instance through SNMP4J.
 * All instances share a single static Snmp session, its UDP transport mappings and one USM, all
 * set up once at class load. The constructors build a target from the IP address. The credentials
 * then set the version and either the community strings or the v3 user fields. Each request sets
 * the community on the target, builds a PDU with createPDU and sends it through sendPdu, which
 * registers the v3 user first and then sends with retries or hands the response to a listener.
 * checkForErrors then turns error status, USM reports, Null values and missing responses into
 * SnmpException or SnmpTimedoutException, and the results are wrapped in SnmpValueImpl. The
 * isMibBrowserOper flag set by the overloads stays in place for later calls, and so do the target
 * settings changed by asyncGet.
 */
package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.core.IpAddress;
import ae.galdetor.arena.core.util.OperationEnum;
import ae.galdetor.arena.internal.snmplib.util.SnmpFullDebugLog;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV1V2c;
import ae.galdetor.arena.snmplib.core.SnmpCredentialV3;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.SnmpQueryCallback;
import ae.galdetor.arena.snmplib.core.SnmpSettings;
import ae.galdetor.arena.snmplib.core.SnmpUtil;
import ae.galdetor.arena.snmplib.core.internal.AbstractSnmpHelperImpl;
import ae.galdetor.arena.snmplib.exception.InvalidOidException;
import ae.galdetor.arena.snmplib.exception.SnmpErrorDescriptor;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.security.UsmUserEntry;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Per-instance fields describe one device's target and credentials, while the static fields hold
 * the session that every instance shares.
 */
public class SnmpHelperImpl extends AbstractSnmpHelperImpl {

	/**
	 * Matches one or more groups of a single character followed by digits, for example ".1.3.6.1".
	 */
	static final Pattern OidPattern = Pattern.compile("(.\\d+)+");

	/**
	 * A CommunityTarget from createTarget, or a UserTarget that initSnmpTarget builds for v3;
	 * every request reads its version, timeout and community from here.
	 */
	private Target target;
	/**
	 * The udp transport address built by getAddressFromIp, and reused when initSnmpTarget rebuilds
	 * the target.
	 */
	private Address address;

	/**
	 * The v3 user settings stay null when the credential does not supply them, and createUsmUser
	 * passes them on as they are.
	 */
	private OID authProtocol;
	private OID privProtocol;
	private OctetString privPass;
	private OctetString authPass;

	/**
	 * The default communities are used until credentials replace them; setCommunity applies the
	 * read one for get, getNext, getBulk and asyncGet, and the write one for set.
	 */
	private OctetString readCommunity = new OctetString("public");

	private OctetString writeCommunity = new OctetString("private");

	/**
	 * createPDU copies this into v3 PDUs only when it is non-null.
	 */
	private OctetString contextEngineID;

	private OctetString contextName = new OctetString();

	private OctetString securityName = new OctetString();

	/**
	 * checkForErrors rejects a v3 response whose first binding OID starts with this prefix.
	 */
	private static final OID failureOid = new OID(".1.3.6.1.6.3.15.1.1");

	/**
	 * This many synchronous UDP mappings are added to the shared session at class load.
	 */
	private static final int MAX_THREADS = 20;

	/**
	 * The total number of synchronous sends in sendPdu while no response arrives.
	 */
	private static final int MAX_RETRY = 3;

	/**
	 * asyncGet stores this and asyncQuery copies it into a local, so each listener reports to the
	 * callback in effect when its request was sent.
	 */
	private SnmpQueryCallback callback;

	static USM usm;

	static Snmp snmp;

	/**
	 * Four mappings are reserved for asynchronous queues: sendPdu uses mappings 1 to 3 for queue
	 * numbers 1 to 3, and mapping 4 for any other number.
	 */
	static DefaultUdpTransportMapping asyncMapping1;
	static DefaultUdpTransportMapping asyncMapping2;
	static DefaultUdpTransportMapping asyncMapping3;
	static DefaultUdpTransportMapping asyncMapping4;

	private static final Log log;
	static {

		// If any mapping cannot be opened, the IOException becomes an IllegalStateException, so
		// loading the class fails.
		try {
			/*
			 * one Snmp instance shared by all helpers, with a pool of
			 * synchronous transport mappings and four mappings reserved for
			 * the asynchronous queues
			 */
			snmp = new Snmp((TransportMapping) null);
			// Twenty mappings are opened, each bound to its own local UDP port.
			for (int i = 0; i < MAX_THREADS; i++) {
				TransportMapping transport = new DefaultUdpTransportMapping();
				snmp.addTransportMapping(transport);
			}
			asyncMapping1 = new DefaultUdpTransportMapping();
			asyncMapping2 = new DefaultUdpTransportMapping();
			asyncMapping3 = new DefaultUdpTransportMapping();
			asyncMapping4 = new DefaultUdpTransportMapping();

			// Priority 10 is Thread.MAX_PRIORITY, applied to these mappings' listening threads.
			asyncMapping1.setPriority(10);
			asyncMapping2.setPriority(10);
			asyncMapping3.setPriority(10);
			asyncMapping4.setPriority(10);

			snmp.addTransportMapping(asyncMapping1);
			snmp.addTransportMapping(asyncMapping2);
			snmp.addTransportMapping(asyncMapping3);
			snmp.addTransportMapping(asyncMapping4);

			// The USM gets a locally generated engine ID and serves this Snmp's own MPv3, apart
			// from the process-wide SecurityModels that the trap receiver's USM is registered in.
			usm = new USM(SecurityProtocols.getInstance(), new OctetString(
					MPv3.createLocalEngineID()), 0);
			// The dispatcher's default MPv3 is swapped for one bound to usm, so users that sendPdu
			// adds to usm are the ones used for v3 messages.
			snmp.getMessageDispatcher().removeMessageProcessingModel(snmp.getMessageProcessingModel(MPv3.ID));
			snmp.getMessageDispatcher().addMessageProcessingModel(new MPv3(usm));

			// Starts listening on every mapping added above, so responses arriving on any of them
			// are received.
			snmp.listen();
		} catch (IOException e) {
			LOG.fatal("I/O problem ", e);
			throw new IllegalStateException(e);
		}
		// Assigned only after the session setup has succeeded.
		log = SnmpFullDebugLog.LOG;
	}

	/**
	 * constructor
	 * 
	 * @param address
	 * @param credential
	 *            the snmp version and the credentials that this instance will
	 *            use
	 */
	public SnmpHelperImpl(IpAddress address, ISnmpCredential credential) {
		// The address and a default target must exist before the credentials are applied.
		this(address);
		setCredentials(credential);
	}

	/**
	 * constructor
	 * 
	 * @param address
	 */
	public SnmpHelperImpl(IpAddress address) {
		super(address);
		// The target is created only after the SNMP4J address is known, and it gets the base class
		// timeout.
		this.address = getAddressFromIp(address);
		target = createTarget();
		target.setAddress(this.address);
		target.setTimeout(getTimeout());
	}

	private Address getAddressFromIp(IpAddress ipAddress) {
		Address targetAddress = GenericAddress.parse("udp:" + ipAddress.toString() + "/"
				+ getTargetPort());
		return targetAddress;
	}

	/**
	 * Always throws; the error status is narrowed to a byte in the descriptor, and callers pass
	 * null values or index -1 when no binding can be named.
	 */
	private void checkError(VariableBinding var, SnmpOid oid, int lastErrorCode, int snmpOidIndex,
			String errorString) throws SnmpTimedoutException, SnmpException {
		SnmpErrorDescriptor errorDescriptor = new SnmpErrorDescriptor(oid, (byte) lastErrorCode,
				snmpOidIndex);
		if (log.isDebugEnabled()) {
			log.debug("snmp error while get request of oid " + oid + "; Orginal message:"
					+ errorString);
		}
		switch (lastErrorCode) {

		// timeout error code
		case 22:
			throw new SnmpTimedoutException("snmp timedout")
					.setSnmpErrorCode(errorDescriptor);
		default:

			throw new SnmpException(
					"snmp error while get request of index = " + snmpOidIndex
							+ ", value was (" + var + ");\n Orginal message: " + errorString,
					errorDescriptor);

		}
	}

	/**
	 * 
	 * @return the snmp version that used in this instnace
	 */
	public int getSnmpVersion() {
		// Maps the stored SNMP4J constant back to ISnmpHelper values; since setSnmpVersion stores
		// V1V2C as version2c, it reads back as V2, and an unknown value also gives V2.
		switch (version) {
		case SnmpConstants.version1:
			return ISnmpHelper.V1;
		case SnmpConstants.version2c:
			return ISnmpHelper.V2;
		case SnmpConstants.version3:
			return ISnmpHelper.V3;
		default:
			return ISnmpHelper.V2;
		}
	}

	/**
	 * Sets the version first so that createTarget sees version 3 and builds a UserTarget. The v1
	 * and v2 path only replaces the communities and keeps the existing target. A credential of the
	 * wrong class for its version fails the cast.
	 */
	protected void initSnmpTarget(ISnmpCredential credential) {
		this.setSnmpVersion(credential.getSnmpVersion());
		switch (credential.getSnmpVersion()) {
		case ISnmpHelper.V1:
		case ISnmpHelper.V2:
		case ISnmpHelper.V1V2C:
			{
				SnmpCredentialV1V2c credV2 = (SnmpCredentialV1V2c) credential;
				this.setReadCommunity(new OctetString(credV2.getReadOnlyCommunity()));
				this.setWriteCommunity(new OctetString(credV2.getReadWriteCommunity()));
			}
			break;
		case ISnmpHelper.V3:
			SnmpCredentialV3 credV3 = (SnmpCredentialV3) credential;

			// The passwords and the security name must be set before createTarget, because
			// setV3Cred reads them while building the target.
			if (credV3.getAuthenticationPassword() != null)
				authPass = new OctetString(credV3.getAuthenticationPassword());
			if (credV3.getPrivacyPassword() != null)
				privPass = new OctetString(credV3.getPrivacyPassword());

			// An unrecognized protocol value leaves the field as it was.
			switch (credV3.getAuthProtocol()) {
			case SnmpCredentialV3.AUTH_MD5:
				authProtocol = AuthMD5.ID;
				break;
			case SnmpCredentialV3.AUTH_SHA:
				authProtocol = AuthSHA.ID;
				break;
			default:
				break;
			}

			switch (credV3.getPrivacyProtocol()) {
			case SnmpCredentialV3.PRIV_AES128:
				privProtocol = PrivAES128.ID;
				break;
			case SnmpCredentialV3.PRIV_DES:
				privProtocol = PrivDES.ID;
				break;
			default:
				break;
			}
			if (credV3.getUsername() == null) {
				securityName = new OctetString("");
			} else {
				securityName = new OctetString(credV3.getUsername());
			}
			// The address and timeout are copied from the old target's source fields so the new
			// UserTarget keeps them.
			Address tempAddress = address;
			int tempTimeout = getTimeout();
			target = createTarget();
			target.setVersion(SnmpConstants.version3);
			target.setAddress(tempAddress);
			target.setTimeout(tempTimeout);

			UserTarget userTarget = (UserTarget) target;
			// The level depends on the protocols, not on the passwords, and overrides the one
			// setV3Cred chose; for example AUTH_SHA with PRIV_NONE gives AUTH_NOPRIV, and
			// AUTH_NONE always gives NOAUTH_NOPRIV.
			int securityLevel = SecurityLevel.NOAUTH_NOPRIV;
			if (credV3.getAuthProtocol() != SnmpCredentialV3.AUTH_NONE) {
				if (SnmpCredentialV3.PRIV_NONE == credV3.getPrivacyProtocol()) {
					securityLevel = SecurityLevel.AUTH_NOPRIV;
				} else {
					securityLevel = SecurityLevel.AUTH_PRIV;
				}
			}
			userTarget.setSecurityLevel(securityLevel);
			break;
		default:
			break;
		}
	}

	/**
	 * Accepts only the four ISnmpHelper versions. It updates the version of an existing target but
	 * not its type, so only initSnmpTarget turns a CommunityTarget into a UserTarget.
	 */
	public void setSnmpVersion(int version) {
		Assert.isLegal(version == ISnmpHelper.V1
				|| version == ISnmpHelper.V2
				|| version == ISnmpHelper.V1V2C
				|| version == ISnmpHelper.V3, "unsupported version " + version);

		if (log.isDebugEnabled()) {
			log.debug("setting the snmp version to " + version);
		}
		switch (version) {
		case ISnmpHelper.V1:
			this.version = SnmpConstants.version1;
			break;
		case ISnmpHelper.V2:
		case ISnmpHelper.V1V2C:
			this.version = SnmpConstants.version2c;
			break;
		case ISnmpHelper.V3:
			this.version = SnmpConstants.version3;
			break;
		default:
			this.version = SnmpConstants.version2c;
		}

		if (target != null) {
			target.setVersion(this.version);
		}
	}

	public void setTargetIpAddress(IpAddress address, boolean test) throws SnmpException {
		if (log.isDebugEnabled()) {
			log.debug("change ip address to from " + this.address + " to new one:"
					+ address);
		}
		// Both the base class IP and the SNMP4J address are replaced; all other target settings
		// stay as they were.
		super.address = address;
		this.address = getAddressFromIp(address);

		target.setAddress(this.address);
		if (!test)
			return;
		testConnection();
	}

	/**
	 * Succeeds when a GETNEXT on SnmpSettings.TEST_OID returns without an SnmpException.
	 */
	public void testConnection() throws SnmpException, InvalidOidException {

		privateGetNextList(new SnmpOid[] { new SnmpOid(SnmpSettings.TEST_OID) });
	}

	public ISnmpValue[] get(SnmpOid[] oids) throws SnmpTimedoutException, SnmpException {
		return privateGetList(oids);
	}

	public ISnmpValue[] get(SnmpOid[] oids, boolean isMibBrowserOper)
			throws SnmpTimedoutException, SnmpException {
		// The flag stays set for every later call on this instance.
		this.isMibBrowserOper = isMibBrowserOper;
		return get(oids);
	}

	/**
	 * sends a non blocking GETBULK request on the given queue, the result is
	 * delivered to the callback
	 * 
	 * @param oid
	 *            the oid that we want to get
	 * @param queueNumber
	 *            the queue to be used
	 */
	public void asyncGet(final SnmpOid oid, final SnmpOid rootOid, final int queueNumber,
			SnmpQueryCallback callback) throws SnmpException {

		// Changes the shared target, so the 2 retries and 3000 ms timeout also apply to later
		// synchronous calls.
		setCommunity(getReadCommunity());
		target.setRetries(2);
		target.setTimeout(3000);
		this.callback = callback;

		asyncQuery(oid, rootOid, queueNumber, PDU.GETBULK);
	}

	/**
	 * Sends a single OID; a GETBULK asks for 20 repetitions. sendPdu returns at once, and the
	 * listener completes the work.
	 */
	private void asyncQuery(final SnmpOid oid, final SnmpOid rootOid, final int queueNumber,
			int snmpAction) throws SnmpException {

		final SnmpOid[] oids = new SnmpOid[1];
		oids[0] = oid;
		final SnmpQueryCallback callback = this.callback;

		VariableBinding[] objectIds = new VariableBinding[1];
		objectIds[0] = new VariableBinding(new OID(oid.toIntArray()));

		PDU pdu = createPDU(target.getVersion(), snmpAction);
		if (PDU.GETBULK == snmpAction) {
			pdu.setMaxRepetitions(20);
		}
		pdu.addAll(objectIds);

		sendPdu(pdu, queueNumber, new ResponseListener() {

			public void onResponse(ResponseEvent event) {

				((Snmp) event.getSource()).cancel(event.getRequest(), this);

				String responseAddress = address.toString().substring(0,
						address.toString().indexOf("/"));

				// The callback is the one that was set when this request was sent.
				callback.setIpAddress(responseAddress);
				callback.setRootOid(rootOid);
				callback.setRequestOid(oid.getOidString());
				callback.setQueueNumber(queueNumber);
				try {

					// A missing response reaches the catch as SnmpTimedoutException. On failure
					// setResult is not called, and on success the earlier exception is cleared.
					checkForErrors(event, oids);
					Vector<? extends VariableBinding> vars = event.getResponse().getVariableBindings();
					List<ISnmpValue> results = new LinkedList<ISnmpValue>();
					for (VariableBinding var : vars) {
						results.add(new SnmpValueImpl(SnmpElementFactory.getInstance()
								.createSnmpOid(var.getOid().toIntArray()), var));
					}
					callback.setResult(results);
					callback.setException(null);
				} catch (SnmpTimedoutException e) {
					callback.setException(e);
				} catch (SnmpException e) {
					callback.setException(e);
				}

				// Runs after both success and failure.
				callback.run();
			}
		});
	}

	/**
	 * Issues a GET with the read community and wraps each returned binding, keeping the response
	 * order.
	 */
	private ISnmpValue[] privateGetList(SnmpOid[] oids) throws SnmpTimedoutException,
			SnmpException {

		setCommunity(getReadCommunity());
		Vector<VariableBinding> var = performSnmpOperation(oids, PDU.GET);
		List<ISnmpValue> result = new ArrayList<ISnmpValue>(var.size());
		for (int i = 0; i < var.size(); i++) {
			result.add(new SnmpValueImpl(SnmpElementFactory.getInstance()
					.createSnmpOid(var.get(i).getOid().toIntArray()), var.get(i)));
		}
		return result.toArray(new ISnmpValue[0]);
	}

	/**
	 * The bindings carry only OIDs. The request is sent synchronously (queue 0, no listener), and
	 * checkForErrors throws for a missing response, so the response used after it is non-null.
	 */
	private Vector<VariableBinding> performSnmpOperation(SnmpOid[] oids, int snmpAction)
			throws SnmpException {
		VariableBinding[] objectIds = new VariableBinding[oids.length];
		privateGetObjectIds(oids, objectIds);

		PDU pdu = createPDU(target.getVersion(), snmpAction);
		pdu.addAll(objectIds);

		ResponseEvent event = sendPdu(pdu, 0, null);

		checkForErrors(event, oids);

		return new Vector<VariableBinding>(event.getResponse().getVariableBindings());
	}

	/**
	 * For v3 the user is registered in the shared USM before sending. With a listener the matching
	 * async mapping is used and null is returned; otherwise sends repeat until a response arrives.
	 * MessageException and IOException are rethrown as SnmpException.
	 */
	private ResponseEvent sendPdu(PDU pdu, int queueNumber, ResponseListener listener)
			throws SnmpException {

		TransportMapping transport = null;

		long time = System.nanoTime();
		OctetString engineID = new OctetString();
		if (getSnmpVersion() == ISnmpHelper.V3) {
			byte[] timebytes = new byte[8];
			timebytes[0] = (byte) ((time >>> 56) & 0x7F);
			timebytes[1] = (byte) ((time >>> 48) & 0x7F);
			timebytes[2] = (byte) ((time >>> 40) & 0x7F);
			timebytes[3] = (byte) ((time >>> 32) & 0x7F);
			timebytes[4] = (byte) ((time >>> 24) & 0x7F);
			timebytes[5] = (byte) ((time >>> 16) & 0x7F);
			timebytes[6] = (byte) ((time >>> 8) & 0x7F);
			timebytes[7] = (byte) (time & 0x7F);

		}

		try {
			if (getSnmpVersion() == ISnmpHelper.V3) {
				MPv3 mp = (MPv3) snmp.getMessageProcessingModel(MPv3.ID);
				if (mp != null) {
					// register the user in the shared USM unless an identical one exists; a changed
					// user also drops the keys localized from its old passwords
					UsmUser newUser = createUsmUser();
					// Locking usm makes the lookup and the replacement one step when several
					// helpers share a security name; removeAllUsers drops every entry under that
					// name before the new one is added.
					synchronized (usm) {
						UsmUserEntry existingUser = usm.getUser(engineID, securityName);
						if (existingUser == null
								|| !equalsUser(newUser, existingUser.getUsmUser())) {
							usm.removeAllUsers(securityName);
							usm.addUser(securityName, newUser);
						}
					}

				}

			}

			ResponseEvent event = null;
			int retryCount = 0;
			if (listener != null) {
				switch (queueNumber) {
				case 1:
					snmp.send(pdu, target, asyncMapping1, null, listener);
					break;
				case 2:
					snmp.send(pdu, target, asyncMapping2, null, listener);
					break;
				case 3:
					snmp.send(pdu, target, asyncMapping3, null, listener);
					break;
				default:
					snmp.send(pdu, target, asyncMapping4, null, listener);
				}
			} else {
				// Each send also uses the target's own retries. Trace: a send with no response
				// raises retryCount to 1, then to 2, and after the third send to 3, which ends the
				// loop; checkForErrors then reports a timeout.
				do {
					event = snmp.send(pdu, target);
				} while ((event == null || event.getResponse() == null) && (++retryCount < MAX_RETRY));
			}
			return event;
		} catch (MessageException e) {
			// When status information is present, the descriptor takes the OID of its error
			// indication and that binding's syntax as the code.
			if (e.getStatusInformation() != null) {
				throw new SnmpException(
						"Couldnt perform the snmp operation on "
								+ pdu.getVariableBindings().toString()
								+ " because of IO Problem ",
						new SnmpErrorDescriptor(new SnmpOid(e
								.getStatusInformation().getErrorIndication().getOid()
								.toIntArray()), (byte) e.getStatusInformation()
								.getErrorIndication().getSyntax()));
			} else {
				throw new SnmpException(
						"Couldnt perform the snmp operation on "
								+ pdu.getVariableBindings().toString()
								+ " because of: " + e.getMessage());
			}
		} catch (IOException e) {
			throw new SnmpException("Couldnt perform the snmp operation on "
					+ pdu.getVariableBindings().toString() + " because of " + e);
		} finally {
			try {
				if (transport != null) {
					snmp.removeTransportMapping(transport);
					transport.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Compares the name and, allowing nulls, the protocols and passphrases; for example the same
	 * user with a changed auth passphrase gives false, so sendPdu replaces the entry.
	 */
	private boolean equalsUser(UsmUser user1, UsmUser user2) {
		if (user1.getSecurityName().equals(user2.getSecurityName())
				&& Objects.equals(user1.getAuthenticationProtocol(),
						user2.getAuthenticationProtocol())
				&& Objects.equals(user1.getAuthenticationPassphrase(),
						user2.getAuthenticationPassphrase())
				&& Objects.equals(user1.getPrivacyProtocol(), user2.getPrivacyProtocol())
				&& Objects.equals(user1.getPrivacyPassphrase(), user2.getPrivacyPassphrase())) {
			return true;

		}
		return false;
	}

	/**
	 * Null protocols and passwords are passed through for users without auth or privacy.
	 */
	private UsmUser createUsmUser() {
		return new UsmUser(securityName, authProtocol, authPass, privProtocol, privPass);

	}

	/**
	 * Fills objectIds in place, so it must hold at least oids.length entries; each binding holds
	 * only an OID.
	 */
	private void privateGetObjectIds(SnmpOid[] oids, VariableBinding[] objectIds) {
		for (int i = 0; i < oids.length; i++) {
			objectIds[i] = new VariableBinding(new OID(oids[i].toIntArray()));
		}
	}

	/**
	 * Returns one array per requested OID: one value for each non-repeater, and up to
	 * maxRepetitions values for each repeater. Version 1 is rejected, and nonRepeaters must lie
	 * between 0 and oids.length.
	 */
	public List<ISnmpValue[]> getBulk(SnmpOid[] oids, int maxRepetitions, int nonRepeaters)
			throws SnmpTimedoutException, SnmpException {

		Long start = System.nanoTime();
		if (nonRepeaters > oids.length || nonRepeaters < 0)
			throw new IllegalArgumentException(
					"The non repeaters value must be between 0 and  " + oids.length);

		if (this.version == SnmpConstants.version1) {
			throw new IllegalStateException(
					"Can not do SNMP BULK GET,the snmp version on the device is V1");
		}
		VariableBinding[] objectIds = new VariableBinding[oids.length];
		privateGetObjectIds(oids, objectIds);

		setCommunity(getReadCommunity());
		PDU pdu = createPDU(target.getVersion(), PDU.GETBULK);
		pdu.addAll(objectIds);

		pdu.setMaxRepetitions(maxRepetitions);
		pdu.setNonRepeaters(nonRepeaters);
		target.setVersion(version);

		Long beforeSent = System.nanoTime();
		ResponseEvent event = sendPdu(pdu, 0, null);
		Long sent = System.nanoTime();
		VariableBinding[] var = checkForErrors(event, oids);

		ISnmpValue[] values = null;
		List<ISnmpValue[]> result = new ArrayList<ISnmpValue[]>();

		// The non-repeaters come first in the response, one binding each, in request order.
		for (int i = 0; i < nonRepeaters; i++) {

			if (!var[i].getVariable().isException())
				values = new ISnmpValue[] { new SnmpValueImpl(new SnmpOid(var[i].getOid()
						.toIntArray()), var[i]) };
			else
				values = new ISnmpValue[] { new SnmpValueImpl(new SnmpOid(var[i].getOid()
						.toIntArray()), var[i], var[i].isException() ? var[i].getSyntax()
						: -1) };

			result.add(values);
		}

		int k = 0;
		// Repeater rows are interleaved in the response. For 3 OIDs with 1 non-repeater, var is
		// [n0, a0, b0, a1, b1], so column i=1 reads j=1,3 (a0, a1) and i=2 reads j=2,4 (b0, b1).
		for (int i = nonRepeaters; i < oids.length; i++) {
			k = 0;
			values = new ISnmpValue[maxRepetitions];
			if (!isMibBrowserOper) {
				for (int j = i; j < var.length; j += oids.length - nonRepeaters) {
					VariableBinding binding = var[j];

					if (binding.isException()) {
						values = new ISnmpValue[1];
						values[0] = new SnmpValueImpl(new SnmpOid(binding.getOid().toIntArray()),
								binding, binding.isException() ? binding.getSyntax() : -1);
						break;
					}

					values[k++] = new SnmpValueImpl(new SnmpOid(binding.getOid().toIntArray()), binding);
				}
			} else {
				// In MIB browser mode, the exception binding is kept as the column's last value
				// and reading stops there.
				for (int j = i; j < var.length; j += oids.length - nonRepeaters) {
					VariableBinding binding = var[j];

					values[k++] = new SnmpValueImpl(new SnmpOid(binding.getOid().toIntArray()), binding);

					if (binding.isException()) {
						break;
					}
				}
			}

			// Shortens a column when the agent returned fewer rows; for example 7 rows with
			// maxRepetitions 20 gives a 7-element array.
			if (k != maxRepetitions) {
				ISnmpValue[] trimmed = new ISnmpValue[k];
				System.arraycopy(values, 0, trimmed, 0, k);
				values = trimmed;
			}
			result.add(values);
		}

		long end = System.nanoTime();

		// Divides nanoseconds by 1,000,000 to get milliseconds; the processing time is the total
		// minus the send time.
		if (LOG.isDebugEnabled()) {
			LOG.debug(address + " bulk took in ms " + (end - start) / 1000000.0 + " SENT in ms "
					+ (sent - beforeSent) / 1000000.0 + " process in ms "
					+ ((end - start) - (sent - beforeSent)) / 1000000.0);
		}
		return result;
	}

	/**
	 * Checks are made in order: a missing response, the error status, a v3 USM report, the error
	 * code again, and then Null values. On success it returns the response bindings as an array.
	 */
	private VariableBinding[] checkForErrors(ResponseEvent event, SnmpOid[] oids)
			throws SnmpTimedoutException, SnmpException {
		if (event != null && event.getResponse() != null) {
			VariableBinding[] var = null;
			Vector<? extends VariableBinding> varbinds = event.getResponse().getVariableBindings();
			if (event.getResponse().getErrorStatus() != 0) {
				int index = event.getResponse().getErrorIndex();
				int errorCode = event.getResponse().getErrorStatus();
				if (varbinds != null) {
					var = varbinds.toArray(new VariableBinding[0]);

					// The error index is 1-based; for example index 2 of 3 bindings names var[1],
					// while 0 or an out-of-range index names no binding.
					if ((index > 0) && (index <= var.length)) {
						checkError(var[index - 1], new SnmpOid(var[index - 1].getOid().toIntArray()), errorCode,
								index, event.getResponse().getErrorStatusText());
					} else {
						this.checkError(null, null, errorCode, index, event.getResponse()
								.getErrorStatusText());
					}

				} else {
					this.checkError(null, null, errorCode, index, event.getResponse().getErrorStatusText());
				}
			}

			if (target.getVersion() == SnmpConstants.version3) {
				Vector<? extends VariableBinding> bindings = event.getResponse().getVariableBindings();
				if (bindings.size() != 0) {
					if (bindings.get(0).getOid().startsWith(failureOid))
						throw new SnmpException("Snmpv3 failed, USM error  "
								+ bindings.get(0));
				}
			}
			checkSnmpErrorCodeOnly(oids, event.getResponse());

			// In SNMP4J, noSuchObject, noSuchInstance and endOfMibView are Null instances, so
			// these also raise "No such Object".
			var = var == null ? varbinds.toArray(new VariableBinding[0]) : var;
			if (isMibBrowserOper) {
				// In browser mode only the first binding is checked, against oper and rootOid
				// inherited from the base class; GET_SUBTREE also requires it to lie under
				// rootOid.
				if (oper == OperationEnum.GET_SUBTREE) {
					if (!SnmpUtil.getInstance().isChildNode(rootOid, new SnmpOid("." + var[0].getOid().toString()))
							|| (var[0].getVariable() instanceof Null)) {
						throw new SnmpException("No such Object  " + var[0].getOid());
					}
				} else if (oper == OperationEnum.WALK) {
					if (var[0].getVariable() instanceof Null) {
						throw new SnmpException("No such Object  " + var[0].getOid());
					}

				}
			} else {
				for (int i = 0; i < var.length; i++) {
					if (var[i].getVariable() instanceof Null) {
						throw new SnmpException("No such Object  " + var[i].getOid());
					}

				}
			}

			return var;
		} else {
			// A missing event or response is logged with every requested OID and reported as a
			// timeout.
			StringBuilder builder = new StringBuilder();

			for (SnmpOid oid : oids) {
				builder.append(oid).append(", ");
			}

			log.error("The Target:[" + target.getAddress() + "] Oid:[" + builder.toString()
					+ "], Snmp request has been timed out.");

			throw new SnmpTimedoutException("The Snmp request has been timed out");
		}
	}

	public ISnmpValue[] getNext(SnmpOid[] oid) throws SnmpTimedoutException, SnmpException {
		return privateGetNextList(oid);
	}

	public ISnmpValue[] getNext(SnmpOid[] oid, boolean isMibBrowserOper)
			throws SnmpTimedoutException, SnmpException {
		this.isMibBrowserOper = isMibBrowserOper;
		return getNext(oid);
	}

	/**
	 * Issues a GETNEXT with the read community; each returned binding names the successor of the
	 * requested OID.
	 */
	private ISnmpValue[] privateGetNextList(SnmpOid[] oids) throws SnmpTimedoutException,
			SnmpException {

		setCommunity(getReadCommunity());
		Vector<VariableBinding> var = performSnmpOperation(oids, PDU.GETNEXT);
		List<ISnmpValue> result = new ArrayList<ISnmpValue>();
		for (int i = 0; i < var.size(); i++) {
			result.add(new SnmpValueImpl(SnmpElementFactory.getInstance()
					.createSnmpOid(var.get(i).getOid().toIntArray()), var.get(i)));
		}
		return result.toArray(new ISnmpValue[result.size()]);
	}

	/**
	 * Names the OID only when exactly one was requested, and always passes -1 as the index.
	 */
	private void checkSnmpErrorCodeOnly(SnmpOid[] oids, PDU pdu)
			throws SnmpTimedoutException, SnmpException {

		int errorCode = pdu.getErrorStatus();

		if (errorCode != 0) {

			checkError(null, ((oids == null) || (oids.length != 1)) ? null : oids[0],
					errorCode, -1, pdu.getErrorStatusText());
		}
	}

	/**
	 * set the target mib with the given values, if one of the oids is not
	 * found an SnmpException with "No such Object" is thrown
	 * 
	 * @param values
	 *            The list of data that will be set
	 */
	public void set(ISnmpValue[] values) throws SnmpTimedoutException, SnmpException {

		// Every value must be a SnmpValueImpl, whose binding is sent as is; the write community is
		// used, and errors are checked against those values' OIDs.
		setCommunity(getWriteCommunity());
		PDU pdu = createPDU(target.getVersion(), PDU.SET);
		List<SnmpOid> oids = new ArrayList<SnmpOid>();

		for (int i = 0; i < values.length; i++) {
			pdu.add(((SnmpValueImpl) values[i]).getVariableBinding());
			oids.add(((SnmpValueImpl) values[i]).getOid());
		}

		ResponseEvent event = sendPdu(pdu, 0, null);

		checkForErrors(event, oids.toArray(new SnmpOid[oids.size()]));

	}

	public void set(ISnmpValue[] values, boolean isMibBrowserOper)
			throws SnmpTimedoutException, SnmpException {
		this.isMibBrowserOper = isMibBrowserOper;
		set(values);
	}

	/**
	 * Does nothing, since the session and mappings are static and shared, not held by one
	 * instance.
	 */
	public void disposeTarget() {
	}

	/**
	 * Chooses the target type from the current version; a CommunityTarget gets its community just
	 * before each request from setCommunity.
	 */
	private Target createTarget() {

		if (getSnmpVersion() == ISnmpHelper.V3) {
			UserTarget target = new UserTarget();
			setV3Cred(target);
			return target;
		} else {
			return new CommunityTarget();
		}
	}

	/**
	 * Chooses the level by which passwords are present, for example an auth password without a
	 * privacy password gives AUTH_NOPRIV.
	 */
	private void setV3Cred(UserTarget target) {
		if (version == SnmpConstants.version3) {
			if (authPass != null) {
				if (privPass != null)
					target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
				else
					target.setSecurityLevel(SecurityLevel.AUTH_NOPRIV);

			} else {
				target.setSecurityLevel(SecurityLevel.NOAUTH_NOPRIV);
			}

			target.setSecurityName(securityName);
		}
	}

	private PDU createPDU(int version, int type) {

		PDU pdu;
		// v3 needs a ScopedPDU to carry the context engine ID and context name.
		if (version == SnmpConstants.version3) {
			pdu = new ScopedPDU();
			ScopedPDU scopedPDU = (ScopedPDU) pdu;
			if (contextEngineID != null) {
				scopedPDU.setContextEngineID(contextEngineID);
			}
			if (contextName != null) {
				scopedPDU.setContextName(contextName);
			}
		} else {
			pdu = new PDU();
		}
		pdu.setType(type);
		return pdu;
	}

	public void setReadCommunity(OctetString readCommunity) {
		this.readCommunity = readCommunity;
	}

	public OctetString getReadCommunity() {
		return readCommunity;
	}

	public void setWriteCommunity(OctetString writeCommunity) {
		this.writeCommunity = writeCommunity;
	}

	public OctetString getWriteCommunity() {
		return writeCommunity;
	}

	/**
	 * Does nothing for a UserTarget, since v3 uses the USM user instead of a community.
	 */
	private void setCommunity(OctetString community) {
		if (target instanceof CommunityTarget)
			((CommunityTarget) target).setCommunity(community);
	}

	/**
	 * Returns SNMP4J's text for an SNMP error status code.
	 */
	public String getErrorMessage(byte errorCode) {
		return PDU.toErrorStatusText(errorCode);
	}

	/**
	 * Always 0; the setter below ignores its argument.
	 */
	public int getNetowrkDelay() {
		return 0;
	}

	public void setNetowrkDelay(int delay) {
	}

	/**
	 * The target is null until the constructor creates it, and after that it follows every timeout
	 * change.
	 */
	@Override
	public void setTimeout(int milliseconds) {
		super.setTimeout(milliseconds);
		if (target != null)
			target.setTimeout(milliseconds);
	}
}
