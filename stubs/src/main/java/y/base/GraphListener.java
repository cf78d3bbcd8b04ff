// Stand-in for yFiles' y.base.GraphListener (not served by any registry): told of each change
// of a y.base.Graph.
package y.base;

public interface GraphListener {

	void onGraphEvent(GraphEvent event);
}
