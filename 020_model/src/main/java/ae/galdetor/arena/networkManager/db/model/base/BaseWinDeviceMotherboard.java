package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_WIN_DEVICE_MOTHERBOARD table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_DEVICE_MOTHERBOARD"
 */
public abstract class BaseWinDeviceMotherboard implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinDeviceMotherboard";
	public static String PROP_ID = "id";
	public static String PROP_MODEL = "model";
	public static String PROP_PRODUCT = "product";
	public static String PROP_SKU = "sku";
	public static String PROP_POWERED = "powered";
	public static String PROP_NAME = "name";
	public static String PROP_SERIAL_NUMBER = "serialNumber";
	public static String PROP_INSTALL_DATE = "installDate";
	public static String PROP_MANUFACTURER = "manufacturer";
	public static String PROP_WEIGHT = "weight";
	public static String PROP_HEIGTH = "heigth";
	public static String PROP_WIDTH = "width";
	public static String PROP_VERSION = "version";

	// constructors
	public BaseWinDeviceMotherboard() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinDeviceMotherboard(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String model;
	private String product;
	private String sku;
	private Boolean powered;
	private String name;
	private String serialNumber;
	private Date installDate;
	private String manufacturer;
	private Double weight;
	private Double heigth;
	private Double width;
	private String version;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getSku() {
		return sku;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public Boolean getPowered() {
		return powered;
	}

	public void setPowered(Boolean powered) {
		this.powered = powered;
	}

	public Boolean isPowered() {
		return powered;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public Date getInstallDate() {
		return installDate;
	}

	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public Double getHeigth() {
		return heigth;
	}

	public void setHeigth(Double heigth) {
		this.heigth = heigth;
	}

	public Double getWidth() {
		return width;
	}

	public void setWidth(Double width) {
		this.width = width;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard o = (ae.galdetor.arena.networkManager.db.model.WinDeviceMotherboard) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}
