package ae.galdetor.arena.networkManager.common;

/**
 * Which devices of a subnet a GetDevicesBySubnetEvent asks for: all of them (none), those
 * already configured in the asking module, or those not added to it yet.
 */
public enum GetSubnetType {
	none, configured, nonAdded
}
