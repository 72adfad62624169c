/*
 * Shared export constant giving the character set used for CSV files.
 */
package nc.uap.studio.pub.db.script.export;

public interface IExportConst {
	
	String DEFAULT_CSV_CHARSET = "UTF-8";
}
