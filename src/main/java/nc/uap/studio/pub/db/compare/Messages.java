/*
 * Holds the localized message strings for table comparison errors. When the class loads, NLS fills
 * each public static field from the key of the same name in the bundle.
 */
package nc.uap.studio.pub.db.compare;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "nc.uap.studio.pub.db.compare.messages";

	private Messages() {
	}

	public static String TableCompareUtil_0;

	public static String TableCompareUtil_1;

	public static String TableCompareUtil_2;

	public static String TableCompareUtil_3;

	public static String TableCompareUtil_4;

	public static String TableCompareUtil_5;

	public static String TableCompareUtil_6;

	public static String TableCompareUtil_7;

	public static String TableCompareUtil_8;

	public static String TableCompareUtil_9;

	static {
		// This runs on first use of the class, so the fields are filled before any caller can read
		// them.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
