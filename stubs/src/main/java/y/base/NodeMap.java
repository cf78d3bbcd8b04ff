// Stand-in for yFiles' y.base.NodeMap (not served by any registry): values kept per node.
// Only the members the graphing part calls.
package y.base;

import java.util.HashMap;
import java.util.Map;

public class NodeMap {

	private final Map<Node, Object> values = new HashMap<Node, Object>();

	public Object get(Object node) {
		return values.get(node);
	}

	public void set(Object node, Object value) {
		values.put((Node) node, value);
	}

	public double getDouble(Object node) {
		Object value = values.get(node);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	public void setDouble(Object node, double value) {
		values.put((Node) node, value);
	}
}
