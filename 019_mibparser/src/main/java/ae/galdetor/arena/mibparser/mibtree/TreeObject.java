/*
 * Wraps one MibNode as an element of the MIB tree viewer, takes its displayed name from the node's
 * OID, and answers action-filter tests that decide which actions apply to it. The parent link is
 * set from outside through setParent, and testAttribute reads it for the scalar and table tests.
 */
package ae.galdetor.arena.mibparser.mibtree;

import ae.galdetor.arena.mibparser.mibtree.node.MibNode;
import ae.galdetor.arena.mibparser.mibtree.node.RowTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.TableTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.VariableTypeMibNode;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IActionFilter;

public class TreeObject implements IAdaptable,IActionFilter{
	private String name;
    private TreeParent parent;
    private Object mibNode;
    
    public TreeObject(String name, Object mibNode) 
    {
		// The name is the OID text after its first dot, with a dot put in front, so .1.3.6 stays
		// .1.3.6. Without a node or an OID, the name is a lone dot.
		String numberedOIdStr = (mibNode != null) ? ((MibNode) mibNode).getOidStr() : null;
		this.name = (mibNode != null && numberedOIdStr != null) ? numberedOIdStr.substring(numberedOIdStr.indexOf('.') + 1) : "";
		if (!this.name.startsWith("."))
			this.name = "." + this.name;
		this.mibNode = mibNode;
	}
    
    public String getName() 
    {
       return name;
    }	
    
    public void setParent(TreeParent parent) 
    {
       this.parent = parent;
    }	
    
    public TreeParent getParent() 
    {
       return parent;
    }
    
    @Override
    public String toString() 
    {
       return getName();
    }

    public Object getMibNode() 
    {
		return mibNode;
	}
	
	public Object getAdapter(Class key) 
    {
       return null;
    }

	//Using for property filter
	@Override
	public boolean testAttribute(Object target, String name, String value) {
		if(name.equals("mibNode")){
			if(mibNode != null)
				return true;
			else return false;
		}
		if(name.equals("isScalarElement")){
		  if((mibNode instanceof VariableTypeMibNode) && !(getParent().getMibNode() instanceof RowTypeMibNode))
			  return true;
		  else return false;
		}
		if(name.equals("isTableElement")){
			if((mibNode instanceof TableTypeMibNode) || (mibNode instanceof RowTypeMibNode))
				return true;
			else if((getParent().getMibNode() instanceof RowTypeMibNode) 
			&& (((VariableTypeMibNode)getMibNode()).getAccess() != MibAccessTypeEnum.NOT_ACCESSIBLE))
				return true;
			else return false;
		}
		if (name.equals("isEditable")) {
			if (!(mibNode instanceof VariableTypeMibNode))
				return false;
			MibAccessTypeEnum access = ((VariableTypeMibNode) mibNode).getAccess();
			if (access == MibAccessTypeEnum.READ_CREATE || access == MibAccessTypeEnum.READ_WRITE)
				return true;
		}
		return false;
	}
		
}
