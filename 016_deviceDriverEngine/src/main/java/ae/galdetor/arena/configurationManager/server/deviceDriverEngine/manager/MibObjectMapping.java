/*
 * Pairs one or more integer feature ids with an SNMP value type and an optional EMF EClass. The
 * single-feature constructors wrap the id in a one-element array, and getFeature returns the first
 * element. The array is stored as given, so changes by the caller show through. The no-arg
 * constructor leaves features null, so getFeature, hasOneFeatureOnly and getFeatureCount throw
 * NullPointerException until setFeatures is called.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.snmplib.core.ISnmpValueType;

import java.io.Serializable;

import org.eclipse.emf.ecore.EClass;

public class MibObjectMapping implements Serializable{
	
	private static final long serialVersionUID = 7439824729831L;
	
	protected ISnmpValueType snmpValueType;
	protected int[] features;	
	protected EClass eclass;
	
	public MibObjectMapping() {}
		
	public MibObjectMapping(int[] features, ISnmpValueType snmpValueType) {
		this(features, snmpValueType, null);
	}
	
	public MibObjectMapping(int[] features, ISnmpValueType snmpValueType, EClass eclass) {
		this.features = features;		
		this.snmpValueType = snmpValueType;
		this.eclass = eclass;
	}

	public MibObjectMapping(int feature, ISnmpValueType snmpValueType) {
		this(feature, snmpValueType, null);
	}
	
	public MibObjectMapping(int feature, ISnmpValueType snmpValueType, EClass eclass) {
		this(new int[] {feature}, snmpValueType, eclass);
	}

	public ISnmpValueType getSnmpValueType() {
		return snmpValueType;
	}

	/**
	 * Despite its name, this replaces the SNMP value type.
	 */
	public void setOidString(ISnmpValueType snmpValueType) {
		this.snmpValueType = snmpValueType;
	}

	/**
	 * An empty features array makes this throw ArrayIndexOutOfBoundsException.
	 */
	public int getFeature() {
		return features[0];
	}
	
	public EClass getEClass() {
		return eclass;
	}

	public void setEClass(EClass eclass) {
		this.eclass = eclass;
	}

	public boolean hasOneFeatureOnly () {		
		if (features.length == 1) {
			return true;
		} 
						
		return false;
	}
	
	public int[] getFeatures() {
		return features;
	}

	public void setFeatures(int[] features) {
		this.features = features;
	}
	
	public int getFeatureCount () {
		return features.length;
	}
	
}
