/*
 * Process-wide application object that keeps the login session, the current user, the current
 * city, the last location and the Ux call state, reachable through the static getInstance. The
 * session key and the user, stored as JSON, are saved to private SharedPreferences and read back
 * in onCreate, so both survive restarts. saveUserInfo persists the user and then starts the Ux
 * token login and the IM login, both of which depend on the session key already being set. The
 * city is loaded lazily from the city table, and the Volley queue is created lazily and shared by
 * HttpRequestManager.
 */
package com.talrotec.mall;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.location.BDLocation;
import com.talrotec.mall.logic.database.CityInfoDbHelper;
import com.talrotec.mall.logic.http.HttpRequestCallBack;
import com.talrotec.mall.logic.http.HttpRequestManager;
import com.talrotec.mall.logic.http.UrlConfig;
import com.talrotec.mall.logic.im.EMManager;
import com.talrotec.mall.model.CityModel;
import com.talrotec.mall.model.UserInfoModel;
import com.talrotec.mall.util.Constants;
import com.talrotec.mall.util.CrashHandler;
import com.talrotec.mall.util.SharedPreferenceUtils;
import com.yx.api.USDKCommonManager;

/**
 * 应用入口：保存登录会话、当前用户、当前城市和 Volley 请求队列
 */
public class MallApplication extends Application {

    /**
     * Both the session key and the user JSON are kept in this private preferences file and are
     * read back only once, in onCreate.
     */
    private static final String PREFS_NAME = "mall_session";
    private static final String KEY_SESSION = "session_key";
    private static final String KEY_USER = "user_info";
    /** 默认城市（南京） */
    private static final String DEFAULT_CITY_ID = "320100";
    /** 优信通话 SDK 的签名 key 和 appId */
    private static final String UX_SIGN_KEY = "UXIN_SIGN_KEY";
    private static final String UX_APP_ID = "UXIN_APP_ID";

    /**
     * Set in onCreate; getInstance returns null before the framework has run it.
     */
    private static MallApplication instance;

    /**
     * Created on the first getRequestQueue call and reused by every request that
     * HttpRequestManager sends.
     */
    private RequestQueue requestQueue;
    /**
     * An empty string means no session: onCreate defaults to "", saveSessionKey turns null into
     * "", and HttpRequestManager clears it to "" on an auth error.
     */
    private String sessionKey;
    private UserInfoModel userInfo;
    /**
     * Null until getCurrentCity or setCurrentCity is first called.
     */
    private CityModel currentCity;
    private BDLocation bdLocation;
    /** 优信通话 SDK 是否已登录，未登录时使用系统拨号 */
    private boolean uxIsValid;

    public static MallApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashHandler.getInstance().init(this);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        sessionKey = prefs.getString(KEY_SESSION, "");
        String user = prefs.getString(KEY_USER, null);
        // A missing or empty stored user becomes an empty UserInfoModel rather than null.
        userInfo = TextUtils.isEmpty(user) ? new UserInfoModel() : JSON.parseObject(user, UserInfoModel.class);
        EMManager.getInstance().init(this);
        USDKCommonManager.getInstance().registerApp(this);
        USDKCommonManager.getInstance().initSDK(this, UX_SIGN_KEY, UX_APP_ID);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void saveSessionKey(String sessionKey) {
        // A null key is stored as "", and commit writes the preference synchronously before
        // returning.
        this.sessionKey = sessionKey == null ? "" : sessionKey;
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putString(KEY_SESSION, this.sessionKey).commit();
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo(UserInfoModel userInfo) {
        // saveUserInfo reads the current sessionKey, so saveSessionKey has to be called first;
        // otherwise loginUx and the IM login below are skipped.
        this.userInfo = userInfo == null ? new UserInfoModel() : userInfo;
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
                .putString(KEY_USER, JSON.toJSONString(this.userInfo)).commit();
        loginUx();
        if (!TextUtils.isEmpty(sessionKey)) {
            EMManager.getInstance().login();
        }
        // Observers registered on FRIEND_CHANGE_URI are told that the user data changed.
        getContentResolver().notifyChange(Constants.FRIEND_CHANGE_URI, null);
    }

    /**
     * 登录后取优信 token 登录通话 SDK，成功后联系商家走 SDK 通话
     */
    private void loginUx() {
        // The flag is reset before the asynchronous token request, so it reads false until a new
        // SDK login succeeds; a failed request or a missing mobile leaves it false.
        uxIsValid = false;
        final String mobile = userInfo.getUsrMobile();
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(mobile)) {
            return;
        }
        HttpRequestManager.sendRequest(UrlConfig.UX_GET_TOKEN, new JSONObject(), new HttpRequestCallBack<String>() {
            @Override
            public void onRequestSuccess(String token, boolean isCache) {
                // Runs when the token reply arrives, so uxIsValid changes some time after
                // saveUserInfo has returned.
                uxIsValid = USDKCommonManager.getInstance().loginUxinSDK(MallApplication.this, token, mobile);
            }

            @Override
            public void onRequestFailed(String errorId) {
            }
        }, String.class);
    }

    public long getUserId_2() {
        return userInfo.getUsrId();
    }

    public CityModel getCurrentCity() {
        // The first call reads the saved "city_id" preference and falls back to DEFAULT_CITY_ID;
        // the result stays null when the table has no row for that id.
        if (currentCity == null) {
            String cityId = SharedPreferenceUtils.getString("city_id", this);
            currentCity = CityInfoDbHelper.getInstance(this).getCity(TextUtils.isEmpty(cityId) ? DEFAULT_CITY_ID : cityId);
        }
        return currentCity;
    }

    /**
     * Only the in-memory value changes; the "city_id" preference is not written here, so after a
     * restart getCurrentCity reloads the saved id.
     */
    public void setCurrentCity(CityModel currentCity) {
        this.currentCity = currentCity;
    }

    public int getCurrentCityId() {
        // If getCurrentCity found no row and returned null, this call throws a
        // NullPointerException.
        return getCurrentCity().getCityId();
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public String getServicePhone() {
        return getString(R.string.service_phone);
    }

    public String getPersonBucketName() {
        return getString(R.string.person_bucket_name);
    }

    public boolean isUxIsValid() {
        return uxIsValid;
    }
}
