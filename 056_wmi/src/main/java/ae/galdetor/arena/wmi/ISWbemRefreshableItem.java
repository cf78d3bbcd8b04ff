package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

/**
 * ISWbemRefreshableItem
 */
@IID("{5AD4BF92-DAAB-11D3-B38F-00105A1F473A}")
public interface ISWbemRefreshableItem extends Com4jObject {
    // Methods:

    /**
     * <p>
     * Getter method for the COM property "IsSet"
     * </p>
     * <p>
     * VTID: 9
     * </p>
     */

    @VTID(9)
    boolean isSet();


    /**
     * <p>
     * Getter method for the COM property "Object"
     * </p>
     * <p>
     * VTID: 10
     * </p>
     */

    @VTID(10)
    ISWbemObjectEx object();


    /**
     * <p>
     * Getter method for the COM property "ObjectSet"
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    ISWbemObjectSet objectSet();

}
