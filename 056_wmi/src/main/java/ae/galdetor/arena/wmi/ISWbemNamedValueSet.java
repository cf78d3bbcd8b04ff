package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

import java.util.Iterator;

/**
 * ISWbemNamedValueSet
 */
@IID("{CF2376EA-CE8C-11D1-8B05-00600806D9B6}")
public interface ISWbemNamedValueSet extends Com4jObject,Iterable<Com4jObject> {
    // Methods:
    /**
     * <p>
     * Enumerates the members of the set.
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    Iterator<Com4jObject> iterator();

}
