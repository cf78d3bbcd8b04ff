package ae.galdetor.arena.networkmanager.server.wmi.internal;

import ae.galdetor.arena.networkManager.common.activeMonitor.model.IMonitorValueAdapter;

/**
 * this adapter will convert the retrieved value to 1 or 0 based on its existence.
 * If null then it gives 0, otherwise it gives 1.
 */
public class ValueExistsAdapter implements IMonitorValueAdapter {

    public ValueExistsAdapter() {
        super();
    }

    /**
     * Any non-null value, including 0 or false, yields 1, and only null yields 0.
     */
    public Object adapt(Object value) throws Exception {
        if(value != null){
            return 1;
        }
        return 0;
    }

}
