/*
 * Runs one polling cycle of an active monitor against a single monitored device. It prepares the
 * invocator's parameter map with the instance list and substituted user inputs, and discovers and
 * saves custom instances when the device has none yet. It then retrieves data, stores it in RRD
 * when the model has a type, and passes the values to the threshold verifier. The verifier reports
 * severities back through the two observer callbacks, which update the shared
 * OperationalStatusManager and DeviceDecisionMaker registries keyed by monitor id and device IP.
 * Traps are sent only when the stored message for that pair changes, and the timing of each phase
 * is appended to the public builder.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.am.server.runtime.IMonitorRunnable;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.instance.DefaultInstance;
import ae.galdetor.arena.common.instance.IInstance;
import ae.galdetor.arena.common.jobs.IArenaRunnableListener;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.IMonitorExceptionAnalyzer;
import ae.galdetor.arena.networkManager.db.core.activeMonitor.exception.PollingDataException;
import ae.galdetor.arena.networkManager.db.dao.MonitoredDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitor;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter;
import ae.galdetor.arena.networkManager.db.model.MonitoredDevice;
import ae.galdetor.arena.networkManager.db.model.MonitoredIntance;
import ae.galdetor.arena.networkManager.db.model.Threshold;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.ActiveMonitorRRDPersister;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.DeviceDataRetriever;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.MonitorTrapSender;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.OperationalStatusManager;
import ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement.ThresholdVerifier;
import ae.galdetor.arena.snmplib.exception.SnmpErrorDescriptor;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Each instance binds one device to its active monitor and model, and registers itself as the
 * threshold observer so the verifier's results come back to this object.
 */
