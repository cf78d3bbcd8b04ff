package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

/**
 * ISWbemObjectPath
 */
@IID("{5791BC27-CE9C-11D1-97BF-0000F81E849C}")
public interface ISWbemObjectPath extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Getter method for the COM property "Path"
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    java.lang.String path();


    /**
     * <p>
     * Getter method for the COM property "RelPath"
     * </p>
     * <p>
     * VTID: 9
     * </p>
     */

    @VTID(9)
    java.lang.String relPath();


    /**
     * <p>
     * Getter method for the COM property "Server"
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    java.lang.String server();


    /**
     * <p>
     * Getter method for the COM property "Namespace"
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    java.lang.String namespace();


    /**
     * <p>
     * Getter method for the COM property "DisplayName"
     * </p>
     * <p>
     * VTID: 16
     * </p>
     */

    @VTID(16)
    java.lang.String displayName();


    /**
     * <p>
     * Getter method for the COM property "Class"
     * </p>
     * <p>
     * VTID: 18
     * </p>
     */

    @VTID(18)
    java.lang.String _class();


    /**
     * <p>
     * Getter method for the COM property "IsSingleton"
     * </p>
     * <p>
     * VTID: 22
     * </p>
     */

    @VTID(22)
    boolean isSingleton();


    /**
     * <p>
     * Getter method for the COM property "Keys"
     * </p>
     * <p>
     * VTID: 24
     * </p>
     */

    @VTID(24)
    ISWbemNamedValueSet keys();


    /**
     * <p>
     * Getter method for the COM property "Authority"
     * </p>
     * <p>
     * VTID: 28
     * </p>
     */

    @VTID(28)
    java.lang.String authority();

}
