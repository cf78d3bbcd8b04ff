package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

/**
 * ISWbemLocator
 */
@IID("{76A6415B-CB41-11D1-8B02-00600806D9B6}")
public interface ISWbemLocator extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Connect to a namespace
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    ISWbemServices connectServer(
        java.lang.String strServer,
        java.lang.String strNamespace,
        java.lang.String strUser,
        java.lang.String strPassword,
        java.lang.String strLocale,
        java.lang.String strAuthority,
        int iSecurityFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );

}
