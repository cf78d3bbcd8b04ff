package ae.galdetor.arena.server.traplistener.batching;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.traplistener.pipeline.PipelineManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * This class will swap the Trap batches and pass it to the pipeline Manager for
 * processing.
 *
 */
public class BatchCoordinator implements Runnable {
    /** logger for this class. */
    private static final Log log = LogFactory.getLog(BatchCoordinator.class);
    /** trap batch that will be used during the execution cycle */
    private TrapBatch batch = TrapBatch.getInstance();

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        Collection<ArenaAlert> traps = null;
        try {
            // The swap returns the batch that was active until now, while new traps go into the
            // other batch.
            traps = batch.swap();
            if (traps.size() > 0) {
                PipelineManager.getInstance().processBatch(traps);
            }
        } catch (Throwable e) {
            log.error("Exception occured!", e);
            return;
        } finally {
            // The returned set becomes the active batch again after a later swap, so it is emptied
            // here even when processing fails.
            if (traps.size() > 0) {
                traps.clear();
            }
        }

    }

}
