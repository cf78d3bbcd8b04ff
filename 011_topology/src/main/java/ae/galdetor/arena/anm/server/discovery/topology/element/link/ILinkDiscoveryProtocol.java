package ae.galdetor.arena.anm.server.discovery.topology.element.link;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;

import java.util.Set;

/**
 * This interface defines the link processing actions of a discovery protocol.
 */

public interface ILinkDiscoveryProtocol extends IDiscoveryProtocol {

     
	/**
	 * Given a link, attempt to process the connection.
	 * 
	 * @param link
	 */
	public boolean process(Link link);
	
	  /**
     * Given a list of links, attempt to create a hierarchy or select a link to
     * proceed with.
     * 
     * @param links
     * @return boolean indicating the discovered devices
     */
    public boolean process(Set<Link> links);
    
}
