package ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.basic;

public class VAPBasicInfo {
}
