// Stand-in for yFiles' y.util.Maps (not served by any registry): map factories. Only the
// members the graphing part calls.
package y.util;

import y.base.NodeMap;

public class Maps {

	/**
	 * A node map kept in a hash table, usable for any graph's nodes.
	 */
	public static NodeMap createHashedNodeMap() {
		return new NodeMap();
	}
}
