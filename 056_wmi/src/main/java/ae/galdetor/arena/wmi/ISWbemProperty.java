package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.DefaultMethod;
import com4j.IID;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * ISWbemProperty
 */
@IID("{1A388F98-D4BA-11D1-8B09-00600806D9B6}")
public interface ISWbemProperty extends Com4jObject {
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
     * Getter method for the COM property "Origin"
     * </p>
     * <p>
     * VTID: 11
     * </p>
     */

    @VTID(11)
    java.lang.String origin();


    /**
     * <p>
     * Getter method for the COM property "CIMType"
     * </p>
     * <p>
     * VTID: 12
     * </p>
     */

    @VTID(12)
    WbemCimtypeEnum cimType();


    /**
     * <p>
     * Getter method for the COM property "Qualifiers_"
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    ISWbemQualifierSet qualifiers_();


    /**
     * <p>
     * Looks up a single qualifier through the qualifier set's default property.
     * </p>
     * <p>
     * VTID: 13
     * </p>
     */

    @VTID(13)
    @ReturnValue(defaultPropertyThrough={ISWbemQualifierSet.class})
    ISWbemQualifier qualifiers_(
        java.lang.String name,
        int iFlags
    );


    /**
     * <p>
     * Getter method for the COM property "IsArray"
     * </p>
     * <p>
     * VTID: 14
     * </p>
     */

    @VTID(14)
    boolean isArray();

}
