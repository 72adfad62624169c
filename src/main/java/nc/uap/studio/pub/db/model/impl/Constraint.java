/*
 * Shared constraint state: a name, the owning table and an ordered, mutable column list that
 * callers fill through getColumns.
 */
package nc.uap.studio.pub.db.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.IConstraint;
import nc.uap.studio.pub.db.model.ITable;

public class Constraint implements IConstraint{

	private String name;

	private ITable table;

	/**
	 * Column order matters, because SqlUtil pairs foreign key and primary key columns by position.
	 */
	private List<IColumn> columns=new ArrayList<IColumn>();

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public ITable getTable() {
		return table;
	}

	public void setTable(ITable table) {
		this.table = table;
	}

	@Override
	public List<IColumn> getColumns() {
		return columns;
	}
}
