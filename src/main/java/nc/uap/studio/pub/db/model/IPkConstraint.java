/*
 * Marker type for a primary key constraint, with no members of its own.
 */
package nc.uap.studio.pub.db.model;

public interface IPkConstraint extends IConstraint{

}
