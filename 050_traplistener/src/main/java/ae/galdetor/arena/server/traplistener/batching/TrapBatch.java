package ae.galdetor.arena.server.traplistener.batching;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the received Traps in rotating batches: new Traps are added to the
 * active batch, while a swap hands out the previously active batch for a batch
 * update.
 *
 */
public class TrapBatch {

    private static volatile TrapBatch instance;

    /**
     * Lazily creates the single double-buffered batch that is shared by the listener and the
     * coordinator.
     */
    public static TrapBatch getInstance() {
        if (instance == null) {
            synchronized (TrapBatch.class) {
                if (instance == null) {
                    instance = new TrapBatch();
                }
            }
        }
        return instance;
    }

    private List<Collection<ArenaAlert>> batches;

    private volatile int activeBatch = 0;

    private int numberOfBatches;

    /**
     * Each batch is a synchronized HashSet, so a trap equal to one already waiting in the same
     * batch is kept only once.
     */
    private TrapBatch(int numberOfBatches) {
        if (numberOfBatches < 1) {
            throw new IllegalArgumentException(
                    "There should be at least one Batch");
        }
        this.numberOfBatches = numberOfBatches;
        this.batches = new ArrayList<Collection<ArenaAlert>>(numberOfBatches);
        for (int i = 0; i < numberOfBatches; i++) {
            this.batches.add(Collections
                    .synchronizedSet(new HashSet<ArenaAlert>()));
        }
    }

    /**
     * will generate a double buffered batch
     */
    private TrapBatch() {
        this(2);
    }

    /**
     * Adds a new Trap to be processed
     * @param trap The Trap to be processed.
     */
    public synchronized void addTrap(ArenaAlert trap) {
        // Both addTrap and swap lock this object, so a trap never lands in a batch while the
        // active index is changing.
        this.batches.get(this.activeBatch).add(trap);
    }

    /**
     * switch the batches.
     * @return the batch that was active before the switch
     */
    public synchronized Collection<ArenaAlert> swap() {
        // With two batches: active 0 becomes 1 and index 0 is returned; active 1 becomes 0, index
        // -1 is mapped to 1.
        this.activeBatch = ++this.activeBatch % this.numberOfBatches;
        int index = (this.activeBatch - 1) % this.numberOfBatches;
        index = (index < 0) ? (this.batches.size() - 1) : index;
        Collection<ArenaAlert> trapToSend = this.batches.get(index);

        return trapToSend;
    }
}
