package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.galretra.ecview.pro.model.core.CorePackage;

/**
 * Defines the classes of the DSL line-profile model on its package.
 */
final class LineprofileModel {

	private LineprofileModel() {
	}

	/** Gives the package its classes with their features, and its factory. */
	static void init(LineprofilePackage.Impl p) {
		EClass pBOBreakpoint = p.eClass("PBOBreakpoint");
		pBOBreakpoint.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass pSDBreakpoint = p.eClass("PSDBreakpoint");
		pSDBreakpoint.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass uPBO = p.eClass("UPBO");
		uPBO.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass dPBO = p.eClass("DPBO");
		dPBO.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass pSD = p.eClass("PSD");
		pSD.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass noiseMargin = p.eClass("NoiseMargin");
		noiseMargin.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass oLR = p.eClass("OLR");
		oLR.getESuperTypes().add(CorePackage.eINSTANCE.getECObject());
		EClass lineProfile = p.eClass("LineProfile");
		lineProfile.getESuperTypes().add((EClass) ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage.eINSTANCE.getEClassifier("AbstractProfile"));
		attribute(pBOBreakpoint, "breakpointIndex", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(pBOBreakpoint, "toneIndex", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(pBOBreakpoint, "tonePSD", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(pSDBreakpoint, "breakpointIndex", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(pSDBreakpoint, "frequency", EcorePackage.eINSTANCE.getEIntegerObject(), false);
		attribute(pSDBreakpoint, "PSDValue", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(uPBO, "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(uPBO, "k10", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k11", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k12", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k13", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k14", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k15", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k20", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k21", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k22", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k23", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k24", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(uPBO, "k25", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(dPBO, "ESCMA", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "ESCMB", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "ESCMC", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "ESEL", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "ESELMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "FMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "FMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "MUS", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(dPBO, "options", EcorePackage.eINSTANCE.getEByte(), false);
		reference(dPBO, "EPSD", pBOBreakpoint, true);
		reference(dPBO, "LFO", pBOBreakpoint, true);
		reference(dPBO, "PSDMask", pBOBreakpoint, true);
		attribute(pSD, "masklevel", EcorePackage.eINSTANCE.getEByte(), false);
		reference(pSD, "upStreamPoints", pSDBreakpoint, true);
		reference(pSD, "downStreamPoints", pSDBreakpoint, true);
		attribute(noiseMargin, "noiseDownTarget", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(noiseMargin, "noiseDownMin", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(noiseMargin, "noiseDownMax", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(noiseMargin, "noiseUpTarget", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(noiseMargin, "noiseUpMin", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(noiseMargin, "noiseUpMax", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "bitswapDSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "bitswapUSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "SRADSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "SRAUSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "SOSDSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "SOSUSEnabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(oLR, "downshiftSNRDS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "downshiftSNRUS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "upshiftSNRDS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "upshiftSNRUS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "downshiftDurationDS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "downshiftDurationUS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "upshiftDurationDS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(oLR, "upshiftDurationUS", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(lineProfile, "rateAdaption", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(lineProfile, "autoDetectLineType", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(lineProfile, "microCut", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute(lineProfile, "VDSL2FrequencyPlan", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "vdslLineConfBandOptUsage", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downFastMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downFastMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downSlowMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downSlowMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downInterleaveMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "upFastMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "upFastMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "upSlowMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "upSlowMin", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "upInterleaveMax", EcorePackage.eINSTANCE.getEInt(), false);
		attribute(lineProfile, "downMaxPower", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(lineProfile, "downMinINP", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(lineProfile, "upMaxPower", EcorePackage.eINSTANCE.getEDouble(), false);
		attribute(lineProfile, "upMinINP", EcorePackage.eINSTANCE.getEDouble(), false);
		reference(lineProfile, "UPBOConfiguration", uPBO, false);
		reference(lineProfile, "DPBOConfiguration", dPBO, false);
		reference(lineProfile, "PSDConfiguration", pSD, false);
		reference(lineProfile, "noiseConfiguration", noiseMargin, false);
		reference(lineProfile, "olr", oLR, false);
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
	static class Factory extends EFactoryImpl implements LineprofileFactory {

		@Override
		public EObject create(EClass eClass) {
			if ("PBOBreakpoint".equals(eClass.getName()))
				return new PBOBreakpoint.Impl();
			if ("PSDBreakpoint".equals(eClass.getName()))
				return new PSDBreakpoint.Impl();
			if ("UPBO".equals(eClass.getName()))
				return new UPBO.Impl();
			if ("DPBO".equals(eClass.getName()))
				return new DPBO.Impl();
			if ("PSD".equals(eClass.getName()))
				return new PSD.Impl();
			if ("NoiseMargin".equals(eClass.getName()))
				return new NoiseMargin.Impl();
			if ("OLR".equals(eClass.getName()))
				return new OLR.Impl();
			if ("LineProfile".equals(eClass.getName()))
				return new LineProfile.Impl();
			return super.create(eClass);
		}

		public PBOBreakpoint createPBOBreakpoint() {
			return new PBOBreakpoint.Impl();
		}

		public PSDBreakpoint createPSDBreakpoint() {
			return new PSDBreakpoint.Impl();
		}

		public UPBO createUPBO() {
			return new UPBO.Impl();
		}

		public DPBO createDPBO() {
			return new DPBO.Impl();
		}

		public PSD createPSD() {
			return new PSD.Impl();
		}

		public NoiseMargin createNoiseMargin() {
			return new NoiseMargin.Impl();
		}

		public OLR createOLR() {
			return new OLR.Impl();
		}

		public LineProfile createLineProfile() {
			return new LineProfile.Impl();
		}

	}
}
