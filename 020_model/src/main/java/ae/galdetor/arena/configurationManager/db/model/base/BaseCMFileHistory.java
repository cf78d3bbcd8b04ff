package ae.galdetor.arena.configurationManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the CM_FILE_HISTORY table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="CM_FILE_HISTORY"
 */
public abstract class BaseCMFileHistory implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "CMFileHistory";
	public static String PROP_ID = "id";
	public static String PROP_FILE = "file";
	public static String PROP_REVERSION = "reversion";
	public static String PROP_FLAG = "flag";
	public static String PROP_DATE = "date";
	public static String PROP_VERSION = "version";
	public static String PROP_OPTION = "option";
	public static String PROP_USER_ID = "userId";
	public static String PROP_USER_NAME = "userName";
	public static String PROP_NAME = "name";
	public static String PROP_BASELINE = "baseline";
	public static String PROP_CONTENT_LIST = "contentList";

	// constructors
	public BaseCMFileHistory() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseCMFileHistory(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.configurationManager.db.model.CMFile file;
	private Integer reversion;
	private Integer flag;
	private Date date;
	private String version;
	private String option;
	private Long userId;
	private String userName;
	private String name;
	private Boolean baseline;
	private Set<ae.galdetor.arena.configurationManager.db.model.CMFileData> contentList;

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

	public ae.galdetor.arena.configurationManager.db.model.CMFile getFile() {
		return file;
	}

	public void setFile(ae.galdetor.arena.configurationManager.db.model.CMFile file) {
		this.file = file;
	}

	public Integer getReversion() {
		return reversion;
	}

	public void setReversion(Integer reversion) {
		this.reversion = reversion;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getBaseline() {
		return baseline;
	}

	public void setBaseline(Boolean baseline) {
		this.baseline = baseline;
	}

	public Boolean isBaseline() {
		return baseline;
	}

	public Set<ae.galdetor.arena.configurationManager.db.model.CMFileData> getContentList() {
		return contentList;
	}

	public void setContentList(Set<ae.galdetor.arena.configurationManager.db.model.CMFileData> contentList) {
		this.contentList = contentList;
	}

	public void addTocontentList(ae.galdetor.arena.configurationManager.db.model.CMFileData obj) {
		if (null == getContentList())
			setContentList(new HashSet<ae.galdetor.arena.configurationManager.db.model.CMFileData>());
		getContentList().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.configurationManager.db.model.CMFileHistory))
			return false;
		else {
			ae.galdetor.arena.configurationManager.db.model.CMFileHistory o = (ae.galdetor.arena.configurationManager.db.model.CMFileHistory) obj;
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
