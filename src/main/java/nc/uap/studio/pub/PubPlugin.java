/*
 * Eclipse UI plugin activator that keeps the bundle context and its own instance in static fields
 * while the bundle runs, so the rest of the plugin can read them; start sets both after the parent
 * start, and stop clears them before the parent stop.
 */
package nc.uap.studio.pub;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class PubPlugin extends AbstractUIPlugin {

	/**
	 * 此插件ID
	 */
	public static final String PLUGIN_ID = "com.yonyou.studio.common.database.sql"; //$NON-NLS-1$
	
	private static BundleContext context;
	
	private static PubPlugin instance;
	
	public static BundleContext getContext() {
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
		PubPlugin.context = bundleContext;
		instance = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception {
		PubPlugin.context = null;
		instance = null;
		super.stop(bundleContext);
	}
	
	/**
	 * 获取插件实例
	 * @return 插件实例
	 */
	public static PubPlugin getDefault(){
		return instance;
	}
}
