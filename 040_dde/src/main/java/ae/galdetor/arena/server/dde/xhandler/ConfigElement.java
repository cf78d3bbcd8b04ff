/*
 * Describes one configuration element and how its model fields map to SNMP objects, and converts
 * between the two. getInstance builds the OID suffix that SnmpCommand appends to each member OID.
 * getSnmpAccessibleMembers filters mappings by their SnmpAccess rules, and unmarshall turns a
 * returned SNMP row into a new model object. Both getInstance and unmarshall rely on the mappings
 * with a nonzero instance order, numbered 1 to n, to form the row index.
 */
package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * Data Driven Engine
 * 	Hold info about the configuration element to read/write and it's mapping 
 * 		to the Snmp Subagent instance, changes according to the configuration parameters read from the 
 * 		D2X<->DRX file.
 *  	Holds the mapping of the EMF model instance values to the SNMP subagent (unmarshall method)
 *  	and the way they are read/updated from the subagent.
 */

public class ConfigElement {
	
	public static final String TYPE_NAME_SNMP = "snmp";
	public static final int TYPE_SNMP = 0;
	
	private String name;
	private String description;
	private String type = TYPE_NAME_SNMP;

	private Set<Model> models;
	private Set<Mapping> mappings;
	private Set<SnmpOperation> snmpOperations;

	public ConfigElement(){
		
	}
	
