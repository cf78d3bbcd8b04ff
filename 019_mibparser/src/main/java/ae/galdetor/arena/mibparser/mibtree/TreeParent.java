package ae.galdetor.arena.mibparser.mibtree;

import ae.galdetor.arena.mibparser.mibtree.node.MibNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Container tree node which can have children
 *
 */
public final class TreeParent extends TreeObject {
	/** list to store child nodes */
	private List<TreeObject> children;
	
	/** oid comparator for sorting nodes */
	private OidComparator comparator;
	
	/**
	 * Constructor used for creating a tree parent node
	 * 
	 * @param name		name of the node to be displayed in the view
	 * @param mibNode object representing actual data of the node
	 */
	public TreeParent(final String name, final Object mibNode) {
		super(name, mibNode);
		children = new ArrayList<TreeObject>();
		comparator = new OidComparator();
	}
	
	/**
	 * Method to add a child to this tree node
	 * 
	 * @param child	object representing actual data of the child node
	 */
	public void addChild(final TreeObject child) {
		children.add(child);
		// Sorting after every add keeps the children in ascending order of the last arc of their
		// OID. Every child must hold a MibNode whose last OID arc parses as an int.
		Collections.sort(children, comparator);
		child.setParent(this);
	}
	
	/**
	 * Method to remove a child from this node
	 * 
	 * @param child object representing actual data of the child node
	 */
	public void removeChild(final TreeObject child) {
		// The parent link is cleared even when the child was not in this list.
		children.remove(child);
		child.setParent(null);
	}
		
	/**
	 * Method used to get all the children of this node
	 * 
	 * @return	array of child tree nodes
	 */
	public TreeObject[] getChildren() {
		// Returns a new array each call, so reordering it leaves the sorted list unchanged.
		return children.toArray(new TreeObject[children.size()]);
	}
	
	/**
	 * Method used to check for this node if it has any children
	 * 
	 * @return true if it has children else false
	 */
	public boolean hasChildren() {
		if (children.size()>0) {
			return true;
		}
		return false;
	}


	/**
	 * Comparator implementation used for sorting the tree nodes
	 *  
	 */
	private class OidComparator implements Comparator<Object> {
		
		/**
		 * Method used to sort the oids in ascending order 
		 * 
		 * @param obj1 object 
		 * @param obj2 object
		 * 
		 * @return integer represeting order for sorting 
		 */
		@Override
		public int compare(final Object obj1, final Object obj2) {
			/* get oid string and then compare */
			String oid1 = ((MibNode)((TreeObject)obj1).getMibNode()).getOidStr();
			// Only the last arc is compared, numerically: ".1.3.6.1.2" against ".1.3.6.1.10" gives
			// 2 - 10 = -8, so 2 sorts before 10, unlike a string compare.
			String oid2 = ((MibNode)((TreeObject)obj2).getMibNode()).getOidStr();
			/* insted of compare entire oid, just compare the last oid sub element for ordering */
			return Integer.parseInt(oid1.split("\\.")[oid1.split("\\.").length-1]) -
					Integer.parseInt(oid2.split("\\.")[oid2.split("\\.").length-1]);
		}
		
	}
	
}
