/*
 * Reads and writes typed values in one private SharedPreferences file, choosing the getter or
 * putter from the runtime class of the value passed in. The plain versions open the file in
 * private mode. The cross-process versions add MODE_MULTI_PROCESS on SDK levels above 9, so the
 * file is reread for another process's changes. Writes use apply, so they are asynchronous.
 */
package com.yx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPreferencesUtils {
	/**
	 * These public fields hide the java.lang class names when used as expressions, so a call such
	 * as String.equals(type) compares the string "String" with type and does not refer to the
	 * class; dispatch depends on these values.
	 */
	public static String String = "String";
	public static String Integer = "Integer";
	public static String Boolean = "Boolean";
	public static String Float = "Float";
	public static String Long = "Long";
	private static final String FILE_NAME = "usdk_yx_profile";
	/**
	 * 获取配置
	 * @param context
	 * @param param
	 * @param object
	 */
	public static Object getParam(Context context,String param,Object object){
		Object returnObject = null;
		// The value's class name selects the branch, for example getParam(ctx, "k", 5) autoboxes
		// to Integer, matches "Integer" and returns getInt("k", 5); a null default throws here.
		String type = object.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if(String.equals(type)){
			returnObject = settings.getString(param, (String)object);
		}else if(Integer.equals(type)){
			returnObject = settings.getInt(param, (Integer)object);
		}else if(Boolean.equals(type)){
			returnObject = settings.getBoolean(param, (Boolean)object);
		}else if(Float.equals(type)){
			returnObject = settings.getFloat(param, (Float)object);
		}else if(Long.equals(type)){
			returnObject = settings.getLong(param, (Long)object);
		}
		// Returns null when the default's type is none of the five handled types.
		return returnObject;
	}
	
	/**
	 * 获取配置-进程间通讯调用
	 * @param context
	 * @param param
	 * @param object
	 * @return
	 */
	public static Object getParamCrossingProcess(Context context,String param,Object object){
		Object returnObject = null;
		String type = object.getClass().getSimpleName();
		// Level 9 and below have no MODE_MULTI_PROCESS, so only private mode is used there.
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Build.VERSION.SDK_INT > 9 ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS:Context.MODE_PRIVATE);
		if(String.equals(type)){
			returnObject = settings.getString(param, (String)object);
		}else if(Integer.equals(type)){
			returnObject = settings.getInt(param, (Integer)object);
		}else if(Boolean.equals(type)){
			returnObject = settings.getBoolean(param, (Boolean)object);
		}else if(Float.equals(type)){
			returnObject = settings.getFloat(param, (Float)object);
		}else if(Long.equals(type)){
			returnObject = settings.getLong(param, (Long)object);
		}
		return returnObject;
	}
	
	/**
	 * 保存一些配置
	 * @param param
	 * @param object
	 */
	@SuppressLint("CommitPrefEdits") 
	public static void setParam(Context context,String param,Object object){
		// A value of an unhandled type matches no branch, so apply commits an empty edit and
		// nothing is stored.
		String type = object.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if(String.equals(type)){
			editor.putString(param, (String)object);
		}else if(Integer.equals(type)){
			editor.putInt(param, (Integer)object);
		}else if(Boolean.equals(type)){
			editor.putBoolean(param, (Boolean)object);
		}else if(Float.equals(type)){
			editor.putFloat(param, (Float)object);
		}else if(Long.equals(type)){
			editor.putLong(param, (Long)object);
		}
		// apply writes to memory at once and to disk in the background, with no result to check.
		editor.apply();
	}
	
	/**
	 * 保存一些配置-进程间通讯调用
	 * @param param
	 * @param object
	 */
	@SuppressLint("CommitPrefEdits") 
	public static void setParamCrossingProcess(Context context,String param,Object object){
		String type = object.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(FILE_NAME, Build.VERSION.SDK_INT > 9 ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if(String.equals(type)){
			editor.putString(param, (String)object);
		}else if(Integer.equals(type)){
			editor.putInt(param, (Integer)object);
		}else if(Boolean.equals(type)){
			editor.putBoolean(param, (Boolean)object);
		}else if(Float.equals(type)){
			editor.putFloat(param, (Float)object);
		}else if(Long.equals(type)){
			editor.putLong(param, (Long)object);
		}
		editor.apply();
	}
}
