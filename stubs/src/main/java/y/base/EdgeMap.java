// Stand-in for yFiles' y.base.EdgeMap (not served by any registry): values kept per edge.
// Only the members the graphing part calls.
package y.base;

import java.util.HashMap;
import java.util.Map;

public class EdgeMap {

	private final Map<Edge, Object> values = new HashMap<Edge, Object>();

	public Object get(Object edge) {
		return values.get(edge);
	}

	public void set(Object edge, Object value) {
		values.put((Edge) edge, value);
	}
}
