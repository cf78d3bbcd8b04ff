/*
 * Holds the heartbeat port and the two payload texts shared by sender and listener, plus a
 * process-wide flag that makes MonitorRedundantJob send stopMsg instead of serverStatus.
 */
package ae.galdetor.arena.server.redundant;

public class RedundantCommandConstants {
	public static Integer REDUNDANT_SERVER_PORT = 5560;

	public static final String SERVER_STATUS = "serverStatus";
	public static final String STOP_MSG = "stopMsg";

    private static boolean heartBeatStop = false;

    public static boolean isHeartBeatStop() {
        return heartBeatStop;
    }

    public static void setHeartBeatStop(boolean heartBeatStop) {
        RedundantCommandConstants.heartBeatStop = heartBeatStop;
    }
}
