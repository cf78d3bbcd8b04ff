package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * CIM types as COM numbers them; WMICimType2JavaClassMap maps them to Java classes by comEnumValue.
 */
public enum WbemCimtypeEnum implements ComEnum {
    wbemCimtypeSint16(2),
    wbemCimtypeSint32(3),
    wbemCimtypeReal32(4),
    wbemCimtypeReal64(5),
    wbemCimtypeString(8),
    wbemCimtypeBoolean(11),
    wbemCimtypeObject(13),
    wbemCimtypeSint8(16),
    wbemCimtypeUint8(17),
    wbemCimtypeUint16(18),
    wbemCimtypeUint32(19),
    wbemCimtypeSint64(20),
    wbemCimtypeUint64(21),
    wbemCimtypeDatetime(101),
    wbemCimtypeReference(102),
    wbemCimtypeChar16(103),
    ;

    private final int value;
    WbemCimtypeEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
