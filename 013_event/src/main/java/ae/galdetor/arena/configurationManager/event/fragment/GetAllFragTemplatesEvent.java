package ae.galdetor.arena.configurationManager.event.fragment;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class GetAllFragTemplatesEvent extends ArenaSynchronousEvent
{
	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long serialVersionUID = 4043367670525169894L;

	// no need to expose any data from this object as its only
	// used in order to signal a request for all available FragTemplates

	public GetAllFragTemplatesEvent()
	{
	}
}
