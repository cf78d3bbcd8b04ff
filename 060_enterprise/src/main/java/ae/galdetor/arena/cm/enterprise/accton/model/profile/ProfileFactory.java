package ae.galdetor.arena.cm.enterprise.accton.model.profile;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the Profile model.
 */
public interface ProfileFactory extends EFactory {

	ProfileFactory eINSTANCE = (ProfileFactory) ProfilePackage.eINSTANCE.getEFactoryInstance();

	AlarmProfile createAlarmProfile();

	RateLimitPriorityConfig createRateLimitPriorityConfig();

	RateLimitVLANConfig createRateLimitVLANConfig();

	RateLimitVLANPriorityConfig createRateLimitVLANPriorityConfig();

	RateLimitProfile createRateLimitProfile();

}
