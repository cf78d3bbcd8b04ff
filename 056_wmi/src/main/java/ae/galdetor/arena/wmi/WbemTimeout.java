package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * The timeout is sent as signed -1, taken from comEnumValue.
 */
public enum WbemTimeout implements ComEnum {
    wbemTimeoutInfinite(-1),
    ;

    private final int value;
    WbemTimeout(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
