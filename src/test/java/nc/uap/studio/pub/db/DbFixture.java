/*
 * Supplies H2 in-memory data sources for the tests, registered under fresh names through system
 * properties that ConnectionService reads. It also offers helpers to run a script file, read rows
 * as strings and build the bill/item table structure. The sample rows in DATA include a quoted
 * name, a null and a value containing a comma.
 */
package nc.uap.studio.pub.db;

import com.yonyou.uap.studio.connection.ConnectionService;

import java.io.FileReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.uap.studio.pub.db.model.TableStructure;

import org.h2.tools.RunScript;

/**
 * 测试用的H2内存数据源：主表bd_bill，从表bd_bill_b（外键pk_bill）
 */
public class DbFixture {

	public static final String SCHEMA = "create table bd_bill (pk_bill varchar(20) primary key, code varchar(20), name varchar(50), amount numeric(10, 2));"
			+ "create table bd_bill_b (pk_bill_b varchar(20) primary key, pk_bill varchar(20), memo varchar(50))";

	public static final String DATA = "insert into bd_bill values ('1', 'A1', 'O''Neil', 1.5), ('2', 'A2', null, 2), ('3', 'B1', 'Nut, bolt', 3);"
			+ "insert into bd_bill_b values ('11', '1', 'a'), ('12', '1', 'b'), ('21', '2', null), ('31', '3', 'c')";

	/**
	 * Counter behind the data source names, so each call gets a new database named ds1, ds2 and so
	 * on.
	 */
	private static int count;

	/** 建一个数据源（设置给ConnectionService）并执行语句，返回数据源名 */
	public static String dataSource(String... sqls) throws Exception {
		String name = "ds" + (++count);
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after this connection closes. Later
		// connections under the same name therefore see the same tables and data.
		System.setProperty("datasource." + name + ".url", "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
		try (Connection conn = ConnectionService.getConnection(name)) {
			for (String sql : sqls) {
				conn.createStatement().execute(sql);
			}
		}
		return name;
	}

	public static void runScript(String dataSource, String file) throws Exception {
		try (Connection conn = ConnectionService.getConnection(dataSource); FileReader reader = new FileReader(file)) {
			RunScript.execute(conn, reader);
		}
	}

	public static List<String> rows(String dataSource, String sql) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection conn = ConnectionService.getConnection(dataSource); ResultSet rs = conn.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				// Each row becomes the Arrays.toString of its column values. Two row lists are
				// equal only when both the values and their order match.
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(Arrays.toString(row));
			}
		}
		return rows;
	}

	public static TableStructure billStructure() {
		TableStructure sub = new TableStructure();
		sub.setTable("bd_bill_b");
		// Links bd_bill_b as the sub-table of bd_bill through its pk_bill column.
		sub.setForeignKey("pk_bill");
		TableStructure struct = new TableStructure();
		struct.setTable("bd_bill");
		struct.setSubTables(List.of(sub));
		return struct;
	}
}
