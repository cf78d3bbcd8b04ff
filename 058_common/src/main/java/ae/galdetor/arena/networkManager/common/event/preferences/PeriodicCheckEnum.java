package ae.galdetor.arena.networkManager.common.event.preferences;

/**
 * What an AccessPeriodicCheckEvent does with the periodic checks.
 */
public enum PeriodicCheckEnum {
	GET, ADD, MODIFY, DELETE
}