public class ActiveMonitorDeviceCommand implements IMonitorRunnable,
		IThresholdObserver {
	/**
	 * The three timer keys are used by start, stop and getDuration, so the same constant must be
	 * used in all three calls for a phase.
	 */
	private static final String CHECKNG_THERSHOLD = "CHECKNG THERSHOLD";
	private static final String STORING_DATA = "STORING_DATA";
	private static final String DATA_RETRIEVAL = "DATA RETRIEVAL";
	private final MonitoredDevice device;
	private final ActiveMonitor monitor;
	private final ThresholdVerifier thresholdDetector = new ThresholdVerifier();
	private final DeviceDataRetriever dataRetriever = new DeviceDataRetriever();
	private ActiveMonitorRRDPersister rrdPersister = new ActiveMonitorRRDPersister();
	/**
	 * Timing lines from every phase and every run are appended here, and nothing in this class
	 * clears it.
	 */
	public StringBuilder builder = new StringBuilder();
	private static Log log = ActiveMonitorLog.LOG;
	private List<IArenaRunnableListener> listeners = new ArrayList<IArenaRunnableListener>();
	private boolean shdUpdateDevice = false;
	private Timer timer = new Timer();
	private final ActiveMonitorModel model;
	/**
	 * Resolved once in the constructor from the model id; its parameter map is reused and changed
	 * on every run.
	 */
	private IInvocator invocator = null;

	public ActiveMonitorDeviceCommand(final MonitoredDevice device,
			final ActiveMonitorModel model) {
		super();
		Assert.isNotNull(device, "The device should not be null!!");
		Assert.isNotNull(model, "The monitor model shouldn't be null");
		// The monitor is read from the device, so the device must already carry its active
		// monitor; any failure to resolve the invocator is turned into an IllegalStateException.
		this.monitor = device.getActiveMonitor();
		this.device = device;
		this.model = model;
		try {
			this.invocator = ActiveMonitorExtensionProvider.getInstance()
					.getInvocator(this.model.getId());
		} catch (Exception e) {
			throw new IllegalStateException(
					"Invocator should be built from the model id");
		}
	}

	/**
	 * @return the device
	 */
	public MonitoredDevice getDevice() {
		return device;
	}

	/**
	 * @return the listeners
	 */
	@Override
	public List<IArenaRunnableListener> getListeners() {
		return listeners;
	}

	/**
	 * 
	 * @param listener
	 */
	@Override
	public void addArenaRunnableListener(final IArenaRunnableListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public String getName() {
		return this.device.getName() == null ? this.monitor.getName() + " on Device [" + this.device.getIp() + "]" : this.monitor.getName()
				+ " on Device [" + this.device.getIp() + "," + this.device.getName() + "]";
	}

	@Override
	public IStatus run(final IProgressMonitor progressMonitor) {

		try {
			// Must run first, because assignMonitorUserInputParameter iterates the invocator's
			// parameter map, which this call creates when it is absent.
			initiateInvocatorParameters();
			assignMonitorUserInputParameter();
			// Discovery happens only while the device has no stored instances; once they are
			// saved, later runs reuse them.
			if (model.isCustomInstanceMonitor()
					&& (this.device.getMonitoredInstances() == null || this.device.getMonitoredInstances().isEmpty())) {
				boolean gotInstances = manageCustomInstances();
				if (!gotInstances) {
					// With no instances to poll, the run ends early and this is the only path that
					// returns CANCEL_STATUS.
					return Status.CANCEL_STATUS;
				}
			}
			Object result = null;
			try {
				result = retrieveData();
				Map updatedValuesInRRD = null;
				if (result != null) {
					final Date persistenceDate = new Date();
					// A typed model sends values through RRD and checks only the map returned by
					// the persister, while an untyped model checks the raw result directly.
					if (this.model.getType() != null) {
						try {
							this.timer.start(STORING_DATA);
							// RRD PERSISTENCE
							updatedValuesInRRD = rrdPersister.storeNewValue(monitor, result, this.device.getIp(), persistenceDate);
						} catch (final ArenaException e) {
							// A persistence failure leaves updatedValuesInRRD null, so the run
							// falls through to setDefaultStatus instead of checking thresholds.
							ActiveMonitorDeviceCommand.log.error("Unable to persist the data using RRD for device"
									+ this.device.getIp() + " on monitor " + this.monitor.getName(), e);
						} finally {
							this.timer.stop(STORING_DATA);
							this.builder.append("\t\t Storing the data for ").append(this.monitor.getName()).append(" On device ")
							.append(this.device.getIp()).append(" Took ").append(this.timer.getDuration(STORING_DATA))
							.append(" seconds \n");
						}
					} else {
						// A scalar result is wrapped under key 0 so the threshold checker always
						// receives a map.
						if (!(result instanceof Map)) {
							updatedValuesInRRD = new LinkedHashMap();
							updatedValuesInRRD.put(0, result);
						} else {
							updatedValuesInRRD = (Map) result;
						}
					}
					final Set<Threshold> thresholds = this.monitor.getThresholds();
					this.timer.start(CHECKNG_THERSHOLD);
					if (updatedValuesInRRD != null && !updatedValuesInRRD.isEmpty()) {
						// Without thresholds, defaults are assigned and no check runs in this
						// cycle; the new thresholds take effect on a later run.
						if (thresholds == null || thresholds.isEmpty()) {
							ActiveMonitorDeviceCommand.log.info("There is no threshold defined for the the monitor " + this.monitor.getName());
							// We should reassign the thresholds
							this.thresholdDetector.setDefaultThresholds(this.device, this);
						} else {
							// send for threshold detection
							thresholdDetector.checkThresholds(this.device, this.invocator, this, this.model, updatedValuesInRRD);
						}
					} else {
						setDefaultStatus();
					}

					this.timer.stop(CHECKNG_THERSHOLD);
					this.builder.append("\t\t Checking threshold for ").append(this.monitor.getName()).append(" On device ")
							.append(this.device.getIp()).append(" Took ").append(this.timer.getDuration(CHECKNG_THERSHOLD)).append(" seconds \n");
				} else {
				    setDefaultStatus();
                }
			} catch (final Throwable e) {
				// Catching Throwable means any failure during retrieval or checking still resets
				// the status to default and lets run return OK_STATUS.
				ActiveMonitorDeviceCommand.log.error("Unable to process the data of device " + this.device.getIp()
						+ " on monitor " + this.monitor.getName(), e);
				setDefaultStatus();
			}

			if (ActiveMonitorDeviceCommand.log.isInfoEnabled()) {
				ActiveMonitorDeviceCommand.log.info("     the monitor job :" + this.monitor.getName()
						+ " has finished for the ip: " + this.device.getIp());
			}
		} catch (final Exception exp) {
			ActiveMonitorDeviceCommand.log.error("The task for device " + this.device.getIp() + " on the monitor "
					+ this.monitor.getName() + " is done with the error :", exp);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Converts each discovered IInstance into a MonitoredIntance tied to this device and monitor,
	 * then saves the device and creates its RRD storage. Every failure path returns false, and an
	 * error analyzer that reports Unsupported also marks the device as unsupported for this
	 * monitor.
	 */
	private boolean manageCustomInstances() {

		try {
			final List<IInstance> retrievedInstances = retrieveInstances();
			if (retrievedInstances != null && !retrievedInstances.isEmpty()) {
				for (final IInstance iInstance : retrievedInstances) {
					final MonitoredIntance instance = new MonitoredIntance();
					instance.setDescription(iInstance.getDisplayName());
					instance.setInstanceId(iInstance.getIndex());
					instance.setMonitoredDevice(this.device);
					instance.setDeviceIP(this.device.getIp());
					instance.setName(iInstance.getDisplayName());
					instance.setTechname(iInstance.getDisplayName());
					instance.setMonitorId(this.device.getActiveMonitor().getId());
					this.device.addTomonitoredInstances(instance);
				}
				MonitoredDeviceDAO.getInstance().update(this.device);
				ActiveMonitorServerManager.getInstance().createRRDStorageForDevice(this.device, this.model);
				// Repeated because the earlier call in run stored a null "Instances" entry while
				// the device had no instances; this replaces it with the new list.
				initiateInvocatorParameters();
			} else {
				return false;
			}
		} catch (final Exception e) {

			log.error("Unable to get the instances of device [" + this.device.getIp() + "] for monitor ["
					+ this.monitor.getName() + "]", e);
			if (model.getErrAnalyzer() != null) {
				final IMonitorExceptionAnalyzer.ErrorCause analyzeException = model.getErrAnalyzer().analyzeException(
						e);
				switch (analyzeException) {
				case Unsupported:
					{
						DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
						return false;
					}
				default:
					return false;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Replaces every parameter value that contains "%" with its substitution, then exposes the
	 * full list under "AMParameters". Values are changed through entry.setValue, which is allowed
	 * during iteration because it does not change the map's structure.
	 */
	private void assignMonitorUserInputParameter() {
		final List<ActiveMonitorPropertyParameter> userInputParameters = monitor.getActiveMonitorType()
				.getParameters();
		if (userInputParameters != null && !userInputParameters.isEmpty()) {
			final Map<String, Object> parameters = this.invocator.getParametes();
			final Set<Map.Entry<String, Object>> entrySet = parameters.entrySet();
			for (final Map.Entry<String, Object> entry : entrySet) {

				if (entry.getValue() != null && entry.getValue().toString().contains("%")) {

					entry.setValue(getParameterValue(userInputParameters, entry.getValue().toString()));

				}
			}
			parameters.put("AMParameters", userInputParameters);
		}

	}

	/**
	 * Splits on "%" and runs each piece through getValue, so pieces that match a key become that
	 * key's value, other pieces stay verbatim, and the "%" signs are dropped. Example:
	 * "user=%name%" splits into "user=" and "name"; with name set to admin the result is
	 * "user=admin".
	 */
	private static String getParameterValue(final List<ActiveMonitorPropertyParameter> userInputParameters,
			final String param) {

		final String[] parts = param.split("%");
		// A string made only of "%" signs splits into an empty array, so it is returned unchanged.
		if (parts == null || parts.length == 0) {
			return param;
		}
		String result = "";
		for (final String part : parts) {

			result += getValue(userInputParameters, part);

		}
		return result;
	}

	/**
	 * Keys are compared case-insensitively, the last matching parameter wins, and an unmatched key
	 * is returned as it was.
	 */
	private static String getValue(final List<ActiveMonitorPropertyParameter> userInputParameters, final String key) {
		String result = key;
		if (userInputParameters == null || userInputParameters.isEmpty()) {
			return result;
		}
		for (final ActiveMonitorPropertyParameter activeMonitorPropertyParameter : userInputParameters) {
			if (activeMonitorPropertyParameter.getKey().toLowerCase().equals(key.toLowerCase())) {
				result = activeMonitorPropertyParameter.getValue();
			}
		}
		return result;
	}
	
	/**
	 * IP-based monitors reset the device-level status, instance monitors reset only when instances
	 * exist, and the null parameters mean no trap is sent.
	 */
	private void setDefaultStatus(){
		if (this.device.getActiveMonitor().isIpBased()) {
			onDeviceMetThresholdEvent(Threshold.ThresholdSeverity.Default, null);
		} else if (this.device.getMonitoredInstances() != null && this.device.getMonitoredInstances().size() > 0) {
			onInstanceMetThresholdEvent(Threshold.ThresholdSeverity.Default, null, null);
		}
	}

	/**
	 * Returns null rather than an empty list when there are no instances, and that null is what
	 * gets stored as the "Instances" parameter.
	 */
	private static List<IInstance> getInstances(final Collection<MonitoredIntance> instances) {
		if (instances == null || instances.isEmpty()) {
			return null;
		}

		final List<IInstance> result = new ArrayList<IInstance>();

		for (final MonitoredIntance theInstance : instances) {
			final MonitoredIntance mInstance = theInstance;
			final IInstance ins = new DefaultInstance();
			ins.setIndex(mInstance.getInstanceId());
			ins.setDisplayName(mInstance.getName());
			result.add(ins);
		}
		return result;
	}

	private List<IInstance> retrieveInstances() throws PollingDataException {
		return this.dataRetriever.retrieveCustomInstances(this.device, this.invocator);
	}

	/**
	 * Logs the root cause, records a new error message and sends an error trap only when it
	 * differs from the message last stored for this monitor and IP, so a repeating error is
	 * trapped once. It then decides whether the device is marked unsupported.
	 */
	private void manageException(final PollingDataException e) {
		final Throwable rootCause = getRootCause(e);
		String msg = rootCause.getMessage();
		if (msg != null) {
			log.warn("Unable to retrieve value from device '" + this.device.getIp()
					+ "' on monitor :'" + this.monitor.getName() + "' due to error:" + msg);

		} else {
			log.warn("Unable to retrieve value from device '" + this.device.getIp()
					+ "' on monitor :'" + this.monitor.getName() + "'", e);
		}
		final String oldErrorMsg = DeviceDecisionMaker.INSTANCE.getMessage(this.monitor.getId(), this.device.getIp());
		if (msg != null) {
			// Rebuilt only when the root cause had a message; a message-less failure is logged but
			// neither recorded nor trapped.
			msg = "Monitor " + this.monitor.getName() + ": on Device '" + this.device.getIp()
					+ "' raises an error '" + rootCause.getMessage() + "'";
		}
		if (msg != null && (oldErrorMsg == null || !msg.equals(oldErrorMsg))) {
			DeviceDecisionMaker.INSTANCE.addMessage(this.monitor.getId(), this.device.getIp(), msg);
			ActiveMonitorServerManager.getInstance().sendTrap(msg, this.device.getIp(), Event.SEVERITY_ERROR,
					new Date(), this.monitor.getId().toString(), null);
		}

		// SNMP failures are excluded only when they carry an error descriptor, ArenaException
		// roots only for the listed error codes, and every other kind of root cause is always
		// excluded.
		if (rootCause != null && rootCause instanceof SnmpException) {
			final SnmpErrorDescriptor snmpErrorDescriptor = ((SnmpException) rootCause).getSnmpErrorDescriptor();
			if (snmpErrorDescriptor != null) {
				log.warn(" the device '" + this.device.getIp() + "' on the monitor '" + this.monitor.getName()
						+ " will be excluded from the processing for 1 hour");
				DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
			}
		} else if (rootCause instanceof ArenaException) {
			final ArenaException exception = (ArenaException) rootCause;
			final String errorCode = exception.getErrorCode();
			if (errorCode != null && errorCode.equals(Messages.NoSysOidException_ErrorCode)) {
				DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
			} else if (errorCode != null && (errorCode.equals(Messages.ActionNotSupportedException_ErrorCode)
					|| errorCode.equals(Messages.DriverPathException_ErrorCode)
					|| errorCode.equals(Messages.NoSysOidException_ErrorCode))) {
				log.warn("unsupported device '" + this.device.getIp() + "' on the monitor '"
						+ this.monitor.getName() + " will be excluded from the processing for 1 hour");
				DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
			}
		} else {
			DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
		}
	}

	/**
	 * Returns the retrieved value, or null after any PollingDataException; other exceptions pass
	 * through to run. The finally block records the retrieval time on every path, including the
	 * successful return.
	 */
	private Object retrieveData() {
		try {
			try {
				this.timer.start(DATA_RETRIEVAL);
				final Object val = this.dataRetriever.run(this.monitor, this.device,
						this.device.getMacaddress(), this.invocator);

				final String errorMsg = DeviceDecisionMaker.INSTANCE.getMessage(this.monitor.getId(), this.device.getIp());
				// A stored message without "OK" means the last recorded state was an error, so a
				// recovery message and an information trap are issued. Storing that message makes
				// the next successful poll match it and skip the trap.
				if (errorMsg != null && !errorMsg.contains("OK")) {
					final String msg = "Device '" + this.device.getIp() + "' on monitor "
							+ this.monitor.getName() + " is now responding";
					if (!msg.equals(errorMsg)) {
						DeviceDecisionMaker.INSTANCE.addMessage(this.monitor.getId(), this.device.getIp(), msg);
						ActiveMonitorServerManager.getInstance().sendTrap(msg, this.device.getIp(),
								Event.SEVERITY_INFORMATION, new Date(), this.monitor.getId().toString(), null);
						log.fatal("The message was " + errorMsg + " but now :" + msg);
					}
				}
				return val;
			} catch (final PollingDataException e) {
				// When the model has its own analyzer, manageException is bypassed entirely: no
				// error trap is sent, and the device is only excluded when the cause is
				// Unsupported.
				if (model.getErrAnalyzer() != null) {
					final IMonitorExceptionAnalyzer.ErrorCause analyzeException = model.getErrAnalyzer()
							.analyzeException(e);
					switch (analyzeException) {
					case Unsupported: {

						DeviceDecisionMaker.INSTANCE.addUnSupportedDevice(this.monitor.getId(), this.device.getIp());
						return null;
					}
					default:
						return null;
					}
				} else {
					manageException(e);
				}
			}
		} finally {
			this.timer.stop(DATA_RETRIEVAL);
			this.builder.append("   Retrieving the data of monitor ").append(this.monitor.getName())
			.append(" On device ").append(this.device.getIp()).append(" Took ").append(this.timer.getDuration(DATA_RETRIEVAL))
					.append(" seconds \n");
		}
		return null;
	}

	/**
	 * Follows the cause chain down to the deepest throwable and stops early when an exception
	 * names itself as its cause.
	 */
	private Throwable getRootCause(final Throwable th) {
		if (th.getCause() == null) {
			return th;
		}
		if (th == th.getCause()) {
			return th;
		}
		return getRootCause(th.getCause());
	}

	/**
	 * @return the shdUpdateDevice
	 */
	protected boolean shdUpdateDevice() {
		return this.shdUpdateDevice;
	}

	@Override
	public void onDeviceMetThresholdEvent(Threshold.ThresholdSeverity theSeverity, Map<String, Object> parameters) {
		// Device status is updated for every severity, including Default, while traps are limited
		// to non-default events that have parameters and a changed description.
		updateDeviceState(theSeverity);
		if (!theSeverity.equals(Threshold.ThresholdSeverity.Default) && parameters != null) {
			final String newMsg = (String) parameters.get("ANM_EVENT_DESCRIPTION");
			if (DeviceDecisionMaker.INSTANCE.deviceThresholdMsgChanged(this.monitor.getId(), this.device.getIp(),
					newMsg)) {
				DeviceDecisionMaker.INSTANCE.addDeviceThresholdMsg(this.monitor.getId(), this.device.getIp(), newMsg);
				MonitorTrapSender.getInstance().sendThesholdMessages(this.device.getIp(), parameters);
			}
		}
	}

	/**
	 * Writes only when the code differs from the stored one; for example, a stored 3 and an
	 * incoming code of 3 leave the registry untouched.
	 */
	private void updateDeviceState(Threshold.ThresholdSeverity theSeverity) {
		final Short ipBasedOperationalStatus = OperationalStatusManager.INSTANCE.getOperationalStatus(
				this.monitor.getId(), this.device.getIp());
		if (ipBasedOperationalStatus == null
				|| theSeverity.getSevirityCode() != ipBasedOperationalStatus.shortValue()) {
			OperationalStatusManager.INSTANCE.addOperationalStatus(this.monitor.getId(), this.device.getIp(),
					(short) theSeverity.getSevirityCode());
		}
	}

	@Override
	public void onInstanceMetThresholdEvent(Threshold.ThresholdSeverity thSeverity, Map<String, Object> parameters,
			Set<Integer> instancesMetThrehold) {
		final Short ipBasedOperationalStatus = OperationalStatusManager.INSTANCE.getOperationalStatus(
				this.monitor.getId(), this.device.getIp());
		try {
			// The device-level status is only raised here, never lowered: a stored 2 with an
			// incoming 4 updates it, but a stored 4 with an incoming 2 keeps 4.
			if (ipBasedOperationalStatus == null || ipBasedOperationalStatus.byteValue() < thSeverity.getSevirityCode()) {
				updateDeviceState(thSeverity);
			}
			if (instancesMetThrehold != null && !instancesMetThrehold.isEmpty()) {
				device.setInstanceSeverityCount(thSeverity, instancesMetThrehold.size());
			}
			if (instancesMetThrehold != null) {
				final Collection<MonitoredIntance> monitoredInstances = this.device.getMonitoredInstances();
				for (final MonitoredIntance monitoredInstance : monitoredInstances) {
					// Only instances named in the callback's set are touched, and each is written
					// only when its stored status differs from the new severity.
					if (!instancesMetThrehold.contains(monitoredInstance.getInstanceId())) {
						continue;
					}
					final Short status = OperationalStatusManager.INSTANCE.getInstanceBasedOperationalStatus(
							this.monitor.getId(), this.device.getIp(), monitoredInstance.getInstanceId());
					if (status != null && status.byteValue() == thSeverity.getSevirityCode()) {
						continue;
					}
					OperationalStatusManager.INSTANCE.addInstanceBasedOperationalStatus(this.monitor.getId(),
							this.device.getIp(), monitoredInstance.getInstanceId(), (short) thSeverity.getSevirityCode());
				}
			}
		} finally {
			// Placed in finally so the threshold trap is still evaluated when a status update
			// throws.
			if (!thSeverity.equals(Threshold.ThresholdSeverity.Default) && parameters != null) {
				final String newMsg = (String) parameters.get("ANM_EVENT_DESCRIPTION");
				if (DeviceDecisionMaker.INSTANCE.deviceThresholdMsgChanged(this.monitor.getId(), this.device.getIp(),
						newMsg)) {
					DeviceDecisionMaker.INSTANCE.addDeviceThresholdMsg(this.monitor.getId(), this.device.getIp(),
							newMsg);
					MonitorTrapSender.getInstance().sendThesholdMessages(this.device.getIp(), parameters);
				}
			}
		}

	}

	/**
	 * Creates and attaches an empty map when the invocator has none. For monitors that are not
	 * IP-based, it also refreshes "Instances" from the device's current instances.
	 */
	private void initiateInvocatorParameters() {
		Map<String, Object> parametes = this.invocator.getParametes();
		if (parametes == null) {
			parametes = new HashMap<String, Object>();
			this.invocator.setParameters(parametes);
		}
		if (!this.monitor.isIpBased()) {
			parametes.put("Instances", getInstances(this.device.getMonitoredInstances()));
		}
	}
}
