package ae.galdetor.arena.wmi.jinterop;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import ae.galdetor.arena.wmi.WbemCimtypeEnum;
import ae.galdetor.arena.wmi.model.WMICimType2JavaClassMap;

import java.util.Date;

import org.jinterop.dcom.core.JIArray;
import org.jinterop.dcom.core.JIString;
import org.jinterop.dcom.core.JIVariant;
import org.junit.jupiter.api.Test;

class JinteropUtilTest {

	@Test
	void variantsBecomeJavaValues() throws Exception {
		assertEquals("Microsoft Windows", JinteropUtil.getValue(8, new JIVariant(new JIString("Microsoft Windows"))));
		assertEquals(Boolean.TRUE, JinteropUtil.getValue(11, new JIVariant(true)));
		assertEquals(42, JinteropUtil.getValue(3, new JIVariant(42)));
		JIVariant array = new JIVariant(new JIArray(new JIVariant[] { new JIVariant(new JIString("Up")),
				new JIVariant(3) }, true));
		assertArrayEquals(new Object[] { "Up", 3 }, (Object[]) JinteropUtil.getValue(8204, array));
		assertNull(JinteropUtil.getValue(8, JIVariant.NULL()));
	}

	@Test
	void cimTypesMapToJavaClasses() {
		assertEquals(Date.class, WMICimType2JavaClassMap.getMappedJavaClass(WbemCimtypeEnum.wbemCimtypeDatetime.comEnumValue()));
		assertEquals(Double.class, WMICimType2JavaClassMap.getMappedJavaClass(21));
		assertNull(WMICimType2JavaClassMap.getMappedJavaClass(999));
	}
}
