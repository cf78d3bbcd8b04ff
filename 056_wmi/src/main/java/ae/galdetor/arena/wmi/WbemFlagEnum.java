package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * Several flags share the value 0, so comEnumValue, not the ordinal, is what COM receives.
 */
public enum WbemFlagEnum implements ComEnum {
    wbemFlagReturnWhenComplete(0),
    wbemFlagBidirectional(0),
    wbemFlagReturnErrorObject(0),
    wbemFlagUseAmendedQualifiers(131072),
    ;

    private final int value;
    WbemFlagEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
