/*
 * Fixed set of three tone styles; PinyinHelper compares them by identity, and the private
 * constructor prevents other instances.
 */
package unnamed;

public final class ToneType {

	public static final ToneType WITH_TONE_MARK = new ToneType("WITH_TONE_MARK");
	public static final ToneType WITHOUT_TONE = new ToneType("WITHOUT_TONE");
	public static final ToneType WITH_TONE_NUMBER = new ToneType("WITH_TONE_NUMBER");
	
	private String name;
	
	private ToneType(String name) {
		this.name = name;
	}

}
