/*
 * Describes a table tree by name. Each node names a table, its child tables and the field through
 * which a child refers to its parent.
 */
package nc.uap.studio.pub.db.model;

import java.util.List;

/**
 * 表结构：表名、从表及从表指向主表的外键字段
 */
public class TableStructure {

	private String table;

	private List<TableStructure> subTables;

	private String foreignKey;

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public List<TableStructure> getSubTables() {
		return subTables;
	}

	public void setSubTables(List<TableStructure> subTables) {
		this.subTables = subTables;
	}

	public String getForeignKey() {
		return foreignKey;
	}

	public void setForeignKey(String foreignKey) {
		this.foreignKey = foreignKey;
	}
}
