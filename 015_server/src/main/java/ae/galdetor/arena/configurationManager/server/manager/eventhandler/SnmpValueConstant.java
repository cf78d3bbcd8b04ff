/*
 * Shared SNMP value constants; ACTIVE is compared with device status strings and sent in set
 * requests.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

public interface SnmpValueConstant
{
    public static final int CREATE_AND_GO = 4;

    public static final String Destroy =String.valueOf(6);
    
    public static final String ACTIVE = String.valueOf(1);

}
