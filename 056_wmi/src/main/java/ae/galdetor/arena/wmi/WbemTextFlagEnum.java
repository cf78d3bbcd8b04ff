package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * COM receives 1 from comEnumValue; the ordinal 0 is not used.
 */
public enum WbemTextFlagEnum implements ComEnum {
    wbemTextFlagNoFlavors(1),
    ;

    private final int value;
    WbemTextFlagEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
