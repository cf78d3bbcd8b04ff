package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * ISWbemNamedValue
 */
@IID("{76A64164-CB41-11D1-8B02-00600806D9B6}")
public interface ISWbemNamedValue extends Com4jObject {
    // Methods:

    /**
     * <p>
     * Getter method for the COM property "Value"
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    @DefaultMethod
    @ReturnValue(type=NativeType.VARIANT)
    java.lang.Object value();


    /**
     * <p>
     * Getter method for the COM property "Name"
     * </p>
     * <p>
     * VTID: 9
     * </p>
     */

    @VTID(9)
    java.lang.String name();

}
