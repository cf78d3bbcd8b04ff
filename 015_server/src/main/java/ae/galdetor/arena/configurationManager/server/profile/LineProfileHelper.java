/*
 * Pushes line profiles to devices and binds them to or unbinds them from ports, by building
 * insertion-ordered property maps and sending each one synchronously as a ConfigureDeviceEvent
 * through a new ConfigureDeviceEventHandler. Putting a profile on a device takes two events: one
 * under key 201 that creates the row with Active status, then one under key 200 that carries all
 * attributes; the device IP is added to the profile's IP list between them. Removal resets every
 * port that holds the profile to "default" under key 202, destroys the row under key 201 and drops
 * the IP. Any failure, whether thrown or recorded on the event, surfaces as a ConfModelException
 * that carries only the message.
 */
package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.DPBO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.NoiseMargin;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.OLR;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PBOBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSD;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.PSDBreakpoint;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.UPBO;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.enterprise.accton.ProfileStatus;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.ConfigureDeviceEventHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;

public class LineProfileHelper extends AbstractProfileHelper {

	/**
	 * Shared instance; the constructor is private, so callers go through this field.
	 */
	public static final IProfileServerHelper INSTANCE = new LineProfileHelper();

	private LineProfileHelper() {
		super();
	}

	@Override
	public String getProfileTypeName() {
		return getTypeName();
	}

	/**
	 * Read from the EMF package metadata for LineProfile; the same string is used as the map key
	 * in retrieveProfileNames and as the type filter in the interface lookup.
	 */
	static String getTypeName() {
		return LineprofilePackage.eINSTANCE.getLineProfile().getName();
	}

	@Override
	public AbstractProfile configureProfile(AbstractProfile profile, String deviceIp) throws ConfModelException {
		// Device traffic happens only when the IP is not yet in the profile's device list;
		// otherwise the profile comes back unchanged and nothing is sent.
		if (!isProfileExists(profile, deviceIp))
			return addLineProfileToDevice((LineProfile) profile, deviceIp);
		return profile;

	}

	@Override
	protected boolean isProfileExists(AbstractProfile profile, String deviceIp) {
		// Decided only from the in-memory device IP list; the device itself is not queried.
		if (profile.getDeviceIPs().contains(deviceIp)) {
			return true;
		}
		return false;
	}

	@Override
	public void unbindPorts(AbstractProfile profile, List<ISnmpInterface> ports, boolean updateDb)
			throws ConfModelException {
		// The profile argument is not used: every given port is reset to "default", and its stored
		// link is cleared when updateDb is true.
		handleDeattachProfileOnInterfaces(ports, updateDb);
	}

	public LineProfile addLineProfileToDevice(LineProfile profile, String ip) throws ConfModelException {
		configureLineProfileToDevice(profile, ip);
		return profile;
	}

	private void configureLineProfileToDevice(LineProfile profile, String ip) throws ConfModelException {
		createAndSetLineProfileForDevice(profile, ip);
	}

