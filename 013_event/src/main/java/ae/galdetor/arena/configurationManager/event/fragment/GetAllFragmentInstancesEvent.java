/*
 * Carries no fields of its own, so an instance acts only as a signal whose meaning comes from its
 * type alone.
 */
package ae.galdetor.arena.configurationManager.event.fragment;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class GetAllFragmentInstancesEvent extends ArenaSynchronousEvent
{
	private static final long serialVersionUID = -1281015061194890494L;

	public GetAllFragmentInstancesEvent()
	{
	}
}
