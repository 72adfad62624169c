/*
 * Checks ScriptService in three ways. It turns queried rows into inserts for a table and its
 * sub-table, optionally with a delete per key. It copies rows into another data source with sync.
 * It writes one script file that is either replaced or appended to.
 */
package nc.uap.studio.pub.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static nc.uap.studio.pub.db.DbFixture.rows;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;

import nc.uap.studio.pub.db.query.SqlQueryResultSet;
import nc.uap.studio.pub.db.script.export.SingleFileExportStratege;
import nc.uap.studio.pub.db.script.export.SqlQueryInserts;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptServiceTest {

	/**
	 * Every column is named in upper case and in table order. The values follow in each expected
	 * line.
	 */
	private static final String BILL = "insert into bd_bill (PK_BILL, CODE, NAME, AMOUNT) values ";

	private static final String ITEM = "insert into bd_bill_b (PK_BILL_B, PK_BILL, MEMO) values ";

	@Test
	void convertsRowsToInsertsAndSyncsSubTables() throws Exception {
		String source = DbFixture.dataSource(DbFixture.SCHEMA, DbFixture.DATA);
		Connection conn = ConnectionService.getConnection(source);
		SqlQueryResultSet data = new QueryService().query("bd_bill", "pk_bill < '3'", DbFixture.billStructure(), conn);
		conn.close();
		SqlQueryInserts inserts = new ScriptService().convert2InsertSQLs(data);
		// Strings are quoted with embedded quotes doubled, null is written bare, and AMOUNT keeps
		// two decimals, so 1.5 becomes 1.50.
		assertEquals(List.of(BILL + "('1', 'A1', 'O''Neil', 1.50);", BILL + "('2', 'A2', null, 2.00);"), inserts.getResults());
		assertEquals(List.of(ITEM + "('11', '1', 'a');", ITEM + "('12', '1', 'b');", ITEM + "('21', '2', null);"), inserts.getSubInserts().get(0).getResults());
		inserts = new ScriptService().convert2InsertSQLs(data, true);
		// With true, each insert is preceded by a delete on its primary key value.
		assertEquals(List.of("delete from bd_bill where PK_BILL = '1';", BILL + "('1', 'A1', 'O''Neil', 1.50);",
				"delete from bd_bill where PK_BILL = '2';", BILL + "('2', 'A2', null, 2.00);"), inserts.getResults());

		String target = DbFixture.dataSource(DbFixture.SCHEMA);
		// Syncing into a schema-only target also copies the item rows, as the bd_bill_b comparison
		// shows.
		new ScriptService().sync(target, false, data);
		assertEquals(rows(source, "select * from bd_bill_b where pk_bill < '3'"), rows(target, "select * from bd_bill_b"));
	}

	@Test
	void singleFileExportReplacesOrAppends(@TempDir File dir) throws Exception {
		Connection conn = ConnectionService.getConnection(DbFixture.dataSource(DbFixture.SCHEMA, DbFixture.DATA));
		SqlQueryResultSet data = new QueryService().query("bd_bill", "pk_bill = '3'", DbFixture.billStructure(), conn);
		conn.close();
		File file = new File(dir, "bill.sql");
		List<String> lines = List.of(BILL + "('3', 'B1', 'Nut, bolt', 3.00);", ITEM + "('31', '3', 'c');");
		// The file starts with other text, so the export with false shows that the content is
		// replaced. The export with true then appends, giving both lines twice.
		Files.writeString(file.toPath(), "old");
		assertTrue(new ScriptService().export(data, new SingleFileExportStratege(file, false)));
		assertEquals(lines, Files.readAllLines(file.toPath()));
		assertTrue(new ScriptService().export(data, new SingleFileExportStratege(file, true)));
		assertEquals(List.of(lines.get(0), lines.get(1), lines.get(0), lines.get(1)), Files.readAllLines(file.toPath()));
	}
}
