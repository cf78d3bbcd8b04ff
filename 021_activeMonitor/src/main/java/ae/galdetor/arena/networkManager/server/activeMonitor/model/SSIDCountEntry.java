/*
 * Holds an SSID string paired with an Integer count, with a no-argument constructor and setters so
 * it can be filled field by field or built in one call.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.model;

public class SSIDCountEntry {
    private String ssid;
    private Integer count;
    
    public SSIDCountEntry(){}
    
    public SSIDCountEntry(String ssid, Integer count) {
	super();
	this.ssid = ssid;
	this.count = count;
    }
    public String getSsid() {
        return ssid;
    }
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
    public Integer getCount() {
        return count;
    }
    public void setCount(Integer count) {
        this.count = count;
    }
    
 

}
