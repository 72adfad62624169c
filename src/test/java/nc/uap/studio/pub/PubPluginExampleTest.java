/*
 * Runs the example's main twice against a fresh fixture data source. The first run checks that the
 * single matching bill becomes one insert line. The second checks that an output path whose folder
 * does not exist leaves no file behind.
 */
package nc.uap.studio.pub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import nc.uap.studio.pub.db.DbFixture;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PubPluginExampleTest {

	@Test
	void startsPluginAndExportsAsACallerDoes(@TempDir File dir) throws Exception {
		String source = DbFixture.dataSource(DbFixture.SCHEMA, DbFixture.DATA);
		File file = new File(dir, "out.sql");
		PubPluginExample.main(new String[] { source, file.getPath(), "select * from bd_bill where pk_bill = '2'" });
		// AMOUNT 2 is written as 2.00, following the column's scale of 2.
		assertEquals(List.of("insert into bd_bill (PK_BILL, CODE, NAME, AMOUNT) values ('2', 'A2', null, 2.00);"), Files.readAllLines(file.toPath()));
		File missing = new File(dir, "none/out.sql");
		PubPluginExample.main(new String[] { source, missing.getPath(), "select * from bd_bill" });
		assertFalse(missing.exists());
	}
}