	/**
	 * The row must exist before its attributes are set, so creation runs first; if creation
	 * throws, the IP is never recorded.
	 */
	private void createAndSetLineProfileForDevice(LineProfile lineProfile, String ipAddress) throws ConfModelException {
		// create line profile
		createLineProfile(lineProfile, ipAddress);

		// Guard keeps the device IP list free of duplicates.
		if (!lineProfile.getDeviceIPs().contains(ipAddress)) {
			lineProfile.getDeviceIPs().add(ipAddress);
		}

		// Set attributes of line profile
		setProfileAttribute(lineProfile, ipAddress);

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void createLineProfile(LineProfile lineProfile, String ipAddress) throws ConfModelException {
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		// The status is sent as the string form of the enum ordinal, so reordering ProfileStatus
		// constants changes the value the device receives.
		data.put("vdslLineConfProfRowStatus", String.valueOf(ProfileStatus.Active.ordinal()));
		// The instance is built from the profile name alone, with an empty index array;
		// setProfileAttribute and deleteProfileFromDevice build it the same way, so all three
		// address the same row.
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(lineProfile.getName(), new int[] {}));
		properties.put(Integer.valueOf(201), data);
		ConfigureDeviceEvent ev = new ConfigureDeviceEvent(ipAddress, properties);
		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
		try {
			handler.handleSynchronousEvent(ev);
		} catch (Exception e) {
			throw new ConfModelException(e.getMessage());
		}
		// Besides a thrown exception, the handler can record a failure on the event, so both paths
		// are checked.
		if (ev.getException() != null) {
			throw new ConfModelException(ev.getException().getMessage());
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void setProfileAttribute(LineProfile lineProfile, String ipAddress) throws ConfModelException {

		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		// LinkedHashMap keeps insertion order, so the order of the puts below is the order in
		// which the attributes are carried, which the data rate and noise margin steps rely on.
		Map<String, Object> data = new LinkedHashMap<String, Object>();

		// UPBO
		handleUPBO(lineProfile.getUPBOConfiguration(), data);

		// DPBO
		handleDPBO(lineProfile.getDPBOConfiguration(), data);

		// PSD
		handlePSD(lineProfile.getPSDConfiguration(), data);

		// Rate adaption true is sent as 2, false as 1.
		data.put("vdslLineConfDownRateMode", lineProfile.isRateAdaption() ? 2 : 1);
		data.put("vdslLineConfDownMaxPwr", (int) lineProfile.getDownMaxPower());
		data.put("vdslLineConfUpMaxPwr", (int) lineProfile.getUpMaxPower());
		// INP is scaled by 10 and truncated: 2.5 becomes 25, while 0.05 becomes 0.
		data.put("dslMinProtectionDS", (int) (lineProfile.getDownMinINP() * 10));
		data.put("dslMinProtectionUS", (int) (lineProfile.getUpMinINP() * 10));
		data.put("vdslLineConfBandOptUsage", lineProfile.getVdslLineConfBandOptUsage());

		// OLR is optional; when it is null, no dslOlr keys are sent at all.
		OLR olr = lineProfile.getOlr();
		if (olr != null) {
			int rate = 10;
			data.put("dslOlrBitswapDS", olr.isBitswapDSEnabled());
			data.put("dslOlrBitswapUS", olr.isBitswapUSEnabled());
			data.put("dslOlrSOSDS", olr.isSOSDSEnabled());
			data.put("dslOlrSOSUS", olr.isSOSUSEnabled());
			data.put("dslOlrSRADS", olr.isSRADSEnabled());
			data.put("dslOlrSRAUS", olr.isSRAUSEnabled());
			// SNR thresholds are scaled by 10 and truncated (3.25 becomes 32), while the durations
			// below are only cast to int.
			data.put("dslOlrRaDownshiftSNRDS", (int) (olr.getDownshiftSNRDS() * rate));
			data.put("dslOlrRaDownshiftSNRUS", (int) (olr.getDownshiftSNRUS() * rate));
			data.put("dslOlrRaUpshiftSNRDS", (int) (olr.getUpshiftSNRDS() * rate));
			data.put("dslOlrRaUpshiftSNRUS", (int) (olr.getUpshiftSNRUS() * rate));
			data.put("dslOlrRaDownshiftTimeDS", (int) olr.getDownshiftDurationDS());
			data.put("dslOlrRaDownshiftTimeUS", (int) olr.getDownshiftDurationUS());
			data.put("dslOlrRaUpshiftTimeDS", (int) olr.getUpshiftDurationDS());
			data.put("dslOlrRaUpshiftTimeUS", (int) olr.getUpshiftDurationUS());
			data.put("dslOlrStatus", olr.isEnabled());
		}

		// Unlike OLR, the noise configuration is read without a null check, so it must be present;
		// the same holds for the UPBO, DPBO and PSD configurations.
		NoiseMargin newNoiseConfiguration = lineProfile.getNoiseConfiguration();
		handleCreationNoiseMargin(data, newNoiseConfiguration);

		handleCreateDataRate(lineProfile, data);

		data.put("vdslLineConfDownMaxInterDelay", lineProfile.getDownInterleaveMax());
		data.put("vdslLineConfUpMaxInterDelay", lineProfile.getUpInterleaveMax());
		// The instance key is added last, and the whole map goes under key 200, the attribute
		// event, as opposed to 201 for row creation.
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(lineProfile.getName(), new int[] {}));
		properties.put(Integer.valueOf(200), data);
		ConfigureDeviceEvent ev = new ConfigureDeviceEvent(ipAddress, properties);

		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
		try {
			handler.handleSynchronousEvent(ev);
		} catch (Exception e) {
			throw new ConfModelException(e.getMessage());
		}
		if (ev.getException() != null) {
			throw new ConfModelException(ev.getException().getMessage());
		}

	}

	/**
	 * The mask level is cast to int without scaling; down and up breakpoints are written under
	 * separate key triples.
	 */
	private void handlePSD(PSD psd, Map<String, Object> data) {
		data.put("dslPsdMaskLevel", (int) psd.getMasklevel());
		setPSDBreakpoints(psd.getDownStreamPoints(), data, "dslDownPsdBreakpoints",
				"dslDownPSDValue", "dslDownPSDFrequency");
		setPSDBreakpoints(psd.getUpStreamPoints(), data, "dslUpPsdBreakpoints",
				"dslUpPSDValue", "dslUpPSDFrequency");
	}

	/**
	 * For each of the four min/max pairs, a minimum above 110000 puts the maximum before the
	 * minimum; otherwise the minimum comes first. For example, downFastMin 120000 inserts
	 * DownFastMax then DownFastMin, while 100000 inserts min then max. Values are passed unscaled.
	 */
	private void handleCreateDataRate(LineProfile lineProfile, Map<String, Object> data) {
		if (lineProfile.getDownFastMin() > 110000) {

			data.put("vdslLineConfDownFastMaxDataRate", lineProfile.getDownFastMax());
			data.put("vdslLineConfDownFastMinDataRate", lineProfile.getDownFastMin());

		} else {
			data.put("vdslLineConfDownFastMinDataRate", lineProfile.getDownFastMin());
			data.put("vdslLineConfDownFastMaxDataRate", lineProfile.getDownFastMax());
		}

		if (lineProfile.getUpFastMin() > 110000) {
			data.put("vdslLineConfUpFastMaxDataRate", lineProfile.getUpFastMax());
			data.put("vdslLineConfUpFastMinDataRate", lineProfile.getUpFastMin());
		} else {
			data.put("vdslLineConfUpFastMinDataRate", lineProfile.getUpFastMin());
			data.put("vdslLineConfUpFastMaxDataRate", lineProfile.getUpFastMax());
		}
		if (lineProfile.getDownSlowMin() > 110000) {
			data.put("vdslLineConfDownSlowMaxDataRate", lineProfile.getDownSlowMax());
			data.put("vdslLineConfDownSlowMinDataRate", lineProfile.getDownSlowMin());
		} else {
			data.put("vdslLineConfDownSlowMinDataRate", lineProfile.getDownSlowMin());
			data.put("vdslLineConfDownSlowMaxDataRate", lineProfile.getDownSlowMax());
		}
		if (lineProfile.getUpSlowMin() > 110000) {
			data.put("vdslLineConfUpSlowMaxDataRate", lineProfile.getUpSlowMax());
			data.put("vdslLineConfUpSlowMinDataRate", lineProfile.getUpSlowMin());
		} else {
			data.put("vdslLineConfUpSlowMinDataRate", lineProfile.getUpSlowMin());
			data.put("vdslLineConfUpSlowMaxDataRate", lineProfile.getUpSlowMax());
		}
	}

	private void handleCreationNoiseMargin(Map<String, Object> data, NoiseMargin newNoiseConfiguration) {
		// Margins are doubled and truncated, e.g. 6.5 becomes 13. In each direction a minimum
		// above 6 puts the target before the minimum; otherwise the minimum goes first.
		if (newNoiseConfiguration.getNoiseDownMin() > 6) {
			data.put("vdslLineConfDownTargetSnrMgn",
					(int) (newNoiseConfiguration.getNoiseDownTarget() * 2));
			data.put("vdslLineConfDownMinSnrMgn",
					(int) (newNoiseConfiguration.getNoiseDownMin() * 2));
		} else {
			data.put("vdslLineConfDownMinSnrMgn",
					(int) (newNoiseConfiguration.getNoiseDownMin() * 2));
			data.put("vdslLineConfDownTargetSnrMgn",
					(int) (newNoiseConfiguration.getNoiseDownTarget() * 2));
		}
		// The maximum margin is always inserted after the min/target pair, with the same doubling:
		// 12.0 becomes 24.
		data.put("vdslLineConfDownMaxSnrMgn",
				(int) (newNoiseConfiguration.getNoiseDownMax() * 2));
		if (newNoiseConfiguration.getNoiseUpMin() > 6) {
			data.put("vdslLineConfUpTargetSnrMgn",
					(int) (newNoiseConfiguration.getNoiseUpTarget() * 2));
			data.put("vdslLineConfUpMinSnrMgn",
					(int) (newNoiseConfiguration.getNoiseUpMin() * 2));
		} else {
			data.put("vdslLineConfUpMinSnrMgn",
					(int) (newNoiseConfiguration.getNoiseUpMin() * 2));
			data.put("vdslLineConfUpTargetSnrMgn",
					(int) (newNoiseConfiguration.getNoiseUpTarget() * 2));
		}

		data.put("vdslLineConfUpMaxSnrMgn",
				(int) (newNoiseConfiguration.getNoiseUpMax() * 2));

	}

	/**
	 * Copies the twelve coefficients unchanged, then the status flag.
	 */
	private void handleUPBO(UPBO upbo, Map<String, Object> data) {
		data.put("dslLineProfilePBOK10", upbo.getK10());
		data.put("dslLineProfilePBOK11", upbo.getK11());
		data.put("dslLineProfilePBOK12", upbo.getK12());
		data.put("dslLineProfilePBOK13", upbo.getK13());
		data.put("dslLineProfilePBOK14", upbo.getK14());
		data.put("dslLineProfilePBOK15", upbo.getK15());
		data.put("dslLineProfilePBOK20", upbo.getK20());
		data.put("dslLineProfilePBOK21", upbo.getK21());
		data.put("dslLineProfilePBOK22", upbo.getK22());
		data.put("dslLineProfilePBOK23", upbo.getK23());
		data.put("dslLineProfilePBOK24", upbo.getK24());
		data.put("dslLineProfilePBOK25", upbo.getK25());
		data.put("dslLineProfileUPBOStatus", upbo.isEnabled());
	}

	private void handleDPBO(DPBO dpbo, Map<String, Object> data) {
		data.put("dpboEscma", dpbo.getESCMA());
		data.put("dpboEscmb", dpbo.getESCMB());
		data.put("dpboEscmc", dpbo.getESCMC());
		data.put("dpboEsel", dpbo.getESEL());
		data.put("dpboEselmin", dpbo.getESELMin());
		data.put("dpboFmin", dpbo.getFMin());
		data.put("dpboFmax", dpbo.getFMax());
		data.put("dpboMus", dpbo.getMUS());
		// An options value of 0 is sent as 2; any other value is sent as 1.
		Integer options = dpbo.getOptions() == 0 ? 2 : 1;
		data.put("dpboOption", options);
		data.put("dpboStatus", dpbo.isEnabled());
		// Each of the three breakpoint lists gets its own count key and a pair of value and
		// frequency keys.
		setDPBOBreakpoints(dpbo.getEPSD(), data, "vdslDpboEpsdNum",
				"dpboEpsdTonePSD", "dpboEpsdToneFrquency");
		setDPBOBreakpoints(dpbo.getLFO(), data, "vdslDpboLfoNum",
				"dpboLfoTonePSD", "dpboLfoToneFrquency");
		setDPBOBreakpoints(dpbo.getPSDMask(), data, "vdslDpboPsdmaskNum",
				"dpboPsdMaskTonePSD", "dpboPsdMaskToneFrquency");
	}

	/**
	 * The count is always written, as 0 for a null or empty list, and nothing else is added in
	 * that case. Otherwise two maps keyed 1..n in list order are built: the tone PSD is scaled by
	 * 10 and truncated (-40.5 becomes -405) and goes under the second key argument, while the tone
	 * index goes unscaled under the third.
	 */
	private void setDPBOBreakpoints(List<PBOBreakpoint> epsd, Map<String, Object> data, String sizeKey,
			String toneIndexKey, String toneFrequencyKey) {
		int size;
		data.put(sizeKey, (size = epsd == null ? 0 : epsd.size()));
		if (size < 1) {
			return;
		}
		int i = 1;
		Map<Integer, Object> EpsdTonePSD = new LinkedHashMap<Integer, Object>(epsd.size());
		Map<Integer, Object> EpsdToneFreq = new LinkedHashMap<Integer, Object>(epsd.size());
		for (PBOBreakpoint tone : epsd) {
			EpsdToneFreq.put(i, tone.getToneIndex());
			EpsdTonePSD.put(i, (int) (tone.getTonePSD() * 10));
			i++;
		}
		data.put(toneFrequencyKey, EpsdToneFreq);
		data.put(toneIndexKey, EpsdTonePSD);
	}

	/**
	 * Same pattern as the PBO breakpoints: the frequency goes in as it is, and the PSD value is
	 * multiplied by 10 and truncated, so -36.5 becomes -365, keyed 1..n in list order.
	 */
	private void setPSDBreakpoints(EList<PSDBreakpoint> streamPoints, Map<String, Object> data, String sizeKey,
			String psdValue, String psdFrequency) {
		int size;
		data.put(sizeKey, (size = streamPoints == null ? 0 : streamPoints.size()));
		if (size < 1) {
			return;
		}
		int i = 1;
		Map<Integer, Object> psdValues = new LinkedHashMap<Integer, Object>(streamPoints.size());
		Map<Integer, Object> psdToneFreq = new LinkedHashMap<Integer, Object>(streamPoints.size());
		for (PSDBreakpoint stream : streamPoints) {
			psdToneFreq.put(i, stream.getFrequency());
			psdValues.put(i, (int) (stream.getPSDValue() * 10));
			i++;
		}
		data.put(psdFrequency, psdToneFreq);
		data.put(psdValue, psdValues);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void deleteProfileFromDevice(LineProfile lineProfile, String ipAddress) throws ConfModelException {
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("vdslLineConfProfRowStatus", String.valueOf(ProfileStatus.Destroy.ordinal()));
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(lineProfile.getName(), new int[] {}));
		properties.put(Integer.valueOf(201), data);
		ConfigureDeviceEvent ev = new ConfigureDeviceEvent(ipAddress, properties);
		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
		try {
			handler.handleSynchronousEvent(ev);
		} catch (Exception e) {
			throw new ConfModelException(e.getMessage());
		}
		if (ev.getException() != null) {
			throw new ConfModelException(ev.getException().getMessage());
		}

	}

	/**
	 * Order matters: ports are detached before the row is destroyed, and the IP is removed last,
	 * so it is dropped only if every device call before it succeeded, since any failure throws and
	 * aborts.
	 */
	private void clearLineProfileFromDevice(LineProfile profile, String ip) throws ConfModelException {
		List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfileOfDevice(
				profile.getId(), getTypeName(), ip);
		if (!dettachedInterfaces.isEmpty()) {
			// detach from interface
			handleDeattachProfileOnInterfaces(dettachedInterfaces, true);
		}
		deleteProfileFromDevice(profile, ip);
		profile.getDeviceIPs().remove(ip);
	}

	private void handleDeattachProfileOnInterfaces(List<ISnmpInterface> dettachedInterfaces, boolean updateDb)
			throws ConfModelException {
		// Null or empty input makes no device or database change.
		if (dettachedInterfaces == null || dettachedInterfaces.isEmpty()) {
			return;
		}
		// All ports are reset on the devices before any database update; a failure partway through
		// throws before the database loop runs.
		applyDefaultProfile(dettachedInterfaces);
		if (updateDb) {

			for (ISnmpInterface snmpInterface : dettachedInterfaces) {
				snmpInterface.setLineProfile(null);
				SnmpInterfaceDAO.getInstance().update(snmpInterface);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void applyDefaultProfile(List<ISnmpInterface> dettachedInterfaces) throws ConfModelException {
		for (ISnmpInterface snmpInterface : dettachedInterfaces) {
			Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("dslLineProfileName", "default");
			data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
			properties.put(
					Integer.valueOf(202), data);
			ConfigureDeviceEvent ev = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(), properties);

			ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
			try {
				handler.handleSynchronousEvent(ev);
			} catch (Exception e) {
				throw new ConfModelException(e.getMessage());
			}
			if (ev.getException() != null) {
				throw new ConfModelException(ev.getException().getMessage());
			}
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void applyProfilesOnPort(List<ISnmpInterface> attachedinterfaces, LineProfile lineProfile)
			throws ConfModelException {
		for (ISnmpInterface snmpInterface : attachedinterfaces) {
			Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("dslLineProfileName", lineProfile.getName());
			data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
			properties.put(
					Integer.valueOf(202), data);
			ConfigureDeviceEvent ev = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(), properties);
			ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
			try {
				handler.handleSynchronousEvent(ev);
			} catch (Exception e) {
				throw new ConfModelException(e.getMessage());
			}
			if (ev.getException() != null) {
				throw new ConfModelException(ev.getException().getMessage());
			}
		}
	}

	@Override
	protected void applyProfilesOnPort(AbstractProfile profile, List<ISnmpInterface> ports, boolean shouldUpdateDb)
			throws ConfModelException {
		if (ports == null || ports.isEmpty()) {
			return;
		}
		applyProfilesOnPort(ports, (LineProfile) profile);
		for (ISnmpInterface port : ports) {
			port.setLineProfile((LineProfile) profile);
			if (shouldUpdateDb)
				SnmpInterfaceDAO.getInstance().update(port);
		}

	}

	@Override
	public AbstractProfile retrieveProfile(String profileName, String deviceIp) throws ConfModelException {
		return null;
	}

	@Override
	public List<AbstractProfile> retrieveProfileNames(String deviceIp) throws ConfModelException {
		// The name map from the base class is keyed by type name; when there is no entry for this
		// type, an immutable empty list is returned.
		Map<String, List<AbstractProfile>> allProfileNames = getAllProfileNames(deviceIp);
		if (allProfileNames.get(getProfileTypeName()) != null) {
			return allProfileNames.get(getProfileTypeName());
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	protected void removeProfileFromDevice(AbstractProfile profile, String deviceIp) throws ConfModelException {
		// Casts without a check, so only LineProfile instances may reach this helper.
		clearLineProfileFromDevice((LineProfile) profile, deviceIp);

	}

}
