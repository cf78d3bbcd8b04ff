package ae.galdetor.arena.common.util;

import java.io.Serializable;

/**
 * Two values handed around together; both may be changed.
 */
public class SPair<A, B> implements Serializable {

	private static final long serialVersionUID = 1L;

	public A first;
	public B second;

	public SPair() {
	}

	public SPair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public boolean equals(Object o) {
		if (!(o instanceof SPair)) {
			return false;
		}
		SPair<?, ?> p = (SPair<?, ?>) o;
		return (first == null ? p.first == null : first.equals(p.first))
				&& (second == null ? p.second == null : second.equals(p.second));
	}

	public int hashCode() {
		return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
	}

	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
