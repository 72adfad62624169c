/*
 * Writes one table's insert statements to its own SQL file and, if the table has multilingual
 * columns, writes a CSV of its primary key columns plus those columns. It then does the same for
 * each sub-table in turn. Subclasses choose the SQL folder and the CSV folder for each table.
 */
package nc.uap.studio.pub.db.script.export;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.uap.studio.pub.PubPlugin;
import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.ITable;
import nc.uap.studio.pub.db.model.TableStructure;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.Status;

/**
 * Feature：初始化数据导出<br>
 * Description: 每张表的SQL写到各自的目录，表的多语字段写到多语CSV
 */
public abstract class InitDataExportStratege2 implements IScriptExportStratege {
	private static final String PLUGIN_ID = "com.yonyou.studio.common.database.sql";

	/**
	 * Maps a table name to its file base name. A table with no entry uses its own name, so with
	 * bd_bill mapped to 0001 the files are 0001.sql and bd_bill_b.sql.
	 */
	private Map<String, String> tableNoMap;

	/**
	 * If a table has no entry here, or an empty list, no CSV is written for it.
	 */
	private Map<String, List<String>> tableMLColumnMap;

	/**
	 * @param tableNoMap 表名与文件编号
	 * @param tableMLColumnMap 表名与其多语字段
	 */
	public InitDataExportStratege2(File dir, boolean isBusiness, String mapName, TableStructure structure, Map<String, String> tableNoMap, String langCode, Map<String, List<String>> tableMLColumnMap) {
		this.tableNoMap = tableNoMap;
		this.tableMLColumnMap = tableMLColumnMap;
	}

	/**
	 * @return 表的SQL文件所在目录
	 */
	protected abstract File getTargetExtportFolder(ITable table);

	/**
	 * @return 表的多语CSV文件所在目录
	 */
	protected abstract File getCVSFolder(ITable currentTable);

	@Override
	public boolean export(SqlQueryInserts inserts) {
		ITable table = inserts.getTable();
		String no = tableNoMap.containsKey(table.getName()) ? tableNoMap.get(table.getName()) : table.getName();
		File file = new File(getTargetExtportFolder(table), no + ".sql");
		try {
			FileUtils.writeLines(file, DEFAULT_ENCODING, inserts.getResults());
			List<String> mlColumns = tableMLColumnMap.get(table.getName());
			if (mlColumns != null && !mlColumns.isEmpty()) {
				file = new File(getCVSFolder(table), no + ".csv");
				// Key columns come first, then the multilingual ones in the listed order. The same
				// list drives both the header and every row.
				List<IColumn> columns = new ArrayList<IColumn>(table.getPkConstraint().getColumns());
				for (String mlColumn : mlColumns) {
					columns.add(table.getColumnByName(mlColumn));
				}
				List<String> lines = new ArrayList<String>();
				List<String> header = new ArrayList<String>();
				for (IColumn column : columns) {
					header.add(column.getName());
				}
				lines.add(StringUtils.join(header, ","));
				for (Object[] row : inserts.getRows()) {
					List<String> values = new ArrayList<String>();
					for (IColumn column : columns) {
						// Row values are in getAllColumns order, so a column's index in that list
						// selects its value from the row.
						values.add(toCsvValue(row[table.getAllColumns().indexOf(column)]));
					}
					lines.add(StringUtils.join(values, ","));
				}
				FileUtils.writeLines(file, IExportConst.DEFAULT_CSV_CHARSET, lines);
			}
		} catch (IOException e) {
			// file names whichever file was being written when the error happened, the SQL file or
			// the CSV file.
			PubPlugin.getDefault().getLog().log(new Status(Status.ERROR, PLUGIN_ID, Messages.InitDataExportStratege_0 + file, e));
			return false;
		}
		// Sub-tables are exported only after this table's own files are written. The first failing
		// one returns false at once, and files already written stay on disk.
		for (SqlQueryInserts sub : inserts.getSubInserts()) {
			if (!export(sub)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Quotes a value only when it holds a comma, double quote, CR or LF, and doubles any inner
	 * quotes. Nut, bolt becomes "Nut, bolt", O'Neil stays as it is, and null becomes an empty
	 * field.
	 */
	private static String toCsvValue(Object value) {
		String text = value == null ? "" : value.toString();
		if (StringUtils.containsAny(text, ",\"\r\n")) {
			return "\"" + StringUtils.replace(text, "\"", "\"\"") + "\"";
		}
		return text;
	}
}
