package ae.galdetor.arena.networkManager.common;

/**
 * What a GetWirelessInformationByPageEvent asks: a page of, or the number of, the access
 * controllers, access points, access point radios or wireless clients.
 */
public enum WirelessInformationActionEnum {
	GET_AC_INFO_BY_PAGE, GET_AP_INFO_BY_PAGE, GET_AP_RADIO_BY_PAGE, GET_CLIENT_INFO_BY_PAGE,
	GET_AC_INFO_COUNT, GET_AP_INFO_COUNT, GET_AP_RADIO_COUNT, GET_CLIENT_INFO_COUNT
}
