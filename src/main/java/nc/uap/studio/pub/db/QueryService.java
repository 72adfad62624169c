/*
 * Builds a tree of query descriptions from a table structure and hands it to SqlUtil to run. The
 * first query method resolves the root table through SqlUtil.retrieveTable without foreign-key
 * names and attaches the where text. It then recurses through the sub-tables, so each child node
 * carries its table resolved by its foreign key. The second query method only delegates to
 * SqlUtil.queryResults.
 */
package nc.uap.studio.pub.db;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.PubPlugin;
import nc.uap.studio.pub.db.model.ITable;
import nc.uap.studio.pub.db.model.TableStructure;
import nc.uap.studio.pub.db.query.IQueryInfo;
import nc.uap.studio.pub.db.query.QueryInfo;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * @description 数据库查询的默认实现
 */
public class QueryService implements IQueryService {




	@Override
	public SqlQueryResultSet query(String tablename, String querystring , TableStructure struct, Connection conn) throws CoreException {
		// The name is lowercased before the lookup; the check against the structure ignores case,
		// so only a different table name throws IllegalArgumentException, before any database
		// access.
		tablename = tablename.toLowerCase();
		if (!struct.getTable().equalsIgnoreCase(tablename)){
			throw new IllegalArgumentException(Messages.QueryService_0);
		}
		QueryInfo queryInfo = new QueryInfo();
		ITable table = SqlUtil.retrieveTable(tablename, null, conn);
		if (table==null){
			IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, Messages.QueryService_1+tablename+Messages.QueryService_2);
			throw new CoreException(status);
		}
		queryInfo.setTable(table);
		queryInfo.setWhereCondition(querystring);
		queryInfo.setChildren(new ArrayList<IQueryInfo>());
		if (struct.getSubTables()!=null&&struct.getSubTables().size()>0){
			for (TableStructure s:struct.getSubTables()){
				fillQueryInfoWithTableStructure(queryInfo, s, conn);
			}
		}
		return query(queryInfo, conn);
	}

	/**
	 * Child nodes get no where condition here. A blank foreign key passes null field names to
	 * retrieveTable, and a null table is stored as returned rather than raising CoreException as
	 * the root does.
	 */
	private void fillQueryInfoWithTableStructure(QueryInfo queryInfo, TableStructure s, Connection conn){
		QueryInfo info = new QueryInfo();
		String tablename = s.getTable();
		List<String> fkFieldNames = null;
		if (!StringUtils.isBlank(s.getForeignKey())){
			fkFieldNames = new ArrayList<String>();
			fkFieldNames.add(s.getForeignKey());
		}
		ITable table = SqlUtil.retrieveTable(tablename, fkFieldNames, conn);
		info.setTable(table);
		info.setChildren(new ArrayList<IQueryInfo>());
		if (s.getSubTables()!=null&&s.getSubTables().size()>0){
			for (TableStructure st:s.getSubTables()){
				fillQueryInfoWithTableStructure(info, st, conn);
			}
		}
		queryInfo.getChildren().add(info);
	}
	
	@Override
	public SqlQueryResultSet query(IQueryInfo info, Connection conn){
		return SqlUtil.queryResults(info, conn);
	}




}
