package ae.galdetor.arena.networkManager.common;

/**
 * What a paginated configuration-information query reads.
 */
public enum ConfigPaginationActionEnum {
	GET_AC_INFO, GET_AP_INFO, GET_RESOURCE_INFO, GET_CLIENT_INFO, GET_RF_SCAN, GET_THRESHOLD, GET_SPECIFIED_THRESHOLD,
	GET_EVENTS, GET_SSID_CLIENT, GET_UPLOAD_HISTORY
}
