package ae.galdetor.arena.networkManager.common.event.heatmap;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.common.RadioModel;

import java.util.List;
import java.util.Map;

/**
 * The radio channel and transmit power of each registered access point, per MAC.
 */
public class PublishRadioInfoEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Map<String, List<RadioModel>> radioInfo;

	public PublishRadioInfoEvent() {
	}

	public PublishRadioInfoEvent(Map<String, List<RadioModel>> radioInfo) {
		this.radioInfo = radioInfo;
	}

	public Map<String, List<RadioModel>> getRadioInfo() {
		return radioInfo;
	}

	public void setRadioInfo(Map<String, List<RadioModel>> radioInfo) {
		this.radioInfo = radioInfo;
	}
}
