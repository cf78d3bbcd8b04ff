package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * ISWbemQualifier
 */
@IID("{79B05932-D3B7-11D1-8B06-00600806D9B6}")
public interface ISWbemQualifier extends Com4jObject {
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


    /**
     * <p>
     * Getter method for the COM property "IsLocal"
     * </p>
     * <p>
     * VTID: 10
     * </p>
     */

    @VTID(10)
    boolean isLocal();


    /**
     * <p>
     * Getter method for the COM property "PropagatesToSubclass"
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    boolean propagatesToSubclass();


    /**
     * <p>
     * Getter method for the COM property "PropagatesToInstance"
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    boolean propagatesToInstance();


    /**
     * <p>
     * Getter method for the COM property "IsOverridable"
     * </p>
     * <p>
     * VTID: 15
     * </p>
     */

    @VTID(15)
    boolean isOverridable();


    /**
     * <p>
     * Getter method for the COM property "IsAmended"
     * </p>
     * <p>
     * VTID: 17
     * </p>
     */

    @VTID(17)
    boolean isAmended();

}
