/*
 * Compares two tables by their columns only. Null tables or null column lists are flagged as
 * illegal, and different column counts are reported. Otherwise each column of the first table is
 * looked up by case-insensitive name in the second. It stops at the first problem, so it records
 * one kind of difference at most.
 */
package nc.uap.studio.pub.db.compare;

import java.util.Iterator;

import nc.uap.studio.pub.db.model.IColumn;
import nc.uap.studio.pub.db.model.ITable;

public class SimpleTableCompare implements ITableComparer{

	public SimpleTableCompare(){
	}

	@Override
	public void process(ITable t1, ITable t2, CompareResult result) {
		
		if(t1==null||t2==null||t1.getAllColumns()==null||t2.getAllColumns()==null){
			result.illegalTables((t1==null||t1.getAllColumns()==null),(t2==null||t2.getAllColumns()==null));
			return;
		}else if(t1.getAllColumns().size()!=t2.getAllColumns().size()){
			result.diffSize(t1.getAllColumns().size(), t2.getAllColumns().size());
			return;
		}
		// With the counts already equal, it is enough to check t1's names against t2, and the
		// first name not found ends the comparison.
		for(IColumn c1:t1.getAllColumns()){
			boolean flag=false;
			for(IColumn c2:t2.getAllColumns()){
				if(c2.getName().equalsIgnoreCase(c1.getName())){
					flag=true;
					break;
				}
			}
			if(!flag){
				result.missField(c1.getName());
				return;
			}
		}
	}


}
