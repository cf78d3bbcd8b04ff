// Stand-in for the maker's configuration fragment (com.galretra.ecview.pro.fragment.Fragment):
// a stored piece of device configuration that events carry, with the template it belongs to and
// its schedule ("day,<minute>", "week,<day>,<minute>" or "month,<day>,<minute>").
package com.galretra.ecview.pro.fragment;

public class Fragment implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String schedulerTime;
	private FragmentTemplate template;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchedulerTime() {
		return schedulerTime;
	}

	public void setSchedulerTime(String schedulerTime) {
		this.schedulerTime = schedulerTime;
	}

	public FragmentTemplate getTemplate() {
		return template;
	}

	public void setTemplate(FragmentTemplate template) {
		this.template = template;
	}
}
