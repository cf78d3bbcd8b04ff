package ae.galdetor.arena.networkManager.common.activeMonitor.model;

import java.io.Serializable;

/**
 * The settings of a generic invocator as a monitor type declares them: the invocator it hands on
 * to and the property it reads.
 */
public class InvocationSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private String index;
	private IInvocator invocatorDelegator;
	private String propertyLabel;
	private String propertyTechnicalName;
	private boolean singleton;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public IInvocator getInvocatorDelegator() {
		return invocatorDelegator;
	}

	public void setInvocatorDelegator(IInvocator invocatorDelegator) {
		this.invocatorDelegator = invocatorDelegator;
	}

	public String getPropertyLabel() {
		return propertyLabel;
	}

	public void setPropertyLabel(String propertyLabel) {
		this.propertyLabel = propertyLabel;
	}

	public String getPropertyTechnicalName() {
		return propertyTechnicalName;
	}

	public void setPropertyTechnicalName(String propertyTechnicalName) {
		this.propertyTechnicalName = propertyTechnicalName;
	}

	public boolean isSingleton() {
		return singleton;
	}

	public void setSingleton(Boolean singleton) {
		this.singleton = singleton != null && singleton;
	}
}
