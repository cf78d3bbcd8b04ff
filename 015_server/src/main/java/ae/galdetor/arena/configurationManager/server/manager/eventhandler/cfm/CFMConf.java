/*
 * Turns CFM on or off on a device and reads whether it is on, through one scalar SNMP object and a
 * shared instance. Both methods use the helper passed in, or create one for the address with a
 * 3000 timeout when it is null. SNMP failures are wrapped in ConfModelException with the device
 * address.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

public class CFMConf {

	/**
	 * Shared instance; the private constructor keeps this the only one.
	 */
	public static CFMConf Instance = new CFMConf();

	public static final String CFM_CFM_STATUS = ".1.3.6.1.4.1.259.6.19.1.1.54.1.0";

	private static final String CFM_STATUS_ENABLE = "1";
	private static final String CFM_STATUS_DISABLE = "2";

	private CFMConf() {
	}

	public void enableCFM(boolean enable, String ipAddress, ISnmpHelper statusHelper) throws ConfModelException {
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(
					ipAddress, 3000);
		}
		// "1" enables and "2" disables. The value is sent with type byte 2 in a single set.
		String setParameter = enable ? CFM_STATUS_ENABLE : CFM_STATUS_DISABLE;

		try {
			statusHelper.set(SnmpElementFactory.getInstance()
					.createSnmpValue(
							new SnmpOid(CFM_CFM_STATUS), (byte) 2, setParameter));
		} catch (SnmpException e) {
			throw new ConfModelException(
					"could not configure CFM of device " + ipAddress, e);
		}

	}

	/**
	 * this method check whether CFM is enabled on the given device or not
	 */
	public boolean isCFMEnabled(String ipAddress, ISnmpHelper statusHelper)
			throws ConfModelException {
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(
					ipAddress, 3000);
		}

		try {
			String status = statusHelper.get(new SnmpOid(CFM_CFM_STATUS))
					.getValueAsString();
			// Any value other than "1", including "2" or an unexpected value, is reported as
			// disabled.
			return status.equals(CFM_STATUS_ENABLE);

		} catch (SnmpException e) {
			throw new ConfModelException(
					"could not get CFM Conf " + ipAddress, e);
		}
	}

}
