/*
 * Runs InitDataExportStratege3 through ScriptService over all bill rows and checks the folders it
 * writes. With true, the SQL goes under business/bill per table and the CSV under dbml/simpchn.
 * With false, the SQL goes directly under bill.
 */
package nc.uap.studio.pub.db.script.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import nc.uap.studio.pub.db.DbFixture;
import nc.uap.studio.pub.db.QueryService;
import nc.uap.studio.pub.db.ScriptService;
import nc.uap.studio.pub.db.query.SqlQueryResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InitDataExportStratege3Test {

	@Test
	void exportsInitDataFolders(@TempDir File dir) throws Exception {
		Connection conn = ConnectionService.getConnection(DbFixture.dataSource(DbFixture.SCHEMA, DbFixture.DATA));
		SqlQueryResultSet data = new QueryService().query("bd_bill", "1=1", DbFixture.billStructure(), conn);
		conn.close();
		// Only bd_bill has a file number, so its files are named 0001 while bd_bill_b keeps its
		// table name.
		Map<String, String> tableNoMap = Map.of("bd_bill", "0001");
		Map<String, List<String>> tableMLColumnMap = Map.of("bd_bill", List.of("name"));
		assertTrue(new ScriptService().export(data, new InitDataExportStratege3(dir, true, "bill", DbFixture.billStructure(), tableNoMap, "simpchn", tableMLColumnMap)));
		assertEquals(new ScriptService().convert2InsertSQLs(data).getResults(), lines(dir, "business/bill/bd_bill/0001.sql"));
		// The four item rows give four insert lines.
		assertEquals(4, lines(dir, "business/bill/bd_bill_b/bd_bill_b.sql").size());
		// The CSV holds the key column, then NAME. The null name gives an empty field, and the
		// name containing a comma is quoted.
		assertEquals(List.of("PK_BILL,NAME", "1,O'Neil", "2,", "3,\"Nut, bolt\""), lines(dir, "dbml/simpchn/bd_bill/0001.csv"));

		assertTrue(new ScriptService().export(data, new InitDataExportStratege3(dir, false, "bill", DbFixture.billStructure(), tableNoMap, "simpchn", tableMLColumnMap)));
		assertEquals(3, lines(dir, "bill/bd_bill/0001.sql").size());
	}

	private static List<String> lines(File dir, String path) throws Exception {
		return Files.readAllLines(new File(dir, path).toPath());
	}
}
