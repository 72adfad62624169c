/*
 * Exposes localized text as static fields that NLS fills from the properties bundle named below
 * when the class first loads.
 */
package nc.uap.studio.pub.db;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "nc.uap.studio.pub.db.messages";

	private Messages() {
	}

	public static String QueryService_0;

	public static String QueryService_1;

	public static String QueryService_2;

	public static String SelectScriptUtil_0;

	public static String SelectScriptUtil_1;

	static {
		// NLS matches each public static field to the bundle key with the same name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
