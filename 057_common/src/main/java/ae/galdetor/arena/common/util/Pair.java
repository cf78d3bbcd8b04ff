package ae.galdetor.arena.common.util;

import java.io.Serializable;

/**
 * Two values returned together.
 */
public class Pair<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	public final A first;
	public final B second;

	public Pair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
