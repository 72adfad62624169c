/*
 * Writes every SQL line from a tree of SqlQueryInserts into one UTF-8 file, either appending to it
 * or replacing its contents. The tree is walked with an explicit stack instead of recursion, so
 * deep nesting does not grow the call stack. Failures in setting up the file are logged to the
 * plugin log and reported as false rather than thrown.
 */
package nc.uap.studio.pub.db.script.export;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Stack;

import nc.uap.studio.pub.PubPlugin;

import org.apache.commons.io.IOUtils;
import org.eclipse.core.runtime.Status;

public class SingleFileExportStratege implements IScriptExportStratege {
	private static final String PLUGIN_ID = "com.yonyou.studio.common.database.sql";

	private File file;

	private boolean append;

	public SingleFileExportStratege(File fFile, boolean append) {
		this.file = fFile;
		this.append = append;
	}

	@Override
	public boolean export(SqlQueryInserts inserts) {
		if (file == null) {
			return false;
		}
		// In replace mode the old file is deleted and created again, and a failure at either step
		// returns false before anything is written.
		if (!append) {
			if (file.exists()) {
				if (!file.delete())
					return false;
			}
			try {
				if (!file.createNewFile()) {
					return false;
				}
			} catch (IOException e) {
				PubPlugin.getDefault().getLog().log(new Status(Status.ERROR, PLUGIN_ID, e.getMessage(), e));
				return false;
			}
		}
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, append),
					DEFAULT_ENCODING)), false);
			Stack<SqlQueryInserts> stack = new Stack<SqlQueryInserts>();
			stack.push(inserts);
			while (!stack.isEmpty()) {
				// Popping in LIFO order writes each node's lines before its sub-inserts, while
				// siblings come out in reverse list order.
				SqlQueryInserts current = stack.pop();
				if (current == null) {
					continue;
				}
				if (current.getResults() != null) {
					for (String s : current.getResults()) {
						writer.println(s);
					}
				}
				if (current.getSubInserts() != null) {
					stack.addAll(current.getSubInserts());
				}
			}
			// Write errors do not show up here, because PrintWriter records them internally
			// instead of throwing.
			return true;
		} catch (FileNotFoundException e) {
			PubPlugin.getDefault().getLog().log(new Status(Status.ERROR, PLUGIN_ID, e.getMessage(), e));
		} catch (UnsupportedEncodingException e) {
			PubPlugin.getDefault().getLog().log(new Status(Status.ERROR, PLUGIN_ID, e.getMessage(), e));
		} finally {
			IOUtils.closeQuietly(writer);
		}
		return false;
	}

}
