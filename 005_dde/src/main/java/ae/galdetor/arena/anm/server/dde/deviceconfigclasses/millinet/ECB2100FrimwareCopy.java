/*
 * Starts a firmware download on the device over SNMP and waits for the result. run stores the
 * target and action in fields, creates the helper, writes the TFTP server address and file name,
 * and then writes ACTION_DOWNLOAD to the action scalar. It then calls status(), which polls every
 * five seconds. status() reads the action scalar and, once that no longer reads ACTION_DOWNLOAD,
 * the status scalar. It stops on DOWNLOAD_SUCCESS or when the shared counter passes its limit, and
 * run turns the result into a Boolean.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.millinet;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * The firmware copy class for ECB2100.
 * 
 * => The copy has two parts: 1) Trigger 2) read the status
 * 
 */
public class ECB2100FrimwareCopy implements IDeviceConfig {

	/**
	 * Values of the action scalar; status() keeps waiting while it still reads ACTION_DOWNLOAD.
	 */
	public static final int ACTION_NO_OPER = 1;
	public static final int ACTION_DOWNLOAD = 2;

	/**
	 * Values of the status scalar. status() ends early only on DOWNLOAD_SUCCESS, and every value
	 * other than DOWNLOADING is turned into DOWNLOAD_FAIL.
	 */
	public static final int DOWNLOAD_READY = 1;
	public static final int DOWNLOADING = 2;
	public static final int DOWNLOAD_CRC_ERROR = 3;
	public static final int DOWNLOAD_FAIL = 4;
	public static final int DOWNLOAD_SUCCESS = 5;

	private final Log log = DDELog.LOG;

	SnmpOid uploadIpAddressOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.1.0");
	SnmpOid uploadFileNameOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.2.0");
	SnmpOid uploadActionOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.4.0");
	SnmpOid uploadStatusOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.5.0");
	SnmpOid rebootOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.1.4.0");

	private String TIMEOUT = "TIMEOUT";

	protected ISnmpHelper snmp;

