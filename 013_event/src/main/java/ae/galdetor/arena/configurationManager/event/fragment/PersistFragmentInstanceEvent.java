/*
 * Pairs a fragment object with a CRUD mode in one synchronous event, so whoever handles it can
 * tell which operation to apply to that fragment.
 */
package ae.galdetor.arena.configurationManager.event.fragment;

import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import com.galretra.ecview.pro.fragment.Fragment;

public class PersistFragmentInstanceEvent extends ArenaSynchronousEvent
{
	private static final long serialVersionUID = 6853129511991386368L;
	private Fragment fragment;
	/**
	 * No constructor sets this; it stays null until setMode is called.
	 */
	private CRUD mode;

	public Fragment getFragment()
	{
		return fragment;
	}

	public void setFragment(Fragment fragment)
	{
		this.fragment = fragment;
	}

	public CRUD getMode()
	{
		return mode;
	}

	public void setMode(CRUD mode)
	{
		this.mode = mode;
	}
}
