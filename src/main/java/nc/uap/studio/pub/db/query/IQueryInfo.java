/*
 * A tree node for a table query, with an optional where condition and child queries.
 */
package nc.uap.studio.pub.db.query;

import java.util.List;

import nc.uap.studio.pub.db.model.ITable;

public interface IQueryInfo{

	ITable getTable();
	
	String getWhereCondition();
	
	List<? extends IQueryInfo> getChildren();
}
