// Stand-in for the maker's fragment template (com.galretra.ecview.pro.fragment): the template a
// fragment is cut from, known by its reference (the template's id).
package com.galretra.ecview.pro.fragment;

public class FragmentTemplate implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long ref;

	public Long getRef() {
		return ref;
	}

	public void setRef(Long ref) {
		this.ref = ref;
	}
}
