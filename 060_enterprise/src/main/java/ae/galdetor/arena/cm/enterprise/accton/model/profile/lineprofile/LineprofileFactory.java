package ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the Lineprofile model.
 */
public interface LineprofileFactory extends EFactory {

	LineprofileFactory eINSTANCE = (LineprofileFactory) LineprofilePackage.eINSTANCE.getEFactoryInstance();

	PBOBreakpoint createPBOBreakpoint();

	PSDBreakpoint createPSDBreakpoint();

	UPBO createUPBO();

	DPBO createDPBO();

	PSD createPSD();

	NoiseMargin createNoiseMargin();

	OLR createOLR();

	LineProfile createLineProfile();

}
