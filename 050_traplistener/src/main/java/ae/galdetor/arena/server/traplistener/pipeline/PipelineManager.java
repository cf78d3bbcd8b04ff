/*
 * Builds a chain of trap filters from the plugin extension registry and passes batches of alerts
 * through it. Each filter is created from its "class" attribute and given its "priority". The
 * finished chain is ordered with Collections.sort, so TrapFilter's own compareTo decides the run
 * order. processBatch feeds each filter the collection returned by the previous one. One lazily
 * created instance is shared through getInstance.
 */
package ae.galdetor.arena.server.traplistener.pipeline;

import ae.galdetor.arena.common.trap.pipeline.TrapFilter;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class PipelineManager {

	private static final Log log = LogFactory.getLog(PipelineManager.class);
	
	/**
	 * Stays null until getInstance first runs; the constructor does not set it.
	 */
	private static PipelineManager instance;
	
	/**
	 * Holds the filters in the order they run, once Collections.sort has ordered them; if
	 * construction fails early, it may be empty.
	 */
	private List<TrapFilter> filterChain;
	
	/**
	 * Filters come from the "ae.galdetor.arena.common.trapFilter" extension point. Each filter needs
	 * a numeric "priority" attribute and a "class" attribute. Any failure is only logged, so the
	 * chain keeps the filters added before the failure.
	 */
	public PipelineManager() {
		try {
			filterChain = new ArrayList<TrapFilter>();
			IConfigurationElement[] members = Platform.getExtensionRegistry().getConfigurationElementsFor("ae.galdetor.arena.common.trapFilter");
			for (int i=0; i<members.length; i++) {
	    		int priority = Integer.parseInt(members[i].getAttribute("priority"));
				TrapFilter filter = (TrapFilter) members[i].createExecutableExtension("class");
				filter.setPriority(priority);
				filterChain.add(filter);
				log.info("Added Trap Filter to filter chain: "+filter);
	        }			
			// Sorting happens only after every filter has its priority set, because the order may
			// depend on it; an exception in the loop skips this sort.
			Collections.sort(filterChain);
		}
		catch(Exception ex){
			log.error("Error occurred while initializing trap processing pipeline!", ex);
		}
	}

	public static PipelineManager getInstance() {
		if (instance == null) {
			instance = new PipelineManager();
		}
		return instance;
	}
	
	/**
	 * Each filter's output becomes the next filter's input, so a filter that drops or merges
	 * alerts changes what later filters see. The last filter's result is discarded, and an empty
	 * chain leaves the batch untouched.
	 */
	public void processBatch(Collection<ArenaAlert> batch) {
		Collection<ArenaAlert> currentBatch = batch;
		Iterator<TrapFilter> it = filterChain.iterator();
		while(it.hasNext()) {
			TrapFilter filter = it.next();
			currentBatch = filter.doFilter(currentBatch);
		}
	}
}
