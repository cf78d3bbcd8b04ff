/*
 * Connects the ODA framework to Arena's event manager. open checks a domain id from the connection
 * properties and marks the connection open. Query work is then done by sending synchronous events
 * tagged with that domain: prepareStatement turns a PrepareQueryEvent reply into column and
 * parameter metadata, and executeQuery wraps an ExecuteQueryEvent reply in an ArenaResultSet. Both
 * go through sendEvent, which turns transport failures, empty replies and server-side exceptions
 * into OdaExceptions.
 */
package ae.galdetor.arena.oda;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.common.eventManager.EventManagerAccessor;
import ae.galdetor.arena.oda.common.Constants;
import ae.galdetor.arena.oda.common.ODACommonPlugin;

import com.ibm.icu.util.ULocale;

import java.util.List;
import java.util.Properties;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IDataSetMetaData;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.OdaException;

public class ArenaConnection implements IConnection {
	/**
	 * Set by open once the domain passes validation and cleared by close. newQuery refuses to
	 * build statements while it is false.
	 */
	private boolean isOpen;
	/**
	 * Domain id read in open and sent with each prepare and execute event. close leaves it in
	 * place.
	 */
	private String domainId;

	/**
	 * The data source id is not stored; the connection gets its settings only in open.
	 */
	public ArenaConnection(String dataSourceId) {
		/*
		 * Nothing to do during instantiation.
		 */
	}

	public void close() throws OdaException {
		this.isOpen = false;
	}

	public void commit() throws OdaException {
		throw new UnsupportedOperationException();
	}

	public int getMaxQueries() throws OdaException {
		/*
		 * Arena supports an unlimited number of queries per connection.
		 */
		return 0;
	}

	public IDataSetMetaData getMetaData(String dataSetType) throws OdaException {
		// dataSetType is only null-checked, and every data set type gets the same kind of metadata
		// object.
		asserStringNotNull(dataSetType);
		return new ArenaDataSetMetaData(this);
	}

	public boolean isOpen() throws OdaException {
		return this.isOpen;
	}

	public IQuery newQuery(String dataSetType) throws OdaException {
		asserStringNotNull(dataSetType);
		if (this.isOpen()) {
			return new ArenaStatement(this);
		} else {
			throw new ArenaOdaException("Connection is not open.");
		}
	}

	public void open(Properties connProperties) throws OdaException {
		// Any failure, including a null properties object or an unknown domain, comes out as an
		// ArenaOdaException. The fields are assigned only after validation passes.
		try {
			String domainId = connProperties.getProperty(Constants.DOMAIN);
			assertDomainValid(domainId);
			this.domainId = domainId;
			this.isOpen = true;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	public void rollback() throws OdaException {
		/*
		 *	Arena does not support transactions.
		 */
		throw new UnsupportedOperationException();
	}

	public void setAppContext(Object context) throws OdaException {
		/*
		 * Arena does not support app contexts at the moment
		 */
		throw new UnsupportedOperationException();
	}

	public void setLocale(ULocale locale) throws OdaException {
	}

	public ArenaPreparedStatement prepareStatement(String queryText)
			throws OdaException {
		try {
			asserStringNotNull(queryText);
			PrepareQueryEvent event = new PrepareQueryEvent(queryText, domainId);
			// A reply that is not a PrepareQueryEvent fails the cast below, and the generic catch
			// wraps that failure.
			ArenaEvent response = sendEvent(event);
			List<PrepareQueryEvent.ColumnDescription> columnDescriptions = ((PrepareQueryEvent)response).getColumnDescriptions();
			List<PrepareQueryEvent.ColumnDescription> parameterDescriptions = ((PrepareQueryEvent)response).getParameterDescriptions();
			return new ArenaPreparedStatement(new ArenaResultSetMetaData(columnDescriptions), new ArenaParameterMetaData(parameterDescriptions));
		} catch (OdaException e) {
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	/**
	 * Blocks until the reply arrives. A null reply, or a reply carrying an exception, becomes a
	 * thrown OdaException, so a returned reply never carries an exception.
	 */
	protected ArenaEvent sendEvent(ArenaEvent event) throws OdaException {
		ArenaEvent response = null;
		try {
			response = EventManagerAccessor.getEventManager().sendSynchronousEvent(event);
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}

		if (response == null) {
			throw new ArenaOdaException("Server response for event was null.");
		}

		Exception serverException = response.getException();
		if (serverException != null) {
			if (serverException instanceof OdaException) {
				// Server-side OdaExceptions keep their type and message; other server exceptions
				// are wrapped.
				throw (OdaException)serverException;
			} else {
				throw new ArenaOdaException(serverException);
			}
		}
		return response;
	}

	public IResultSet executeQuery(ArenaStatementData statementData) throws OdaException {
		try {
			String queryText = statementData.getQueryText();
			asserStringNotNull(queryText);
			ExecuteQueryEvent event = new ExecuteQueryEvent(statementData.getQueryText(), statementData.getInParameters(), domainId);
			ExecuteQueryEvent response = (ExecuteQueryEvent)sendEvent(event);
			return new ArenaResultSet(response.getColumnDescriptions(), response.getQueryResults()); 
		} catch (OdaException e) {
			throw e;
		} catch (Exception e) {
			throw new ArenaOdaException(e);
		}
	}

	private void assertDomainValid(String domain) throws OdaException {
		// A domain is valid only if it is among the domain ids held by the default ODACommonPlugin
		// instance.
		if (!ODACommonPlugin.getDefault().getDomainIds().contains(domain)) {
			throw new ArenaOdaException("DOMAIN not valid: " + domain);
		}
	}

	private void asserStringNotNull(String str) throws OdaException {
		if (str == null) {
			throw new ArenaOdaException("String is null");
		}
	}
}