	String ipAddress;
	Action action;
	/**
	 * Poll counter shared by all status() calls on this instance, including the recursive retry.
	 * run does not reset it.
	 */
	int waitIteration = 0;

	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands)
			throws ArenaException {
		this.ipAddress = ipAddress;
		this.action = action;

		// The helper is kept in a field so that status() polls through the same helper.
		this.snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

		String root = commands.get("rootConf");
		if (root == null)
			root = ".1.3.6.1.4.1.23376.2.1.2";

		SnmpOid rootOid = new SnmpOid(root);

		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		// Fails with Eclipse's AssertionFailedException when no source address is given, before
		// any SNMP traffic.
		Assert.isNotNull(copyFrom);

		String sourceFileName = action.getArg(DDEConstants.FILE_NAME);

		try {
			SnmpOid tftpOid = uploadIpAddressOid;
			SnmpOid fileNameOid = uploadFileNameOid;

			log.info("=======" + "Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + sourceFileName + "=====");
			// Any SNMP error while writing the address and file name aborts with
			// ConfModelException before the download is started.
			snmp.set(new ISnmpValue[] {
					SnmpElementFactory.getInstance().createSnmpValue(tftpOid, (byte) 64, copyFrom),
					SnmpElementFactory.getInstance().createSnmpValue(fileNameOid, (byte) 4,
							sourceFileName), });
			log.info("=======" + "TFTPIPAddress: " + copyFrom + " TFTPPath :" + sourceFileName + " set SUCCESFULLY !!"
					+ "=====");
		} catch (SnmpException e) {
			throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", e);
		}

		try {
			log.info("=======" + "Going to set Execute action: " + "=====");
			snmp.set(SnmpElementFactory.getInstance().createSnmpValue(uploadActionOid, (byte) 2,
					ACTION_DOWNLOAD));
		} catch (SnmpTimedoutException e) {
			if (log.isWarnEnabled()) {
				log.warn("Admin status has been set to " + ACTION_DOWNLOAD
						+ ", hence there will not be SNMP Operation for some time.", e);
			}
		} catch (SnmpException e) {
			log.error("FAILED to set Execute action :", e);
			throw new ConfModelException("FAILED to set Execute action ", e);
		}
		
		int result = status();

		if (result == DOWNLOAD_SUCCESS ) // copy was confirmed OK
			return Boolean.TRUE;
		else // copy failed or did not finish in time
			return Boolean.FALSE;
	}

	private void doFinishingWork(boolean afterReboot, boolean reboot, ISnmpHelper snmp) throws ConfModelException {

		int i = 0;
		// The loop makes up to 30 attempts. Timeouts and SNMP error code 22 sleep 30 s and retry,
		// while other SNMP errors throw at once. That gives roughly 15 minutes of sleeping before
		// the TIMEOUT failure.
		while (i++ < 30) {
			try {

				// With reboot set, the reboot scalar is written. With only afterReboot set,
				// nothing is sent. With neither, the action scalar is read once, and any success
				// returns.
				if (afterReboot || reboot) {
					if (reboot) {
						log.info("=======" + "REBOOT the device" + "===");
						snmp.set(SnmpElementFactory.getInstance().createSnmpValue(rebootOid, (byte) 2, 1));
						log.info("=======" + "REBOOTED SUCCESFULLY" + "===");
					}
				} else {
					log.info("=======" + "NO REBOOT OR SWAP IMAGE" + "===");
					log.info("=======" + "Getting TFTPAdminStatus" + "===");
					snmp.get(uploadActionOid);
					log.info("=======" + "TFTPAdminStatus Got succesfully !!" + "===");
				}

				return;

			} catch (SnmpTimedoutException e) {
				log.error("Device may be still setting Admin status", e);
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e1) {
				}
			} catch (SnmpException e) {
				log.error("Some other Exception - SNMPEXCEPTION", e);

				if (e.getSnmpErrorDescriptor().getSnmpErrorCode() == 22) {
					try {
						Thread.sleep(30000);
					} catch (InterruptedException e1) {
					}
				} else
					throw new ConfModelException("snmp problem ", e);
			}
		}

		log.error("Neither exception not timeout : ");
		throw new ConfModelException("Neither exception not timeout : ", TIMEOUT);

	}

	protected int status() {
		long timeout = 5000;
		// The loop runs while waitIteration <= 84, so a fresh counter allows up to 85 polls 5000
		// ms apart, about seven minutes.
		int maxWaitTime = 84;
		int status = ECB2100FrimwareCopy.DOWNLOAD_FAIL;
		int state = ACTION_NO_OPER;
		try {
			do {
				String oid = uploadActionOid.getOidString();
				Object obj = SnmpHelper.get(this.snmp, oid);
				// A null read of the action scalar counts as success without looking at the status
				// scalar.
				if (obj == null) {
					return ECB2100FrimwareCopy.DOWNLOAD_SUCCESS;
				}
				// A value that is not an Integer throws ClassCastException, which is caught below;
				// the current status is then returned.
				state =  ((Integer) obj).intValue();
				if (state == ACTION_DOWNLOAD)
					log.trace("downloading...");
				else {
					oid = uploadStatusOid.getOidString();
					obj = SnmpHelper.get(this.snmp, oid);
					if (obj != null)
						status =  ((Integer) obj).intValue();
	
					if (status == ECB2100FrimwareCopy.DOWNLOADING)
						log.trace("Writing...");
					else if (status == ECB2100FrimwareCopy.DOWNLOAD_SUCCESS)
						return status;
					else
						status = ECB2100FrimwareCopy.DOWNLOAD_FAIL;
				}
				Thread.sleep(timeout);
				waitIteration += 1;

				log.debug("waitIteration : "+waitIteration);
				log.debug("maxWaitTime : "+maxWaitTime);
			} // End of do-while
			while ( waitIteration <= maxWaitTime );

		}// End of try
		catch (SnmpException e) {
			// A timeout counts as one more iteration. It restarts polling by recursion, without
			// sleeping and with status back at DOWNLOAD_FAIL, and returns that call's result. Past
			// the limit, or on other SNMP errors, the error is logged instead.
			if(e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime){return status();}
			log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: "
					+ uploadStatusOid.getOidString() + ")", e);
		} catch (InterruptedException e) {
			log.error("Error occurred while waiting for copy status" + " for device " + ipAddress + " (action: "
					+ action.getName() + ")", e);
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		
		// status here is DOWNLOAD_FAIL or DOWNLOADING, and run reports both as false.
		return status;
	}

}
