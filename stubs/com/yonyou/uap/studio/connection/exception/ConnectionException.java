/*
 * Stand-in for the studio's connection plug-in (com.yonyou.uap.studio.connection), which is not served:
 * only what this plug-in calls. The studio provides the real class at run time.
 */
package com.yonyou.uap.studio.connection.exception;

/**
 * 获取数据源连接失败
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
