/*
 * A mutable query node holding a table, a raw where condition and child nodes. SqlUtil applies the
 * condition only to the root node, and queries children through the first foreign key of their
 * table.
 */
package nc.uap.studio.pub.db.query;

import java.util.List;

import nc.uap.studio.pub.db.model.ITable;

/**
 * 查询信息：表、查询条件及从表的查询信息
 */
public class QueryInfo implements IQueryInfo{

	private ITable table;

	private String whereCondition;

	/**
	 * SqlUtil queries the children in list order, each one after the parent's rows are loaded.
	 */
	private List<IQueryInfo> children;

	@Override
	public ITable getTable() {
		return table;
	}

	public void setTable(ITable table) {
		this.table = table;
	}

	@Override
	public String getWhereCondition() {
		return whereCondition;
	}

	public void setWhereCondition(String whereCondition) {
		this.whereCondition = whereCondition;
	}

	@Override
	public List<IQueryInfo> getChildren() {
		return children;
	}

	public void setChildren(List<IQueryInfo> children) {
		this.children = children;
	}
}
