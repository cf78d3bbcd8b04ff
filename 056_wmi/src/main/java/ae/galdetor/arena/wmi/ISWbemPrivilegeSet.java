package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.VTID;

/**
 * ISWbemPrivilegeSet
 */
@IID("{26EE67BF-5804-11D2-8B4A-00600806D9B6}")
public interface ISWbemPrivilegeSet extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Get a named Privilege from this collection
     * </p>
     * <p>
     * VTID: 8
     * </p>
     */

    @VTID(8)
    @DefaultMethod
    ISWbemPrivilege item(
        WbemPrivilegeEnum iPrivilege
    );

}
