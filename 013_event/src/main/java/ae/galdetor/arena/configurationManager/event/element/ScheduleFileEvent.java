/*
 * Carries a scheduled upload request as a synchronous configuration-manager event, aimed at either
 * a list of device addresses or a list of ids. Three constructors cover a file for addresses, a
 * file for ids, and raw configuration bytes for addresses. Each one sets the flag, writes an audit
 * description and picks a timeout. Destination name, options, schedule time, reboot choices,
 * reboot date and the template mark are set afterwards through setters.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.user.audit.AuditableEvent;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.event.Messages;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

import java.util.Date;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public class ScheduleFileEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 2734182953665546255L;
	/**
	 * Each constructor fills only one of ips and ids; the other stays null, so a consumer has to
	 * check which one is present.
	 */
	private List<String> ips;
	private List<Long> ids;
	private CMFile file;
	private byte[] content;
	private String destFileName;
	/**
	 * Starts at 0 rather than null, so getOptions returns 0 until setOptions is called.
	 */
	private Integer options= 0;
	private Date scheduleTime;
	/**
	 * Both start false, no constructor changes them, and each one is set independently.
	 */
	private boolean nextReboot=false, rebootNow=false;
	private Long userId;
	private Date rebootDate;
	/**
	 * Stays false unless setTemplate(true) is called.
	 */
	private boolean template = false;
	
	public ScheduleFileEvent(){
	}
	
	/**
	 * File-for-addresses form with a timeout of 22000; file must be non-null because its name goes
	 * into the audit text.
	 */
	public ScheduleFileEvent(List<String> Ips, CMFile file, Integer flag, Long userId){
		this();
		setIps(Ips);
		// This form does not use the superclass's address-and-flag constructor, so the flag is set
		// through the inherited setter instead.
		setFlag(flag);
		setFile(file);
		setUserId(userId);
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		// The single bind argument is "firmware " plus the file name; for example, a file named
		// img.bin gives "firmware img.bin".
		getAuditableDetails().setActionDescription(NLS.bind(Messages.SCHEDULE_UPLOAD_FILE, new StringBuilder("firmware ").append(file.getName()).toString()));
		setTimeout(22000);
	}
	
	/**
	 * The id form leaves ips and userId null and uses 60000, the longest timeout of the three
	 * constructors.
	 */
	public ScheduleFileEvent(List<Long> ids, CMFile file, Integer flag){
		this();
		setIds(ids);
		setFlag(flag);
		setFile(file);
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		getAuditableDetails().setActionDescription(NLS.bind(Messages.SCHEDULE_UPLOAD_FILE, new StringBuilder("firmware ").append(file.getName()).toString()));
		setTimeout(60000);
	}
	
	/**
	 * The raw-content form leaves file null, and its audit argument is the fixed word
	 * "configuration" rather than a file name.
	 */
	public ScheduleFileEvent(List<String> Ips, byte[] content, Integer flag, Long userId){
		this();
		setIps(Ips);
		setFlag(flag);
		setContent(content);
		setUserId(userId);
		if(getAuditableDetails() == null)
			setAuditableDetails(new AuditableEvent());
		getAuditableDetails().setActionDescription(NLS.bind(Messages.SCHEDULE_UPLOAD_FILE, "configuration"));
		setTimeout(22000);
	}
	
	public List<String> getIps() {
		return ips;
	}
	
	public void setIps(List<String> ips) {
		this.ips = ips;
	}
	
	public List<Long> getIds() {
		return ids;
	}
	
	public void setIds(List<Long> ids) {
		this.ids = ids;
	}
	
	public CMFile getFile() {
		return file;
	}
	
	public void setFile(CMFile file) {
		this.file = file;
	}
	
	public byte[] getContent() {
		return content;
	}
	
	public void setContent(byte[] content) {
		this.content = content;
	}
	
	public String getDestFileName() {
		return destFileName;
	}
	
	public void setDestFileName(String destFileName) {
		this.destFileName = destFileName;
	}
	
	public Integer getOptions() {
		return options;
	}
	
	public void setOptions(Integer options) {
		this.options = options;
	}
	
	public Date getScheduleTime() {
		return scheduleTime;
	}
	
	public void setScheduleTime(Date scheduleTime) {
		this.scheduleTime = scheduleTime;
	}
	
	public boolean isNextReboot() {
		return nextReboot;
	}
	
	public void setNextReboot(boolean nextReboot) {
		this.nextReboot = nextReboot;
	}
	
	public boolean isRebootNow() {
		return rebootNow;
	}
	
	public void setRebootNow(boolean rebootNow) {
		this.rebootNow = rebootNow;
	}
	
	public Long getUserId() {
		return userId;
	}
	
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	public Date getRebootDate() {
		return rebootDate;
	}
	
	public void setRebootDate(Date rebootDate) {
		this.rebootDate = rebootDate;
	}
	
	public boolean isTemplate() {
		return template;
	}
	
	public void setTemplate(boolean template) {
		this.template = template;
	}
	
}
