package ae.galdetor.arena.common.eventViewer;

/**
 * The manager of the trap definitions, MIBs and trap severities.
 */
public interface ITrapListenerManager {
}
