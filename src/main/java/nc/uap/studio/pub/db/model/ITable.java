/*
 * A table view that adds its primary key and foreign key constraints to the basic column access.
 */
package nc.uap.studio.pub.db.model;

import java.util.List;

public interface ITable extends ITableBase{

	public IPkConstraint getPkConstraint();
	
	public List<IFkConstraint> getFkConstraints();
	
	public IFkConstraint getFkConstraintByRefTableName(String refTableName);
	
}
