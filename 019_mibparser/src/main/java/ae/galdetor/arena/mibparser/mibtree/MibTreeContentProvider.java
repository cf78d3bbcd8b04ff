/*
 * Turns a jsmiparser OID tree into a tree of TreeParent and TreeObject wrappers and serves it to a
 * JFace tree viewer. Each wrapper holds a MibNode subtype filled from the SMI definition.
 * createMibTree can be called again with further roots, and they merge into the same tree by OID.
 * placeChild skips nodes that are already present, and insertSkippedParents grafts each missing
 * node under the nearest existing ancestor, walking up the SMI parents when none exists yet.
 * addMibNodes builds each new subtree, feedMibNodeData and parseSyntax supply its text, and
 * getMibNode later finds a node by dotted OID through search.
 */
package ae.galdetor.arena.mibparser.mibtree;

import ae.galdetor.arena.mibparser.mibtree.node.BranchTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.MibNode;
import ae.galdetor.arena.mibparser.mibtree.node.NotificationTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.RowTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.TableTypeMibNode;
import ae.galdetor.arena.mibparser.mibtree.node.VariableTypeMibNode;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jsmiparser.smi.SmiIndex;
import org.jsmiparser.smi.SmiNamedNumber;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiOidNode;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiRange;
import org.jsmiparser.smi.SmiRow;
import org.jsmiparser.smi.SmiTable;
import org.jsmiparser.smi.SmiTextualConvention;
import org.jsmiparser.smi.SmiType;
import org.jsmiparser.smi.SmiVariable;

public class MibTreeContentProvider implements ITreeContentProvider {

	/**
	 * Top of the wrapper tree. It holds no MibNode, is created on the first createMibTree call
	 * with a non-null root, and is never replaced afterwards, so every top-level branch is one of
	 * its children.
	 */
	private TreeParent invisibleRoot;

	/**
	 * Arcs of the OID given to getMibNode. getMibNode sets this and search reads it, so two
	 * lookups must not overlap.
	 */
	private String[] oidData;
	private String targetOid;
	
	/**
	 * Maps the syntax text that parseSyntax builds, with the base type in brackets, to the type's
	 * bare name. For example, Counter32 (INTEGER) is shown as Counter32.
	 */
	private HashMap<String, String> defaultTypeMap;
	
	public MibTreeContentProvider(){
		setDefaultTypeMap();
	}
	
	private void setDefaultTypeMap() {
		defaultTypeMap = new HashMap<String, String>();
		defaultTypeMap.put("IpAddress (OCTET STRING)", "IpAddress");
		defaultTypeMap.put("Unsigned32 (INTEGER)", "Unsigned32");
		defaultTypeMap.put("Counter (INTEGER)", "Counter");
		defaultTypeMap.put("Counter32 (INTEGER)", "Counter32");
		defaultTypeMap.put("Counter64 (INTEGER)", "Counter64");
		defaultTypeMap.put("TimeTicks (INTEGER)", "TimeTicks");
		defaultTypeMap.put("Gauge (INTEGER)", "Gauge");
		defaultTypeMap.put("Gauge32 (INTEGER)", "Gauge32");
		defaultTypeMap.put("Integer32 (INTEGER)", "Integer32");
	}

