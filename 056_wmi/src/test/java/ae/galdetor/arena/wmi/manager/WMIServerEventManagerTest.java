package ae.galdetor.arena.wmi.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.common.wmi.WMIInstanceValue;
import ae.galdetor.arena.networkManager.common.event.wmi.WMIExecuteWQLQueryEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertiesEvent;
import ae.galdetor.arena.networkManager.common.event.wmi.WMISelectPropertyEvent;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.wmi.model.AWMIObject;
import ae.galdetor.arena.wmi.model.AWMIProperty;
import ae.galdetor.arena.wmi.model.AWMIQualifier;
import ae.galdetor.arena.wmi.model.IWMIException;
import ae.galdetor.arena.wmi.model.IWMILocator;
import ae.galdetor.arena.wmi.model.IWMIService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class WMIServerEventManagerTest {

	/** No WMI host answers here: the DCOM path fails and the sender gets an IWMIException. */
	@Test
	void queryOnHostWithoutWmiAnswersWmiException() throws Exception {
		WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
		ev.setIpAddress("127.0.0.1");
		ev.setWqlQuery("Select totalvisiblememorysize, freephysicalmemory  from Win32_OperatingSystem");

		new WMIServerEventManager().handleServerEvent(ev);

		assertInstanceOf(IWMIException.class, ev.getException());
		assertNull(ev.getResult());
	}

	@Test
	void queryConnectsWithProfileAndAnswersInstanceValues() throws Exception {
		List<Object> connectArgs = new ArrayList<Object>();
		List<AWMIObject> rows = Arrays.<AWMIObject>asList(new Row(new Prop("TotalVisibleMemorySize", "8000000"),
				new Prop("FreePhysicalMemory", "2000000")));
		WMIExecuteWQLQueryEvent ev = new WMIExecuteWQLQueryEvent();
		ev.setIpAddress("10.0.0.5");
		ev.setWqlQuery("Select totalvisiblememorysize, freephysicalmemory  from Win32_OperatingSystem");
		ev.setWmiProfile(profile());

		new WMIServerEventManager(locator(connectArgs, rows, null)).handleServerEvent(ev);

		assertNull(ev.getException());
		assertEquals(Arrays.asList("10.0.0.5", "Root\\CIMv2", "CORP", "admin", "secret"), connectArgs);
		List<WMIInstanceValue> result = ev.getResult();
		assertEquals(1, result.size());
		assertEquals("8000000", result.get(0).getPropertyValue("totalvisiblememorysize"));
		assertEquals("2000000", result.get(0).getPropertyValue("FreePhysicalMemory"));
	}

	@Test
	void selectPropertyAnswersSingleValueOrNull() throws Exception {
		WMISelectPropertyEvent ev = new WMISelectPropertyEvent();
		ev.setIpAddress("10.0.0.5");
		ev.setClassName("Win32_OperatingSystem");
		ev.setProperty("FreePhysicalMemory");
		new WMIServerEventManager(locator(new ArrayList<Object>(), null,
				Arrays.<AWMIProperty>asList(new Prop("FreePhysicalMemory", "42")))).handleServerEvent(ev);
		assertEquals("42", ev.getResult());

		ev.setClassName("Win32_Process");
		new WMIServerEventManager(locator(new ArrayList<Object>(), null, Collections.<AWMIProperty>emptyList()))
				.handleServerEvent(ev);
		assertNull(ev.getResult());
		assertNull(ev.getException());
	}

	/** What WMI identification asks (WmiUtil.selectWMIProperties): one instance value per instance. */
	@Test
	void selectPropertiesAnswersOneInstanceValuePerInstance() throws Exception {
		WMISelectPropertiesEvent ev = new WMISelectPropertiesEvent(2000);
		ev.setIpAddress("10.0.0.5");
		ev.setClassName("Win32_ComputerSystem");
		ev.setProperties(Arrays.asList("Domain", "Model"));
		new WMIServerEventManager(locator(new ArrayList<Object>(), Arrays.<AWMIObject>asList(
				new Row(new Prop("Domain", "CORP"), new Prop("Model", "X1")), new Row(new Prop("Domain", "LAB"))), null))
				.handleServerEvent(ev);
		assertNull(ev.getException());
		assertEquals(2, ev.getResult().size());
		assertEquals("X1", ev.getResult().get(0).getPropertyValue("model"));
		assertEquals("LAB", ev.getResult().get(1).getPropertyValue("Domain"));
	}

	private static IWMILocator locator(final List<Object> connectArgs, final List<AWMIObject> rows,
			final List<AWMIProperty> properties) {
		final IWMIService service = (IWMIService) Proxy.newProxyInstance(IWMIService.class.getClassLoader(),
				new Class<?>[] { IWMIService.class }, (p, m, a) -> m.getName().equals("getProperty") ? properties : rows);
		return (IWMILocator) Proxy.newProxyInstance(IWMILocator.class.getClassLoader(),
				new Class<?>[] { IWMILocator.class }, (p, m, a) -> {
					connectArgs.addAll(Arrays.asList(a));
					return service;
				});
	}

	private static WMIProfile profile() {
		UsernamePasswordCombination combination = new UsernamePasswordCombination();
		combination.setUsername("admin");
		combination.setPassword("secret");
		WMIProfile profile = new WMIProfile();
		profile.setAuthority("CORP");
		profile.setUsernamePasswordCombinations(Collections.singleton(combination));
		return profile;
	}

	private static class Row extends AWMIObject {
		private final List<AWMIProperty> properties;

		Row(AWMIProperty... properties) {
			this.properties = Arrays.asList(properties);
		}

		public List<AWMIProperty> getProperties(boolean searchInSubClasses) { return properties; }
		public AWMIProperty getProperty(String name) { return null; }
		public List<AWMIQualifier> getQualifiers() { return null; }
		public AWMIQualifier getQualifier(String name) { return null; }
		public String getClassDisplayName() { return null; }
		public String getClassDescription() { return null; }
		public void dispose() { }
		public List<String> getKeyPropertiesNames() { return null; }
		public List<AWMIProperty> getCompoundKeyProperties() { return null; }
		public String getObjectText() { return null; }
	}

	private static class Prop extends AWMIProperty {
		Prop(String name, Object value) {
			this.name = name;
			this.value = value;
		}

		public Object getValue() { return value; }
		public Class getJavaClass() { return null; }
		public String getDescription() { return null; }
		public List<AWMIQualifier> getQualifiers() { return null; }
		public String getUnit() { return null; }
		public boolean hasEnumeratedValues() { return false; }
		public Map<Integer, String> getAvailableEnumeratedValues() { return null; }
		public int getMaxLength() { return 0; }
		public Number getMaxValue() { return null; }
		public Number getMinValue() { return null; }
		public boolean hasWriteAccess() { return false; }
		public String getDisplayName() { return null; }
		public AWMIQualifier getQualifier(String name) { return null; }
		public void dispose() { }
		public String getOrigin() { return null; }
		public int getCimType() { return 0; }
	}
}
