/*
 * Starts an OSGi framework from the first FrameworkFactory on the class path and starts PubPlugin
 * in its bundle context. It then exports the rows of the given select statements into one file and
 * prints either the file's text or a failure line. Arguments are the data source name, the output
 * file, then one or more select statements.
 */
package nc.uap.studio.pub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import nc.uap.studio.pub.db.SelectScriptUtil;

import org.osgi.framework.BundleContext;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * 示例：代替Eclipse启动插件，再像调用方插件一样导出select语句的数据到一个脚本文件
 * 用法：PubPluginExample 数据源 文件 select语句...
 */
public class PubPluginExample {

	public static void main(String[] args) throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put("org.osgi.framework.storage", Files.createTempDirectory("osgi").toString());
		config.put("org.osgi.framework.storage.clean", "onFirstInit");
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
		framework.start();
		BundleContext context = framework.getBundleContext();
		PubPlugin plugin = new PubPlugin();
		plugin.start(context);
		try {
			boolean done = SelectScriptUtil.export2SingleFile(args[0], args[1], false, Arrays.copyOfRange(args, 2, args.length));
			System.out.println(done ? new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8) : "export failed: " + args[1]);
		} finally {
			// The plug-in is stopped before the framework. The wait of up to 10000 ms lets the
			// framework finish stopping before main returns.
			plugin.stop(context);
			framework.stop();
			framework.waitForStop(10000);
		}
	}
}
