/*
 * Reads several SNMP values from a device in one request and reduces them to CPU and memory
 * figures. run turns every command entry except class_name into an OID and a name, fetches all the
 * OIDs at once, and maps each name to its reply text in request order. When
 * SeriesMemberHandler.isAccessControllerSeries accepts sysObjId, CPU comes from a multi-number
 * string and memory use from free and available amounts; otherwise CPU is a plain integer and
 * memory use is 100 minus the free value.
 */
package ae.galdetor.arena.server.dde.snmpoperation;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

 public class SnmpGetRandomValues extends SnmpHandler {
	 public SnmpGetRandomValues() {
		 super();
	 }

	 @Override
	 public Map<String, Object> run(String ipAddress, String sysObjId, Action action, Map<String,String> commands) throws ArenaException { 
		 // LinkedHashMap keeps the command order; the post-processing removes and re-adds keys,
		 // which moves cpuUtilization and memoryUtil to the end.
		 Map<String, Object> values = new LinkedHashMap<String, Object>();
		 ISnmpHelper snmpHelper = null;
		 try {
			 List<Page> oidsCommands = getOids(sysObjId, commands);
			 // Unlike the other handlers, this one sets no timeout on the helper.
			 snmpHelper = SnmpHelper.createHelper(ipAddress);
			 ISnmpValue[] iSnmpValues = snmpHelper.get(buildOids(getOids(oidsCommands)));
			 // Replies are matched to Page entries by position, so both getOids overloads must
			 // keep one OID per Page in list order.
			 for (int i = 0; i < iSnmpValues.length; i++) {
				 Object value = iSnmpValues[i].getValueAsString();
				 values.put(oidsCommands.get(i).commandName, value);
			 }			 
			 if(SeriesMemberHandler.isAccessControllerSeries(sysObjId)) {
				 getAverageCpuUtilization(values);
				 getMemoryUsage(values);
				 return values;
			 }
			 changeCpuValueType(values);
			 calculateMemory(values);
			 return values;
		 } catch (SnmpException e) {
			 log.error("Unable to get random values using SnmpGetRandomValues handler " + e.getMessage());
			 throw new ArenaException(" snmp-error", e);
		 } finally {
			 if (snmpHelper != null) snmpHelper.disposeTarget();
		 }
	 }

	 private void getAverageCpuUtilization(Map<String, Object> values) {
		 try {
			 // A missing key becomes the text "null", which has no decimal tokens and so falls
			 // back to 0 below.
			 String utilization = String.valueOf(values.get("cpuUtilization"));
			 values.remove("cpuUtilization");
			 Pattern pattern = Pattern.compile("[0-9]*\\.[0-9]*");
			 Matcher matcher = pattern.matcher(utilization);
			 int i = 0;
			 // The second decimal token's integer part is kept. Tokens past the third are ignored.
			 // Number-format failures and too few tokens fall back to 0 here.
			 String[] percentArray = new String[3];
			 while (i < percentArray.length && matcher.find()) {
				 percentArray[i] = matcher.group();
				 i++;
			 }
			 String[] value = percentArray[1].split("\\.");
			 values.put("cpuUtilization", Integer.parseInt(value[0]));
		 } catch (NumberFormatException | ArrayIndexOutOfBoundsException | NullPointerException e) {
			 values.put("cpuUtilization", 0);
		 }
	 }

	 private static String[] getOids(List<Page> comands) {
		 String[] result = new String[comands.size()];
		 for (int i=0;i<comands.size();i++) {
			 Page p = comands.get(i);
			 result[i] = p.getOid();
		 }
		 return result;
	 }

	 /**
	  * Every map entry except class_name is a command, and its value is an OID suffix appended to
	  * sysObjId.
	  */
	 private List<Page> getOids(String sysObjId, Map<String,String> commands) {
		 Set<Map.Entry<String, String>> entrySet = commands.entrySet();
		 List<Page> values = new ArrayList<Page>();
		 for (Map.Entry<String, String> entry : entrySet) {
			 if (!entry.getKey().equals("class_name")){
				 String commandName = entry.getKey();
				 String oid = sysObjId + entry.getValue();
				 values.add(new Page(oid, commandName));
			 }
		 }
		 return values;
	 } 

	 /**
	  * Pairs an OID with the command name its reply is stored under.
	  */
	 private class Page {
		 String oid;
		 String commandName;

		 public Page(String oid, String commandName) {
			 this.oid = oid;
			 this.commandName = commandName;
		 }

		 public String getOid() {
			 return oid;
		 }
	 }

	 private void changeCpuValueType(Map<String, Object> values) {
		 try {
			 // Only a plain integer survives: "12" gives 12, while "12.5" or a missing value gives
			 // 0.
			 String utilization = String.valueOf(values.get("cpuUtilization"));
			 values.remove("cpuUtilization");
			 values.put("cpuUtilization", Integer.parseInt(utilization));
		 } catch (NumberFormatException e) {
			 values.put("cpuUtilization", 0);
		 }
	 }

	 private void calculateMemory(Map<String, Object> values) {
		 Object free = values.get("memoryFree");
		 values.remove("memoryFree");
		 try {
		 // memoryFree is read as a percentage, so 35 free gives a memoryUtil of 65; a non-integer
		 // or missing value gives 0.
		 Integer freeInt = Integer.parseInt(String.valueOf(free));

		 values.put("memoryUtil", 100 - freeInt);
		 } catch(Exception e) {
			 values.put("memoryUtil", 0);
		 }
	 }

	 private void getMemoryUsage(Map<String, Object> values) {
		 try {
			 String free = String.valueOf(values.get("memoryFree"));
			 String available = String.valueOf(values.get("memoryAvailable"));
			 values.remove("memoryFree");
			 values.remove("memoryAvailable");
			 Integer freeInt = Integer.parseInt(free);
			 Integer availInt = Integer.parseInt(available);
			 // This is the used share of available memory: available 4000 and free 1000 give 3000
			 // * 100 / 4000 = 75. Zero available throws ArithmeticException, which also gives 0.
			 values.put("memoryUtil", ((availInt - freeInt) * 100) / availInt);
		 } catch (Exception e) {
			 values.put("memoryUtil", 0);
		 }
	 }
 }
