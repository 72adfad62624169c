/*
 * A foreign key constraint that also gives the referenced table and its columns.
 */
package nc.uap.studio.pub.db.model;

import java.util.List;

public interface IFkConstraint extends IConstraint{

	public ITable getRefTable();
	
	public List<IColumn> getRefColumns();
}
