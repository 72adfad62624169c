/*
 * Static helpers that split plain select statements into a table name and a where condition
 * through SelectStatement. They then either copy the matching rows to another data source or write
 * them as insert scripts into one file. Each statement is queried through the shared QueryService
 * as a single table without sub-tables, and the result goes to the shared ScriptService. Blank
 * statements are skipped in every method.
 */
package nc.uap.studio.pub.db;

import com.yonyou.uap.studio.connection.ConnectionService;
import com.yonyou.uap.studio.connection.exception.ConnectionException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import nc.uap.studio.pub.PubPlugin;
import nc.uap.studio.pub.db.model.TableStructure;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;
import nc.uap.studio.pub.db.script.export.IScriptExportStratege;
import nc.uap.studio.pub.db.script.export.SingleFileExportStratege;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Feature：select语句工具类<br>
 * Description: 解析select语句等<br>
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class SelectScriptUtil {
	
	private static IQueryService queryService = new QueryService();
	private static IScriptService scriptService = new ScriptService();
	// Returns distinct lowercased table names in HashSet order, so 'select * from T' and 'SELECT a
	// FROM t' give the single entry 't'.
	public static String[] getTables(String...sqls) throws CoreException{
		Set<String> tables = new HashSet<String>();
		for (String sql:sqls){
			if (StringUtils.isBlank(sql)){
				continue;
			}
			String table = getTableAndCondition(sql)[0];
			if (StringUtils.isNotBlank(table) && !tables.contains(table.toLowerCase())){
				tables.add(table.toLowerCase());
			}
		}
		return tables.toArray(new String[tables.size()]);
	}
	
	// Returns {table, condition}, and a statement without where yields '1=1' so callers always
	// have a condition. For 'select * from bd_a where id=1', index 0 is 'bd_a' and index 1 is
	// 'id=1'. A parse exception, a non-matching statement or a missing table name becomes
	// CoreException.
	public static String[] getTableAndCondition(String sql) throws CoreException{
		SelectStatement statement = null;
		try {
			statement = SelectStatement.parse(sql);
		} catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, Messages.SelectScriptUtil_0+sql, e);
			throw new CoreException(status);
		} 
		if (statement ==null || statement.getStartTable()<0){
			IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, Messages.SelectScriptUtil_1+sql);
			throw new CoreException(status);
		}
		String[] querys = new String[2];
		querys[0] = statement.getString(statement.getStartTable(), statement.getEndTable()).trim();
		if (statement.getStartCond()<0){
			querys[1] = "1=1";
		}else{
			querys[1] = statement.getString(statement.getStartCond(), statement.getEndCond());
		}
		return querys;
	}
	
	
	// Opens a new source connection for each statement and closes it in finally. CoreException
	// passes through unchanged, any other exception is wrapped, and the first failure stops the
	// remaining statements.
	public static void sync(String dataSource1, String dataSource2, boolean deleteFirst, String...sqls) throws CoreException{
		for (String sql:sqls){
			if (StringUtils.isBlank(sql)){
				continue;
			}
			String[] tableCondition = getTableAndCondition(sql.trim());
			Connection con1 = null;
			try {
				con1 = ConnectionService.getConnection(dataSource1);
				SqlQueryResultSet queryResultSet = queryService.query(tableCondition[0], tableCondition[1], getSingleStruct(tableCondition[0]),con1);
				scriptService.sync(dataSource2, deleteFirst, queryResultSet);
			}catch(CoreException e){
				throw e;
			} catch (Exception e) {
				IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, null, e);
				throw new CoreException(status);
			} finally {
				ConnectionService.closeQuietly(con1, null, null);
			}
		}
	}

	public static boolean export2SingleFile(String dataSourceName, String fileName, boolean deleteFirst, String...sqls) throws CoreException{
		Connection conn;
		try {
			conn = ConnectionService.getConnection(dataSourceName);
		} catch (ConnectionException e) {
			IStatus status = new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, null, e);
			throw new CoreException(status);
		}
		File file = new File(fileName);
		// new File never returns null, so only an existing directory makes this return false
		// before writing.
		if (file == null || (file.exists() && file.isDirectory())){
			return false;
		}
		PrintWriter writer = null;
		// The export strategy gets the same file that the PrintWriter below opens, and opening a
		// FileOutputStream truncates an existing file.
		IScriptExportStratege stratege = new SingleFileExportStratege(file, true);
		try {
			writer = new PrintWriter(new FileOutputStream(file));
			for (String sql:sqls){
				if (StringUtils.isBlank(sql)){
					continue;
				}
				String[] tableCondition = getTableAndCondition(sql.trim());
				SqlQueryResultSet queryResultSet = queryService.query(tableCondition[0], tableCondition[1], getSingleStruct(tableCondition[0]),conn);
				// A false result for any statement stops the loop and returns false at once.
				if (!scriptService.export(queryResultSet, stratege, deleteFirst)) {
					return false;
				}
			}
			return true;
		}catch (FileNotFoundException e) {
			PubPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, PubPlugin.PLUGIN_ID, e.getMessage(), e));
		}finally{
			IOUtils.closeQuietly(writer);
			ConnectionService.closeQuietly(conn, null, null);
		}
		return false;
	}
	
	// Wraps a table name in a structure with an empty sub-table list; QueryService.query requires
	// the structure's table to match the name it is given.
	private static TableStructure getSingleStruct(String tablename){
		TableStructure structure = new TableStructure();
		structure.setSubTables(new ArrayList());
		structure.setTable(tablename);
		return structure;
	}
}
