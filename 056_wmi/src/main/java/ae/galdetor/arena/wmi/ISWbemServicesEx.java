package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

/**
 * ISWbemServicesEx
 */
@IID("{D2F68443-85DC-427E-91D8-366554CC754C}")
public interface ISWbemServicesEx extends ISWbemServices {
    // Methods:
    /**
     * <p>
     * Method put
     * </p>
     * <p>
     * VTID: 26
     * </p>
     */

    @VTID(26)
    ISWbemObjectPath put(
        ISWbemObjectEx object,
        int flags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Method putAsync
     * </p>
     * <p>
     * VTID: 27
     * </p>
     */

    @VTID(27)
    void putAsync(
        ISWbemSink objWbemSink,
        ISWbemObjectEx object,
        int flags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objAsyncContext
    );

}
