/*
 * A database column as seen by the model, known only by its name.
 */
package nc.uap.studio.pub.db.model;

public interface IColumn {

	public String getName();
}
