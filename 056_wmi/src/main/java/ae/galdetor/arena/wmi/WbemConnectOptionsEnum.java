package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * comEnumValue sends 128 to COM; the ordinal plays no part.
 */
public enum WbemConnectOptionsEnum implements ComEnum {
    wbemConnectFlagUseMaxWait(128),
    ;

    private final int value;
    WbemConnectOptionsEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
