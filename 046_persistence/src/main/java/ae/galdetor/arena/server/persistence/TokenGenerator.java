/*
 * Each call returns a token made of a fixed prefix and a counter that is incremented first, so
 * numbering starts at 1.
 */
package ae.galdetor.arena.server.persistence;

import ae.galdetor.arena.common.paging.IToken;
import ae.galdetor.arena.common.paging.Token;

/**
 * Generates sequential paging tokens.
 */
public class TokenGenerator {

	private static int tokenIndex = 0;
	private static final String TOKEN_STR = "TOKEN_";
	
	
	/**
	 * Synchronized so two callers never get the same counter value.
	 */
	public static synchronized IToken next() {
		return new Token(TOKEN_STR + ++tokenIndex);
	}
	
}
