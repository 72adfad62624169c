/*
 * Carries the SQL statements generated for one table's rows and, as a tree, those of its child
 * tables. ScriptService fills results and subInserts in place.
 */
package nc.uap.studio.pub.db.script.export;

import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.model.ITable;

/**
 * 表数据生成的SQL语句，及从表生成的SQL语句
 */
public class SqlQueryInserts {

	private ITable table;

	/**
	 * Keeps the row list passed in, which ScriptService takes from the source result set.
	 */
	private List<Object[]> rows;

	/**
	 * Statements in execution order, each ending with ';'.
	 */
	private List<String> results = new ArrayList<String>();

	private List<SqlQueryInserts> subInserts = new ArrayList<SqlQueryInserts>();

	public SqlQueryInserts(ITable table, List<Object[]> rows) {
		this.table = table;
		this.rows = rows;
	}

	public ITable getTable() {
		return table;
	}

	/**
	 * @return 生成语句的数据行，按表的字段顺序
	 */
	public List<Object[]> getRows() {
		return rows;
	}

	public List<String> getResults() {
		return results;
	}

	public List<SqlQueryInserts> getSubInserts() {
		return subInserts;
	}
}