	public ConfigElement(String name, int type){
		this.name = name;
		this.type = (type == TYPE_SNMP) ? TYPE_NAME_SNMP : TYPE_NAME_SNMP;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public Set<Model> getModels() {
		return models;
	}

	public void setModels(Set<Model> models) {
		this.models = models;
	}

	public Set<Mapping> getMappings() {
		return mappings;
	}

	public void setMappings(Set<Mapping> mappings) {
		this.mappings = mappings;
	}
		
	public Set<SnmpOperation> getSnmpOperations() {
		return snmpOperations;
	}

	public void setSnmpOperations(Set<SnmpOperation> snmpOperations) {
		this.snmpOperations = snmpOperations;
	}

	public Set<Mapping> getSnmpWritableMembers(EObject configData) {
		return getSnmpAccessibleMembers(configData, Access.TYPE_WRITE);
	}

	public Set<Mapping> getSnmpReadableMembers(EObject configData) {
		return getSnmpAccessibleMembers(configData, Access.TYPE_READ);
	}

	/**
	 * Only TYPE_READ and TYPE_WRITE select anything, so any other value, such as TYPE_CREATE,
	 * yields an empty set. A new HashSet is returned, so its iteration order is not fixed.
	 */
	public Set<Mapping> getSnmpAccessibleMembers(EObject configData, int access) {
		Set<Mapping> accessibleMembers = new HashSet<Mapping>();
		for (Mapping mapping : this.mappings) {
			SnmpAccess snmpAccess = mapping.getSnmpAccess();

			if ((access == Access.TYPE_READ && snmpAccess.canRead(configData))
					|| (access == Access.TYPE_WRITE && snmpAccess.canWrite(configData))) {
				accessibleMembers.add(mapping);
			}
		}
		return accessibleMembers;
	}

	public Mapping getMember(String memberName) {
		for (Mapping mapping : this.mappings) {
			if (mapping.getName().equals(memberName)) {
				return mapping;
			}
		}
		return null;
	}

	public String getInstance(EObject configData) {
		Model configModel = null;
		for (Model model : models){
			Class<?> clazz = loadClass(model);
			if (clazz != null && clazz.isInstance(configData)){//configData instance of config.
				configModel = model;
				break;
			}
		}
		// Get the instance values if model is instance.
		String instance = ".0";
		if (configModel != null && configModel.isInstance()) {
			Map<Integer, Mapping> instanceMembers = getInstanceMembers();
			instance = "";
			// Joins the index member values in instance order 1..n: for members valued 3 and 7 the
			// suffix becomes ".3.7". A gap in the numbering makes the lookup return null and the
			// loop fail.
			for (int i = 1; i <= instanceMembers.size(); i++) {
				instance += "." + configData.eGet(configData.eClass().getEStructuralFeature(instanceMembers.get(i).getName()));
			}
		} 
		return instance;
	}

	/**
	 * Keys each index mapping by its instance order; 0 marks a mapping outside the index, and two
	 * mappings with the same order leave only one of them.
	 */
	private Map<Integer, Mapping> getInstanceMembers() {
		Map<Integer, Mapping> instanceMembers = new HashMap<Integer, Mapping>();
		for (Mapping member : mappings) {
			int instanceOrder = member.getInstance();
			if (instanceOrder != 0) {
				instanceMembers.put(instanceOrder, member);
			}
		}
		return instanceMembers;
	}

	/**
	 * Returns the first model the set's iterator yields, or null when the set is empty; unmarshall
	 * and SnmpCommand treat it as the element's model.
	 */
	public Model getModel() {
		//Always return the first one in the iterator
		for (Model model : models) {
			return model;
		}
		return null;
	}

	public Class<?> loadClass(Model model) {
		try {
			// With no bundle id the class comes from Class.forName, otherwise from the named OSGi
			// bundle. Platform.getBundle gives null for an unknown id, which surfaces as the
			// NullPointerException caught below. Failures are logged and return null.
			return (model.getBundleId() == null) ? Class.forName(model
					.getClazz()) : Platform.getBundle(model.getBundleId())
					.loadClass(model.getClazz());
		} catch (ClassNotFoundException e) {
			DDELog.LOG.error("Ignore class '" + model.getClazz() + "': not found!", e);
		}catch (NullPointerException npe) {//bundle from drx incorrect or null.
			DDELog.LOG.error("Ignore class '" + model.getClazz() + "': bundle " + model.getBundleId() + " is probably incorrect in the XML file!", npe);
		}
		return null;
	}

	public EObject unmarshall(ISnmpRow row) {
		Model model = getModel();
		Class<?> clazz;
		try {
			clazz = loadClass(model);
			if (clazz == null) {
				return null;
			}
			EObject obj = (EObject) clazz.newInstance();
			if (model.isInstance()) {
				Map<Integer, Mapping> instanceMembers = getInstanceMembers();
				// Row index parts map to index members by position: for row index "3.7" the member
				// with instance 1 gets 3 and the one with instance 2 gets 7, each parsed as int.
				String[] instances = StringUtil.DOT_PATTERN.split(row.getRowIndex());
				for (int i = 1; i <= instanceMembers.size(); i++) {
					Mapping member = instanceMembers.get(i);
					obj.eSet(obj.eClass().getEStructuralFeature(member.getName()), Integer.parseInt(instances[i - 1]));
				}
			} 
			for (ISnmpValue value : row.getSnmpValues()) {
				// Each value is matched to the first mapping whose OID is a prefix of the value's
				// OID.
				Mapping member = findMember(value.getOid().getOidString());
				//Get the column index from the OID of the member.
				int colIndex = Integer.parseInt(member.getOid().substring(member.getOid().lastIndexOf('.')+1));
				obj.eSet(obj.eClass().getEStructuralFeature(member.getName()), row.getByColumnIndex(colIndex).getValue());
			}
			return obj;
		} catch (InstantiationException e) {
			DDELog.LOG.error("Snmp unmarshalling failed for row with root oid '" + row.getRootTableOid() + "' and instance '" + row.getRowIndex() + "'", e);
			
		} catch (IllegalAccessException e) {
			DDELog.LOG.error("Snmp unmarshalling failed for row with root oid '" + row.getRootTableOid() + "' and instance '" + row.getRowIndex() + "'", e);
		}
		return null;
	}
	public Mapping findMember(String oid) {
		for (Mapping member : this.mappings) {
			if (oid.startsWith(member.getOid())) {
				return member;
			}
		}
		return null;
	}
}
