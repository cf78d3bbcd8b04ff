package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * Values start at 1, so ordinals would be off by one; comEnumValue is required.
 */
public enum WbemImpersonationLevelEnum implements ComEnum {
    wbemImpersonationLevelAnonymous(1),
    wbemImpersonationLevelIdentify(2),
    wbemImpersonationLevelImpersonate(3),
    wbemImpersonationLevelDelegate(4),
    ;

    private final int value;
    WbemImpersonationLevelEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
