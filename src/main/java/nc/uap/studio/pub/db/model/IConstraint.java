/*
 * A named database constraint, tied to its table and the columns it covers.
 */
package nc.uap.studio.pub.db.model;

import java.util.List;

public interface IConstraint {

	public String getName();
	
	public ITable getTable();
	
	public List<IColumn> getColumns();
}
