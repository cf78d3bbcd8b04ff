package ae.galdetor.arena.common.eventViewer;

/**
 * The manager of the event viewer's alerts and filters.
 */
public interface IEventViewerManager {
}
