/*
 * The kinds of SQL script that an ISqlFile can be classified as.
 */
package nc.uap.studio.pub.db.script;

public enum ScriptType {

	CREATE,
	RECORD,
	MLRECORD;
}
