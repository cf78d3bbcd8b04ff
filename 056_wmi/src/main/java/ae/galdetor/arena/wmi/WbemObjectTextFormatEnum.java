package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * COM receives 1 and 2 from comEnumValue, not ordinals 0 and 1.
 */
public enum WbemObjectTextFormatEnum implements ComEnum {
    wbemObjectTextFormatCIMDTD20(1),
    wbemObjectTextFormatWMIDTD20(2),
    ;

    private final int value;
    WbemObjectTextFormatEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
