package ae.galdetor.arena.configurationManager.enterprise.accton.wireless;

public class HTTPAccessInfo {
}
