package ae.galdetor.arena.networkManager.db.model;

import java.util.Set;

/** A discovered network element as the discovery, topology and monitoring code sees it. */
public interface IDevice {

	Long getId();

	String getIpaddress();

	String getMacaddress();

	String getName();

	String getType();

	void setType(String type);

	void setSubtype(String subtype);

	void setIdentificationMethod(Short identificationMethod);

	void setStaticIpType(Boolean staticIpType);

	Set<ISnmpInterface> getSnmpInterfaces();

	DeviceStatus.DevStatus getStatus();

	void setStatus(DeviceStatus.DevStatus status);

	void setStatus(int status);
}
