// Stand-in for yFiles' y.base.GraphEvent (not served by any registry): one change of a
// y.base.Graph, with its type and the node or edge concerned.
package y.base;

public class GraphEvent {

	public static final byte NODE_CREATION = 0;
	public static final byte EDGE_CREATION = 1;
	public static final byte NODE_REMOVAL = 2;
	public static final byte EDGE_REMOVAL = 3;

	private final byte type;
	private final Object data;

	GraphEvent(byte type, Object data) {
		this.type = type;
		this.data = data;
	}

	public byte getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
