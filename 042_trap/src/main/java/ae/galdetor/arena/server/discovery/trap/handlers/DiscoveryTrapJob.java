package ae.galdetor.arena.server.discovery.trap.handlers;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Dedicated discovery job to process trap events. The scope of the
 * rediscovery process is defined by the delivered protocol.
 */
public class DiscoveryTrapJob extends DiscoveryJob {
  
  /** The protocol. */
  private IDiscoveryProtocol protocol;
  
  /**
   * Instantiates a new discovery trap job.
   *
   * @param discoveryJobManager the discovery job manager
   * @param protocol the protocol
   */
  public DiscoveryTrapJob(DiscoveryJobManager discoveryJobManager, IDiscoveryProtocol protocol) {
    super(discoveryJobManager, "DiscoveryTrapJob");
    this.protocol = protocol;
  }

  @Override
  protected IStatus run(IProgressMonitor monitor) {
    protocol.discover();
    return Status.OK_STATUS;
  }

}
