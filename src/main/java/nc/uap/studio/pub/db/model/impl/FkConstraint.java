/*
 * Mutable foreign key constraint. The referenced table is set after construction, and the
 * referenced columns are added through the list the getter returns.
 */
package nc.uap.studio.pub.db.model.impl;

import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.IFkConstraint;
import nc.uap.studio.pub.db.model.ITable;

public class FkConstraint extends Constraint implements IFkConstraint{

	private ITable refTable;
	
	private List<IColumn> refColumns=new ArrayList<IColumn>();
	
	@Override
	public ITable getRefTable() {
		return refTable;
	}

	public void setRefTable(ITable refTable) {
		this.refTable = refTable;
	}

	@Override
	public List<IColumn> getRefColumns() {
		// Returns the field's own list rather than a copy, so callers fill it in place.
		return refColumns;
	}
}
