package com.nd.assistance.tool;

import android.util.Log;

/**
 * Static logging helpers that share one tag. Every method except error and forceExit is silent
 * when debugMode is false.
 */
public class Debug {

	private static String tag = "info";

	protected static boolean debugMode = true;

	/**
	 * @功能 获取调试TAG
	 * @return 调试TAG
	 */
	public static String getDebugTag() {
		return Debug.tag;
	}

	/**
	 * @功能 设置调试TAG
	 * @param tag
	 *            调试TAG
	 */
	public static void setDebugTag(String tag) {
		Debug.tag = tag;
	}

	/**
	 * @功能 获取是否为调试模式
	 * @return 是否为调试模式
	 */
	public static boolean isDebugMode() {
		return debugMode;
	}

	/**
	 * @功能 设置调试模式
	 * @param debugMode
	 *            是否为调试模式
	 */
	public static void setDebugMode(boolean debugMode) {
		Debug.debugMode = debugMode;
	}

	/**
	 * @功能 输出警告消息
	 * @param message
	 *            警告消息内容
	 */
	public static void warning(String source, String message) {
		if (debugMode) {
			Log.w(tag, source + " - " + message);
			// The exception is never thrown; it only prints the caller's stack trace next to the
			// log line.
			new Exception(source + " - " + message).printStackTrace();
		}
	}

	/**
	 * @功能 输出警告消息
	 * @param message
	 *            警告消息内容
	 */
	public static void warning(String message) {
		if (debugMode) {
			Log.w(tag, message);
		}
	}

	/**
	 * @功能 输出普通消息
	 * @param message
	 *            普通消息内容
	 */
	public static void print(String message) {
		if (debugMode) {
			Log.v(tag, message);
		}
	}

	/**
	 * @功能 输出错误消息
	 * @param message
	 *            错误消息内容
	 */
	public static void error(String message) {
		// Errors are logged whatever debugMode is set to.
		Log.e(tag, message);
		new Exception(message).printStackTrace();
	}

	/**
	 * @功能 输出详细消息
	 * @param source
	 *            详细消息源
	 * @param message
	 *            详细消息内容
	 */
	public static void verbose(String source, String message) {
		if (debugMode) {
			Log.v(tag, source + " - " + message);
		}
	}

	/**
	 * @功能 输出详细消息
	 * @param message
	 *            详细消息内容
	 */
	public static void verbose(String message) {
		if (debugMode) {
			Log.v(tag, message);
		}
	}

	public static void forceExit() {
		 // Kills the current process; System.exit only runs if execution continues after the kill.
		 android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
