package ae.galdetor.arena.networkManager.db.model;

public interface ISnmpInterfaceAddress {

	Integer getId();

	String getIpAddress();

	String getSubnetMask();
}
