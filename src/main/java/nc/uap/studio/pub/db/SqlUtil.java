/*
 * Reads table structure from JDBC metadata and loads a root table's rows together with the rows of
 * child tables linked by foreign key. retrieveTable builds a Table with its columns, primary key
 * and an optional foreign key made from a caller-given field list. queryResults selects the root
 * rows by a where condition. For each child, it then runs one parameterised select per parent row,
 * binding the parent's primary key values to the child's first foreign key, and recurses down the
 * tree. SQLExceptions surface as DatabaseRuntimeException.
 */
package nc.uap.studio.pub.db;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.exception.DatabaseRuntimeException;
import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.ITable;
import nc.uap.studio.pub.db.model.impl.Column;
import nc.uap.studio.pub.db.model.impl.FkConstraint;
import nc.uap.studio.pub.db.model.impl.PkConstraint;
import nc.uap.studio.pub.db.model.impl.Table;
import nc.uap.studio.pub.db.query.IQueryInfo;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;

/**
 * Feature：数据库工具类<br>
 * Description: 读取表结构、按查询信息查询数据
 */
public class SqlUtil {

	/**
	 * 从数据库元数据读取表结构
	 * @param tableName 表名（不区分大小写）
	 * @param fkFieldNames 指向主表的外键字段，可为空
	 * @return 表结构，表不存在时返回null
	 */
	public static ITable retrieveTable(String tableName, List<String> fkFieldNames, Connection conn) {
		try {
			DatabaseMetaData meta = conn.getMetaData();
			// Metadata lookups use the identifier case the database stores, so the name is folded
			// accordingly; for example, bd_psn becomes BD_PSN on an upper-case store. The Table
			// keeps the caller's spelling.
			String name = meta.storesUpperCaseIdentifiers() ? tableName.toUpperCase() : meta.storesLowerCaseIdentifiers() ? tableName.toLowerCase() : tableName;
			String schema = conn.getSchema();
			// Only REMARKS is read. The first match's remark becomes the table description, and an
			// empty result means the table is not found.
			List<String[]> tables = read(meta.getTables(null, schema, name, null), "REMARKS");
			if (tables.isEmpty()) {
				return null;
			}
			Table table = new Table(tableName, tables.get(0)[0]);
			for (String[] column : read(meta.getColumns(null, schema, name, null), "COLUMN_NAME")) {
				table.getAllColumns().add(new Column(column[0]));
			}
			PkConstraint pk = new PkConstraint();
			pk.setTable(table);
			// Key columns are looked up case-insensitively among the columns just read. The name
			// kept is the PK_NAME of the last key row.
			for (String[] column : read(meta.getPrimaryKeys(null, schema, name), "COLUMN_NAME", "PK_NAME")) {
				pk.getColumns().add(table.getColumnByName(column[0]));
				pk.setName(column[1]);
			}
			// A table with no key columns keeps a null primary key.
			if (!pk.getColumns().isEmpty()) {
				table.setPkConstraint(pk);
			}
			// This foreign key gets no referenced table. Its columns follow the list order, and a
			// name with no matching column adds null.
			if (fkFieldNames != null) {
				FkConstraint fk = new FkConstraint();
				fk.setTable(table);
				for (String fkFieldName : fkFieldNames) {
					fk.getColumns().add(table.getColumnByName(fkFieldName));
				}
				table.getFkConstraints().add(fk);
			}
			return table;
		} catch (SQLException e) {
			throw new DatabaseRuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * 查询表在条件下的数据，及各从表中外键指向已查出主表数据的数据
	 * @param info 查询信息
	 * @return 查询结果
	 */
	public static SqlQueryResultSet queryResults(IQueryInfo info, Connection conn) {
		SqlQueryResultSet resultSet = new SqlQueryResultSet(info.getTable());
		// The root condition text is used as is, with no parameters. It must not be empty, because
		// it is appended after "where".
		select(resultSet, info.getWhereCondition(), new ArrayList<Object>(), conn);
		queryChildren(resultSet, info.getChildren(), conn);
		return resultSet;
	}

	/**
	 * @return 表的字段名，以逗号分隔
	 */
	public static String getColumnNames(ITable table) {
		StringBuilder names = new StringBuilder();
		for (IColumn column : table.getAllColumns()) {
			names.append(names.length() == 0 ? "" : ", ").append(column.getName());
		}
		return names.toString();
	}

	private static void queryChildren(SqlQueryResultSet parent, List<? extends IQueryInfo> children, Connection conn) {
		ITable parentTable = parent.getTable();
		for (IQueryInfo child : children) {
			// Columns are paired by position. The i-th column of the child's first foreign key is
			// bound to the i-th primary key value of the parent row; for example, parent key pk_h
			// gives "pk_h = ?" bound once per parent row.
			List<IColumn> pkColumns = parentTable.getPkConstraint().getColumns();
			List<IColumn> fkColumns = child.getTable().getFkConstraints().get(0).getColumns();
			StringBuilder condition = new StringBuilder();
			for (IColumn fkColumn : fkColumns) {
				condition.append(condition.length() == 0 ? "" : " and ").append(fkColumn.getName()).append(" = ?");
			}
			SqlQueryResultSet resultSet = new SqlQueryResultSet(child.getTable());
			// All parent rows append into one child result set. With no parent rows the child set
			// stays empty and still recurses.
			for (Object[] row : parent.getResults()) {
				List<Object> params = new ArrayList<Object>();
				for (IColumn pkColumn : pkColumns) {
					params.add(row[parentTable.getAllColumns().indexOf(pkColumn)]);
				}
				select(resultSet, condition.toString(), params, conn);
			}
			// Grandchildren are queried only after all rows for this child are collected.
			queryChildren(resultSet, child.getChildren(), conn);
			parent.getSubResultSets().add(resultSet);
		}
	}

	private static void select(SqlQueryResultSet resultSet, String condition, List<Object> params, Connection conn) {
		ITable table = resultSet.getTable();
		// Columns are selected in getAllColumns order, so each row array lines up with the table's
		// columns.
		String sql = "select " + getColumnNames(table) + " from " + table.getName() + " where " + condition;
		PreparedStatement statement = null;
		try {
			statement = conn.prepareStatement(sql);
			// JDBC parameter indexes are 1-based.
			for (int i = 0; i < params.size(); i++) {
				statement.setObject(i + 1, params.get(i));
			}
			ResultSet rs = statement.executeQuery();
			while (rs.next()) {
				// Each array is sized by the table's column count and filled by 1-based column
				// index.
				Object[] row = new Object[table.getAllColumns().size()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				resultSet.getResults().add(row);
			}
		} catch (SQLException e) {
			throw new DatabaseRuntimeException(sql + ": " + e.getMessage(), e);
		} finally {
			ConnectionService.closeQuietly(null, statement, null);
		}
	}

	/**
	 * Copies the named string columns of each metadata row into an array, in the order requested.
	 * The result set is closed even when reading fails.
	 */
	private static List<String[]> read(ResultSet rs, String... columns) throws SQLException {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			while (rs.next()) {
				String[] row = new String[columns.length];
				for (int i = 0; i < columns.length; i++) {
					row[i] = rs.getString(columns[i]);
				}
				rows.add(row);
			}
		} finally {
			ConnectionService.closeQuietly(null, null, rs);
		}
		return rows;
	}
}
