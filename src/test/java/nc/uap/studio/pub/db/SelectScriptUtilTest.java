/*
 * Checks SelectScriptUtil in three areas. It parses a select into a table name and a condition,
 * and collects distinct table names. It exports several selects into one script that can be run.
 * It syncs selected rows between data sources, including the failure cases.
 */
package nc.uap.studio.pub.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static nc.uap.studio.pub.db.DbFixture.DATA;
import static nc.uap.studio.pub.db.DbFixture.SCHEMA;
import static nc.uap.studio.pub.db.DbFixture.dataSource;
import static nc.uap.studio.pub.db.DbFixture.rows;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectScriptUtilTest {

	@Test
	void parsesTableAndCondition() throws CoreException {
		// The trailing semicolon is dropped from the condition, and the table name keeps its case.
		assertArrayEquals(new String[] { "bd_bill", "code = 'A1'" }, SelectScriptUtil.getTableAndCondition("select * from bd_bill where code = 'A1';"));
		// Without a where clause the condition becomes 1=1. Surrounding spaces and an upper-case
		// SELECT are accepted.
		assertArrayEquals(new String[] { "BD_BILL", "1=1" }, SelectScriptUtil.getTableAndCondition(" SELECT pk_bill FROM BD_BILL "));
		// Blank statements are skipped. Tables that differ only in case are listed once, under the
		// first spelling.
		assertArrayEquals(new String[] { "bd_bill" }, SelectScriptUtil.getTables("select * from bd_bill", " ", "select code from BD_BILL where 1=2"));
		String update = "update bd_bill set code = 'x'";
		CoreException e = assertThrows(CoreException.class, () -> SelectScriptUtil.getTableAndCondition(update));
		// An update statement is rejected with a message that ends with the statement itself.
		assertEquals("不是有效的select语句：" + update, e.getMessage());
	}

	@Test
	void exportsSelectedRowsToOneFile(@TempDir File dir) throws Exception {
		String source = dataSource(SCHEMA, DATA);
		String file = new File(dir, "out.sql").getPath();
		String bills = "select * from bd_bill where amount < 3", items = "select * from bd_bill_b where memo is null";
		assertTrue(SelectScriptUtil.export2SingleFile(source, file, false, bills, items));
		String target = dataSource(SCHEMA);
		// The script is run against a schema-only data source, and the copied rows must equal the
		// source selection.
		DbFixture.runScript(target, file);
		assertEquals(rows(source, bills), rows(target, "select * from bd_bill"));
		assertEquals(rows(source, items), rows(target, "select * from bd_bill_b"));

		assertTrue(SelectScriptUtil.export2SingleFile(source, file, true, bills, items));
		// The script with deletes is run twice, and each table still holds every row exactly once.
		DbFixture.runScript(target, file);
		DbFixture.runScript(target, file);
		assertEquals(rows(source, bills), rows(target, "select * from bd_bill"));
		assertEquals(rows(source, items), rows(target, "select * from bd_bill_b"));

		// Passing the folder itself as the output file makes the export return false.
		assertFalse(SelectScriptUtil.export2SingleFile(source, dir.getPath(), false, bills));
	}

	@Test
	void syncsSelectedRows() throws Exception {
		String source = dataSource(SCHEMA, DATA), target = dataSource(SCHEMA);
		String bills = "select * from bd_bill where code like 'A%'";
		SelectScriptUtil.sync(source, target, false, bills);
		assertEquals(rows(source, bills), rows(target, "select * from bd_bill"));
		SelectScriptUtil.sync(source, target, true, bills);
		assertEquals(rows(source, bills), rows(target, "select * from bd_bill"));
		// A third sync without deletes throws CoreException, because the earlier syncs already put
		// those rows in the target. An unconfigured target name throws as well.
		assertThrows(CoreException.class, () -> SelectScriptUtil.sync(source, target, false, bills));
		assertThrows(CoreException.class, () -> SelectScriptUtil.sync(source, "unknown", false, bills));
	}
}
