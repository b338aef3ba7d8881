/*
 * Chooses where the SDK stores files and builds avatar cache paths under that location. Lookup
 * order: the standard external storage folder when mounted, then a matching entry under /mnt, then
 * the app's /data/data directory. Directories are created as a side effect of each lookup.
 * getHeadImagePath names a file by the MD5 of the host string, and isHeadImageExist checks whether
 * that file exists.
 */
package com.yx.common.database;

import android.content.Context;
import android.os.Environment;

import com.yx.common.encry.USDKKeyEntryManage;

import java.io.File;

public class USDKFileWRHelper {
	
	public final static String TAG = "FileWriterAndReadHelper";
	/**默认文件存放目录*/
	public final static String FILE_PATH_DEFAULT = "UxinSDK";
	/**头像缓存目录*/
	public final static String HEAD_CACHE = "HeadCache";
	
	public static String getSaveFilePath(Context context){
		String sdCardDir = getSdCardPath();
		// An empty result from getSdCardPath means no external location was found.
		if(sdCardDir.length() == 0 ){
			sdCardDir = "/data/data/"+context.getPackageName()+File.separator;
		}
		return sdCardDir ;
	}
	
	/**
	 * 功能描述:获取SD卡或者外置SD卡路径
	 *
	 * @return String
	 */
	public static String getSdCardPath(){
		String sdCardDir = "";
		// Only a mounted state uses the standard external directory, and the folder is created
		// there if it is missing.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dirFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+FILE_PATH_DEFAULT);
			if (!dirFile.exists()){
				dirFile.mkdirs();
			}
			sdCardDir = dirFile.getAbsolutePath();
		}else{
			// Otherwise /mnt is scanned for an entry that contains the default external path
			// without equalling it. For example, with a default of /mnt/sdcard, the entry
			// /mnt/sdcard2 matches. A later match overwrites an earlier one, so the last match
			// wins.
			File f = new File("/mnt");
			File[] files = f.listFiles();
			if(files!= null){
				for(int index = 0; index < files.length;index ++){
					String itemFilePath = files[index].getAbsolutePath();
					String defaultSdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
					if(!itemFilePath .equals(defaultSdCardPath)&&itemFilePath .contains(defaultSdCardPath)){
						File dirFile = new File(itemFilePath +File.separator+FILE_PATH_DEFAULT);
						if(!dirFile.exists()){
							dirFile.mkdirs();
						}
						sdCardDir = dirFile.getAbsolutePath();
					}
				}
			}
		}
		if(sdCardDir == null||sdCardDir.length() == 0){
			sdCardDir = "";
		}
		return sdCardDir;
	}
	
	/**
	 * 功能描述:获取头像缓存目录
	 *
	 * @param context
	 * @return String
	 */
	public static String getHeadCachePath(Context context){
		// The trailing separator lets getHeadImagePath append a file name directly.
		String headCachePath = getSaveFilePath(context)+File.separator+HEAD_CACHE+File.separator;
		File file = new File(headCachePath);
		if(!file.exists()){
			file.mkdirs();
		}
		return headCachePath;
	}
	
	public static boolean isHeadImageExist(Context context,String host){
		String url = getHeadImagePath(context, host);
		File targetFile = new File(url);
		return targetFile.exists(); 
	}
	
	/**
	 * 功能描述:获取头像缓存路径
	 *
	 * @param context
	 * @param host
	 * @return String
	 */
	public static String getHeadImagePath(Context context,String host){
		// For a null or empty host, getMD5Str returns null, and string concatenation then appends
		// the text "null".
		return getHeadCachePath(context)+USDKKeyEntryManage.getMD5Str(host);
	}
	
}
