package ae.galdetor.arena.configurationManager.db.model;

import ae.galdetor.arena.configurationManager.db.model.base.BaseCMFileHistory;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CMFileHistory extends BaseCMFileHistory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public CMFileHistory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public CMFileHistory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/

	// the content waiting to be split into CMFileData rows, not stored itself
	private byte[] content;

	public void setContent(byte[] content) {
		this.content = content;
	}

	/**
	 * The file content: the pending content if set, else the stored chunks joined in id order.
	 */
	public byte[] getContents() {
		if (content != null) {
			return content;
		}
		if (getContentList() == null) {
			return null;
		}
		List<CMFileData> chunks = new ArrayList<CMFileData>(getContentList());
		Collections.sort(chunks, new Comparator<CMFileData>() {
			public int compare(CMFileData a, CMFileData b) {
				return a.getId().compareTo(b.getId());
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (CMFileData chunk : chunks) {
			if (chunk.getContent() != null) {
				out.write(chunk.getContent(), 0, chunk.getContent().length);
			}
		}
		return out.toByteArray();
	}

	public void addToContentList(CMFileData data) {
		addTocontentList(data);
	}

}
