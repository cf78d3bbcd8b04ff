package ae.galdetor.arena.wmi.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class WQLUtilTest {

	@Test
	void criteriaAreQuotedEscapedAndJoined() {
		Map<String, Object> criteria = new LinkedHashMap<String, Object>();
		criteria.put("Name", "C:\\it's");
		criteria.put("DriveType", 3);
		assertEquals("Select Name,Size From Win32_LogicalDisk Where Name = 'C:\\\\it\\'s' OR DriveType = 3",
				WQLUtil.formWQL("Win32_LogicalDisk", Arrays.asList("Name", "Size"), criteria, "OR"));
	}

	@Test
	void requestedInstancesBecomeOrGroups() {
		WMIInstance a = new WMIInstance();
		a.getSubKeys().put("Name", "a");
		WMIInstance b = new WMIInstance();
		b.getSubKeys().put("Name", "b'");
		assertEquals("Select  *  From Win32_Process where (Name='a' ) or (Name='b\\'' )",
				WQLUtil.buildWQLQuery("Win32_Process", "Name", Arrays.asList(a, b)));
	}
}
