package ae.galdetor.arena.server.dde.connectionhandler.impl;

import ae.galdetor.arena.server.dde.connectionhandler.IConfigurationUtil;

/**
 * Top level interface for all the remoting interfaces to manage a remote device.
 * 
 */

public interface IConfigurationHandler extends IConfigurationUtil, IConnectionHandler  {

}
