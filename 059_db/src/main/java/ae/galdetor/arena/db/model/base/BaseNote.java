package ae.galdetor.arena.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the arena_note table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="arena_note"
 */
public abstract class BaseNote implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Note";
	public static String PROP_ID = "id";
	public static String PROP_MSG = "msg";
	public static String PROP_DATE = "date";
	public static String PROP_USER = "user";
	public static String PROP_VISIBLE_TO_ALL = "visibleToAll";

	// constructors
	public BaseNote() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseNote(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String msg;
	private Date date;
	private ae.galdetor.arena.db.model.User user;
	private Boolean visibleToAll;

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

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public ae.galdetor.arena.db.model.User getUser() {
		return user;
	}

	public void setUser(ae.galdetor.arena.db.model.User user) {
		this.user = user;
	}

	public Boolean getVisibleToAll() {
		return visibleToAll;
	}

	public void setVisibleToAll(Boolean visibleToAll) {
		this.visibleToAll = visibleToAll;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.db.model.Note))
			return false;
		else {
			ae.galdetor.arena.db.model.Note o = (ae.galdetor.arena.db.model.Note) obj;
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
