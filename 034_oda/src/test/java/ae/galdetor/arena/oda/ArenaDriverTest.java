package ae.galdetor.arena.oda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent.ColumnDescription;
import ae.galdetor.arena.common.eventManager.EventManagerAccessor;
import ae.galdetor.arena.common.eventManager.IEventManager;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.oda.common.Constants;
import ae.galdetor.arena.oda.common.ODACommonPlugin;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.datatools.connectivity.oda.IConnection;
import org.eclipse.datatools.connectivity.oda.IQuery;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The driver against a registry holding 036's dataDomain point and one test domain, and a test
 * event manager that answers as the server's ReportingManager does.
 */
class ArenaDriverTest {

	private static final String DOMAIN = "test.domain";

	private final List<ArenaEvent> sent = new ArrayList<ArenaEvent>();
	private Exception serverException;

	@BeforeAll
	static void registry() throws Exception {
		TestParts.join("036_domain");
		TestParts.contribute("oda.test", "<?xml version=\"1.0\"?><plugin><extension point=\"ae.galdetor.arena.oda.domain.dataDomain\">"
				+ "<dataDomain id=\"" + DOMAIN + "\" name=\"Test domain\"/></extension></plugin>");
		new ODACommonPlugin();
	}

	@BeforeEach
	void eventManager() {
		EventManagerAccessor.setEventManager(new IEventManager() {
			public ArenaEvent sendSynchronousEvent(ArenaEvent event) {
				sent.add(event);
				event.setException(serverException);
				if (event instanceof PrepareQueryEvent) {
					PrepareQueryEvent prepare = (PrepareQueryEvent) event;
					prepare.getColumnDescriptions().addAll(columns());
					prepare.getParameterDescriptions().add(new ColumnDescription("1", "long", null));
				} else if (event instanceof ExecuteQueryEvent) {
					ExecuteQueryEvent execute = (ExecuteQueryEvent) event;
					execute.getColumnDescriptions().addAll(columns());
					execute.getQueryResults().add(new Object[] { "router", 7L });
				}
				return event;
			}

			public void sendAsynchronousEvent(ArenaEvent event) {
			}

			public void sendServerEvent(ArenaEvent event) {
			}
		});
	}

	private static List<ColumnDescription> columns() {
		List<ColumnDescription> columns = new ArrayList<ColumnDescription>();
		columns.add(new ColumnDescription("name", "string", null));
		columns.add(new ColumnDescription("count", "long", null));
		return columns;
	}

	private IConnection open() throws OdaException {
		IConnection connection = new ArenaDriver().getConnection("arena");
		Properties properties = new Properties();
		properties.setProperty(Constants.DOMAIN, DOMAIN);
		connection.open(properties);
		return connection;
	}

	@Test
	void openNeedsARegisteredDomain() throws Exception {
		IConnection connection = new ArenaDriver().getConnection("arena");
		assertThrows(OdaException.class, () -> connection.open(new Properties()));
		Properties unknown = new Properties();
		unknown.setProperty(Constants.DOMAIN, "no.such.domain");
		assertThrows(OdaException.class, () -> connection.open(unknown));
		assertFalse(connection.isOpen());
		assertThrows(OdaException.class, () -> connection.newQuery("dataSet"));

		assertTrue(open().isOpen());
	}

	@Test
	void prepareAndExecuteTurnTheAnswersIntoMetadataAndRows() throws Exception {
		IQuery query = open().newQuery("dataSet");
		query.prepare("select d.name, count(*) from Device d where d.id > ? group by d.name");

		PrepareQueryEvent prepare = (PrepareQueryEvent) sent.get(0);
		assertEquals(DOMAIN, prepare.getDomainId());
		IResultSetMetaData metaData = query.getMetaData();
		assertEquals(2, metaData.getColumnCount());
		assertEquals("count", metaData.getColumnName(2));
		assertEquals(12, metaData.getColumnType(1));
		assertEquals(3, metaData.getColumnType(2));
		assertEquals(3, query.getParameterMetaData().getParameterType(1));

		query.setInt(1, 5);
		IResultSet resultSet = query.executeQuery();

		ExecuteQueryEvent execute = (ExecuteQueryEvent) sent.get(1);
		assertEquals(DOMAIN, execute.getDomainId());
		assertEquals(prepare.getQuery(), execute.getQueryText());
		assertEquals(Map.of(0, 5L), execute.getInParameters());
		assertTrue(resultSet.next());
		assertEquals("router", resultSet.getString(1));
		assertEquals(7, resultSet.getInt("count"));
		assertFalse(resultSet.next());
	}

	@Test
	void aServerExceptionFailsThePrepare() throws Exception {
		IQuery query = open().newQuery("dataSet");
		serverException = new ArenaException("unexpected token: form");
		OdaException e = assertThrows(OdaException.class, () -> query.prepare("select x form Device"));
		assertTrue(e.getMessage().contains("unexpected token: form"));
		assertThrows(OdaException.class, () -> query.executeQuery());
	}

	@Test
	void aFailedRePrepareLeavesNothingToExecute() throws Exception {
		IQuery query = open().newQuery("dataSet");
		query.prepare("select d.name, count(*) from Device d group by d.name");
		serverException = new ArenaException("unexpected token: form");
		assertThrows(OdaException.class, () -> query.prepare("select x form Device"));
		serverException = null;
		assertThrows(OdaException.class, () -> query.executeQuery());
	}
}
