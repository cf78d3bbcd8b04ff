/*
 * Creates ConnectionUtil instances; implementations are registered by factoryId in
 * ConnectionFactoryRegistry.
 */
package ae.galdetor.arena.server.dde.connectionhandler;

public interface IConnectionUtilFactory {
	public ConnectionUtil create();
}
