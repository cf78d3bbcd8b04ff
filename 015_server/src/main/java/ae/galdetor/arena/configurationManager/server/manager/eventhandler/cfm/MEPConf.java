/*
 * Builds SNMP set requests that create and delete maintenance endpoints (MEPs) on a device, and
 * reads them back as Mep model objects. Each public method takes an optional ISnmpHelper and, when
 * it is null, creates one for the given address with a timeout argument of 3000. Row OIDs are made
 * by appending mdIndex.maIndex.mepId to a column prefix. Reads split each returned OID on dots to
 * recover those indexes from its last components. configureMEP chooses the remote or local branch
 * from mep.isRemote(), and the only state shared across calls is the constant prefixes and the
 * singleton Instance.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.CfmFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.SnmpValueConstant;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpPage;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

public class MEPConf {

	// cfmRemoteMepTable (.1.3.6.1.4.1.259.6.19.1.1.54.5), indexed by mdIndex.maIndex.mepId
	// .1.3.6.1.4.1.259.6.19.1.1.54.5.1.9. MepRowStatus
	// This object is used to create or delete a row in this table.
	private static final String cfmRemoteMepStatusDot = ".1.3.6.1.4.1.259.6.19.1.1.54.5.1.9.";
	/**
	 * Returned by both builders when a value conversion fails, so configureMEP can detect the
	 * failure by a length of zero.
	 */
	private static final ISnmpValue[] EMPTY_VALUES = new ISnmpValue[0];

	/**
	 * Prefixes ending in a dot take an index suffix appended directly; this one is indexed by
	 * ifIndex alone, not by MD/MA/MEP.
	 */
	private static final String cfmStatusPortStatusDot = ".1.3.6.1.4.1.259.6.19.1.1.54.3.1.2.";

	private static final String dot1agCfmMepRowStatusDot = ".1.0.8802.1.1.3.1.7.1.1.45.";
	private static final String dot1agCfmMepIfIndexDot = ".1.0.8802.1.1.3.1.7.1.1.2.";
	private static final String dot1agCfmMepDirectionDot = ".1.0.8802.1.1.3.1.7.1.1.3.";
	/**
	 * Used without a trailing dot as the root of the walk in getRemoteMeps, which then keeps only
	 * OIDs under cfmRemoteMepStatusDot.
	 */
	private static final String cfmRemoteMepTable = ".1.3.6.1.4.1.259.6.19.1.1.54.5";

	/**
	 * Single shared instance; the constructor is private, so callers go through this field.
	 */
	public static final MEPConf Instance = new MEPConf();
	/**
	 * Column roots without a trailing dot, passed to getColumnInTable in geMeps.
	 */
	private static final SnmpOid MepIfIndexSnmpOid = new SnmpOid(".1.0.8802.1.1.3.1.7.1.1.2");
	private static final SnmpOid MepDirectionSnmpOid = new SnmpOid(".1.0.8802.1.1.3.1.7.1.1.3");
	// .1.0.8802.1.1.3.1.7.1.1.3.mdIndex .maIndex .mepIndex

	private MEPConf() {
	}

	public void configureMEP(String ipAddress, Mep mep, ISnmpHelper helper) throws ConfModelException {
		if (helper == null) {
			SnmpUtils snmpUtils = SnmpUtils.getInstance();
			helper = snmpUtils.createSnmpHelper(ipAddress, 3000);
		}
		ISnmpValue[] snmpValues;
		// A remote MEP needs only its status row in the remote table, while a local MEP needs four
		// values.
		if (mep.isRemote()) {
			snmpValues = configureRemoteMep(mep, true);
		} else {
			snmpValues = configureLocalMep(mep);
		}
		// A conversion failure has already turned into an empty array, which sets nothing.
		if (snmpValues.length == 0) {
			throw new ConfModelException("could not configure CFM of device " + ipAddress);
		}
		try {
			// All built values go out in a single set call.
			helper.set(snmpValues);
		} catch (SnmpException e) {
			throw new ConfModelException("could not configure CFM of device " + ipAddress, e);
		}
	}

	/**
	 * valid true writes "1" and false writes "2"; configureMEP only passes true. Example: mdIndex
	 * 1, maIndex 2, mepId 7 gives cfmRemoteMepStatusDot + "1.2.7".
	 */
	private ISnmpValue[] configureRemoteMep(Mep mep, boolean valid) {
		ISnmpValue[] values = new ISnmpValue[1];
		try {
			StringBuilder builder = new StringBuilder();
			builder.append(cfmRemoteMepStatusDot);
			builder.append(mep.getMdIndex());
			builder.append(".");
			builder.append(mep.getMaIndex());
			builder.append(".");
			builder.append(mep.getMepId());
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, valid ? String.valueOf(1) : String.valueOf(2));
		} catch (CannotCovertStringToSnmpValueException e) {
			return EMPTY_VALUES;
		}
		return values;
	}

	/**
	 * Values are ordered as port CFM enable first, then row creation, then the row's ifIndex and
	 * direction, all sent in one request by configureMEP.
	 */
	private ISnmpValue[] configureLocalMep(Mep mep) {
		ISnmpValue[] values = new ISnmpValue[4];
		// Shared row suffix, for example "1.2.7" for mdIndex 1, maIndex 2, mepId 7.
		String MD_MA_MEP = mep.getMdIndex() + "." + mep.getMaIndex() + "." + mep.getMepId();

		try {
			StringBuilder builder = new StringBuilder();
			builder.append(cfmStatusPortStatusDot);
			builder.append(mep.getIffIndex()); // ifindex
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, String.valueOf(1)); // enable CFM on the port

			builder = new StringBuilder();
			builder.append(dot1agCfmMepRowStatusDot);
			builder.append(MD_MA_MEP);
			values[1] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, String.valueOf(SnmpValueConstant.CREATE_AND_GO));

			builder = new StringBuilder();
			builder.append(dot1agCfmMepIfIndexDot);
			builder.append(MD_MA_MEP);
			values[2] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, String.valueOf(mep.getIffIndex()));

			builder = new StringBuilder();
			builder.append(dot1agCfmMepDirectionDot);
			builder.append(MD_MA_MEP);
			// isUp true writes 2, matching the direction reading used in geMeps.
			values[3] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
					(byte) 2, mep.isUp() ? String.valueOf(2) : String.valueOf(1));
		} catch (CannotCovertStringToSnmpValueException e) {
			return EMPTY_VALUES;
		}

		return values;
	}

	// MEP table rows are indexed by mdIndex.maIndex.mepId; OID parts are delimited by `.`
	// A direction value of 2 means an up MEP.
	public List<Mep> geMeps(String ipAddress, ISnmpHelper helper, int MdIndex, int MaIndex) throws SnmpException {
		// Only MEPs whose last three OID components equal MdIndex and MaIndex are returned;
		// Integer.parseInt throws NumberFormatException if an OID component or the ifIndex value
		// is not numeric.
		List<Mep> results = new ArrayList<>();
		if (helper == null) {
			SnmpUtils snmpUtils = SnmpUtils.getInstance();
			helper = snmpUtils.createSnmpHelper(ipAddress, 3000);
		}

		ISnmpPage page = helper.getColumnInTable(MepIfIndexSnmpOid).next();
		List<ISnmpValue> snmpValues = page.getSnmpValues();
		for (ISnmpValue value : snmpValues) {
			String[] oidProps = value.getOid().getOidString().split("\\.");
			// Example: an OID ending in ".3.4.9" gives mdIndex 3, maIndex 4, mepId 9.
			int mepId = Integer.parseInt(oidProps[oidProps.length - 1]);
			int MaId_tmp = Integer.parseInt(oidProps[oidProps.length - 2]);
			int MdId_tmp = Integer.parseInt(oidProps[oidProps.length - 3]);

			if (MaId_tmp == MaIndex && MdIndex == MdId_tmp) {
				Mep mep = CfmFactory.eINSTANCE.createMep();
				mep.setIffIndex(Integer.parseInt(value.getValueAsString()));
				mep.setMepId(mepId);
				mep.setMaIndex(MaId_tmp);
				mep.setMdIndex(MdId_tmp);
				results.add(mep);
			}
		}

		// The direction column is fetched only when some MEP matched, so an empty result costs a
		// single request.
		if (results.size() > 0) {
			snmpValues = helper.getColumnInTable(MepDirectionSnmpOid).next().getSnmpValues();
			for (int i = 0; i < snmpValues.size(); ++i) {
				String[] oidProps = snmpValues.get(i).getOid().getOidString().split("\\.");
				int mepId_tmp = Integer.parseInt(oidProps[oidProps.length - 1]);
				int MaId_tmp = Integer.parseInt(oidProps[oidProps.length - 2]);
				int MdId_tmp = Integer.parseInt(oidProps[oidProps.length - 3]);
				if (MaId_tmp == MaIndex && MdIndex == MdId_tmp) {
					// Directions are joined to results by mepId within the same MD/MA; a MEP with
					// no direction row keeps the model's default up flag.
					for (Mep mep : results) {
						if (mep.getMepId() == mepId_tmp) {
							mep.setUp(snmpValues.get(i).getValueAsString().equals("2"));
						}
					}
				}
			}
			return results;
		}

		return results;
	}

	/**
	 * Builds Mep objects flagged remote with their three indexes; no ifIndex or direction is read
	 * for them.
	 */
	public List<Mep> getRemoteMeps(String ipAddress, ISnmpHelper helper, int MdIndex, int MaIndex)
			throws SnmpException {
		List<Mep> remoteMeps = new ArrayList<>();
		if (helper == null) {
			SnmpUtils snmpUtils = SnmpUtils.getInstance();
			helper = snmpUtils.createSnmpHelper(ipAddress, 3000);
		}
		ISnmpPage page = helper.getColumnInTable(new SnmpOid(cfmRemoteMepTable)).next();
		List<ISnmpValue> snmpValues = page.getSnmpValues();

		for (int i = 0; i < snmpValues.size(); ++i) {
			ISnmpValue value = snmpValues.get(i);
			// The walk from the table root returns values from every column, so filtering on the
			// status column counts each row once.
			if (value.getOid().getOidString().startsWith(cfmRemoteMepStatusDot)) {
				String[] oidProps = value.getOid().getOidString().split("\\.");
				int mepId_tmp = Integer.parseInt(oidProps[oidProps.length - 1]);
				int MaId_tmp = Integer.parseInt(oidProps[oidProps.length - 2]);
				int MdId_tmp = Integer.parseInt(oidProps[oidProps.length - 3]);

				if (MaId_tmp == MaIndex && MdIndex == MdId_tmp) {
					Mep remoteMep = CfmFactory.eINSTANCE.createMep();
					remoteMep.setMepId(mepId_tmp);
					remoteMep.setMaIndex(MaId_tmp);
					remoteMep.setMdIndex(MdId_tmp);
					remoteMep.setRemote(true);
					remoteMeps.add(remoteMep);
				}
			}
		}
		return remoteMeps;
	}

	/**
	 * Writes "2" to each MEP's remote status row, the same OID and value configureRemoteMep would
	 * build with valid false, all in one set call.
	 */
	public void deleteRemoteMeps(List<Mep> meps, String ipAddress, ISnmpHelper helper) throws SnmpException {
		if (helper == null) {
			helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}

		ISnmpValue[] snmpValues = new ISnmpValue[meps.size()];
		for (int i = 0; i < snmpValues.length; ++i) {
			Mep mep = meps.get(i);
			try {
				StringBuilder builder = new StringBuilder(cfmRemoteMepStatusDot);
				builder.append(mep.getMdIndex());
				builder.append(".");
				builder.append(mep.getMaIndex());
				builder.append(".");
				builder.append(mep.getMepId());
				snmpValues[i] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
						(byte) 2, String.valueOf(2));
			} catch (CannotCovertStringToSnmpValueException e) {
				Assert.isTrue(e == null);
			}
		}
		helper.set(snmpValues);
	}

	/**
	 * Writes SnmpValueConstant.Destroy to the row status of each MEP in the list, sent together in
	 * one set call.
	 */
	public void deleteMeps(List<Mep> mips, String ipAddress, ISnmpHelper helper) throws SnmpException {
		if (helper == null) {
			helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		}
		ISnmpValue[] snmpValues = new ISnmpValue[mips.size()];
		for (int i = 0; i < snmpValues.length; ++i) {
			Mep mip = mips.get(i);
			try {
				StringBuilder builder = new StringBuilder();
				builder.append(dot1agCfmMepRowStatusDot);
				builder.append(mip.getMdIndex());
				builder.append(".");
				builder.append(mip.getMaIndex());
				builder.append(".");
				builder.append(mip.getMepId());
				snmpValues[i] = SnmpElementFactory.getInstance().createSnmpValue(new SnmpOid(builder.toString()),
						(byte) 2, SnmpValueConstant.Destroy);
			} catch (CannotCovertStringToSnmpValueException e) {
				Assert.isTrue(e == null);
			}
		}
		helper.set(snmpValues);
	}
}
