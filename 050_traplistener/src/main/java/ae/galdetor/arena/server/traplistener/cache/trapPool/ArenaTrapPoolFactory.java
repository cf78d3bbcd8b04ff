/*
 * Object factory behind ArenaTrapPool: it creates empty ArenaAlert instances and, on passivation,
 * clears an alert's arrival statistics, source and received date so a reused alert carries no
 * earlier data.
 */
package ae.galdetor.arena.server.traplistener.cache.trapPool;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.ArenaAlertStatistics;

import org.apache.commons.pool.BasePoolableObjectFactory;

class ArenaTrapPoolFactory extends BasePoolableObjectFactory {

    public ArenaTrapPoolFactory() {

    }

    @Override
    public Object makeObject() throws Exception {

        return new ArenaAlert();
    }

    /**
     * Clears the trap before it is returned to the pool.
     */
    @Override
    public void passivateObject(Object obj) throws Exception {
        ArenaAlert trap = (ArenaAlert) obj;
        // Locking the alert keeps the reset from interleaving with other code synchronizing on it;
        // getStatistics must not return null.
        synchronized (trap) {
            ArenaAlertStatistics statistics = trap.getStatistics();
            statistics.setAverageArrivalTime(0.0);
            statistics.setLastDateReceived(null);
            trap.setSource(null);
            trap.setDateReceived(null);
        }
    }
}
