/*
 * Constants for a count database: its version, a name formed by prefixing
 * USDKGlobalDfineParam.UXIN_OTHER_KEY to "count.db", and the column names of its count table.
 * Event key strings are grouped into nested interfaces by area.
 */
package com.yx.sdkcount;

import android.provider.BaseColumns;

import com.yx.common.USDKGlobalDfineParam;

public interface ISDKCountMetaData {
	int VERSION = 1;
	String DB_NAME = USDKGlobalDfineParam.UXIN_OTHER_KEY + "count.db";

	/**
	 * Column names of the count table; BaseColumns adds _id. SDKCountUtil declares its own copy of
	 * the table, key and value names, which match these.
	 */
	interface BookTableMetaData extends BaseColumns {

		String TABLE_NAME = "count";
		String DID = "did";
		String KEY = "key";
		String PV = "pv";
		String STARTTIME = "st";
		String ENDTTIME = "et";
		String VALUE = "value";
		String VERSION = "version";

	}

	interface RING {
		String SHOW = "sdkshow";
		String ANSWER = "sdkring_answer";
		String HIDE = "sdkring_hide";
		String HANGUP = "sdkring_hangup";
		String CALLERNAME = "sdkcall_callerName";
		String MAILLIST = "sdkcall _getLocalMailList";
		String TOTAL = "sdkcall_total";
	}

	interface NETWORK {

		String CONNECTING = "sdknetwork_connecting";
		String NETWORK_ERROR = "sdknetwork_error";
		/**
		 * These two, like ENDCALL_NORMALL and ENDCALL_ABNORMALL, are short codes rather than
		 * sdk-prefixed event keys.
		 */
		String CONNECTING_RING = "1";
		String CONNECTING_ANSWER = "2";
	}
	
	interface ANSWER{
		String SPEAKER = "sdkanswer_speaker";
		String MUTE = "sdkanswer_mute";
		String HIDE = "sdkanswer_hide";
		String HANGUP = "sdkanswer_hangup";
	}
	interface ENDCALL{
		String SDKBASE = "sdkbase";
		String ENDCALL = "sdkendcall_connecting";
		String ENDCALL_NORMALL = "1";
		String ENDCALL_ABNORMALL = "2";
	}
	
	interface WBPUSHNEW{
		String REJECT_UV = "weibo_sdkPushnewReject_uv";
		String REJECT_PV = "weibo_sdkPushnewReject_pv";
		String REJECT_DOWNLOAD = "weibo_sdkPushnewReject_download";
		String ANSWER_UV = "weibo_sdkPushnewAnswer_uv";
		String ANSWER_PV = "weibo_sdkPushnewAnswer_pv";
		String ANSWER_SHARE = "weibo_sdkPushnewAnswer_share";
		String ANSWER_DOWNLOAD = "weibo_sdkPushnewAnswer_download";
	}
}
