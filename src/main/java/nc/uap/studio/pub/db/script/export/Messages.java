/*
 * Holds the localized message strings for the initial data export. When the class loads, NLS gives
 * each public static field the value of the bundle key with the same name. The fields are declared
 * in string-sorted order, so _10 through _15 come before _2.
 */
package nc.uap.studio.pub.db.script.export;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "nc.uap.studio.pub.db.script.export.messages";

	private Messages() {
	}

	public static String InitDataExportStratege_0;

	public static String InitDataExportStratege_1;

	public static String InitDataExportStratege_10;

	public static String InitDataExportStratege_11;

	public static String InitDataExportStratege_12;

	public static String InitDataExportStratege_13;

	public static String InitDataExportStratege_14;

	public static String InitDataExportStratege_15;

	public static String InitDataExportStratege_2;

	public static String InitDataExportStratege_3;

	public static String InitDataExportStratege_4;

	public static String InitDataExportStratege_5;

	public static String InitDataExportStratege_6;

	public static String InitDataExportStratege_7;

	public static String InitDataExportStratege_8;

	public static String InitDataExportStratege_9;
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
