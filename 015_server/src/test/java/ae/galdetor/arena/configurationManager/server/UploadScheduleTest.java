package ae.galdetor.arena.configurationManager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileDAO;
import ae.galdetor.arena.configurationManager.db.hbm.dao.CMFileHistoryDAO;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.db.model.CMFileHistory;
import ae.galdetor.arena.configurationManager.event.device.ScheduleUploadDeviceFileEnum;
import ae.galdetor.arena.configurationManager.event.device.ScheduleUploadDeviceFileEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.SchedulerUploadFileEventHandler;
import ae.galdetor.arena.configurationManager.server.scheduler.FileUploadSchedulerStrategy;
import ae.galdetor.arena.networkManager.db.NetworkManagerDBStartup;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.ScheduleTaskDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ScheduleTask;
import ae.galdetor.arena.networkManager.db.model.ScheduleUploadTask;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An upload task added from the schedule screen is stored as a schedule task of the upload kind,
 * read back with its file and user, and removed again.
 */
class UploadScheduleTest {

	@Test
	void uploadTaskIsStoredReadAndDeleted() throws Exception {
		new NetworkManagerDBStartup().start();
		CMFile file = new CMFile();
		file.setName("Running-config");
		file.setType(CMFile.TYPE_RUNNING_CONFIG);
		CMFileDAO.getInstance().save(file);
		ScheduleUploadTask task = new ScheduleUploadTask();
		task.setName("zz-upload");
		task.setDaily("0#600");
		task.setFile(file);
		task.setUser(1L);
		task.setRunningConfig(true);
		task.setByDevice(true);
		SchedulerUploadFileEventHandler handler = new SchedulerUploadFileEventHandler();

		ScheduleUploadDeviceFileEvent add = new ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum.ADD_SCHEDULE, task);
		handler.handleSynchronousEvent(add);
		Long id = ((ScheduleUploadTask) add.getResult()).getId();
		assertNotNull(id);

		ScheduleUploadDeviceFileEvent get = new ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum.GET_TASK_BY_ID, (Object) id);
		handler.handleSynchronousEvent(get);
		ScheduleUploadTask read = (ScheduleUploadTask) get.getResult();
		assertEquals(ScheduleTask.UploadFile, read.getType());
		assertEquals(Long.valueOf(1), read.getUser());
		assertEquals(file.getId(), read.getFile().getId());

		handler.handleSynchronousEvent(new ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum.DELETE_SCHEDULE, read));
		ScheduleUploadDeviceFileEvent all = new ScheduleUploadDeviceFileEvent(ScheduleUploadDeviceFileEnum.GET_ALL_SCHEDULE, (Object) null);
		handler.handleSynchronousEvent(all);
		for (Object left : (List<?>) all.getResult())
			assertNotEquals(id, ((ScheduleUploadTask) left).getId());
	}

	@Test
	void apImageWithoutVersionIsStillUploaded() throws Exception {
		TestParts.join("037_server");
		new NetworkManagerDBStartup().start();
		Device device = DeviceDAO.getInstance().getDeviceByIp("10.97.63.208");
		if (device == null) {
			device = new Device();
			device.setIpaddress("10.97.63.208");
			device.setName("zz-ap-controller");
			device.setModel("EWS4502");
			DeviceDAO.getInstance().save(device);
		}
		CMFile file = new CMFile();
		file.setName("zz-ap-image");
		file.setType(7);
		CMFileDAO.getInstance().save(file);
		CMFileHistory history = new CMFileHistory();
		history.setFile(file);
		CMFileHistoryDAO.getInstance().save(history);
		ScheduleUploadTask task = new ScheduleUploadTask();
		task.setName("zz-ap-upload");
		task.setType(ScheduleTask.UploadFile);
		task.setFile(file);
		task.setUser(1L);
		task.setApImage(true);
		task.setByDevice(true);
		task.setScheduleDevices(new HashSet<Device>(Collections.singleton(device)));
		ScheduleTaskDAO.getInstance().save(task);

		new FileUploadSchedulerStrategy(task.getId()).doSchedulerJob(null);
		assertEquals(Integer.valueOf(1), ScheduleTaskDAO.getInstance().getScheduleTaskById(task.getId()).getTotal());
	}
}
