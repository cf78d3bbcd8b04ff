package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

public class PrivateVlanInfo {
}
