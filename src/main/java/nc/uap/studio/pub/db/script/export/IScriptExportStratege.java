/*
 * Strategy for writing generated insert statements out, returning whether it succeeded.
 */
package nc.uap.studio.pub.db.script.export;

public interface IScriptExportStratege {

	String DEFAULT_ENCODING = "UTF-8";

	boolean export(SqlQueryInserts inserts);
}
