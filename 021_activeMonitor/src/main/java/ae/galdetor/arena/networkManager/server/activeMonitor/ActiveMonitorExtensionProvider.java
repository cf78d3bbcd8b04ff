/*
 * Reads active-monitor definitions from the Eclipse extension registry and turns them into
 * ActiveMonitorModel objects with their invocators, filters, device types, user parameters and
 * categories. getAllMonitorTypes walks every configuration element of the monitor extension point
 * and builds one model per "Type" child, merging that element's filters, device types and
 * parameters with the ones on the type. The models, and the "Type" elements they came from, go
 * into two static maps that are filled together, so both lookup methods load them on first use.
 * getSystemInvocators reads a second extension point separately into sensor and device-command
 * pairs.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.ArenaDataType;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.activeMonitor.AbstractActiveMonitorFilter;
import ae.galdetor.arena.networkManager.common.activeMonitor.comparator.ActiveMonitorReturnedValueDataType;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModel;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IInvocatorParametersBuilder;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.IMonitorValueAdapter;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ISystemInvocator;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.InvocationSettings;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensor;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.SystemMonitorSensorDatasource;
import ae.galdetor.arena.networkManager.common.activeMonitor.rrd.DsTypeAdapter;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.AbstractActiveMonitorTypeDetails;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.ActiveMonitorCategory;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.GenericActiveMonitorTypeDetails;
import ae.galdetor.arena.networkManager.common.activeMonitor.structure.IMonitorExceptionAnalyzer;
import ae.galdetor.arena.networkManager.db.model.ActiveMonitorPropertyParameter;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.DDEInvocator;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.custom.DefaultVDSLFarEndInvocator;
import ae.galdetor.arena.networkManager.server.activeMonitor.snmp.invocator.custom.FilteredSnmpInvocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class ActiveMonitorExtensionProvider {
	/**
	 * Created lazily by getInstance; all other state is static, so the instance itself carries
	 * none.
	 */
	private static ActiveMonitorExtensionProvider instance = null;
	public static final Log LOG = ActiveMonitorLog.LOG;
	/**
	 * Cached result of the system-monitor extension point lookup; once it is non-null, later
	 * getSystemInvocators calls reuse it but still build new sensors and invocators each time.
	 */
	private static IConfigurationElement[] systemMonitorsConfElements = null;
	/**
	 * Model id to model, in the order the registry returned the types; a second type with the same
	 * id replaces the first model but keeps its original position.
	 */
	private static Map<String, ActiveMonitorModel> monitorModels = new LinkedHashMap<String, ActiveMonitorModel>();
	/**
	 * Model id to the "Type" element the model was built from, written alongside monitorModels so
	 * the public getInvocator can build a new invocator from the same configuration.
	 */
	private static Map<String, IConfigurationElement> confElements = new LinkedHashMap<String, IConfigurationElement>();

	private ActiveMonitorExtensionProvider() {

	}

	/**
	 * The check and the assignment are not synchronized.
	 */
	public static ActiveMonitorExtensionProvider getInstance() {
		if (instance == null) {
			instance = new ActiveMonitorExtensionProvider();
		}
		return instance;
	}	

	/**
	 * The models are loaded only once: when the map is non-empty, a new list is built from the
	 * cached values. If no type could be built, the map stays empty and each later call reads the
	 * registry again.
	 */
	public static List<ActiveMonitorModel> getAllMonitorTypes() {

		if(!monitorModels.isEmpty()) {
			return new ArrayList<ActiveMonitorModel>(monitorModels.values());
		}

		final IExtensionRegistry registry = Platform.getExtensionRegistry();

		final IConfigurationElement[] members = registry
		.getConfigurationElementsFor(ActiveMonitorStartUp.POINT_ID);

		// Returns null, not an empty list, when the registry yields no array; callers that iterate
		// the result must check for this.
		if (members == null) {
			return null;
		}

		// Device types, filters and parameters declared on the extension element itself are read
		// once here and passed to every "Type" child, which merges them with its own.
		for (final IConfigurationElement confElement : members) {
			final List<String> globalDeviceTypes = getDeviceTypes(confElement);
			final List<AbstractActiveMonitorFilter> globalMonitorFilters = getMonitorFilters(confElement);
			final List<ActiveMonitorPropertyParameter> globalParameters = getUserParameters(confElement);

			final IConfigurationElement[] typeElements = confElement.getChildren("Type");

			for (IConfigurationElement typeElement : typeElements) {
				final ActiveMonitorModel activeMonitorModel = getActiveMonitorModel(typeElement, globalDeviceTypes,globalMonitorFilters, globalParameters);
				// A null model means building it failed and was already logged inside
				// getActiveMonitorModel; this type is skipped and the loop goes on with the next
				// one.
				if (activeMonitorModel == null) {
					LOG.error("Unable to create monitor  definition for "
							+ confElement.getName());
				} else {
					monitorModels.put(activeMonitorModel.getId(), activeMonitorModel);
					confElements.put(activeMonitorModel.getId(),typeElement);
				}
			}
		}
		return new ArrayList<ActiveMonitorModel>(monitorModels.values());
	}

	/**
	 * The first call fills the cache through getAllMonitorTypes; an unknown id returns null.
	 */
	public ActiveMonitorModel getActiveMonitorModelById(String extensionId) {

		if(monitorModels.isEmpty()) {
			getAllMonitorTypes();
		}

		return monitorModels.get(extensionId);
	}

	/**
	 * Unlike the models, the invocator is not cached: each call builds a new instance from the
	 * stored "Type" element, so callers get independent invocator state. An id with no stored
	 * element is passed to Assert.isNotNull before any invocator is built.
	 */
	public IInvocator getInvocator(String extensionId) throws Exception {

		if(confElements.isEmpty()) {
			getAllMonitorTypes();
		}

		final IConfigurationElement iConfigurationElement = confElements.get(extensionId);
		Assert.isNotNull(iConfigurationElement);
		return getInvocator(iConfigurationElement, extensionId);
	}

	/**
	 * Each "SystemSensor" child becomes a sensor with its invocator and data sources, paired with
	 * a device command built from the "monitorDeviceCommand" class attribute. Any exception ends
	 * the whole scan and is logged, so the list returned then holds only the sensors added before
	 * the failure.
	 */
	public static List<SPair<SystemMonitorSensor, SystemMonitorDeviceCommand>> getSystemInvocators() {
		final List<SPair<SystemMonitorSensor, SystemMonitorDeviceCommand>> result = new ArrayList<SPair<SystemMonitorSensor, SystemMonitorDeviceCommand>>();
		try {

			if(systemMonitorsConfElements == null) {
				final IExtensionRegistry registry = Platform.getExtensionRegistry();
				systemMonitorsConfElements = registry
				.getConfigurationElementsFor(ActiveMonitorStartUp.SYS_MONITOR_POINT_ID);
			}

			if(systemMonitorsConfElements == null) {
				return result;
			}

			for(IConfigurationElement sensorElement : systemMonitorsConfElements) {
				IConfigurationElement[] children = sensorElement.getChildren();
				if(children != null) {
					for(IConfigurationElement child : children) {
						if(child.getName().equals("SystemSensor")) {
							String id = child.getAttribute("id");
							String name = child.getAttribute("name");
							String custom = child.getAttribute("custom");
							String defaultPollingInterval = child.getAttribute("defaultPollingInterval");
							String modelsRegExp = child.getAttribute("models");

							// Stays -1 when the attribute is absent or not an integer; for example
							// "abc" is logged and the sensor gets -1.
							int pollingInterval = -1;

							if(defaultPollingInterval != null) {
								try {
									pollingInterval = Integer.parseInt(defaultPollingInterval);
								}catch(Exception e) {
									LOG.error("Illegal default polling interval [" + defaultPollingInterval + "], it will be ignored",e);	
								}
							}

							// Only the text "true", in any letter case, makes the sensor custom; a
							// missing attribute or any other text leaves it false.
							Boolean isCustom = false;
							if(custom != null) {
								isCustom = Boolean.parseBoolean(custom);
								isCustom = (isCustom == null) ? false : isCustom;
							}

							// Both createExecutableExtension calls instantiate the classes named
							// in the given attributes; a CoreException or a failed cast goes to
							// the outer catch and ends the scan.
							ISystemInvocator invocator = (ISystemInvocator)child.createExecutableExtension("className");
							invocator.setId(id);
							invocator.setName(name);
							invocator.setCustom(isCustom);

							SystemMonitorDeviceCommand command = (SystemMonitorDeviceCommand)child.createExecutableExtension("monitorDeviceCommand");

							SystemMonitorSensor sensor = new SystemMonitorSensor();
							sensor.setId(name);
							sensor.setDefaultInterval(pollingInterval);
							sensor.setInvocator(invocator);
							sensor.setDeviceModels(modelsRegExp);

							// Must run before the pair is added, because it can throw when the
							// sensor element has no children.
							addAllSystemMonitorDataSources(child, sensor);

							result.add(new SPair<SystemMonitorSensor, SystemMonitorDeviceCommand>(sensor, command));
						}
					}
				}
			}
		} catch(Exception e) {
			LOG.error("Unable to read SystemMonitorInvocator extension point",e);
		}
		return result;
	}

	/**
	 * Adds one data source per "SensorDatasource" child and ignores children with other names. The
	 * exception is thrown only when the element has no children at all, so an element whose
	 * children all have other names passes and leaves the sensor without data sources.
	 */
	private static void addAllSystemMonitorDataSources(
			IConfigurationElement iConfigurationElement,
			SystemMonitorSensor sensor) {
		final IConfigurationElement[] children = iConfigurationElement.getChildren();
		if(children == null || children.length == 0) {
			throw new IllegalStateException("At least one system monitr data source should be defined");
		}
		for(IConfigurationElement child : children) {
			if(child.getName().equals("SensorDatasource")) {
				String id = child.getAttribute("id");
				String name = child.getAttribute("name");
				String desc = child.getAttribute("description");

				String ipBased = child.getAttribute("ipBased");
				String dsType = child.getAttribute("dataSourceType");

				String minVal = child.getAttribute("minValue");
				String maxVal = child.getAttribute("maxValue");
				String customInstance = child.getAttribute("customInstances");

				// id, minValue, maxValue and dataSourceType are the attributes checked here; name
				// and description may be null.
				Assert.isNotNull(id);
				Assert.isNotNull(minVal);
				Assert.isNotNull(maxVal);
				Assert.isNotNull(dsType);


				SystemMonitorSensorDatasource ds = new SystemMonitorSensorDatasource();
				ds.setId(id);
				ds.setName(name);
				ds.setDescription(desc);

				// Text that Double.valueOf cannot parse becomes NaN instead of an error, so "10"
				// gives 10.0 while "ten" gives NaN for the bound.
				try {
					ds.setMinVal(minVal == null ? Double.NaN : Double.valueOf(minVal));
				} catch(NumberFormatException e) {
					ds.setMinVal(Double.NaN);
				}
				try {
					ds.setMaxVal(maxVal == null ? Double.NaN : Double.valueOf(maxVal));
				} catch(NumberFormatException e) {
					ds.setMaxVal(Double.NaN);
				}

				ds.setType(DsTypeAdapter.getAdapter(dsType));

				// A missing ipBased attribute means IP based; "false" or any text other than
				// "true" means not IP based.
				Boolean isIPBased = ((ipBased == null) ? null : Boolean
						.valueOf(Boolean.parseBoolean(ipBased)));

				boolean customInstanceMonitor = ((customInstance == null) ? false : Boolean.parseBoolean(customInstance));

				isIPBased = isIPBased == null ? true : isIPBased;
				ds.setIpBased(isIPBased);
				ds.setCustomInstanceMonitor(customInstanceMonitor);

				sensor.addDataSource(ds);
			}
		}
	}

	/**
	 * Returns the first element whose name matches exactly, or null. The warning is logged only
	 * for a null or empty array, not when a non-empty array has no match.
	 */
	private static IConfigurationElement getConfigurationElementByName(
			String elementName, IConfigurationElement... elements) {

		Assert.isNotNull(elementName,
		"The required element name is null!!");

		if (elements == null || elements.length == 0) {
			LOG.warn("Unable to find any element with name ["
					+ elementName + "]");
			return null;
		}

		for (IConfigurationElement element : elements) {
			final String name = element.getName();
			if (name.equals(elementName)) {
				return element;
			}
		}
		return null;
	}

	/**
	 * Builds one model from a "Type" element plus the inherited lists from its extension element.
	 * Any exception from parsing, instantiation or asserts is caught at the end, logged, and
	 * turned into a null return, which getAllMonitorTypes reports and skips.
	 */
	private static ActiveMonitorModel getActiveMonitorModel(
			IConfigurationElement element, 
			List<String> globalDeviceTypes,
			List<AbstractActiveMonitorFilter> globalMonitorFilters,
			List<ActiveMonitorPropertyParameter> globalParameters) {

		if (element == null) {
			return null;
		}

		try {
			final String id = element.getAttribute("id");
			final String description = element.getAttribute("description");
			final String name = element.getAttribute("name");

			final String ipBased = element.getAttribute("ipBased");

			// Same default as for system sensors: missing means true, and only "true" (in any
			// case) keeps it true once the attribute is present.
			Boolean isIPBased = ((ipBased == null) ? null : Boolean
					.valueOf(Boolean.parseBoolean(ipBased)));

			isIPBased = isIPBased == null ? true : isIPBased;

			final String unit = element.getAttribute("unit");
			final String category = element.getAttribute("category");

			// parseValue accepts plain numbers and "X^Y" powers; other text throws
			// NumberFormatException out of this method, so the whole type is dropped through the
			// outer catch rather than defaulting to NaN.
			final String minValue = parseValue(element.getAttribute("minValue"));
			final String maxValue = parseValue(element.getAttribute("maxValue"));

			final String dataSourceType = element
			.getAttribute("dataSourceType");
			final String defaultPollingInterval = element.getAttribute("defaultPollingInterval");

			final String customInstance = element.getAttribute("customInstances");

			// The analyzer class is instantiated only when the attribute is present; otherwise the
			// model gets a null analyzer.
			String err = element.getAttribute("errAnalyzer");

			IMonitorExceptionAnalyzer analyzer = null;
			if(err != null) {
				analyzer = (IMonitorExceptionAnalyzer)element.createExecutableExtension("errAnalyzer");
			}


			// -1 marks an absent or unparsable default interval; a bad value is logged and the
			// model is still built.
			int pollingInterval = -1;

			if(defaultPollingInterval != null) {
				try {
					pollingInterval = Integer.parseInt(defaultPollingInterval);
				}catch(Exception e) {
					LOG.error("Illegal default polling interval [" + defaultPollingInterval + "], it will be ignored",e);	
				}
			}
			// A null invocator does not stop the model from being built; it is logged to both logs
			// and the non-custom branch below falls back to the type name as the monitored label.
			final IInvocator invocator = getInvocator(
					element, id);

			if (invocator == null) {
				LOG.error("Invocator is null for [  "
						+ id + "  ],continuing...");
				ActiveMonitorServerManager.LOG
				.error("Invocator is null for ["
						+ id + "],continuing...");
			}


			// When this returns null because no BusinessClass element exists, the setStrPluginID
			// call two statements later throws, and the outer catch discards the model.
			final AbstractActiveMonitorTypeDetails monitorBusinessClass = getMonitorTypeBusinessClass(
					element, id);

			boolean customInstanceMonitor = ((customInstance == null) ? false : Boolean.parseBoolean(customInstance));

			final ActiveMonitorModel model = new ActiveMonitorModel(id);
			monitorBusinessClass.setStrPluginID(id);
			model.setName(name);
			model.setDescription(description);
			model.setUnit(unit);
			model.setDefaultPollingInterval(pollingInterval);

			model.setIpBased(isIPBased);
			model.setCustomInstanceMonitor(customInstanceMonitor);
			model.setErrAnalyzer(analyzer);

			monitorBusinessClass.setIPBased(isIPBased);
			model.setMonitorBusinessClass(monitorBusinessClass);

			model.setCategory(getCategory(category));

			// The same NaN fallback as for data sources; the text here was already normalized by
			// parseValue.
			try {
				model.setMinValue(minValue == null ? Double.NaN : Double.valueOf(minValue));
			} catch(NumberFormatException e) {
				model.setMinValue(Double.NaN);
			}

			try {
				model.setMaxValue(maxValue == null ? Double.NaN : Double.valueOf(maxValue));
			} catch(NumberFormatException e) {
				model.setMaxValue(Double.NaN);
			}

			// These bounds must be set before the non-custom branch, which copies getMaxValue and
			// getMinValue into the expected return type's range.
			model.setType(DsTypeAdapter.getAdapter(dataSourceType));
			// Custom business classes keep their own range and labels. Generic ones get the
			// model's min and max and a single-entry label map under OID_STR_LABEL.
			if (!model.getMonitorBusinessClass().isCustom()) {
				model.getMonitorBusinessClass()
				.getExpectedPropertyReturnType().setMaxRangeValue(
						model.getMaxValue());
				model.getMonitorBusinessClass()
				.getExpectedPropertyReturnType().setMinRangeValue(
						model.getMinValue());

				// The label is taken from the invocator's parameter map under OID_STR_LABEL; both
				// the map and that entry are passed to Assert.isNotNull before use.
				if (invocator != null && invocator.getParametes() != null) {
					final Map<String, String> userParams = invocator
					.getParametes();

					Assert
					.isNotNull(userParams,
					"The parameter should has at least 2 ");

					final String monitoredLabel = userParams
					.get(ActiveMonitorConstants.OID_STR_LABEL);

					Assert
					.isNotNull(monitoredLabel,
					"the monitored label should be provided");

					final Map<String, String> monitoredLbl = new HashMap<String, String>();
					monitoredLbl.put(ActiveMonitorConstants.OID_STR_LABEL, monitoredLabel);
					model
					.getMonitorBusinessClass()
					.setMonitoredPropLabels(monitoredLbl);

				} else {
					// Reached for a null invocator or one whose parameter map is null; the type's
					// name attribute becomes the label.
					final Map<String, String> monitoredLbl = new HashMap<String, String>();
					monitoredLbl.put(ActiveMonitorConstants.OID_STR_LABEL, name);
					model
					.getMonitorBusinessClass()
					.setMonitoredPropLabels(monitoredLbl);
				}
			}

			// Type-level filters come first, then the inherited ones. When both sources are null,
			// setFilters is not called at all; an empty merge, possible when every filter class
			// failed to load, is stored as null.
			final List<AbstractActiveMonitorFilter> monitorFilters = getMonitorFilters(element);
			if(monitorFilters != null || globalMonitorFilters != null) {

				final List<AbstractActiveMonitorFilter> finalFilters = new ArrayList<AbstractActiveMonitorFilter>(); 

				if(monitorFilters != null) {
					finalFilters.addAll(monitorFilters);
				}
				if(globalMonitorFilters != null) {
					finalFilters.addAll(globalMonitorFilters);
				}
				model.setFilters(finalFilters.isEmpty() ? null : finalFilters);
			}

			// Inherited device types come before the type's own; for example global ["A"] and
			// local ["B"] give ["A", "B"]. Duplicates are kept.
			final List<String> deviceTypes = getDeviceTypes(element);

			if(globalDeviceTypes != null || deviceTypes != null) {
				final List<String> reqTypes = new ArrayList<String>();
				if(globalDeviceTypes != null) {
					reqTypes.addAll(globalDeviceTypes);
				}
				if(deviceTypes != null) {
					reqTypes.addAll(deviceTypes);
				}
				model.setDevicesTypes(reqTypes.isEmpty() ? null : reqTypes);
			}

			// Inherited parameters come first. Both lists come from getUserParameters, which
			// returns null rather than an empty list, so the merged list is non-empty whenever it
			// is set.
			final List<ActiveMonitorPropertyParameter> amPropertyParameters = getUserParameters(element);	

			if(globalParameters != null || amPropertyParameters != null) {
				final List<ActiveMonitorPropertyParameter> params = new ArrayList<ActiveMonitorPropertyParameter>();
				if(globalParameters != null) {
					params.addAll(globalParameters);
				}
				if(amPropertyParameters != null) {
					params.addAll(amPropertyParameters);
				}
				model.setParameters(params);
			}

			return model;
		} catch (final Exception e) {
			// Only the exception is logged, without the type id; the caller logs the element name.
			LOG.error(e);
		}

		return null;
	}

	/**
	 * Collects every "Property" under every "PropertyParameters" child. The list is created on the
	 * first property, so the result is null, never empty, when there are none.
	 */
	private static List<ActiveMonitorPropertyParameter> getUserParameters(
			IConfigurationElement element) {
		List<ActiveMonitorPropertyParameter> parameters = null;
		final IConfigurationElement[] typeElements = element
		.getChildren("PropertyParameters");
		for (IConfigurationElement typeElement : typeElements) {
			final IConfigurationElement[] deviceTypes = typeElement
			.getChildren("Property");

			for (IConfigurationElement property : deviceTypes) {
				if (parameters == null) {
					parameters = new ArrayList<ActiveMonitorPropertyParameter>();
				}

				final String key = property.getAttribute("key");
				final String name = property.getAttribute("name");
				final String description = property
				.getAttribute("description");
				final String value = property.getAttribute("value");

				final String dataType = property
				.getAttribute("dataType");
				// A property without a dataType is a string; otherwise the text is resolved
				// through ArenaDataType.getTypeFromString and stored as its data type number.
				ArenaDataType dType = ArenaDataType.String_Type;
				if(dataType != null) {
					dType = ArenaDataType.getTypeFromString(dataType);
				}

				final ActiveMonitorPropertyParameter param = new ActiveMonitorPropertyParameter();
				param.setKey(key);
				param.setName(name);
				param.setDescription(description);
				param.setValue(value);
				param.setDataType(dType.getDataTypeNumber());

				parameters.add(param);
			}
		}
		return parameters;
	}

	/**
	 * Returns the "type" attribute of every "DeviceType" under every "AvailableDeviceTypes" child,
	 * in document order, or null when there are none; a DeviceType without the attribute adds a
	 * null entry.
	 */
	private static List<String> getDeviceTypes(IConfigurationElement element) {
		List<String> deviceTypes = null;
		final IConfigurationElement[] typeElements = element
		.getChildren("AvailableDeviceTypes");
		for (final IConfigurationElement typeElement : typeElements) {
			final IConfigurationElement[] deviceTypeElemetns = typeElement
			.getChildren("DeviceType");

			for (final IConfigurationElement deviceType : deviceTypeElemetns) {
				if (deviceTypes == null) {
					deviceTypes = new ArrayList<String>();
				}
				deviceTypes.add(deviceType.getAttribute("type"));
			}
		}
		return deviceTypes;
	}

	/**
	 * Returns the text unchanged when Double.parseDouble accepts it, so "1e3" and "-5" pass as
	 * they are, and only other text is treated as a power.
	 */
	private static String parseValue(final String attribute) {
		if(attribute == null) {
			return null;
		}
		try {
			Double.parseDouble(attribute);
			return attribute;
		} catch (Exception e) {
			return parsePowerValue(attribute);
		}
	}

	/**
	 * Splits on '^' and computes the first part raised to the second. For example "2^16" gives
	 * Math.pow(2, 16) = 65536.0, returned as "65536.0".
	 */
	private static String parsePowerValue(final String attribute) throws NumberFormatException {
		if(attribute == null) {
			return null;
		}
		try {
			// Text without '^' yields a one-element array, so reading index 1 throws; this and any
			// parse failure are caught as Throwable and rethrown as a NumberFormatException with
			// the expected format.
			final String[] aNumber = attribute.split("\\^");
			return String.valueOf(Math.pow(Double.valueOf(aNumber[0]),
					Double.valueOf(aNumber[1])));
		} catch(Throwable e) {
			throw new NumberFormatException("The value [" + attribute
					+ "], should has the format [X^Y] means Pow[X,Y]");
		}

	}

	/**
	 * Instantiates one filter per "MonitorFilter" child from its className attribute. The list is
	 * created before the first instantiation, so a single failing filter leaves an empty list
	 * rather than null.
	 */
	private static List<AbstractActiveMonitorFilter> getMonitorFilters(
			IConfigurationElement typeConfigElement) {
		final IConfigurationElement[] childElements = typeConfigElement
		.getChildren("MonitorFilter");

		List<AbstractActiveMonitorFilter> result = null;

		for (IConfigurationElement filterElement : childElements) {
			if (result == null) {
				result = new ArrayList<AbstractActiveMonitorFilter>();
			}
			final String name = filterElement.getAttribute("name");
			final String desc = filterElement.getAttribute("description");
			final String op = filterElement.getAttribute("criteriaOperator");
			AbstractActiveMonitorFilter filter = null;

			// Only CoreException is caught here, so a class that does not extend
			// AbstractActiveMonitorFilter throws a ClassCastException out of this method.
			try {
				filter = (AbstractActiveMonitorFilter) filterElement
				.createExecutableExtension("className");
				filter.setName(name);
				filter.setDescription(desc);
				filter.setCriteriaOperator(op);
				// The filter is added before its criteria are filled in; addCritera changes the
				// same object, so the list entry still ends up with all its criteria.
				result.add(filter);
				addCritera(filter, filterElement);
			} catch (final CoreException e) {
				LOG.error("Unable to read monitor filter of "
						+ filterElement.getName() + " , continueing...", e);
			}
		}
		return result;
	}

	/**
	 * Each "FilterCriterion" adds its key and value pair to the filter's criteria in document
	 * order; null attributes are passed through as they are.
	 */
	private static void addCritera(AbstractActiveMonitorFilter filter,
			IConfigurationElement iConfigurationElement) {
		final IConfigurationElement[] criterionElements = iConfigurationElement
		.getChildren("FilterCriterion");
		if (criterionElements == null || criterionElements.length <= 0) {
			return;
		}
		for (IConfigurationElement criterion : criterionElements) {
			final String key = criterion.getAttribute("key");
			final String value = criterion.getAttribute("value");
			filter.addToCriteria(key, value);
		}
	}

	/**
	 * Returns null and logs when the element has no "BusinessClass" child or when that child has
	 * neither business class variant.
	 */
	private static AbstractActiveMonitorTypeDetails getMonitorTypeBusinessClass(
			IConfigurationElement typeConfigElement, String extensionId)
	throws Exception {
		final IConfigurationElement[] childElements = typeConfigElement
		.getChildren();
		final IConfigurationElement businessClsElement = getConfigurationElementByName(
				"BusinessClass", childElements);

		if (businessClsElement == null) {
			LOG.error("Unable to find specified business cls for the plugin id ["
					+ extensionId + "]");
			return null;
		}

		final IConfigurationElement customBusinessClass = getConfigurationElementByName(
				"CustomBusinessClass", businessClsElement.getChildren());

		// A custom business class takes precedence: when both variants are declared, the generic
		// one is never read.
		if (customBusinessClass != null) {
			// custom business class
			final AbstractActiveMonitorTypeDetails result = (AbstractActiveMonitorTypeDetails) customBusinessClass
			.createExecutableExtension("businessClass");
			result.setStrPluginID(extensionId);
			result.setCustom(true);
			return result;
		} else {
			final IConfigurationElement genericBusinessCls = getConfigurationElementByName(
					"GenericBusinessClass", businessClsElement.getChildren());
			if (genericBusinessCls == null) {
				LOG.error("Unable to find generic business class also for the extension ["
						+ extensionId + "]");
				return null;
			}

			final String returnType = genericBusinessCls
			.getAttribute("returnType");
			final String quantity = genericBusinessCls
			.getAttribute("quantity");
			final IConfigurationElement[] children = genericBusinessCls
			.getChildren("EnumeratedValues");

			// returnType must match an ActiveMonitorReturnedValueDataType constant name exactly,
			// because Enum.valueOf throws for any other text and for null.
			final GenericActiveMonitorTypeDetails result = new GenericActiveMonitorTypeDetails(
					ActiveMonitorReturnedValueDataType.valueOf(returnType),
					quantity);
			result.setStrPluginID(extensionId);
			result.setCustom(false);

			// Only the first "EnumeratedValues" child is read. Its entries map value to label in
			// document order; a repeated value keeps its first position but takes the later label.
			if (children != null && children.length > 0) {
				result.getExpectedPropertyReturnType().setEnumerated(true);
				final IConfigurationElement[] enumeratedValuesElements = children[0]
				.getChildren("EnumeratedValue");
				final Map<String, Object> enumValues = new LinkedHashMap<String, Object>();
				for (IConfigurationElement valueElement : enumeratedValuesElements) {
					final String indexValue = valueElement
					.getAttribute("value");
					final String label = valueElement.getAttribute("label");
					enumValues.put(indexValue, label);
				}
				result.getExpectedPropertyReturnType()
				.setAvailableEnumeratedValues(enumValues);
				return result;
			}
			return result;
		}
	}

	/**
	 * Tries the invocator variants in a fixed order: CustomInvocator, GenericInvocator,
	 * VDSLCrossTalkInvocator, FilteredInvocator, then DDEInvocator. The first one present wins,
	 * and null is returned when the "Invocator" child is missing or none of the variants apply.
	 */
	private static IInvocator getInvocator(
			IConfigurationElement typeConfigElement, String extensionId)
	throws Exception {

		final IConfigurationElement[] childElements = typeConfigElement
		.getChildren();
		final IConfigurationElement invocatorConfigurationElement = getConfigurationElementByName(
				"Invocator", childElements);
		if (invocatorConfigurationElement == null) {
			LOG.error("Unable to find specified invocator for the plugin id ["
					+ extensionId + "]");
			return null;
		}

		IInvocator inv = null;

		final IConfigurationElement customInvocatorTypeElement = getConfigurationElementByName(
				"CustomInvocator", invocatorConfigurationElement
				.getChildren());

		// custom invocator
		if (customInvocatorTypeElement != null) {
			// Custom invocators build their parameters with a null settings argument and only when
			// they supply a parameter builder.
			inv = (IInvocator) customInvocatorTypeElement
			.createExecutableExtension("invocatorClass");

			inv.setStrPluginID(extensionId);
			inv.setCustom(true);

			final IInvocatorParametersBuilder parameterBuilder = inv.getParameterBuilder();
			if(parameterBuilder != null) {
				final Map<String, Object> parameters = parameterBuilder.buildParameters(null);
				inv.setParameters(parameters);
			}
			return inv;

		} else {		
			final IConfigurationElement genericInvocatorTypeElement = getConfigurationElementByName(
					"GenericInvocator",
					invocatorConfigurationElement.getChildren());

			// A GenericInvocator with no children falls through to the VDSL, filtered and DDE
			// checks instead of returning null.
			if(genericInvocatorTypeElement != null) {
				final IConfigurationElement[] tryiesElements = genericInvocatorTypeElement.getChildren();
				// Only the first child is used to build the invocation settings; any further
				// children are ignored.
				if(tryiesElements.length != 0) {
					final IConfigurationElement tryElement = tryiesElements[0];
					InvocationSettings settings = getInvocationSettings(tryElement);
					settings.getInvocatorDelegator().setStrPluginID(extensionId);
					settings.getInvocatorDelegator().setCustom(false);
					// The value adapter class is created only when the attribute is present;
					// otherwise the delegate keeps whatever adapter it already had.
					final String devBasedValueAdapter = genericInvocatorTypeElement.getAttribute("deviceBasedValueAdapter");

					if(devBasedValueAdapter != null) {
						final IMonitorValueAdapter adapter = (IMonitorValueAdapter)genericInvocatorTypeElement.createExecutableExtension("deviceBasedValueAdapter");
						settings.getInvocatorDelegator().setDeviceBasedValueAdapter(adapter);
					}

					// Unlike the other branches, the parameter builder gets the settings, so the
					// parameters can use the index and property labels read from the child
					// element.
					final Map<String, Object> parameters = settings.getInvocatorDelegator().getParameterBuilder().buildParameters(settings);
					settings.getInvocatorDelegator().setParameters(parameters);
					return settings.getInvocatorDelegator();
				}
			}

			final IConfigurationElement vdslFarEndInvocator = getConfigurationElementByName("VDSLCrossTalkInvocator", 
					invocatorConfigurationElement.getChildren());

			if(vdslFarEndInvocator != null) {
				// type may be null; only oid and label are passed to Assert.isNotNull.
				final String type = vdslFarEndInvocator.getAttribute("type");
				final String oid = vdslFarEndInvocator.getAttribute("oid");
				final String label = vdslFarEndInvocator.getAttribute("label");
				Assert.isNotNull(oid,"OID is mandatory for Cross Talk incovator");
				Assert.isNotNull(label,"Label is mandatory for Cross Talkincovator");

				final DefaultVDSLFarEndInvocator invocator = new DefaultVDSLFarEndInvocator(type,label,oid);
				final Map<String, Object> parameters = invocator.getParameterBuilder().buildParameters(null);
				invocator.setParameters(parameters);
				invocator.setStrPluginID(extensionId);
				invocator.setCustom(false);

				return invocator;
			} else {

				// Checked only when no VDSLCrossTalkInvocator element exists, so a VDSL element
				// shadows a filtered one under the same Invocator.
				final IConfigurationElement filteredInvocator = getConfigurationElementByName("FilteredInvocator", 
						invocatorConfigurationElement.getChildren());

				if(filteredInvocator != null) {
					final String oid = filteredInvocator.getAttribute("oid");
					final String label = filteredInvocator.getAttribute("label");
					Assert.isNotNull(oid,"OID is mandatory for filtered incovator");
					Assert.isNotNull(label,"Label is mandatory for filtered incovator");

					final FilteredSnmpInvocator filteredSnmpInvocator = new FilteredSnmpInvocator(oid,label);

					final Map<String, Object> parameters = filteredSnmpInvocator.getParameterBuilder().buildParameters(null);
					filteredSnmpInvocator.setStrPluginID(extensionId);
					filteredSnmpInvocator.setParameters(parameters);
					filteredSnmpInvocator.setCustom(false);

					return filteredSnmpInvocator;
				} else {

					// Reached only when none of the earlier variants matched; a missing actionName
					// throws IllegalArgumentException, while defaultOid may be null.
					final IConfigurationElement ddeElement = getConfigurationElementByName("DDEInvocator", 
							invocatorConfigurationElement.getChildren());
					if(ddeElement != null) {

						final String actionName = ddeElement.getAttribute("actionName");
						if(actionName == null) {
							throw new IllegalArgumentException("The Action name of dde invocator should be set");
						}
						final String defaultOid = ddeElement.getAttribute("defaultOid");
						final String propertyLabel = ddeElement.getAttribute("propertyLabel");
						Assert.isNotNull(propertyLabel,"The monitored property name should not be null!");

						final DDEInvocator ddeInvocator = new DDEInvocator(actionName,defaultOid, propertyLabel);
						final Map<String, Object> params = ddeInvocator.getParameterBuilder().buildParameters(null);

						ddeInvocator.setStrPluginID(extensionId);
						ddeInvocator.setParameters(params);
						ddeInvocator.setCustom(false);
						return ddeInvocator;

					}
				}
			}
		}

		return null;
	}


	/**
	 * Instantiates the delegate invocator from the className attribute and copies the remaining
	 * attributes as text; index is not parsed here.
	 */
	private static InvocationSettings getInvocationSettings(
			IConfigurationElement tryElement) throws CoreException {

		final String index = tryElement.getAttribute("index");
		final IInvocator invocatorDelegator = (IInvocator)tryElement.createExecutableExtension("className");
		final String propertyLabel = tryElement.getAttribute("propertyLabel");
		final String propertyTechName = tryElement.getAttribute("propertyTechnicalName");
		final String singleton = tryElement.getAttribute("singleton");

		InvocationSettings result = new InvocationSettings();
		result.setIndex(index);
		result.setInvocatorDelegator(invocatorDelegator);
		result.setPropertyLabel(propertyLabel);
		result.setPropertyTechnicalName(propertyTechName);
		// Boolean.valueOf(String) is false for null, so a missing singleton attribute means not
		// singleton.
		result.setSingleton(Boolean.valueOf(singleton));

		return result;
	}

	/**
	 * Without a category attribute, a single category named DEFAULT_CATEGORY is returned.
	 */
	private static ActiveMonitorCategory getCategory(final String category) {
		if(category == null) {
			return new ActiveMonitorCategory(ActiveMonitorConstants.DEFAULT_CATEGORY);
		}
		// Segments are split on "->" and trimmed. For example "Network -> Lines -> VDSL" gives
		// "VDSL", whose parent is "Lines", whose parent is "Network".
		final String[] categories = category.split("->");
		final ActiveMonitorCategory cat = new ActiveMonitorCategory(categories[categories.length - 1].trim());

		if(categories.length == 1) {
			return cat;
		}

		ActiveMonitorCategory topmost = cat;
		// Walks the segments backwards from the second-to-last, making each new node the parent of
		// the previous one; the variable ends at the node for the first segment, which is what is
		// returned.
		for(int i = categories.length - 2;i >= 0 ; i --) {
			final String parentCat = categories[i];
			final ActiveMonitorCategory c = new ActiveMonitorCategory(parentCat.trim());
			topmost.setParentCategory(c);
			topmost = c;
		}

		return topmost;
	}
}
