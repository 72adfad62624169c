/*
 * Checks TableCompareUtil between two fixture connections. Identical tables pass, and so does a
 * table missing from both sources. A missing column, a different column count, a table absent from
 * the second source, or a closed connection each raise CoreException with its own message.
 */
package nc.uap.studio.pub.db.compare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.sql.Connection;

import nc.uap.studio.pub.db.DbFixture;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

class TableCompareUtilTest {

	@Test
	void comparesTableBetweenTwoConnections() throws Exception {
		Connection conn1 = ConnectionService.getConnection(DbFixture.dataSource(DbFixture.SCHEMA));
		// The second source names BD_BILL in upper case and has total where the first has amount,
		// so AMOUNT is reported missing. Its bd_bill_b has one column instead of three.
		Connection conn2 = ConnectionService.getConnection(DbFixture.dataSource(
				"create table BD_BILL (pk_bill varchar(20), code varchar(20), name varchar(50), total int)",
				"create table bd_bill_b (pk_bill_b varchar(20))"));
		TableCompareUtil.isTableMatched("bd_bill", conn1, conn1);
		// compare returns null for a table that exists in neither source, and isTableMatched then
		// passes.
		assertNull(TableCompareUtil.compare("bd_none", conn1, conn2));
		TableCompareUtil.isTableMatched("bd_none", conn1, conn2);
		assertMismatch("bd_bill在数据源2中缺少字段：AMOUNT", "bd_bill", conn1, conn2);
		assertMismatch("bd_bill_b的字段数不一致：3,1", "bd_bill_b", conn1, conn2);

		Connection empty = ConnectionService.getConnection(DbFixture.dataSource());
		assertMismatch("bd_bill在数据源2中不存在", "bd_bill", conn1, empty);
		empty.close();
		assertMismatch("读取数据源2中的表bd_bill出错", "bd_bill", conn1, empty);
		conn1.close();
		assertMismatch("表结构不一致", "bd_bill", conn1, empty);
		conn2.close();
	}

	private static void assertMismatch(String message, String tableName, Connection conn1, Connection conn2) {
		CoreException e = assertThrows(CoreException.class, () -> TableCompareUtil.isTableMatched(tableName, conn1, conn2));
		assertEquals(message, e.getMessage());
	}
}
