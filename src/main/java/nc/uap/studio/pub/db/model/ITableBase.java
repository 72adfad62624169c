/*
 * Basic table description: its name, description text, and columns, listed or looked up by name.
 */
package nc.uap.studio.pub.db.model;

import java.util.List;

public interface ITableBase {

	public String getName();
	
	public List<IColumn> getAllColumns();
	
	public IColumn getColumnByName(String colName);
	
	public String getDesc();
}
