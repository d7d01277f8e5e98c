package cn.com.xy.sms.sdk.dex;

import cn.com.xy.sms.sdk.constant.Constant;
import cn.com.xy.sms.sdk.db.entity.SysParamEntityManager;
import cn.com.xy.sms.sdk.log.LogManager;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the parse engine jars of the parse folder. A jar is stored as name_MMddhhmmss.jar; its
 * class loader is made once and kept until an update replaces the jar.
 */
public class DexUtil {

	private static final String TAG = "XIAOYUAN";

	private static final Map<String, ClassLoader> classLoaders = new HashMap<String, ClassLoader>();

	private static final Map<String, Class<?>> classCache = new HashMap<String, Class<?>>();

	// update cycles read so far, by update type
	private static final Map<Integer, Long> updateCycles = new HashMap<Integer, Long>();

	/**
	 * Folder of the engine jars.
	 */
	public static String getBaseFilePath() {
		return Constant.getPARSE_PATH();
	}

	/**
	 * Data folder of an engine part inside the parse folder, created when missing; ends with a
	 * separator.
	 */
	public static String getFilePath(String folder) {
		String base = getBaseFilePath();
		if (base == null) {
			return null;
		}
		File dir = new File(base, folder);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * Folder of the optimized dex files of the jars; ends with a separator.
	 */
	public static String getOptimizedPath() {
		if (Constant.getContext() == null) {
			return null;
		}
		return Constant.getContext().getDir("outdex", 0).getAbsolutePath() + File.separator;
	}

	/**
	 * Drops every class loader and class, so the next load reads the jars now in the parse folder.
	 */
	public static synchronized void init() {
		classLoaders.clear();
		classCache.clear();
	}

	/**
	 * Newest jar named subname_... or subname.jar in the parse folder, or null.
	 */
	private static File findJar(String subname) {
		String base = getBaseFilePath();
		File[] files = base == null ? null : new File(base).listFiles();
		File found = null;
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (name.endsWith(".jar") && (name.equals(subname + ".jar") || name.startsWith(subname + "_"))
						&& (found == null || file.lastModified() > found.lastModified())) {
					found = file;
				}
			}
		}
		return found;
	}

	/**
	 * Class loader of the jar subname, made on first use; null when there is no such jar.
	 */
	public static synchronized ClassLoader getClassLoader(String subname) {
		ClassLoader loader = classLoaders.get(subname);
		if (loader == null) {
			File jar = findJar(subname);
			String optimizedPath = getOptimizedPath();
			if (jar == null || optimizedPath == null) {
				return null;
			}
			loader = new MyDexClassLoader(jar.getAbsolutePath(), optimizedPath, null, DexUtil.class.getClassLoader());
			classLoaders.put(subname, loader);
		}
		return loader;
	}

	/**
	 * Class className of the jar subname, kept after the first load; null when it cannot be
	 * loaded.
	 */
	public static synchronized Class<?> getClass(String subname, String className) {
		String key = subname + "/" + className;
		Class<?> cls = classCache.get(key);
		if (cls == null) {
			ClassLoader loader = getClassLoader(subname);
			if (loader == null) {
				return null;
			}
			try {
				cls = loader.loadClass(className);
				classCache.put(key, cls);
			} catch (ClassNotFoundException e) {
				LogManager.e(TAG, "getClass: " + key, e);
				return null;
			}
		}
		return cls;
	}

	/**
	 * Forgets the class loader of the jar subname, so its replaced jar is loaded anew.
	 */
	public static synchronized void removeClassLoaderBySubname(String subname) {
		classLoaders.remove(subname);
		removeClasses(subname);
	}

	/**
	 * Forgets the classes kept from the jar subname; its class loader stays.
	 */
	public static synchronized void removeClassCache(String subname) {
		removeClasses(subname);
	}

	private static void removeClasses(String subname) {
		Iterator<String> it = classCache.keySet().iterator();
		while (it.hasNext()) {
			if (it.next().startsWith(subname + "/")) {
				it.remove();
			}
		}
	}

	/**
	 * Update cycle in milliseconds of an update type, kept in the SDK parameter
	 * UPDATE_CYCLE_<type>; defaultCycle when none is set.
	 */
	public static synchronized long getUpdateCycleByType(int type, long defaultCycle) {
		Long cycle = updateCycles.get(type);
		if (cycle == null) {
			String value = SysParamEntityManager.getStringParam(Constant.getContext(), "UPDATE_CYCLE_" + type);
			long parsed = -1;
			if (value != null) {
				try {
					parsed = Long.parseLong(value.trim());
				} catch (NumberFormatException e) {
					LogManager.e(TAG, "getUpdateCycleByType: " + type + "=" + value);
				}
			}
			cycle = parsed > 0 ? parsed : -1L;
			updateCycles.put(type, cycle);
		}
		return cycle > 0 ? cycle : defaultCycle;
	}

	/**
	 * A new update cycle configuration arrived: the cycles are read again on next use.
	 */
	public static synchronized void initOnlineUpdateCycleConfig() {
		updateCycles.clear();
	}

	/**
	 * Files of folder were replaced by an update: a replaced jar gets a new class loader on next
	 * use, and the classes kept for the folder are dropped, so they read the new data files.
	 */
	public static synchronized void doExecuteUpdate(String folder, List files) {
		if (files != null) {
			for (Object file : files) {
				String name = String.valueOf(file);
				if (name.endsWith(".jar")) {
					// jars are stored as subname_MMddhhmmss.jar
					int cut = name.lastIndexOf('_');
					removeClassLoaderBySubname(cut > 0 ? name.substring(0, cut) : name.substring(0, name.length() - 4));
				}
			}
		}
		if (folder != null) {
			removeClasses(folder);
		}
		LogManager.i(TAG, "doExecuteUpdate: " + folder + " " + files);
	}

	/**
	 * Stand-in for the engine's rework of a parse result's values, which comes in its jar (not in
	 * the tree): the values are kept as parsed.
	 */
	public static Map<String, Object> handerValueMap(Map<String, Object> valueMap) {
		return valueMap;
	}

	/**
	 * Version of the UI the parse results are shown in: the host app's version name; null when
	 * it cannot be read.
	 */
	public static String getUIVersion() {
		Context context = Constant.getContext();
		if (context == null) {
			return null;
		}
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			LogManager.e(TAG, "getUIVersion", e);
			return null;
		}
	}
}
