/*
 * Carries a single int count, zero until setResourceCount is called, and read back through
 * getResourceCount.
 */
package ae.galdetor.arena.configurationManager.event.license;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

public class GetResourcesCountEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 2222222222221L;
	
	/**
	 * Package-private, so classes in this package can reach it directly.
	 */
	int resourceCount;

	public int getResourceCount() {
		return resourceCount;
	}

	public void setResourceCount(int resourceCount) {
		this.resourceCount = resourceCount;
	} 

}
