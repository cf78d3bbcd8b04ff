package ae.galdetor.arena.wmi;

import com4j.Com4jObject;
import com4j.IID;
import com4j.NativeType;
import com4j.ReturnValue;
import com4j.VTID;

/**
 * ISWbemObject
 */
@IID("{76A6415A-CB41-11D1-8B02-00600806D9B6}")
public interface ISWbemObject extends Com4jObject {
    // Methods:
    /**
     * <p>
     * Get the MOF text of this Object
     * </p>
     * <p>
     * VTID: 22
     * </p>
     */

    @VTID(22)
    java.lang.String getObjectText_(
        int iFlags
    );


    /**
     * <p>
     * The collection of Qualifiers of this Object
     * </p>
     * <p>
     * VTID: 26
     * </p>
     */

    @VTID(26)
    ISWbemQualifierSet qualifiers_();


    /**
     * <p>
     * Looks up a single qualifier through the qualifier set's default property.
     * </p>
     * <p>
     * VTID: 26
     * </p>
     */

    @VTID(26)
    @ReturnValue(defaultPropertyThrough={ISWbemQualifierSet.class})
    ISWbemQualifier qualifiers_(
        java.lang.String name,
        int iFlags
    );


    /**
     * <p>
     * The collection of Properties of this Object
     * </p>
     * <p>
     * VTID: 27
     * </p>
     */

    @VTID(27)
    ISWbemPropertySet properties_();


    /**
     * <p>
     * Looks up a single property through the property set's default property.
     * </p>
     * <p>
     * VTID: 27
     * </p>
     */

    @VTID(27)
    @ReturnValue(defaultPropertyThrough={ISWbemPropertySet.class})
    ISWbemProperty properties_(
        java.lang.String strName,
        int iFlags
    );


    /**
     * <p>
     * An array of strings describing the class derivation hierarchy
     * </p>
     * <p>
     * VTID: 29
     * </p>
     */

    @VTID(29)
    @ReturnValue(type=NativeType.VARIANT)
    java.lang.Object derivation_();


    /**
     * <p>
     * The path of this Object
     * </p>
     * <p>
     * VTID: 30
     * </p>
     */

    @VTID(30)
    ISWbemObjectPath path_();

}
