/*
 * Concrete primary key constraint that takes all its behavior from Constraint.
 */
package nc.uap.studio.pub.db.model.impl;

import nc.uap.studio.pub.db.model.IPkConstraint;

public class PkConstraint extends Constraint implements IPkConstraint{

}
