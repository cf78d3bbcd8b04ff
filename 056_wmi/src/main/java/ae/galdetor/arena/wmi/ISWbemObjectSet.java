package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

import java.util.Iterator;

/**
 * ISWbemObjectSet
 */
@IID("{76A6415F-CB41-11D1-8B02-00600806D9B6}")
public interface ISWbemObjectSet extends Com4jObject,Iterable<Com4jObject> {
    // Methods:
    /**
     * <p>
     * Enumerates the objects of the set.
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    Iterator<Com4jObject> iterator();


    /**
     * <p>
     * Getter method for the COM property "Count"
     * </p>
     * <p>
     * VTID: 9
     * </p>
     */

    @VTID(9)
    int count();

}
