package ae.galdetor.arena.wmi;

import com4j.ComEnum;

/**
 * HRESULTs of WMI (0x8004xxxx), compared with IWMIException.getErrorNumber through comEnumValue.
 */
public enum WbemErrorEnum implements ComEnum {
    wbemErrAccessDenied(0x80041003),
    wbemErrNotAvailable(0x80041009),
    wbemErrLocalCredentials(0x80041064),
    ;

    private final int value;
    WbemErrorEnum(int value) {
        this.value = value;
    }
    public int comEnumValue() {
        return value;
    }
}
