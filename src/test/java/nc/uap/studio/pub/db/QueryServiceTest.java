/*
 * Checks QueryService on the fixture. A query with a condition returns the matching bills, plus
 * their item rows as a sub result set. A missing table raises CoreException naming the table. A
 * table other than the structure's root raises IllegalArgumentException.
 */
package nc.uap.studio.pub.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.sql.Connection;
import java.util.List;

import nc.uap.studio.pub.db.model.TableStructure;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

class QueryServiceTest {

	@Test
	void queriesTableWithItsSubTableRows() throws Exception {
		Connection conn = ConnectionService.getConnection(DbFixture.dataSource(DbFixture.SCHEMA, DbFixture.DATA));
		// The name BD_BILL is given in upper case while the structure says bd_bill, and the query
		// still works. code like 'A%' selects bills 1 and 2, whose items are 11, 12 and 21.
		SqlQueryResultSet result = new QueryService().query("BD_BILL", "code like 'A%'", DbFixture.billStructure(), conn);
		assertEquals(List.of("1", "2"), keys(result));
		SqlQueryResultSet items = result.getSubResultSets().get(0);
		assertEquals("bd_bill_b", items.getTable().getName());
		assertEquals(List.of("11", "12", "21"), keys(items));

		TableStructure none = new TableStructure();
		none.setTable("bd_none");
		CoreException e = assertThrows(CoreException.class, () -> new QueryService().query("bd_none", "1=1", none, conn));
		assertTrue(e.getMessage().contains("bd_none"), e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> new QueryService().query("bd_bill_b", "1=1", DbFixture.billStructure(), conn));
		conn.close();
	}

	private static List<Object> keys(SqlQueryResultSet result) {
		return result.getResults().stream().map(row -> row[0]).toList();
	}
}
