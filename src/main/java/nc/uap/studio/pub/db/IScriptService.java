package nc.uap.studio.pub.db;

import nc.uap.studio.pub.db.query.SqlQueryResultSet;
import nc.uap.studio.pub.db.script.export.IScriptExportStratege;
import nc.uap.studio.pub.db.script.export.SqlQueryInserts;

import org.eclipse.core.runtime.CoreException;

/**
 * @description 生成业务操作的数据库接口
 */
public interface IScriptService {
	
	/**
	 * 根据查询的结果数据生成备份SQL
	 * @param data 查询出的结构数据
	 * @return 生成的备份SQL信息
	 */
	public SqlQueryInserts convert2InsertSQLs(SqlQueryResultSet data);
	
	/**
	 * 根据查询的结果数据生成备份SQL
	 * @param data 查询出的结构数据
	 * @param deleteFirst 是否先执行删除操作
	 * @return 生成的备份SQL信息
	 */
	public SqlQueryInserts convert2InsertSQLs(SqlQueryResultSet data, boolean deleteFirst);
	
	/**
	 * 导出查询的数据
	 * @param data 查询出的结构数据
	 * @param modeconfig 导出的配置
	 * @return 映射是否成功
	 */
	public boolean export(SqlQueryResultSet data, IScriptExportStratege modeconfig);

	/**
	 * 导出查询的数据
	 * @param data 查询出的结构数据
	 * @param modeconfig 导出的配置
	 * @param deleteFirst 是否先执行删除操作
	 * @return 映射是否成功
	 */
	public boolean export(SqlQueryResultSet data, IScriptExportStratege modeconfig,boolean deleteFirst);

	/**
	 * 同步查询的数据
	 * @param toDataSourceName 同步的目标数据源名
	 * @param deleteFirst 是否先执行删除操作
	 * @param data 数据信息
	 */
	public void sync(final String toDataSourceName, boolean deleteFirst, SqlQueryResultSet data) throws CoreException;
}
