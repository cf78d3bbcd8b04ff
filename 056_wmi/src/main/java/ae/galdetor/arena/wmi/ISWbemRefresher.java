package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.MarshalAs;
import com4j.NativeType;
import com4j.VTID;

import java.util.Iterator;

/**
 * ISWbemRefresher
 */
@IID("{14D8250E-D9C2-11D3-B38F-00105A1F473A}")
public interface ISWbemRefresher extends Com4jObject,Iterable<Com4jObject> {
    // Methods:
    /**
     * <p>
     * Enumerates the refreshable items.
     * </p>
     * <p>
     * VTID: 7
     * </p>
     */

    @VTID(7)
    Iterator<Com4jObject> iterator();


    /**
     * <p>
     * Getter method for the COM property "Item"
     * </p>
     * <p>
     * VTID: 8
     * </p>
     */

    @VTID(8)
    @DefaultMethod()
    ISWbemRefreshableItem item(
        int index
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


    /**
     * <p>
     * Method add
     * </p>
     * <p>
     * VTID: 10
     * </p>
     */

    @VTID(10)
    ISWbemRefreshableItem add(
        ISWbemServicesEx objWbemServices,
        java.lang.String bstrObjectPath,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Method addEnum
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    ISWbemRefreshableItem addEnum(
        ISWbemServicesEx objWbemServices,
        java.lang.String bstrClassName,
        int iFlags,
        @MarshalAs(NativeType.Dispatch) com4j.Com4jObject objWbemNamedValueSet
    );


    /**
     * <p>
     * Method remove
     * </p>
     * <p>
     * VTID: 12
     * </p>
     */

    @VTID(12)
    void remove(
        int index,
        int iFlags
    );


    /**
     * <p>
     * Method refresh
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    void refresh(
        int iFlags
    );


    /**
     * <p>
     * Getter method for the COM property "AutoReconnect"
     * </p>
     * <p>
     * VTID: 14
     * </p>
     */

    @VTID(14)
    boolean autoReconnect();


    /**
     * <p>
     * Setter method for the COM property "AutoReconnect"
     * </p>
     * <p>
     * VTID: 15
     * </p>
     * @param prop mandatory boolean parameter.
     */

    @VTID(15)
    void autoReconnect(
        boolean prop
    );


    /**
     * <p>
     * Method deleteAll
     * </p>
     * <p>
     * VTID: 16
     * </p>
     */

    @VTID(16)
    void deleteAll();

}
