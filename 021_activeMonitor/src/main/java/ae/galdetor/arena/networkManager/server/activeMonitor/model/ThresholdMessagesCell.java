package ae.galdetor.arena.networkManager.server.activeMonitor.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ThresholdMessagesCell {
    private Map<Object, String> messages;
    private String ipAddress;

    /**
     * The macAddress argument is not stored. The messages map is kept as given and must not be
     * null, because getChangedMessages reads from it.
     */
    public ThresholdMessagesCell(String ip, String macAddress, Map<Object, String> messages) {
	super();
	this.ipAddress = ip;
	this.messages = messages;
    }

    public String getIpAddress() {
	return ipAddress;
    }

    public Map<Object, String> getMessages() {
	return messages;
    }

    @Override
    public boolean equals(Object obj) {
	if (obj == this) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (!(obj instanceof ThresholdMessagesCell)) {
	    return false;
	}
	ThresholdMessagesCell thCell = (ThresholdMessagesCell) obj;
	// Cells are equal when their IP addresses match, whatever messages they hold; a null IP here
	// throws.
	return this.ipAddress.equals(thCell.getIpAddress());
    }

    @Override
    public int hashCode() {
	return ipAddress == null ? 0 : ipAddress.hashCode();
    }

    /**
     * 
     * @param messgs
     *            the new list of messages
     * @return the messages that are not exist in prev list of messages or messages that have different status
     *         (disconnected, connected) or (ok, warn, ....)
     */
    public Map<Object, String> getChangedMessages(Map<Object, String> messgs) {
	// Example: the old map is {A:"ok", B:"warn"} and the new one is {A:"ok", B:"ok", C:"warn"}, so
	// the result is {B:"ok", C:"warn"}. Keys missing from the new map are never reported.
	Map<Object, String> result = new HashMap<Object, String>();
	if (messgs == null) {
	    return result;
	}
	Set<Map.Entry<Object, String>> ruleDescriptors = messgs.entrySet();
	for (Map.Entry<Object, String> entry : ruleDescriptors) {
	    Object rule = entry.getKey();
	    String message = entry.getValue();
	    String theMsgBefore = messages.get(rule);
	    // A key with no earlier message counts as new. If an earlier message exists and the new
	    // value is null, the equals call throws.
	    if (theMsgBefore == null) {
		//if we have new threshold
		result.put(rule, message);
	    } else {
		//we compare the old value of to the current one
		if (!message.equals(theMsgBefore)) {
		    result.put(rule, message);
		}
	    }
	}
	return result;
    }

}
