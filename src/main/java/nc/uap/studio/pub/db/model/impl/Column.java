/*
 * A plain column implementation that keeps the name it was constructed with.
 */
package nc.uap.studio.pub.db.model.impl;

import nc.uap.studio.pub.db.model.IColumn;

public class Column implements IColumn{

	private String name;

	public Column(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}
}
