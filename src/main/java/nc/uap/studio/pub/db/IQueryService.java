package nc.uap.studio.pub.db;

import java.sql.Connection;

import nc.uap.studio.pub.db.model.TableStructure;
import nc.uap.studio.pub.db.query.IQueryInfo;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;

import org.eclipse.core.runtime.CoreException;

/**
 * @description 查询业务接口
 */
public interface IQueryService {
	
	/**
	 * 根据表结构、查询语句查询数据
	 * @param querystring 查询语进行（例：where id =  ''1''）
	 * @param struct 从表结构
	 * @return 查询的结果数据
	 */
	SqlQueryResultSet query(String tablename, String querystring, TableStructure struct, Connection conn) throws CoreException;
	
	/**
	 * 根据查询信息、查询的从表结构查询数据
	 * @param info 查询的配置信息
	 * @return 查询的结果数据
	 */
	SqlQueryResultSet query(IQueryInfo info, Connection conn);

}
