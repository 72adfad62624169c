/*
 * Stand-in for the studio's connection plug-in (com.yonyou.uap.studio.connection), which is not served:
 * only what this plug-in calls. A data source NAME is set by the system properties
 * datasource.NAME.url, datasource.NAME.user and datasource.NAME.password, opened through JDBC's DriverManager.
 */
package com.yonyou.uap.studio.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import com.yonyou.uap.studio.connection.exception.ConnectionException;

public class ConnectionService {

	/**
	 * 根据数据源名获取数据库连接
	 * @param dataSourceName 数据源名
	 * @return 数据库连接
	 */
	public static Connection getConnection(String dataSourceName) throws ConnectionException {
		String prefix = "datasource." + dataSourceName + ".";
		String url = System.getProperty(prefix + "url");
		if (url == null) {
			throw new ConnectionException("Data source " + dataSourceName + " is not configured (" + prefix + "url)", null);
		}
		try {
			return DriverManager.getConnection(url, System.getProperty(prefix + "user"), System.getProperty(prefix + "password"));
		} catch (Exception e) {
			throw new ConnectionException("Data source " + dataSourceName + ": " + e.getMessage(), e);
		}
	}

	/**
	 * 关闭连接、语句与结果集，忽略异常
	 */
	public static void closeQuietly(Connection conn, Statement statement, ResultSet rs) {
		for (AutoCloseable closeable : new AutoCloseable[] { rs, statement, conn }) {
			try {
				if (closeable != null) {
					closeable.close();
				}
			} catch (Exception e) {
				// 忽略
			}
		}
	}
}
