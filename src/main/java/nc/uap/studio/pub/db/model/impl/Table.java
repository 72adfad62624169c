/*
 * An in-memory table model with name, description, columns, an optional primary key and foreign
 * keys. The lists are returned live, so builders add to them directly.
 */
package nc.uap.studio.pub.db.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.IFkConstraint;
import nc.uap.studio.pub.db.model.IPkConstraint;
import nc.uap.studio.pub.db.model.ITable;

public class Table implements ITable{

	private String name;

	private String desc;

	private List<IColumn> columns=new ArrayList<IColumn>();

	private IPkConstraint pkConstraint;

	private List<IFkConstraint> fkConstraints=new ArrayList<IFkConstraint>();

	public Table(String name, String desc) {
		this.name = name;
		this.desc = desc;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<IColumn> getAllColumns() {
		return columns;
	}

	@Override
	public IColumn getColumnByName(String colName) {
		for(IColumn column:columns){
			if(column.getName().equalsIgnoreCase(colName)){
				return column;
			}
		}
		return null;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public IPkConstraint getPkConstraint() {
		return pkConstraint;
	}

	public void setPkConstraint(IPkConstraint pkConstraint) {
		this.pkConstraint = pkConstraint;
	}

	@Override
	public List<IFkConstraint> getFkConstraints() {
		return fkConstraints;
	}

	@Override
	public IFkConstraint getFkConstraintByRefTableName(String refTableName) {
		// Skips foreign keys that have no referenced table. Returns the first one whose referenced
		// table name equals the argument, ignoring case, or null otherwise.
		for(IFkConstraint fk:fkConstraints){
			if(fk.getRefTable()!=null&&fk.getRefTable().getName().equalsIgnoreCase(refTableName)){
				return fk;
			}
		}
		return null;
	}
}
