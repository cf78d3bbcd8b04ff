package ae.galdetor.arena.anm.server.discovery.engine.datapurger;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLab;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceResponseDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceResponse;
import ae.galdetor.arena.networkManager.db.model.DeviceStatus;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The two registered purgers with a history of 7 days (preference purgeStatusData): polling rows
 * older than that go, newer ones and the rows a device currently points at stay.
 * Stored devices without a status (or response) must not put a null into "id not in (...)".
 */
public class PollingDataPurgerTest {

	@BeforeAll
	static void start() throws Exception {
		DiscoveryLab.start();
		DiscoveryLab.preference("ae.galdetor.arena.networkManager.mapping.purgeStatusData", "7");
	}

	@Test
	void oldPollingRowsArePurged() throws Exception {
		Date old = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10));
		Device device = new Device();
		device.setIpaddress("127.0.0.7");
		device.setName("zz-purge");
		device.setLabel(device.getName());
		device.setType("Node");
		device.setDeviceStatus(status(old));
		DeviceDAO.getInstance().save(device);
		DeviceResponse current = response(old);
		DeviceResponseDAO.getInstance().save(current);
		device.setDeviceResponse(current);
		DeviceDAO.getInstance().saveOrUpdate(device);
		try {
			Long oldStatus = DeviceStatusDAO.getInstance().save(status(old));
			Long newStatus = DeviceStatusDAO.getInstance().save(status(new Date()));
			Long oldResponse = DeviceResponseDAO.getInstance().save(response(old));
			Long newResponse = DeviceResponseDAO.getInstance().save(response(new Date()));

			new StatusPollingDataPurgerManager().purge();
			new ResponsePollingDataPurgerManager().purge();

			assertNull(DeviceStatusDAO.getInstance().get(oldStatus));
			assertNotNull(DeviceStatusDAO.getInstance().get(newStatus));
			assertNotNull(DeviceStatusDAO.getInstance().get(device.getDeviceStatus().getId()));
			assertNull(DeviceResponseDAO.getInstance().get(oldResponse));
			assertNotNull(DeviceResponseDAO.getInstance().get(newResponse));
			assertNotNull(DeviceResponseDAO.getInstance().get(current.getId()));
		} finally {
			DeviceDAO.getInstance().deleteDeviceById(device.getId());
		}
	}

	private static DeviceStatus status(Date date) {
		DeviceStatus s = new DeviceStatus();
		s.setIpAddress("127.0.0.7");
		s.setStatus(0L);
		s.setDate(date);
		return s;
	}

	private static DeviceResponse response(Date date) {
		DeviceResponse r = new DeviceResponse();
		r.setIpAddress("127.0.0.7");
		r.setResponseTime(1L);
		r.setDate(date);
		return r;
	}
}
