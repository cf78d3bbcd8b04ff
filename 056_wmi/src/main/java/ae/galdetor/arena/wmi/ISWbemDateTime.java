package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.VTID;

/**
 * ISWbemDateTime
 */
@IID("{5E97458A-CF77-11D3-B38F-00105A1F473A}")
public interface ISWbemDateTime extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Setter method for the COM property "Value" (the DMTF datetime text)
     * </p>
     * <p>
     * VTID: 8
     * </p>
     * @param strValue mandatory java.lang.String parameter.
     */

    @VTID(8)
    void value(
        java.lang.String strValue
    );


    /**
     * <p>
     * Retrieve value in Variant compatible (VT_DATE) format
     * </p>
     * <p>
     * VTID: 43
     * </p>
     */

    @VTID(43)
    java.util.Date getVarDate(
        boolean bIsLocal
    );

}
