package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.VTID;

import java.util.Iterator;

/**
 * ISWbemQualifierSet
 */
@IID("{9B16ED16-D3DF-11D1-8B08-00600806D9B6}")
public interface ISWbemQualifierSet extends Com4jObject,Iterable<Com4jObject> {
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

    /**
     * <p>
     * Get a named Qualifier from this collection
     * </p>
     * <p>
     * VTID: 8
     * </p>
     */

    @VTID(8)
    @DefaultMethod
    ISWbemQualifier item(
        java.lang.String name,
        int iFlags
    );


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
