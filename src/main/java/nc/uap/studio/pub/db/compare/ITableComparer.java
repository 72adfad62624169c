/*
 * Compares two tables and writes the differences into the given result instead of returning them.
 */
package nc.uap.studio.pub.db.compare;

import nc.uap.studio.pub.db.model.ITable;

public interface ITableComparer {

	public void process(ITable t1, ITable t2, CompareResult result);
}
