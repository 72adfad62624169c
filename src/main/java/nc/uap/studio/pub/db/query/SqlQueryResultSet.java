/*
 * Holds the rows read for one table plus the result sets of its child tables, forming a tree that
 * mirrors the query info.
 */
package nc.uap.studio.pub.db.query;

import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.model.ITable;

/**
 * 查询结果：表的数据行（按表的字段顺序）及从表的查询结果
 */
public class SqlQueryResultSet {

	private ITable table;

	/**
	 * Each array holds values in the table's getAllColumns order.
	 */
	private List<Object[]> results = new ArrayList<Object[]>();

	private List<SqlQueryResultSet> subResultSets = new ArrayList<SqlQueryResultSet>();

	public SqlQueryResultSet(ITable table) {
		this.table = table;
	}

	public ITable getTable() {
		return table;
	}

	public List<Object[]> getResults() {
		return results;
	}

	public List<SqlQueryResultSet> getSubResultSets() {
		return subResultSets;
	}
}
