package ae.galdetor.arena.common.paging;

import java.io.Serializable;

/**
 * Names the resources the server holds for one paged result; equal tokens name the same result,
 * also after travelling to a client and back.
 */
public interface IToken extends Serializable {

	String getValue();
}
