/*
 * A SQL script file on disk, paired with the kind of script it holds.
 */
package nc.uap.studio.pub.db.script;

import java.io.File;

public interface ISqlFile {

	public File getFile();
	
	public ScriptType getScriptType();
}
