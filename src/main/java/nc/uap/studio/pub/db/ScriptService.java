/*
 * Turns a tree of queried rows into SQL statement text, then either hands it to an export strategy
 * or runs it against another data source. convert2InsertSQLs walks the SqlQueryResultSet tree. For
 * each table it builds, per row, an optional delete keyed on the primary key followed by an
 * insert, and it mirrors the child result sets as sub-inserts. Both export and sync start from
 * that conversion. sync runs a table's statements before its children's statements, all through
 * one Statement.
 */
package nc.uap.studio.pub.db;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import nc.uap.studio.pub.PubPlugin;
import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.IPkConstraint;
import nc.uap.studio.pub.db.model.ITable;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;
import nc.uap.studio.pub.db.script.export.IScriptExportStratege;
import nc.uap.studio.pub.db.script.export.SqlQueryInserts;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @description 生成业务操作数据库脚本的默认实现
 */
public class ScriptService implements IScriptService {

	@Override
	public SqlQueryInserts convert2InsertSQLs(SqlQueryResultSet data) {
		return convert2InsertSQLs(data, false);
	}

	@Override
	public SqlQueryInserts convert2InsertSQLs(SqlQueryResultSet data, boolean deleteFirst) {
		ITable table = data.getTable();
		IPkConstraint pk = table.getPkConstraint();
		SqlQueryInserts inserts = new SqlQueryInserts(table, data.getResults());
		for (Object[] row : data.getResults()) {
			// Deletes are emitted only when requested and only when the table has a primary key.
			// Each row's delete is added just before that row's insert, so the row is removed
			// before it is inserted again.
			if (deleteFirst && pk != null) {
				StringBuilder condition = new StringBuilder();
				for (IColumn column : pk.getColumns()) {
					// Each key value is found by the key column's position in getAllColumns, which
					// matches the row's value order. For example, key (id, ver) with values 7 and
					// x gives "id = 7 and ver = 'x'".
					condition.append(condition.length() == 0 ? "" : " and ").append(column.getName()).append(" = ")
							.append(toLiteral(row[table.getAllColumns().indexOf(column)]));
				}
				inserts.getResults().add("delete from " + table.getName() + " where " + condition + ";");
			}
			StringBuilder values = new StringBuilder();
			// Values come in table column order, so they line up with the column list from
			// SqlUtil.getColumnNames.
			for (Object value : row) {
				values.append(values.length() == 0 ? "" : ", ").append(toLiteral(value));
			}
			inserts.getResults().add("insert into " + table.getName() + " (" + SqlUtil.getColumnNames(table) + ") values (" + values + ");");
		}
		// Each child result set becomes its own SqlQueryInserts, built with the same deleteFirst
		// setting.
		for (SqlQueryResultSet sub : data.getSubResultSets()) {
			inserts.getSubInserts().add(convert2InsertSQLs(sub, deleteFirst));
		}
		return inserts;
	}

	@Override
	public boolean export(SqlQueryResultSet data, IScriptExportStratege modeconfig) {
		return export(data, modeconfig, false);
	}

	@Override
	public boolean export(SqlQueryResultSet data, IScriptExportStratege modeconfig, boolean deleteFirst) {
		return modeconfig.export(convert2InsertSQLs(data, deleteFirst));
	}

	@Override
	public void sync(final String toDataSourceName, boolean deleteFirst, SqlQueryResultSet data) throws CoreException {
		Connection conn = null;
		Statement statement = null;
		try {
			// Any failure, including a failed connection, is rethrown as a CoreException carrying
			// the plugin id. The finally block closes the connection and statement either way.
			conn = ConnectionService.getConnection(toDataSourceName);
			statement = conn.createStatement();
			execute(statement, convert2InsertSQLs(data, deleteFirst));
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, e.getMessage(), e);
			throw new CoreException(status);
		} finally {
			ConnectionService.closeQuietly(conn, statement, null);
		}
	}

	/**
	 * 先执行表的语句，再执行从表的语句
	 */
	private void execute(Statement statement, SqlQueryInserts inserts) throws SQLException {
		for (String sql : inserts.getResults()) {
			// JDBC execute receives a single statement without the trailing ';' that the script
			// form carries.
			statement.execute(StringUtils.removeEnd(sql, ";"));
		}
		for (SqlQueryInserts sub : inserts.getSubInserts()) {
			execute(statement, sub);
		}
	}

	/**
	 * @return 值的SQL写法：null、数字原样，其余加引号（引号成对）
	 */
	private static String toLiteral(Object value) {
		// SQL null is written bare. A single quote inside text is doubled, so O'Neil becomes
		// 'O''Neil'.
		if (value == null) {
			return "null";
		}
		// Numbers are written unquoted; every other type is written as its toString inside quotes.
		if (value instanceof Number) {
			return value.toString();
		}
		return "'" + StringUtils.replace(value.toString(), "'", "''") + "'";
	}
}
