package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

/**
 * ISWbemSink
 */
@IID("{75718C9F-F029-11D1-A1AC-00C04FB6C223}")
public interface ISWbemSink extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Method cancel
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    void cancel();

}
