/*
 * Reads one table by name through two JDBC connections and turns any differences into Eclipse
 * CoreExceptions. compare fetches both tables, records fetch failures, and passes the pair to
 * SimpleTableCompare. isTableMatched decodes the status bits into one error Status per problem and
 * then throws. It returns normally only when the table is absent from both databases or matches by
 * the column check.
 */
package nc.uap.studio.pub.db.compare;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import nc.uap.studio.pub.db.SqlUtil;
import nc.uap.studio.pub.db.exception.DatabaseRuntimeException;
import nc.uap.studio.pub.db.model.ITable;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class TableCompareUtil {

	private static final String PLUGIN_ID = "com.yonyou.studio.common.database.sql";

	public static CompareResult compare(String tableName, Connection conn1,
			Connection conn2) {
		CompareResult result = new CompareResult();
		ITable t1 = null, t2 = null;
		try {
			// A failed fetch leaves t1 null, so process later also sets ILLEGAL_TABLE and MISS_T1
			// next to E1.
			t1 = SqlUtil.retrieveTable(tableName, null, conn1);
		} catch (DatabaseRuntimeException e) {
			result.setException1(e);
		}
		try {
			t2 = SqlUtil.retrieveTable(tableName, null, conn2);
		} catch (DatabaseRuntimeException e) {
			result.setException2(e);
		}
		// Null means the table exists in neither database and no fetch failed; isTableMatched
		// treats this as a match.
		if (t1 == null && t2 == null && result.getStatus() == 0) {
			return null;
		}
		ITableComparer compare = new SimpleTableCompare();
		compare.process(t1, t2, result);
		return result;
	}


	public static void isTableMatched(String tableName, Connection conn1,
			Connection conn2) throws CoreException {
		CompareResult result = compare(tableName, conn1, conn2);
		if (result == null) {
			return;
		}
		int status = result.getStatus();
		List<IStatus> statuses = new ArrayList<IStatus>();
		if (status == 0) {
			return;
		}
		if ((status & CompareResult.ILLEGAL_TABLE) > 0) {
			// Fetch exceptions are reported instead of the plain missing-table messages, since a
			// failed fetch also sets the MISS bit for that side.
			if (((status & CompareResult.E1) > 0)
					|| ((status & CompareResult.E2) > 0)) {
				if ((status & CompareResult.E1) > 0) {
					IStatus s = new Status(Status.ERROR, PLUGIN_ID,
							Messages.TableCompareUtil_0 + tableName
									+ Messages.TableCompareUtil_1,
							result.getE1());
					statuses.add(s);
				}
				if ((status & CompareResult.E2) > 0) {
					IStatus s = new Status(Status.ERROR, PLUGIN_ID,
							Messages.TableCompareUtil_2 + tableName
									+ Messages.TableCompareUtil_3,
							result.getE2());
					statuses.add(s);
				}
			} else {
				if ((status & CompareResult.MISS_T1) > 0) {
					IStatus s = new Status(Status.ERROR, PLUGIN_ID,
							tableName + Messages.TableCompareUtil_4);
					statuses.add(s);
				}
				if ((status & CompareResult.MISS_T2) > 0) {
					IStatus s = new Status(Status.ERROR, PLUGIN_ID,
							tableName + Messages.TableCompareUtil_5);
					statuses.add(s);
				}
			}
		}

		if ((status & CompareResult.DIFF_SIZE) > 0) {
			// Example: for table T with counts 5 and 7, the text is T, then message 6, then 5,7.
			IStatus s = new Status(Status.ERROR, PLUGIN_ID, String.format(
					"%s%s%s,%s", tableName,
					Messages.TableCompareUtil_6, result.getSizes()[0], result
							.getSizes()[1]));
			statuses.add(s);
		}

		if ((status & CompareResult.MISS_FIELD) > 0) {
			IStatus s = new Status(Status.ERROR, PLUGIN_ID, tableName
					+ Messages.TableCompareUtil_7
					+ StringUtils.join(result.getMissFields(), ","));
			statuses.add(s);
		}

		// A single status is thrown as it is, while several are wrapped in a MultiStatus under
		// message 8.
		if (statuses.size() == 1) {
			throw new CoreException(statuses.get(0));
		} else if (statuses.size() > 1) {
			MultiStatus ms = new MultiStatus(PLUGIN_ID, 0, statuses
					.toArray(new Status[statuses.size()]),
					Messages.TableCompareUtil_8, null);
			throw new CoreException(ms);
		} else {
			// Fallback for a non-zero status where none of the checks above produced a message.
			throw new CoreException(new Status(Status.ERROR, PLUGIN_ID,
					Messages.TableCompareUtil_9));
		}
	}
}
