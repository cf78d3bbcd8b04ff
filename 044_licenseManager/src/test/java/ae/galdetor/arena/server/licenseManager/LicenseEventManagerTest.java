package ae.galdetor.arena.server.licenseManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.license.AddNewLicenseEvent;
import ae.galdetor.arena.common.event.license.BroadcastLicenseProductInfoEvent;
import ae.galdetor.arena.common.event.license.DeactivateLicenseEvent;
import ae.galdetor.arena.common.event.license.GetLicenseProductsInfo;
import ae.galdetor.arena.common.event.license.RequestBroadcastLicenseInfoEvent;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.licenseManager.handlers.RequestBroadcastLicenseInfoEventHandler;
import ae.galdetor.arena.server.trapreceiver.TestParts;

import com.galretra.ecview.pro.license.core.DefaultProductLicenseInfo;
import com.galretra.ecview.pro.license.core.GalreTraProduct.GalreTraProductX;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LicenseEventManagerTest {

	private static LicenseEventManager manager;

	@BeforeAll
	static void serverParts() throws Exception {
		new File("plugins").mkdirs();
		TestParts.contribute("ae.galdetor.arena.server.eventManager", "<?xml version=\"1.0\"?><plugin><extension-point id=\"serverManagers\" name=\"s\"/>"
				+ "<extension point=\"ae.galdetor.arena.server.eventManager.serverManagers\"><serverManager class=\""
				+ LicenseBroadcastRecorder.class.getName() + "\"><event id=\"" + BroadcastLicenseProductInfoEvent.class.getName()
				+ "\"/></serverManager></extension></plugin>");
		if (EventManagerPlugin.getDefault() == null) {
			new EventManagerPlugin();
		}
		manager = (LicenseEventManager) new LicenseManagerExtensionFactory().create();
	}

	@Test
	void noLicenceIsHeldSoNoProductPassesTheCheck() throws Exception {
		GetLicenseProductsInfo info = (GetLicenseProductsInfo) manager.handleSynchronousEvent(new GetLicenseProductsInfo());
		assertEquals(0, info.getCurrentLicenses().length);
		assertNull(ServerLicenseManager.getInstance().getProductLicenseInfo(GalreTraProductX.ECViewPro));
	}

	@Test
	void aNewLicenceIsRefusedAndNotCopied() throws Exception {
		AddNewLicenseEvent fromBytes = new AddNewLicenseEvent();
		fromBytes.setFileData("product=ECViewPro\n".getBytes(StandardCharsets.UTF_8));
		manager.handleSynchronousEvent(fromBytes);
		assertEquals("License is Invalid.", fromBytes.getException().getMessage());
		// the manager's own temporary copies are tmp/tmp.N.key
		File[] left = new File("tmp").listFiles((dir, name) -> name.startsWith("tmp."));
		assertTrue(left == null || left.length == 0);

		File file = File.createTempFile("licence", ".key");
		Files.write(file.toPath(), "product=ECViewPro\n".getBytes(StandardCharsets.UTF_8));
		AddNewLicenseEvent fromFile = new AddNewLicenseEvent();
		fromFile.setLicenseFile(file);
		manager.handleSynchronousEvent(fromFile);
		assertEquals("License is Invalid.", fromFile.getException().getMessage());
		assertTrue(new File("plugins").list((dir, name) -> name.endsWith(".key")).length == 0);
		file.delete();
	}

	@Test
	void deactivatingWithoutALicenceIsRefused() throws Exception {
		DeactivateLicenseEvent known = new DeactivateLicenseEvent();
		known.setProduct(GalreTraProductX.ECViewPro.productName);
		manager.handleSynchronousEvent(known);
		assertEquals("cannot deactivated no need", known.getException().getMessage());
	}

	@Test
	void aLicenceStateGoesToTheServerManagersWithItsInformation() throws Exception {
		LicenseBroadcastRecorder.RECEIVED.clear();
		DefaultProductLicenseInfo info = new DefaultProductLicenseInfo();
		info.setProductName(GalreTraProductX.ECViewPro.productName);
		new LicenseEventManager.EventProductLicenseListener(info).licenseExpired();
		BroadcastLicenseProductInfoEvent sent = LicenseBroadcastRecorder.RECEIVED.poll(10, TimeUnit.SECONDS);
		assertEquals(1, sent.getState());
		assertEquals(GalreTraProductX.ECViewPro, sent.getLicenseInformation().getECProduct());
	}

	@Test
	void aBroadcastRequestWithoutALicenceSendsNothing() throws Exception {
		LicenseBroadcastRecorder.RECEIVED.clear();
		RequestBroadcastLicenseInfoEvent request = new RequestBroadcastLicenseInfoEvent();
		request.setProduct(GalreTraProductX.ECViewPro.productName);
		new RequestBroadcastLicenseInfoEventHandler().handleServerEvent(request);
		assertNull(LicenseBroadcastRecorder.RECEIVED.poll(1, TimeUnit.SECONDS));
	}
}
