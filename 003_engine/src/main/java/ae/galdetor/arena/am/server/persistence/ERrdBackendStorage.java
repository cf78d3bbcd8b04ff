package ae.galdetor.arena.am.server.persistence;

/**
 * Where a round robin storage keeps its data: in memory (gone when released) or in its file.
 */
public enum ERrdBackendStorage {
	MEMORY, FILE
}
