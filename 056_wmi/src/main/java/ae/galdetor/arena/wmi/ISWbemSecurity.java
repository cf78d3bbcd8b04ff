package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * ISWbemSecurity
 */
@IID("{B54D66E6-2287-11D2-8B33-00600806D9B6}")
public interface ISWbemSecurity extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Getter method for the COM property "impersonationLevel"
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    WbemImpersonationLevelEnum impersonationLevel();


    /**
     * <p>
     * Setter method for the COM property "impersonationLevel"
     * </p>
     * <p>
     * VTID: 8
     * </p>
     * @param prop mandatory WbemImpersonationLevelEnum parameter.
     */

    @VTID(8)
    void impersonationLevel(
        WbemImpersonationLevelEnum prop
    );


    /**
     * <p>
     * Getter method for the COM property "authenticationLevel"
     * </p>
     * <p>
     * VTID: 9
     * </p>
     */

    @VTID(9)
    WbemAuthenticationLevelEnum authenticationLevel();


    /**
     * <p>
     * Setter method for the COM property "authenticationLevel"
     * </p>
     * <p>
     * VTID: 10
     * </p>
     * @param prop mandatory WbemAuthenticationLevelEnum parameter.
     */

    @VTID(10)
    void authenticationLevel(
        WbemAuthenticationLevelEnum prop
    );


    /**
     * <p>
     * Getter method for the COM property "privileges"
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    ISWbemPrivilegeSet privileges();


    /**
     * <p>
     * Looks up a single privilege through the privilege set's default property.
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    @ReturnValue(defaultPropertyThrough={ISWbemPrivilegeSet.class})
    ISWbemPrivilege privileges(
        WbemPrivilegeEnum iPrivilege
    );

}
