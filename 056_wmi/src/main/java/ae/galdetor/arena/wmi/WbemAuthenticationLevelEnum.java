package ae.galdetor.arena.wmi;

/**
 * Without ComEnum, ordinals are the COM values, so keep this order.
 */
public enum WbemAuthenticationLevelEnum {
    wbemAuthenticationLevelDefault,
    wbemAuthenticationLevelNone,
    wbemAuthenticationLevelConnect,
    wbemAuthenticationLevelCall,
    wbemAuthenticationLevelPkt,
    wbemAuthenticationLevelPktIntegrity,
    wbemAuthenticationLevelPktPrivacy
}
