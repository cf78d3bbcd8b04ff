/*
 * Starts IEEE 802.1ag CFM loopback transmissions from a local MEP and reads back their outcome
 * over SNMP. Both send methods build the same four-value set request through
 * getCommomStaringValues; they differ only in targeting a remote MEP id or a MAC address.
 * diagnosLoopbackTransmitionStatus reads the result flag, the sequence number and the
 * received-reply counter. Every column is addressed by appending the local MEP's md.ma.mepId index
 * to a column prefix.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LBMResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

public class LBM {

	
	
	public static  final LBM Instance = new LBM();
	/**
	 * Returned by getCommomStaringValues when building a value fails. The send methods treat a
	 * length of 0 as a failure.
	 */
	private static final ISnmpValue[] EMPTY_VALUES = new ISnmpValue[0];

	private LBM() {
	}

	private static final String dot1agCfmMepTransmitLbmDestIsMepIdDot = ".1.0.8802.1.1.3.1.7.1.1.29.";
	private static final String dot1agCfmMepTransmitLbmDestMepIdDot = ".1.0.8802.1.1.3.1.7.1.1.28.";
	private static final String dot1agCfmMepTransmitLbmDestMacAddressDot = ".1.0.8802.1.1.3.1.7.1.1.27.";
	private static final String dot1agCfmMepTransmitLbmMessagesDot = ".1.0.8802.1.1.3.1.7.1.1.30.";
	private static final String dot1agCfmMepTransmitLbmStatusDot = ".1.0.8802.1.1.3.1.7.1.1.26.";
	private static final String dot1agCfmMepTransmitLbmResultOKDot = ".1.0.8802.1.1.3.1.7.1.1.34.";
	private static final String dot1agCfmMepTransmitLbmSeqNumberDot = ".1.0.8802.1.1.3.1.7.1.1.35.";
	private static final String dot1agCfmMepLbrIn = ".1.0.8802.1.1.3.1.7.1.1.20.";

	public void sendLBMMessage(Mep localMep, Mep remoteMep, int numberOfLoopbackMessages, ISnmpHelper statusHelper, String ipAddress) throws ConfModelException {
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		try {
			ISnmpValue[] values = getCommomStaringValues(localMep, remoteMep, numberOfLoopbackMessages, false, null);
			// An empty array means value creation failed. It is reported as a ConfModelException
			// with no SNMP cause, before anything is sent.
			if (values.length == 0) {
				throw new ConfModelException("could not configure CFM of device " + ipAddress, (SnmpException) null);
			}
			statusHelper.set(values);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure CFM of device " + ipAddress, e);
		}
	}
	
	/**
	 * The remote MEP is passed as null. Because sendToMac is true, the builder never reads it.
	 */
	public void sendLBMMessage(Mep localMep, String macAddress, int numberOfLoopbackMessages,  ISnmpHelper statusHelper, String ipAddress) throws ConfModelException {
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		try {
			ISnmpValue[] values = getCommomStaringValues(localMep, null, numberOfLoopbackMessages, true, macAddress);
			if (values.length == 0) {
				throw new ConfModelException("could not configure CFM of device " + ipAddress, (SnmpException) null);
			}
			statusHelper.set(values);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure CFM of device " + ipAddress, e);
		}
	}	
	
	/**
	 * SNMP errors here are only printed, not thrown. The result returned then holds just the
	 * fields set before the failure.
	 */
	public LBMResult diagnosLoopbackTransmitionStatus (Mep localMep, ISnmpHelper statusHelper, String ipAddress) {
		LBMResult results = CfmFactory.eINSTANCE.createLBMResult();
		if (statusHelper == null) {
			statusHelper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		// Example: md 1, ma 2, mep 3 gives "1.2.3". Appended to the result prefix, that reads
		// ".1.0.8802.1.1.3.1.7.1.1.34.1.2.3".
		String MD_MA_MEP_ID_Index = String.valueOf(new StringBuilder(String.valueOf(localMep.getMdIndex())).append(".").append(localMep.getMaIndex()).append(".").append(localMep.getMepId()));
		try {
			String value = statusHelper.get(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmResultOKDot).append(MD_MA_MEP_ID_Index).toString())).getValueAsString();
			// transmitOK is set only for "1"; any other value leaves it as the factory created it.
			if ("1".equals(value)) {
				results.setTransmitOK(true);
			}
			// The sequence number and the received-reply count are read as numeric values and
			// widened to long.
			results.setTransmittedMessages(((Number)statusHelper.get(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmSeqNumberDot).append(MD_MA_MEP_ID_Index).toString())).getValue()).longValue());
			results.setReceivedMessages(((Number)statusHelper.get(new SnmpOid(new StringBuilder(dot1agCfmMepLbrIn).append(MD_MA_MEP_ID_Index).toString())).getValue()).longValue());

		} catch (SnmpException e) {
			e.printStackTrace();
		}
		return results;
	}
	
	
	private ISnmpValue[] getCommomStaringValues (Mep localMep, Mep remoteMep, int numberOfLoopbackMessages, boolean sendToMac, String MAC) {
		// Order in the request: destination type, destination, message count, and finally the
		// transmit status column set to 1, all written in one set.
		ISnmpValue[] retValues = new ISnmpValue[4];
		String MD_MA_MEP_ID_Index = String.valueOf(new StringBuilder(String.valueOf(localMep.getMdIndex())).append(".").append(localMep.getMaIndex()).append(".").append(localMep.getMepId()));
		try {
			retValues[0] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmDestIsMepIdDot).append(MD_MA_MEP_ID_Index).toString()), (byte) 2, (sendToMac ? 2 : 1));// MEP id destination = 1, MAC destination = 2
			if (!sendToMac) {
				// The remote MEP id is sent with type byte 66.
				retValues[1] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmDestMepIdDot).append(MD_MA_MEP_ID_Index).toString()), (byte) 66, remoteMep.getMepId());
			} else {
				// The MAC is sent as a quoted string with dashes replaced by colons. For example,
				// 00-11-22-33-44-55 becomes '00:11:22:33:44:55'.
				retValues[1] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmDestMacAddressDot).append(MD_MA_MEP_ID_Index).toString()), (byte) 4, new StringBuilder("'").append(MAC.replace("-", ":")).append("'").toString());
			}
			retValues[2] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmMessagesDot).append(MD_MA_MEP_ID_Index).toString()), (byte) 2, String.valueOf(numberOfLoopbackMessages));
			retValues[3] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(new StringBuilder(dot1agCfmMepTransmitLbmStatusDot).append(MD_MA_MEP_ID_Index).toString()), (byte) 2, String.valueOf(1));
		} catch (SnmpException e) {
			// One failed value discards the whole request, so a partial array is never sent.
			return EMPTY_VALUES;
		}
		return retValues;
	}

	/**
	 * Plain mutable holder with public fields for the same three loopback figures that LBMResult
	 * carries.
	 */
	public static class LBMResults {
		public boolean transmitOk;
		public long transmittedMessages;
		public long receivedMessages;
	}
}
