package ae.galdetor.arena.server.reporting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent;
import ae.galdetor.arena.common.event.reporting.GetAllTablesEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.io.Serializable;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server side of a report's data set: HQL on the network-manager data domain's session.
 */
class OdaQueriesTest {

	private static final String DOMAIN = "networkManager";
	private static final String QUERY = "select d.name, d.ipaddress from Device d where d.name = ? order by d.ipaddress";
	private static ReportingManager manager;
	private static String name;

	@BeforeAll
	static void start() throws Exception {
		ReportingTestSupport.start();
		manager = new ReportingManager();
		name = "zz-oda-" + System.nanoTime();
		for (String ip : new String[] { "10.97.0.2", "10.97.0.1" }) {
			Device device = new Device();
			device.setIpaddress(ip);
			device.setName(name);
			device.setType("Switch");
			DeviceDAO.getInstance().save(device);
		}
	}

	@Test
	void prepareDescribesAndExecuteReturnsTheRowsOfAQuery() throws Exception {
		PrepareQueryEvent prepare = (PrepareQueryEvent) manager.handleSynchronousEvent(new PrepareQueryEvent(QUERY, DOMAIN));
		assertEquals("[d.name string, d.ipaddress string]", prepare.getColumnDescriptions().stream()
				.map(c -> c.name + " " + c.type).toList().toString());
		assertEquals(1, prepare.getParameterDescriptions().size());
		assertEquals("string", prepare.getParameterDescriptions().get(0).type);

		ExecuteQueryEvent execute = (ExecuteQueryEvent) manager.handleSynchronousEvent(
				new ExecuteQueryEvent(QUERY, Collections.<Integer, Serializable> singletonMap(0, name), DOMAIN));
		assertEquals(2, execute.getQueryResults().size());
		assertArrayEquals(new Object[] { name, "10.97.0.1" }, (Object[]) execute.getQueryResults().get(0));
		assertEquals(2, execute.getColumnDescriptions().size());
	}

	@Test
	void aUnionIsDescribedByItsFirstPartWhoseLastColumnIsShort() throws Exception {
		PrepareQueryEvent prepare = (PrepareQueryEvent) manager.handleSynchronousEvent(new PrepareQueryEvent(
				"select d.ipaddress, d.name from Device d union select d.ipaddress, d.type from Device d", DOMAIN));
		assertEquals("[d.ipaddress string, d.name string]", prepare.getColumnDescriptions().stream()
				.map(c -> c.name + " " + c.type).toList().toString());
	}

	@Test
	void aFunctionBeforeFromIsDescribedAndCounted() throws Exception {
		ExecuteQueryEvent execute = (ExecuteQueryEvent) manager.handleSynchronousEvent(new ExecuteQueryEvent(
				"select count(d.id) from Device d where d.name = ?", Collections.<Integer, Serializable> singletonMap(0, name), DOMAIN));
		assertArrayEquals(new Object[] { 2L }, (Object[]) execute.getQueryResults().get(0));
		assertEquals("count(d.id)", execute.getColumnDescriptions().get(0).name);
	}

	@Test
	void columnsAreNamedByTheOuterSelectWholeFunctionsIncluded() throws Exception {
		PrepareQueryEvent prepare = (PrepareQueryEvent) manager.handleSynchronousEvent(new PrepareQueryEvent(
				"select coalesce(d.name, d.type), d.ipaddress from Device d where d.id in (select e.id from Device e where e.name = ?)", DOMAIN));
		assertEquals("[coalesce(d.name, d.type), d.ipaddress]", prepare.getColumnDescriptions().stream()
				.map(c -> c.name).toList().toString());
	}

	@Test
	void entityQueriesAreFlattenedIntoTheirProperties() throws Exception {
		ExecuteQueryEvent execute = (ExecuteQueryEvent) manager.handleSynchronousEvent(new ExecuteQueryEvent(
				"from Device d where d.name = ?", Collections.<Integer, Serializable> singletonMap(0, name), DOMAIN));
		int ip = execute.getColumnDescriptions().stream().map(c -> c.name).toList().indexOf("ipaddress");
		assertTrue(ip >= 0);
		assertEquals(2, execute.getQueryResults().size());
		assertTrue(execute.getQueryResults().stream().anyMatch(row -> "10.97.0.2".equals(((Object[]) row)[ip])));
	}

	@Test
	void tablesAndColumnsOfTheDomainAreListed() throws Exception {
		GetAllTablesEvent tables = (GetAllTablesEvent) manager.handleSynchronousEvent(new GetAllTablesEvent(DOMAIN));
		assertTrue(tables.getMappedObjectNames().contains(Device.class.getName()));

		GetAllColumnsEvent columns = (GetAllColumnsEvent) manager.handleSynchronousEvent(
				new GetAllColumnsEvent(DOMAIN, new String[] { Device.class.getName() }));
		GetAllColumnsEvent.MappedObjectResultNode node = columns.getResultNodes().get(0);
		assertEquals("id", node.getAttributes().get(0).getName());
		assertTrue(node.getAttributes().stream().anyMatch(a -> a.getName().equals("ipaddress") && a.getType().equals("string")));
	}
}
