package ae.galdetor.arena.server.traplistener.cache.trapPool;

import org.apache.commons.pool.impl.GenericObjectPool;

/**
 *
 *This is Trap Pool we have many types of traps so we need to pool these trap
 * objects, this class makes it so we can reuse these object saving time and
 * memory. The object is reset before it is placed in the pool.
 */
public class ArenaTrapPool extends GenericObjectPool {

    private static ArenaTrapPool instance = null;

    /**
     * Builds the shared pool on first use; this method is synchronized on the class.
     */
    public static synchronized ArenaTrapPool getPool() {
        if (instance == null) {
            synchronized (ArenaTrapPool.class) {
                if (instance == null) {
                    Config Poolconfig = new Config();
                    // FIFO order: idle traps are reused in the order they were returned.
                    Poolconfig.lifo = false;
                    // With the blocking action below and maxWait -1, the 101st concurrent borrow
                    // waits until a trap is returned.
                    Poolconfig.maxActive = 100; // hard coded value
                    Poolconfig.maxIdle = -1;
                    Poolconfig.maxWait = -1;
                    // Idle eviction never runs, and borrowed or returned traps are not validated.
                    Poolconfig.minEvictableIdleTimeMillis = -1;
                    Poolconfig.timeBetweenEvictionRunsMillis = -1;
                    Poolconfig.testOnBorrow = false;
                    Poolconfig.testOnReturn = false;
                    Poolconfig.testWhileIdle = false;
                    Poolconfig.whenExhaustedAction = ArenaTrapPool.WHEN_EXHAUSTED_BLOCK;

                    instance = new ArenaTrapPool(Poolconfig);
                }
            }
        }

        return instance;
    }

    private ArenaTrapPool(Config config) {
        super(new ArenaTrapPoolFactory(), config);
    }
}
