package ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.sharedkey;

public class SharedKeyInfo {
}
