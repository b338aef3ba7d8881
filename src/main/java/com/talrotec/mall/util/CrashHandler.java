/*
 * init must run before any crash: it records the previous default handler and the context used for
 * the version name, then installs this object. A crash writes one report file, prunes old ones,
 * and only then reaches the saved handler.
 */
package com.talrotec.mall.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * 未捕获异常处理：把崩溃信息写入 crash 目录下的 "时间.cr" 文件，只保留最近几份，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static final int MAX_REPORTS = 5;

	/**
	 * Created on the first getInstance call and reused after.
	 */
	private static CrashHandler instance;

	private final String crashDir = Environment.getExternalStorageDirectory() + "/talrotec/crash/";

	private Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Call init once: a second call would save this handler as its own default, and
		// uncaughtException would then call itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		// With no earlier handler the report is still written, but nothing else handles the
		// exception.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		printWriter.println("version: " + AppUtils.getCurrentVersionName(context));
		printWriter.println("device: " + Build.MODEL + ", android " + Build.VERSION.RELEASE);
		ex.printStackTrace(printWriter);
		printWriter.close();
		String info = writer.toString();
		LoggerUtil.e(TAG, info);
		File dir = new File(crashDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileWriter fileWriter = null;
		try {
			// Named by the current millisecond timestamp plus ".cr".
			fileWriter = new FileWriter(new File(dir, System.currentTimeMillis() + ".cr"));
			fileWriter.write(info);
		} catch (Exception e) {
			// Write failures are only printed, so pruning and the default handler still run.
			e.printStackTrace();
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Pruning runs after the write so the new file counts toward the limit.
		deleteOldReports(dir);
	}

	/**
	 * 文件名是时间戳，按名字排序后删除最旧的，只留 MAX_REPORTS 份
	 */
	private void deleteOldReports(File dir) {
		String[] names = dir.list(new CrashFileFilter(this));
		// list returns null if dir is not a readable directory; five or fewer files need nothing
		// deleted.
		if (names == null || names.length <= MAX_REPORTS) {
			return;
		}
		// Timestamp names of equal length sort by time; with seven reports the loop deletes the
		// two oldest, indices 0 and 1.
		Arrays.sort(names);
		for (int i = 0; i < names.length - MAX_REPORTS; i++) {
			new File(dir, names[i]).delete();
		}
	}
}
