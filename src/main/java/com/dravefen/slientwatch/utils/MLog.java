/*
 * Logging stubs: both methods have empty bodies, so calls do nothing.
 */
package com.dravefen.slientwatch.utils;

public class MLog {
	public static boolean isEnableLog;
	public static void print(String content)
	{
	}
	public static void e(String tag,String error)
	{
	}
}
