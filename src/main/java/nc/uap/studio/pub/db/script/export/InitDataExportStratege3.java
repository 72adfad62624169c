/*
 * Export strategy that keeps its parent's behavior but changes where the output goes. Table data
 * goes under root/mapName/tableName, or under root/business/mapName/tableName for business
 * exports. CSV files go under root/dbml/langCode/tableName. The constructor passes every argument
 * to the parent and keeps its own copies of the four values that the two path methods need.
 */
package nc.uap.studio.pub.db.script.export;

import java.io.File;
import java.util.List;
import java.util.Map;

import nc.uap.studio.pub.db.model.ITable;
import nc.uap.studio.pub.db.model.TableStructure;

import org.apache.commons.io.IOUtils;

public class InitDataExportStratege3 extends InitDataExportStratege2 implements IScriptExportStratege {
	private File root;

	private boolean isBusiness;

	private String mapName;

	private String langCode;

	public InitDataExportStratege3(File dir, boolean isBusiness, String mapName, TableStructure structure, Map<String, String> tableNoMap, String langCode, Map<String, List<String>> tableMLColumnMap) {
		super(dir, isBusiness, mapName, structure, tableNoMap, langCode, tableMLColumnMap);
		this.root = dir;
		this.isBusiness = isBusiness;
		this.mapName = mapName;
		this.langCode = langCode;
	}

	@Override
	protected File getTargetExtportFolder(ITable table) {
		File folder = null;
		if (isBusiness) {
			// Example: with root /out, map name m and table t, this gives /out/business/m/t,
			// joined with the platform separator.
			folder = new File(root.getAbsolutePath() + IOUtils.DIR_SEPARATOR + "business" + IOUtils.DIR_SEPARATOR + mapName + IOUtils.DIR_SEPARATOR + table.getName());
		} else {
			folder = new File(root.getAbsolutePath() + IOUtils.DIR_SEPARATOR + mapName + IOUtils.DIR_SEPARATOR + table.getName());
		}
		return folder;
	}

	@Override
	protected File getCVSFolder(ITable currentTable) {
		// The folder is keyed by language code instead of map name, and it ignores isBusiness.
		return new File(this.root.getAbsolutePath() + IOUtils.DIR_SEPARATOR + "dbml" + IOUtils.DIR_SEPARATOR + langCode + IOUtils.DIR_SEPARATOR + currentTable.getName());
	}

}
