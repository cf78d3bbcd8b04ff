package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.galretra.ecview.pro.model.core.CorePackage;

/**
 * Defines the classes of the port-profile model on its package.
 */
final class ProfileModel {

	private ProfileModel() {
	}

	/** Gives the package its classes with their features, and its factory. */
	static void init(ProfilePackage.Impl p) {
		EClass abstractProfile = p.eClass("AbstractProfile");
		abstractProfile.setAbstract(true);
		abstractProfile.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass alarmProfile = p.eClass("AlarmProfile");
		alarmProfile.getESuperTypes().add(abstractProfile);
		EClass rateLimitPriorityConfig = p.eClass("RateLimitPriorityConfig");
		rateLimitPriorityConfig.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass rateLimitVLANConfig = p.eClass("RateLimitVLANConfig");
		rateLimitVLANConfig.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass rateLimitVLANPriorityConfig = p.eClass("RateLimitVLANPriorityConfig");
		rateLimitVLANPriorityConfig.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass rateLimitProfile = p.eClass("RateLimitProfile");
		rateLimitProfile.getESuperTypes().add(abstractProfile);
		attribute(abstractProfile, "name", EcorePackage.eINSTANCE.getEString(), false);
		attribute(abstractProfile, "deviceIPs", EcorePackage.eINSTANCE.getEString(), true);
		attribute(alarmProfile, "threshCodeviolation", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshCodeviolationFE", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshES", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshFES", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshFLPR", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshFSES", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshFUAS", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshLOF", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshLOLS", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshLOSS", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshSES", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(alarmProfile, "threshUAS", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitPriorityConfig, "priorityID", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(rateLimitPriorityConfig, "rate", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitVLANConfig, "VLANID", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(rateLimitVLANConfig, "rate", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitVLANPriorityConfig, "VLANID", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(rateLimitVLANPriorityConfig, "priorityID", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(rateLimitVLANPriorityConfig, "rate", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitProfile, "inputRateEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(rateLimitProfile, "inputLimit", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitProfile, "outputRateEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(rateLimitProfile, "outputLimit", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitProfile, "snmpTrapEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(rateLimitProfile, "snmpTrapUp", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(rateLimitProfile, "snmpTrapDown", EcorePackage.eINSTANCE.getEInt(), false);
		reference(rateLimitProfile, "priorityConfigs", rateLimitPriorityConfig, true);
		reference(rateLimitProfile, "vlanConfigs", rateLimitVLANConfig, true);
		reference(rateLimitProfile, "vlanPriorityConfigs", rateLimitVLANPriorityConfig, true);
		p.setEFactoryInstance(new Factory());
	}

	private static void attribute(EClass c, String name, org.eclipse.emf.ecore.EDataType type, boolean many) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		if (many)
			a.setUpperBound(-1);
		c.getEStructuralFeatures().add(a);
	}

	private static void reference(EClass c, String name, EClass type, boolean many) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setContainment(true);
		if (many)
			r.setUpperBound(-1);
		c.getEStructuralFeatures().add(r);
	}

	/** Creates the model class of each EClass (also when stored objects are read back). */
	static class Factory extends EFactoryImpl implements ProfileFactory {

		@Override
		public EObject create(EClass eClass) {
			if ("AlarmProfile".equals(eClass.getName()))
				return new AlarmProfile.Impl();
			if ("RateLimitPriorityConfig".equals(eClass.getName()))
				return new RateLimitPriorityConfig.Impl();
			if ("RateLimitVLANConfig".equals(eClass.getName()))
				return new RateLimitVLANConfig.Impl();
			if ("RateLimitVLANPriorityConfig".equals(eClass.getName()))
				return new RateLimitVLANPriorityConfig.Impl();
			if ("RateLimitProfile".equals(eClass.getName()))
				return new RateLimitProfile.Impl();
			return super.create(eClass);
		}

		public AlarmProfile createAlarmProfile() {
			return new AlarmProfile.Impl();
		}

		public RateLimitPriorityConfig createRateLimitPriorityConfig() {
			return new RateLimitPriorityConfig.Impl();
		}

		public RateLimitVLANConfig createRateLimitVLANConfig() {
			return new RateLimitVLANConfig.Impl();
		}

		public RateLimitVLANPriorityConfig createRateLimitVLANPriorityConfig() {
			return new RateLimitVLANPriorityConfig.Impl();
		}

		public RateLimitProfile createRateLimitProfile() {
			return new RateLimitProfile.Impl();
		}

	}
}
