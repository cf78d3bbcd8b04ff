/*
 * Implements the ODA IQuery contract by gathering a query text, a row limit and positional
 * parameter values in an ArenaStatementData, which executeQuery hands whole to the owning
 * ArenaConnection. prepare must succeed before executeQuery or either metadata getter, and those
 * getters read the ArenaPreparedStatement the connection returned. Positional setters turn the
 * one-based ODA id into a zero-based map key, while the name-based setters, setObject aside, throw
 * UnsupportedOperationException. Once close runs, every method that checks the closed flag fails
 * with ArenaOdaException.
 */
package ae.galdetor.arena.oda;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.eclipse.datatools.connectivity.oda.IParameterMetaData;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.eclipse.datatools.connectivity.oda.SortSpec;
import org.eclipse.datatools.connectivity.oda.spec.QuerySpecification;

/**
 * Arena implementation class of IQuery.
 * 
 */
public class ArenaStatement implements IQuery
{

	/**
	 * Holds the text, limit and parameters sent on execute; close sets it to null, so
	 * getStatementData returns null afterwards while the checked methods refuse to run.
	 */
	ArenaStatementData statementData;
	/**
	 * Starts false and is set only by close, never reset, so a closed statement cannot be reused.
	 */
	private boolean closed;
	/**
	 * Set by a successful prepare and reset when a prepare starts, so a failed re-prepare leaves it false.
	 */
	private boolean prepared;
	private ArenaConnection connection;
	/**
	 * Result of the last successful prepare and null before one; read by getMetaData,
	 * getParameterMetaData and the type lookup in setInt.
	 */
	private ArenaPreparedStatement preparedStatement;

