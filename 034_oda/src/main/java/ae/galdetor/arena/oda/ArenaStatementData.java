/*
 * Serializable holder for one statement's query text, positional parameter values keyed from zero,
 * and row limit, which ArenaStatement fills and passes whole to the connection on execution.
 */
package ae.galdetor.arena.oda;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Data object of a {@link ArenaStatement}
 * 
 */
public class ArenaStatementData implements Serializable
{

	private static final long serialVersionUID = -331199524341834469L;
	String queryText;
	/**
	 * getInParameters returns this live map, so callers change it directly; values must be
	 * Serializable and may be null.
	 */
	Map<Integer, Serializable> inParameters = new HashMap<Integer, Serializable>( );
	private int maxRows;
	
	public Map<Integer, Serializable> getInParameters( )
	{
		return inParameters;
	}

	public String getQueryText( )
	{
		return queryText;
	}

	public void setQueryText( String queryText )
	{
		this.queryText = queryText;
	}

	public int getMaxRows( )
	{
		return maxRows;
	}

	public void setMaxRows( int maxRows )
	{
		this.maxRows = maxRows;
	}
}
