/*
 * Creates, lists and deletes maintenance intermediate points (MIPs) through a status column whose
 * rows are indexed mdIndex.maIndex.ifIndex.mipId. Creation enables CFM on the port and sets the
 * MIP status row to 1 in one set request, and deletion sets each status row to 2. Listing walks
 * the column with getNext and parses the four indexes from each OID. Each method creates its own
 * helper for the address when none is passed.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.MIP;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class MIPConf {

	public static final MIPConf Instance = new MIPConf();
	/**
	 * Same port status column as in MEPConf, indexed by ifIndex alone.
	 */
	private static final String cfmStatusPortStatusDot = ".1.3.6.1.4.1.259.6.19.1.1.54.3.1.2.";
	private static final String cfmMipStatusDot = ".1.3.6.1.4.1.259.6.19.1.1.54.7.1.5.";

	private MIPConf() {

	}

	public void configureMIP(MIP mip, ISnmpHelper iSnmpHelper, String ipAddress) throws ConfModelException {
		if (iSnmpHelper == null) {
			SnmpUtils snmpUtils = SnmpUtils.getInstance();
			iSnmpHelper = snmpUtils.createSnmpHelper(ipAddress, 3000);
		}

		// Two values: the port enable first, then the MIP status row.
		ISnmpValue[] snmpValues = new ISnmpValue[2];
		try {
			StringBuilder builder = new StringBuilder();
			builder.append(cfmStatusPortStatusDot);
			builder.append(mip.getIffIndex());
			snmpValues[0] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, String.valueOf(1));

			builder = new StringBuilder();
			builder.append(cfmMipStatusDot);
			builder.append(mip.getMdIndex());
			builder.append(".");
			builder.append(mip.getMaIndex());
			builder.append(".");
			builder.append(mip.getIffIndex());
			builder.append(".");
			builder.append(mip.getMipId());
			snmpValues[1] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, String.valueOf(1));

			// The set runs inside the try so an SnmpException becomes a ConfModelException naming
			// the device address.
			iSnmpHelper.set(snmpValues);
		} catch (CannotCovertStringToSnmpValueException e) {
			Assert.isTrue(e != null, "Should construct message");
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure CFM of device " + ipAddress, e);
		}
	}

	public List<MIP> getMips(String iPAddress, ISnmpHelper iSnmpHelper, int MdIndex, int MaIndex)
			throws SnmpException {
		List<MIP> mips = new ArrayList<>();
		// Example: MdIndex 3 and MaIndex 5 give the prefix cfmMipStatusDot + "3.5", and the walk
		// starts from "...3.5.0.0" so the first getNext lands on the first row under that pair.
		String mipOid = cfmMipStatusDot + MdIndex + "." + MaIndex;
		String value = mipOid + ".0.0";
		if (iSnmpHelper == null) {
			SnmpUtils snmpUtils = SnmpUtils.getInstance();
			iSnmpHelper = snmpUtils.createSnmpHelper(iPAddress, 3000);
		}

		// walk the MIP status column until the OID leaves the mdIndex.maIndex subtree
		while (true) {
			ISnmpValue temp = iSnmpHelper.getNext(new SnmpOid(value));
			value = temp.getOid().getOidString();
			// Appending "." keeps maIndex 5 from matching rows of maIndex 50; a returned OID
			// ending in ".3.5.12.1" yields ifIndex 12 and mipId 1.
			if (value.startsWith(mipOid + ".")) {
				String[] oidProps = value.split("\\.");
				MIP mip = CfmFactory.eINSTANCE.createMIP();
				mip.setMipId(Integer.parseInt(oidProps[oidProps.length - 1]));
				mip.setIffIndex(Integer.parseInt(oidProps[oidProps.length - 2]));
				mip.setMaIndex(Integer.parseInt(oidProps[oidProps.length - 3]));
				mip.setMdIndex(Integer.parseInt(oidProps[oidProps.length - 4]));
				mips.add(mip);
			} else {
				break;
			}
		}
		return mips;
	}

	/**
	 * Row OIDs match those built in configureMIP, so a MIP returned by getMips can be passed here
	 * directly; all deletes go in one set call.
	 */
	public void deleteMips(List<MIP> mips, String ipAddress, ISnmpHelper helper) throws SnmpException {
		if (helper == null) {
			helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		ISnmpValue[] snmpValues = new ISnmpValue[mips.size()];
		for (int i = 0; i < snmpValues.length; ++i) {
			MIP mip = mips.get(i);
			try {
				StringBuilder builder = new StringBuilder();
				builder.append(cfmMipStatusDot);
				builder.append(mip.getMdIndex());
				builder.append(".");
				builder.append(mip.getMaIndex());
				builder.append(".");
				builder.append(mip.getIffIndex());
				builder.append(".");
				builder.append(mip.getMipId());
				snmpValues[i] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
						(byte) 2, String.valueOf(2));
			} catch (CannotCovertStringToSnmpValueException e) {
				Assert.isTrue(e == null);
			}
		}
		helper.set(snmpValues);
	}
}