	/**
	 * Only stores the connection and creates an empty data object; nothing is prepared yet.
	 */
	public ArenaStatement( ArenaConnection connection ) throws OdaException
	{
		try
		{
			this.connection = connection;
			statementData = new ArenaStatementData( );
			closed = false;
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public ArenaStatementData getStatementData( ) throws OdaException
	{
		return statementData;
	}

	/**
	 * Empties the parameter map but keeps the query text, row limit and prepared state, so the
	 * statement can run again with new values.
	 */
	public void clearInParameters( ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).clear( );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	/**
	 * Does not check whether it is already closed, so a second close repeats the nulling without
	 * error.
	 */
	public void close( ) throws OdaException
	{
		try
		{
			statementData = null;
			connection = null;
			closed = true;
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	/**
	 * Every failure from the connection, an OdaException included, is caught by the general catch
	 * and wrapped again in ArenaOdaException.
	 */
	public IResultSet executeQuery( ) throws OdaException
	{
		assertQueryNotClosed( );
		assertQueryPrepared( );
		try
		{
			return connection.executeQuery( getStatementData( ) );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}		
	}

	private void assertQueryPrepared( ) throws OdaException
	{
		if(!prepared)
		{
			throw new ArenaOdaException( "Statement was not prepared." );
		}
	}

	/**
	 * Throws without checking the closed flag, since parameters are positional only.
	 */
	public int findInParameter( String parameterName ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	/**
	 * Returns 0 until setMaxRows is called, because the data object's int field starts at its
	 * default.
	 */
	public int getMaxRows( ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			return statementData.getMaxRows( );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public IResultSetMetaData getMetaData( ) throws OdaException
	{
		assertQueryNotClosed( );
		assertQueryPrepared( );
		try
		{
			return preparedStatement.getMetaData( );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public IParameterMetaData getParameterMetaData( ) throws OdaException
	{
		assertQueryNotClosed( );
		assertQueryPrepared( );		
		try
		{
			return preparedStatement.getParameterMetaData( );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public SortSpec getSortSpec( ) throws OdaException
	{
		throw new UnsupportedOperationException( "setSortSpec is not supported." );
	}

	public void prepare( String queryText ) throws OdaException
	{
		assertQueryNotClosed( );
		// A null text is refused here, but an empty string passes on to the connection.
		assertQueryNotNull( queryText );
		try
		{
			// The text is stored before the connection prepares it. If that call fails, the new
			// text stays, prepared is false and preparedStatement keeps its earlier value.
			prepared = false;
			statementData.setQueryText( queryText );
			preparedStatement = connection.prepareStatement( queryText );
			prepared = true;
		}
		catch(OdaException e)
		{
			// An OdaException from the connection is rethrown unchanged; only other exceptions are
			// wrapped.
			throw e;
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setAppContext( Object context ) throws OdaException
	{

	}

	public void setBigDecimal( String parameterName, BigDecimal value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setBigDecimal( int parameterId, BigDecimal value ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			// put replaces any value already stored under the same key, so setting a parameter
			// twice keeps only the last value.
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setDate( String parameterName, Date value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setDate( int parameterId, Date value ) throws OdaException
	{
		assertQueryNotClosed( );	
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setDouble( String parameterName, double value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	/**
	 * The double autoboxes to Double, which is Serializable and so fits the map's value type.
	 */
	public void setDouble( int parameterId, double value ) throws OdaException
	{
		assertQueryNotClosed( );	
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setInt( String parameterName, int value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	/**
	 * Unlike the other setters it converts the value by the prepared parameter's type, so it needs
	 * preparedStatement set by an earlier prepare; without it the lookup throws and the error ends
	 * up wrapped in ArenaOdaException. For example, setInt(2, 7) where parameter 2 reports type
	 * code 3 stores Long 7 under key 1.
	 */
	public void setInt( int parameterId, int value ) throws OdaException
	{
		assertQueryNotClosed( );	
		try
		{
			//replace value if necessary
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), buildValueFromMetaType(parameterId, value) );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}
	
	/**
	 * According to <code>parameterId</code> attempts to find the type of the input parameter in the
	 * <code>preparedStatement</code>.
	 * If it succeeds, the function returns the <code>value</code> boxed in the Java type matching the parameter type,
	 * else it returns the <code>value</code> as it is.
	 * @param parameterId parameter of <code>value</code>.
	 * @param value the <code>int</code> being set to the according parameter.
	 * @return the <code>value</code> represented as a <code>Number</code> object (<code>Integer</code> or <code>Long</code>).
	 */
	private Number buildValueFromMetaType(int parameterId, int value){

		try {
			// The lookup uses the one-based ODA id, not the shifted map key.
			int type = preparedStatement.getParameterMetaData().getParameterType(parameterId);
			// Code 4 yields an Integer and code 3 a Long; any other code leaves the switch and
			// reaches the plain return.
			switch(type){
			case 4:{
				Integer integer = value;
				return integer;
			}

			case 3:{
				Long longValue = (long)value;
				return longValue;
			}
			}
		}catch (OdaException e) {
			// fall back to the original value
			e.printStackTrace();
		}
		// The int autoboxes to Integer here, so unknown types and failed lookups both store an
		// Integer.
		return value;
	}

	/**
	 * No range check: zero or negative limits are stored as given.
	 */
	public void setMaxRows( int max ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.setMaxRows( max );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}		
	}

	public void setProperty( String name, String value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );		
	}

	public void setSortSpec( SortSpec sortBy ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setString( String parameterName, String value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setString( int parameterId, String value ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}		
	}

	public void setTime( String parameterName, Time value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setTime( int parameterId, Time value ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setTimestamp( String parameterName, Timestamp value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setTimestamp( int parameterId, Timestamp value ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	/**
	 * Maps ODA's one-based positions to zero-based keys, so 1 becomes 0 and 3 becomes 2; 0 or any
	 * negative id throws IllegalArgumentException, which the calling setter's catch turns into
	 * ArenaOdaException.
	 */
	private int getHQLParameterId( int parameterId )
	{
		if ( parameterId >= 1 )
		{
			return parameterId - 1;
		}
		else
		{
			throw new IllegalArgumentException( "ODA parameterId cannot be < 1" );
		}
	}
	
	private void assertQueryNotClosed( ) throws OdaException
	{
		if ( closed )
		{
			throw new ArenaOdaException( "Query is closed.");
		}
	}

	private void assertQueryNotNull( String queryText ) throws OdaException
	{
		if ( queryText == null )
		{
			throw new ArenaOdaException( "Query string cannot be null." );
		}
	}

	public void setBoolean( String parameterName, boolean value ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	public void setBoolean( int parameterId, boolean value ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), value );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	public void setNull( String parameterName ) throws OdaException
	{
		throw new UnsupportedOperationException( "No named Parameter supported." );
	}

	/**
	 * Stores an explicit null under the key; HashMap accepts null values, so the key stays
	 * present, unlike after clearInParameters.
	 */
	public void setNull( int parameterId ) throws OdaException
	{
		assertQueryNotClosed( );
		try
		{
			statementData.getInParameters( ).put( getHQLParameterId( parameterId ), null );
		}
		catch ( Exception e )
		{
			throw new ArenaOdaException( e );
		}
	}

	/**
	 * Does nothing and throws nothing.
	 */
	@Override
	public void cancel() throws OdaException, UnsupportedOperationException {
		
	}

	@Override
	public String getEffectiveQueryText() {
		// The prepared text is not returned here; it stays readable through
		// getStatementData().getQueryText().
		return null;
	}

	@Override
	public QuerySpecification getSpecification() {
		return null;
	}

	/**
	 * Ignores both arguments, so no value reaches the parameter map.
	 */
	@Override
	public void setObject(String parameterName, Object value) throws OdaException {
		
	}

	/**
	 * Ignores both arguments; unlike the typed positional setters it neither checks the closed
	 * flag nor validates the id.
	 */
	@Override
	public void setObject(int parameterId, Object value) throws OdaException {
		
	}

	/**
	 * Ignores the specification and throws nothing.
	 */
	@Override
	public void setSpecification(QuerySpecification specification)
			throws OdaException, UnsupportedOperationException {
		
	}

}
