package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * OIDs and copy steps shared by Cisco IOS image copies. Constants ending in '.' are prefixes that
 * take an instance or address suffix. Those without one are read with getNext.
 */
public interface CiscoIosDevice {
	/****************************************************************************
	 * OLD CISCO FLASH MIB
	 ***************************************************************************/
	/***
	 * TO COPY FROM FIASH TO TFTP STORE ( OCTECT ADDRESS IN PUT FOR OID )
	 */
	public static final String OLD_CISCO_FLASH_MIB_FLASH_TO_NET = ".1.3.6.1.4.1.9.2.10.9.";
	/***
	 * TO CHECK THE STATUS OF UPPER COMMAND , IF IT IS COMPLETE OR STILL IN
	 * PROGRESS
	 */
	public static final String OLD_CISCO_FLASH_MIB_FLASH_TO_NET_STATUS = ".1.3.6.1.4.1.9.2.10.11";
	/***
	 * TO COPY FROM TFTP TO FLASH
	 */
	public static final String OLD_CISCO_FLASH_MIB_NET_TO_FLASH = ".1.3.6.1.4.1.9.2.10.12.";
	/***
	 * TO CHECK THE STATUS OF THE COPY FROM TFTP TO FLASH
	 */
	public static final String OLD_CISCO_FLASH_MIB_NET_TO_FLASH_STATUS = ".1.3.6.1.4.1.9.2.10.14";
	/***
	 * TO CHECK IF DEVICE HAVING IMAGE NAME IS BUSY OR AVAILABLE
	 */
	public static final String OLD_CISCO_FLASH_MIB_FLASH_STATUS = ".1.3.6.1.4.1.9.2.10.15";
	/***
	 * TO GET DIR LISTS OF FLASH
	 */
	public static final String OLD_CISCO_FLASH_DIR_NAME = ".1.3.6.1.4.1.9.2.10.17.1.1";
	/***
	 * OID FOR THE SYSTEM IMAGE NAME
	 */
	public static final String OLD_CISCO_FLASH_SYSTEM_IMAGE_NAME = ".1.3.6.1.4.1.9.2.1.73";
	/****************************************************************************
	 * NEW CISCO FLASH MIB
	 ***************************************************************************/
	/***
	 * FLASH FILE NAME
	 */
	public static final String CISCO_FLASH_MIB_FLASH_FILE_NAME = ".1.3.6.1.4.1.9.9.10.1.1.4.2.1.1.5";
	/***
	 * COPY COMMAND, DIFFERENTIATES DOWNLOAD & UPLOAD VIA TFTP SERVER
	 * DEFINED FOR : COPY_COMMAND + "RANDOMNUBMER"
	 */
	public static final String CISCO_FLASH_MIB_FLASH_COPY_COMMAND = ".1.3.6.1.4.1.9.9.10.1.2.1.1.2.";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_PROTOCOL = ".1.3.6.1.4.1.9.9.10.1.2.1.1.3.";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_SERVER_ADDRESS = ".1.3.6.1.4.1.9.9.10.1.2.1.1.4.";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_SOURCE_NAME = ".1.3.6.1.4.1.9.9.10.1.2.1.1.5.";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_DESTINATION_NAME = ".1.3.6.1.4.1.9.9.10.1.2.1.1.6.";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_TIME = ".1.3.6.1.4.1.9.9.10.1.2.1.1.10";
	public static final String CISCO_FLASH_MIB_FLASH_COPY_ENTRY_STATUS = ".1.3.6.1.4.1.9.9.10.1.2.1.1.11.";
	/**
	 * No trailing dot: polled with getNext from the row before the copy's instance.
	 */
	public static final String CISCO_FLASH_MIB_FLASH_COPY_STATUS = ".1.3.6.1.4.1.9.9.10.1.2.1.1.8";
	/***
	 * STATUS WHICH WILL REPRESENT THAT FLASH IS BUSY
	 */
	public static final String STATUS_BUSY = "busy";
	/***
	 * STATUS WHICH WILL REPRESENT THAT FLASH IS IN NORMAL OPERATABLE STATE
	 */
	public static final String STATUS_AVAILABLE = "available";
	/***
	 * IOS BIN EXTENSION
	 */
	public static final String BIN_EXTENSION = ".bin";
	/**
	 * Implementations return true only for status 2. Busy keeps polling, and anything else is
	 * false.
	 */
	public boolean waitForOperationStatus(String oid);
	/**
	 * method -1 strips the device prefix before ':'. A failure gives an empty string, not null.
	 */
	public String findImageName(String oid,int method);
	public boolean checkOldMibSupport(String oid) throws ArenaException;
	/**
	 * direction 1 copies flash to tftp, 2 tftp to flash.
	 */
	public Object copyWithOldCiscoMib(int direction) throws ArenaException;
	public Object copyWithFlashMib(int direction) throws ArenaException;

}
