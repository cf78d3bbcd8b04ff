/*
 * Collects, once at class load, a package-visible list of the EMF features for source and
 * destination MAC addresses and their bitmasks, taken from the ACL model package.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.acl;

import ae.galdetor.arena.cm.enterprise.accton.model.acl.AclPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

public final class AclConfigUtil {

	/**
	 * Capacity 4 matches the four features added below, kept in order: source address, source
	 * bitmask, destination address, destination bitmask.
	 */
	static final List<EStructuralFeature> MAC_FEATURES = new ArrayList<EStructuralFeature>(4);

	static {
		MAC_FEATURES.add(AclPackage.eINSTANCE.getMacAcEntry_AclMacAceSourceMacAddr());
		MAC_FEATURES.add(AclPackage.eINSTANCE.getMacAcEntry_AclMacAceSourceMacAddrBitmask());
		MAC_FEATURES.add(AclPackage.eINSTANCE.getMacExtndAcEntry_AclMacAceDestMacAddr());
		MAC_FEATURES.add(AclPackage.eINSTANCE.getMacExtndAcEntry_AclMacAceDestMacAddrBitmask());
	}
}