	/**
	 * A String element stands for the viewer input and yields the top-level branches. getElements
	 * keeps this case from being reached before createMibTree, while invisibleRoot is still null.
	 * Any other element that is not a TreeParent gets an empty array.
	 */
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof TreeParent) {
			return ((TreeParent) parentElement).getChildren();
		}
		if (parentElement instanceof String) {
			return invisibleRoot.getChildren();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof TreeObject) {
			return ((TreeObject) element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof TreeParent) {
			return ((TreeParent) element).hasChildren();
		}
		return false;
	}

	/**
	 * Before any tree is built, getChildren receives null, which matches no case and gives an
	 * empty array. After that, the viewer's input is passed on, so it must be a String or a
	 * TreeParent for anything to show.
	 */
	public Object[] getElements(Object inputElement) {
		if (getInvisibleRoot() == null)
		{
			return getChildren(getInvisibleRoot());
		}
		return getChildren(inputElement);
	}

	/**
	 * A null root is ignored. Later calls add to the existing tree instead of replacing it.
	 */
	public void createMibTree(SmiOidNode rootNode) {
		if (rootNode != null) {
			if (invisibleRoot == null)
				invisibleRoot = new TreeParent("MIB Tree", null);
			placeChild(invisibleRoot, rootNode);
		}
	}

	/**
	 * When the node is already in the tree, its wrapper is kept and each SMI child is placed in
	 * turn from the same top, so only the missing parts are added. The first missing node on each
	 * path goes to insertSkippedParents, which brings its whole subtree. An exception is printed
	 * and ends this node's placement.
	 */
	private void placeChild(TreeParent parentTree, SmiOidNode childNode) {
		try {
			// if root created already, no more new root to create
			if (isExist(parentTree, childNode)) {
				Collection<? extends SmiOidNode> childNodes = childNode.getChildren();
				for (SmiOidNode mibNode : childNodes) {
					placeChild(parentTree, mibNode);
				}
				return;
			}
			insertSkippedParents(parentTree, childNode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param parent
	 *            the node which we search towards to search
	 * @param targetParentOID
	 * @return get the parent node which we need
	 */
	private TreeParent getAncestor(TreeParent parent, String targetParentOID) {
		// Depth-first search by OID string. It returns parent itself on a match, otherwise the
		// first match under its children. It gives null when parent has no MibNode, no OID or no
		// children array.
		MibNode parentMibNode = (MibNode) parent.getMibNode();
		if (parentMibNode != null) {
			String parentMibNodeOID = parentMibNode.getOidStr();
			if (parentMibNodeOID != null) {
				if (parentMibNodeOID.equals(targetParentOID))
					return parent;
				TreeObject[] children = parent.getChildren();
				if (children != null) {
					for (TreeObject child : children) {
						MibNode childMibNode = (MibNode) child.getMibNode();
						if (childMibNode != null) {
							String childMibNodeOID = childMibNode.getOidStr();
							if (childMibNodeOID != null) {
								// A TreeParent child is searched recursively, and that call tests
								// the child's own OID first.
								if (child instanceof TreeParent) {
									TreeParent temp = getAncestor((TreeParent) child, targetParentOID);
									if (temp != null) 
										return temp;
								}
								else if (childMibNodeOID.equals(targetParentOID)) {
									if (child instanceof TreeParent) {
										return (TreeParent) child;
									} else {
										// A matching leaf cannot take children, so it is swapped
										// for a TreeParent that wraps the same MibNode, and the
										// new wrapper is returned for the caller to add under.
										TreeParent tempParent = new TreeParent(child.getName(), child.getMibNode());
										parent.removeChild(child);
										parent.addChild(tempParent);
										return tempParent;
									}
								}
							} else
								continue;
						} else
							continue;
					}
				} else
					return null;
			} else
				return null;
		} else
			return null;
		return null;
	}

	/**
	 * Gives the node's OID a leading dot and compares it with treeParent's own OID, then with
	 * every descendant's, depth first. A null tree or node gives false. Every child must carry a
	 * MibNode, because its OID is read directly.
	 */
	private boolean isExist(TreeParent treeParent, SmiOidNode childNode) {
		if (treeParent != null && childNode != null) {
			String childOid = transformOid(childNode.getOidStr());
			if (treeParent.getMibNode() != null)
				if (childOid.equals(((MibNode) treeParent.getMibNode()).getOidStr()))
					return true;
			TreeObject[] children = treeParent.getChildren();
			if (children != null) {
				for (TreeObject child : children) {
					if (childOid.equals(((MibNode) child.getMibNode()).getOidStr()))
						return true;
					if (child instanceof TreeParent) {
						if (isExist((TreeParent) child, childNode))
							return true;
					}
				}
				return false;
			} else
				return false;
		} else
			return false;
	}

	/**
	 * Builds wrappers for an SMI node and all its descendants. Only a childless notification or
	 * variable becomes a plain TreeObject; a branch, table or row becomes a TreeParent even when
	 * it has no children. On an exception the trace is printed and null is returned.
	 */
	private TreeObject addMibNodes(SmiOidNode mibNode) {
		try {
			Object node = feedMibNodeData(mibNode);
			if (mibNode.getChildren().size() == 0 && 
				(node instanceof NotificationTypeMibNode || node instanceof VariableTypeMibNode)) {
				return new TreeObject(mibNode.toString(), node);
			}
			TreeParent parentTree = new TreeParent(mibNode.toString(), node);
			Collection<? extends SmiOidNode> mibNodes = mibNode.getChildren();
			for (SmiOidNode childMibNode : mibNodes) {
				TreeObject child = addMibNodes(childMibNode);
				parentTree.addChild(child);
				//set indexes if parent node is table and child node is first entry of table row
				if(parentTree.getMibNode() instanceof TableTypeMibNode){
					RowTypeMibNode rowNode = (RowTypeMibNode) parentTree.getChildren()[0].getMibNode();
					if(rowNode.hasIndexes())
						((TableTypeMibNode)parentTree.getMibNode()).setIndexes(rowNode.getIndexes());
					else
						((TableTypeMibNode)parentTree.getMibNode()).setAugments(rowNode.getAugments());
					
					((TableTypeMibNode)parentTree.getMibNode()).setHasIndexes(rowNode.hasIndexes());
				}
				//copy indexes value from parent to child
				if(parentTree.getMibNode() instanceof RowTypeMibNode){
					RowTypeMibNode rowNode = (RowTypeMibNode) parentTree.getMibNode();
					if(rowNode.hasIndexes())
						((VariableTypeMibNode)child.getMibNode()).setIndexes(rowNode.getIndexes());
					else
						((VariableTypeMibNode)child.getMibNode()).setAugments(rowNode.getAugments());
					((VariableTypeMibNode)child.getMibNode()).setHasIndexes(rowNode.hasIndexes());
				}
			}
			return parentTree;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Chooses the MibNode kind from the node's first SMI value. A node with no value becomes a
	 * branch named through AbbreviationMibNodeEnum by OID. Otherwise table, row, notification and
	 * variable are tested in that order, and any other non-null value becomes a plain branch.
	 * Exceptions are printed and give null.
	 */
	private Object feedMibNodeData(SmiOidNode mibNode) {
		try {
			List<SmiOidValue> values = mibNode.getValues();
			if (values.size() == 0) {
				String sysOid = mibNode == null ? null : mibNode.getOidStr();
				AbbreviationMibNodeEnum abbreviation = AbbreviationMibNodeEnum.getEnumBySysOid(sysOid);
				BranchTypeMibNode node = new BranchTypeMibNode(sysOid);
				node.setNodeName(abbreviation.getNameId());
				node.setModuleName(abbreviation.getModuleName());
				return node;
			} else {
				SmiOidValue value = values.get(0);
				// Set data for Table MibNode
				if (value instanceof SmiTable) {
					TableTypeMibNode node = new TableTypeMibNode(mibNode.getOidStr());
					String access = ((SmiTable) value).getAccessAll().toString();
					SmiType smiType = ((SmiTable) value).getType();
					// For example, an element type token IfEntry gives SEQUENCE OF IfEntry.
					String syntax = "SEQUENCE OF " + smiType.getElementTypeToken().getValue();
					String status = null;
					// Status comes from getStatus when it is set, and falls back to getStatusV2
					// otherwise. One of the two must be non-null, because toString is called on
					// it.
					if (((SmiTable) value).getStatus() != null)
						status = ((SmiTable) value).getStatus().toString();
					else
						status = ((SmiTable) value).getStatusV2().toString();
					String description = ((SmiTable) value).getDescription();
					node.setNodeName(value.getId());
					node.setModuleName(value.getModule().getId());
					node.setSyntax(syntax);
					node.setAccess(access);
					node.setStatus(status);
					node.setDescription(formatDesc(description));
					return node;
				}
				// Set data for Row MibNode
				else if (value instanceof SmiRow) {
					RowTypeMibNode node = new RowTypeMibNode(mibNode.getOidStr());
					String access = ((SmiRow) value).getAccessAll().toString();
					SmiType smiType = ((SmiRow) value).getType();
					String syntax = smiType.getId();
					String status = null;
					if (((SmiRow) value).getStatus() != null)
						status = ((SmiRow) value).getStatus().toString();
					else
						status = ((SmiRow) value).getStatusV2().toString();
					String referData = "";
					// A row either lists index columns or, when getIndexes is null, names the row
					// it augments, which must then be non-null. Index columns are joined with
					// commas, so ifIndex and ifType give ifIndex, ifType.
					if (((SmiRow) value).getIndexes() != null) {
						node.setHasIndexes(true);
						List<SmiIndex> indexList = ((SmiRow) value).getIndexes();
						for (SmiIndex index : indexList) {
							referData += (indexList.indexOf(index) == indexList.size() - 1) ? index.getColumn().getId()
									: index.getColumn().getId() + ", ";
						}
						node.setIndexes(referData);
					} else {
						node.setHasIndexes(false);
						SmiRow augments = ((SmiRow) value).getAugments();
						referData = augments.getId();
						node.setAugments(referData);
					}
					String description = ((SmiRow) value).getDescription();
					node.setNodeName(value.getId());
					node.setModuleName(value.getModule().getId());
					node.setSyntax(syntax);
					node.setAccess(access);
					node.setStatus(status);
					node.setDescription(formatDesc(description));
					return node;
				}
				// Set data for Notification MibNode
				else if (value instanceof SmiNotificationType) {
					NotificationTypeMibNode node = new NotificationTypeMibNode(mibNode.getOidStr());
					String status = null;
					if (((SmiNotificationType) value).getStatus() != null)
						status = ((SmiNotificationType) value).getStatus().toString();
					else
						status = ((SmiNotificationType) value).getStatusV2().toString();
					String description = ((SmiNotificationType) value).getDescription();
					String objects = "";
					List<SmiVariable> objectList = ((SmiNotificationType) value).getObjects();
					// Object names are joined with commas, and a line break follows every third
					// name unless it is the last. Five objects a to e give a, b, c, then a break,
					// then d, e.
					for (SmiVariable object : objectList) {
						objects += (objectList.indexOf(object) == objectList.size() - 1) ? object.getId()
								: object.getId() + ", ";
						if((objectList.indexOf(object) + 1)%3 == 0 && objectList.indexOf(object) != objectList.size() - 1)
							objects += "\n";
					}
					node.setNodeName(value.getId());
					node.setModuleName(value.getModule().getId());
					node.setStatus(status);
					node.setObjects(objects);
					node.setDescription(formatDesc(description));
					return node;
				}
				// Set data for Column or Scalar MibNode
				else if (value instanceof SmiVariable) {
					VariableTypeMibNode node = new VariableTypeMibNode(mibNode.getOidStr());
					String access = ((SmiVariable) value).getAccessAll().toString();
					SmiType smiType = ((SmiVariable) value).getType();
					String syntax = parseSyntax(smiType,node);
					String status = null;
					if (((SmiVariable) value).getStatus() != null)
						status = ((SmiVariable) value).getStatus().toString();
					else
						status = ((SmiVariable) value).getStatusV2().toString();
					String description = ((SmiVariable) value).getDescription();
					node.setNodeName(value.getId());
					node.setModuleName(value.getModule().getId());
					node.setSyntax(syntax);
					node.setAccess(access);
					node.setStatus(status);
					node.setDescription(formatDesc(description));
					return node;
				}
				// Set data for other MibNode
				else {
					// The branch is flagged as a leaf only when the SMI node has no children.
					if (value instanceof SmiOidValue) {
						BranchTypeMibNode node = new BranchTypeMibNode(mibNode.getOidStr());
						if(mibNode.getChildren().size() == 0)
							node.setLeaf(true);
						node.setNodeName(value.getId());
						node.setModuleName(value.getModule().getId());
						return node;
					} else {
						return null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a variable's syntax text in this order: the type's own name, the base type in
	 * brackets, then either enum or bit names in braces or range or size constraints, then any
	 * display hint. Types listed in defaultTypeMap return their short name instead. As a side
	 * effect, the named numbers are stored on node as a map from value to name.
	 */
	private String parseSyntax(SmiType smiType, VariableTypeMibNode node) {
		String syntax = "";
		int maxLength = 50;
		syntax += (smiType.getId() == null) ? "" : smiType.getId() + " ";
		// Without a base type, only the type's own name is returned, with its trailing space
		// trimmed.
		if (smiType.getBaseType() == null)
			return syntax.trim();
		// An unnamed type shows its base type without brackets, for example INTEGER followed by a
		// space.
		boolean addBracket = (syntax.equals("")) ? false : true;
		syntax += strMachining(smiType.getBaseType().getId(), addBracket, new String[]{"(",")"});
		if(defaultTypeMap.get(syntax.trim()) != null){
			return defaultTypeMap.get(syntax.trim());
		}else
		{
			if (smiType.getEnumValues() != null || smiType.getBitFields() != null) {
				List<SmiNamedNumber> valueList = null;
				valueList = (smiType.getEnumValues() != null) ? smiType.getEnumValues() : smiType.getBitFields();
				String data = "";
				int lineCount = 0;
				Map<String,String> valueEnum = new HashMap<String,String>(); 
				for (SmiNamedNumber value : valueList) {
					data += (valueList.indexOf(value) == valueList.size() - 1) ? value.toString() : value.toString()
							+ ", ";
					//Check whether it is necessary to jump to next line 
					if(data.endsWith(" ") && ((syntax.length() + data.length() - lineCount * maxLength) >= maxLength)){
						data += "\n";
						lineCount ++;
					}
					// Set enum values for cell editor
					valueEnum.put(value.getValue().toString(), value.toString()); 
				}
				node.setValueEnum(valueEnum);
				syntax += strMachining(data,true,new String[]{"{","}"});
			} else if (smiType.getRangeConstraints() != null || smiType.getSizeConstraints() != null) {
				List<SmiRange> valueList = null;
				valueList = (smiType.getRangeConstraints() != null) ? smiType.getRangeConstraints()
						: smiType.getSizeConstraints();
				String data = "";
				for (SmiRange value : valueList) {
					String range = (value.getMinValue().equals(value.getMaxValue())) ? value.getMinValue().toString()
							: value.getMinValue() + ".." + value.getMaxValue();
					data += (valueList.indexOf(value) == valueList.size() - 1) ? range : range + "|";
				}
				String[] signArray = (smiType.getRangeConstraints() != null)? new String[]{"(",")"} : new String[]{"(SIZE (","))"};
				syntax += strMachining(data,true,signArray);
			}
			if (smiType instanceof SmiTextualConvention) {
				if (((SmiTextualConvention) smiType).getDisplayHint() != null) {
					syntax += " Hint: " + ((SmiTextualConvention) smiType).getDisplayHint();

				}
			}
		}
		// Unlike the early return, this text is not trimmed and normally ends with the space that
		// strMachining adds.
		return syntax;
	}
	
	/**
	 * Wraps strData in sign[0] and sign[1] when addBracket is set, and always appends one space so
	 * the next part can follow directly. sign needs at least two entries.
	 */
	private String strMachining(String strData, boolean addBracket, String[] sign ){
		String result = null;
		result = (addBracket) ? sign[0] + strData + sign[1] + " " : strData + " "; 
		return result;
	}

	/**
	 * Trims each line of a description and rejoins the lines with newlines, with none at the end.
	 * A null description gives an empty result. Trimming also drops a carriage return, so text
	 * with CRLF line ends comes out with plain newlines.
	 */
	private String formatDesc(String description) {
		String result = "";
		if (description == null)
			return result;
		String[] descData = description.split("\n");
		for (int i = 0; i < descData.length; i++) {
			result += (i == descData.length - 1) ? descData[i].trim() : descData[i].trim() + "\n";
		}
		return result;
	}

	/**
	 * Gives an OID the leading dot used by the stored OIDs, so 1.3.6 becomes .1.3.6 and .1.3.6 is
	 * unchanged. oid must not be null.
	 */
	private String transformOid(String oid) {
		if (!oid.startsWith("."))
			oid = "." + oid;
		return oid;
	}

	public void dispose() {
	}

	/**
	 * No state is tied to the viewer input, so nothing is done when it changes.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	private TreeParent getInvisibleRoot() {
		return invisibleRoot;
	}

	/**
	 * Grafts an SMI node that is not yet in the tree. It looks for the wrapper of the node's SMI
	 * parent under each top-level branch. If that parent is found, the node is added under it, or
	 * merged into a child with the same OID. If it is not found, the parent is first inserted the
	 * same way, recursing up the SMI tree.
	 */
	private void insertSkippedParents(TreeParent parentTree, SmiOidNode childNode) {
		if (childNode != null) {
			SmiOidNode parentNode = childNode.getParent();
			TreeParent ancestor = null;
			// A parent without an OID ends the upward walk, and the node goes straight to the
			// top-level block below.
			boolean checkAncestor = (parentNode.getOidStr() != null) ? true : false;
			if (checkAncestor) { // check where this childNode.oid should be inserted under which condition: if parent
									// exist we then check if this child already exists then modify it if not then just
									// add new branch else tempParentOid(oidStr) not exist and we are either adding by
									// this child a new branch or creating a new tree MIB if root if not created fo by
									// this parent not exist directly
				if (parentTree.getChildren() != null && parentTree.getChildren().length > 0) {
					String parentOid = transformOid(parentNode.getOidStr());
					// The ancestor is searched for under each top-level entry in turn.
					// transformOid gives the parent OID the same leading dot the stored OIDs
					// carry.
					for (TreeObject topChild : parentTree.getChildren()) {
						if (topChild instanceof TreeParent) {
							ancestor = getAncestor((TreeParent) topChild, parentOid);
							if (ancestor != null)
								break;
						}
					}
				}
				// After the recursive call, ancestor is still null here, so control reaches the
				// top-level block. There, isExist finds this node when the parent's new subtree
				// already holds it, so the node is not added twice.
				if (ancestor == null) {
					// Insert parent recursively here
					insertSkippedParents(parentTree, parentNode); // we need to go up untill we get parent exist then we
																	// will return to else in order to addChild properly
				} else {// ancestor exist!
					TreeObject existingChild = null;
					TreeObject[] children = ancestor.getChildren();
					if (children != null) {
						for (TreeObject child : children) {
							String childOid = transformOid(childNode.getOidStr());
							// A child with the same OID is extended instead of being duplicated.
							if (((MibNode) child.getMibNode()).getOidStr().equals(childOid)) {
								existingChild = child;
								break;
							}
						}
					}
					if (existingChild != null) // if child already exist then add the new branch
					{
						// Each SMI child is built and added under the existing wrapper, which must
						// be a TreeParent. A branch that gains children is no longer flagged as a
						// leaf.
						Collection<? extends SmiOidNode> mibNodes = childNode.getChildren();
						for (SmiOidNode mibNode : mibNodes) {
							((TreeParent) existingChild).addChild(addMibNodes(mibNode));
							if(((TreeParent) existingChild).getMibNode() instanceof BranchTypeMibNode)
								((BranchTypeMibNode)((TreeParent) existingChild).getMibNode()).setLeaf(false);
						}
					} else // add new child under the exist ancestor
					{
						// Adds the whole new subtree under the ancestor, and clears the ancestor's
						// leaf flag if it is a branch.
						ancestor.addChild(addMibNodes(childNode));
						if(ancestor.getMibNode() instanceof BranchTypeMibNode)
							((BranchTypeMibNode)ancestor.getMibNode()).setLeaf(false);
					}
				}
			}
			// Reached when the parent has no OID or has no wrapper yet. The node becomes a
			// top-level branch unless it is already somewhere in the tree.
			if (ancestor == null) { // add new root
				if (isExist(parentTree, childNode))
					return;
				parentTree.addChild(addMibNodes(childNode));
			}
		}
	}
	
	/**
	 * Expects an OID with a leading dot, such as .1.3.6. The split leaves a part before the first
	 * dot, so matching starts at index 1 with target .1. Returns the matching wrapper's MibNode,
	 * or null when nothing matches. createMibTree must have run first.
	 */
	public Object getMibNode(String oid) {
		oidData = oid.split("\\.");
		int index = 1;
		targetOid = "." + oidData[index];
		TreeObject treeObject = search(invisibleRoot, targetOid, index);
		if(treeObject != null){
			return treeObject.getMibNode();
		} 
		else 
			return null;
	}

	/**
	 * Scans node's children for a name that begins with targetOid at an arc boundary: .1.3 matches
	 * .1, but .13 does not, because the next character is a digit. Only the first match is
	 * followed, one arc further. For .1.3.6 (oidData length 4), it matches .1, then .1.3, then
	 * .1.3.6, where index reaches 4 and that child is returned. A leaf matched earlier ends the
	 * walk and is returned.
	 */
	private TreeObject search(TreeParent node, String targetOid, int index) {
		for (TreeObject child : node.getChildren()) {
			String childName = child.getName();
			if (childName.startsWith(targetOid) && (childName.length() == targetOid.length()
					|| !Character.isDigit(childName.charAt(targetOid.length())))) {
				index ++;
				if(index == oidData.length)
					return child;
				targetOid += "." + oidData[index];
				if (child instanceof TreeParent)
					return search((TreeParent) child, targetOid, index);
				else
					return child;
			}
		}
		return null;
	}


}
