package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

/**
 * ISWbemServices
 */
@IID("{76A6415C-CB41-11D1-8B02-00600806D9B6}")
public interface ISWbemServices extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Get a single Class or Instance
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    ISWbemObject get(
        java.lang.String strObjectPath,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Enumerate the Instances of a Class
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    ISWbemObjectSet instancesOf(
        java.lang.String strClass,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Enumerate the subclasses of a Class
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    ISWbemObjectSet subclassesOf(
        java.lang.String strSuperclass,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Execute a Query
     * </p>
     * <p>
     * VTID: 15
     * </p>
     */

    @VTID(15)
    ISWbemObjectSet execQuery(
        java.lang.String strQuery,
        java.lang.String strQueryLanguage,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Asynchronously execute a Query to receive Events
     * </p>
     * <p>
     * VTID: 22
     * </p>
     */

    @VTID(22)
    void execNotificationQueryAsync(
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemSink,
        java.lang.String strQuery,
        java.lang.String strQueryLanguage,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemAsyncContext
    );

}
