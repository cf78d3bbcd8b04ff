// Stand-in for yFiles' y.base.EdgeList (not served by any registry): an ordered list of
// edges, e.g. a path. Only the members the graphing part calls.
package y.base;

import java.util.ArrayList;
import java.util.Collection;

public class EdgeList extends ArrayList<Edge> {

	private static final long serialVersionUID = 1L;

	public EdgeList() {
	}

	public EdgeList(Collection<Edge> edges) {
		super(edges);
	}
}
