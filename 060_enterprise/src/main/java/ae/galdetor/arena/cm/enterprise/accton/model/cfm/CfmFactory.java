package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

/**
 * Creates the 802.1ag CFM model objects.
 */
public class CfmFactory {

	public static final CfmFactory eINSTANCE = new CfmFactory();

	public Md createMd() {
		return new Md();
	}

	public Ma createMa() {
		return new Ma();
	}

	public Mep createMep() {
		return new Mep();
	}

	public MIP createMIP() {
		return new MIP();
	}

	public LBMResult createLBMResult() {
		return new LBMResult();
	}

	public LTRResult createLTRResult() {
		return new LTRResult();
	}

	public LinkTraceEntry createLinkTraceEntry() {
		return new LinkTraceEntry();
	}
}
