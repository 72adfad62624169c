/*
 * An unchecked exception that carries a database failure's message and its underlying cause.
 */
package nc.uap.studio.pub.db.exception;

/**
 * 数据库操作失败
 */
public class DatabaseRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DatabaseRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
