package ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.security;

public class VAPSecurityInfo {
}
