/*
 * Loads per-device audio settings into the shared AudioDevConfig held by AudioDeviceParam and
 * caches them as JSON in preferences. setAudioDeviceParam applies the first source available. That
 * is a private copy written by savePrivatteParam, then the cached server or table result, and
 * otherwise getAdapterParameter, which uses fixed rules and a bundled asset table. getAudioParam
 * refreshes the cache from the server at most once per calendar day and applies the answer
 * immediately. Every source goes through parseJSONObject, which overwrites only the keys present.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gl.softphone.UGoManager;
import com.yx.common.USDKGlobalDfineParam;
import com.yx.common.database.USDKSharedPreferencesUtils;
import com.yx.common.net.USDKHttpUtil;
import com.yx.common.net.exception.UxinBgForbiddenException;
import com.yx.common.net.exception.UxinIOException;
import com.yx.common.net.httpmethod.IUxinHandleInputStream;
import com.yx.utils.USDKUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudioDeviceUtil {
    /**
     * Preference keys are prefixed with the value from USDKUtil.getIMEI, computed once when the
     * class loads, so the global context must be set before any member is touched.
     */
    static final String PARAM_KEY = USDKUtil.getIMEI(USDKGlobalDfineParam.getInstance().getContext())
            + "param_key";
    static final String SAVE_PARAM_TIME_KEY = USDKUtil.getIMEI(USDKGlobalDfineParam.getInstance().getContext())
            + "audiodevice_get_time_key";
    private static final String PRIVATE_KEY = USDKUtil.getIMEI(USDKGlobalDfineParam.getInstance().getContext())
            + "private_key";
    /**
     * Spaces are stripped from brand and model, so both the server request and the asset lookup
     * use the compact forms.
     */
    private String brand = Build.BRAND.replaceAll(" ", "");
    private String model = Build.MODEL.replaceAll(" ", "");
    public static AudioDeviceUtil mSingle = null;

    public static AudioDeviceUtil getInstance() {
        if (mSingle == null) {
            mSingle = new AudioDeviceUtil();
        }
        return mSingle;
    }

    private AudioDeviceUtil() {

    }

    /**
     * Writes all nine fields of the current config under PRIVATE_KEY. Because setAudioDeviceParam
     * checks that key first, this copy overrides cached server or table values on later loads.
     */
    public void savePrivatteParam(Context context){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("recordsource", AudioDeviceParam.stADevCfg.recordsource);
            jsonObject.put("recordchannel", AudioDeviceParam.stADevCfg.recordchannel);
            jsonObject.put("recordsamplerate", AudioDeviceParam.stADevCfg.recordsamplerate);

            jsonObject.put("playstreamtype",
                    AudioDeviceParam.stADevCfg.playstreamtype);
            jsonObject.put("playchannel",
                    AudioDeviceParam.stADevCfg.playchannel);
            jsonObject.put("playsamplerate",
                    AudioDeviceParam.stADevCfg.playsamplerate);

            jsonObject.put("speakermode",
                    AudioDeviceParam.stADevCfg.speakermode);
            jsonObject.put("earpiecemode",
                    AudioDeviceParam.stADevCfg.earpiecemode);
            jsonObject.put("callmode",
                    AudioDeviceParam.stADevCfg.callmode);
            USDKSharedPreferencesUtils.setParamSd(context, jsonObject.toString(), PRIVATE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAudioDeviceParam(Context context) {
        // A non-empty private copy wins; otherwise the PARAM_KEY cache is used, and an empty cache
        // or the NoAudioParams marker falls back to the built-in rules. A cache that fails to
        // parse leaves the config unchanged and does not fall back.
        String privatejson = (String)USDKSharedPreferencesUtils.getParamSd(context, PRIVATE_KEY);
        String json = "";
        if(TextUtils.isEmpty(privatejson)){
         json = (String) USDKSharedPreferencesUtils.getParamSd(context, PARAM_KEY);
            if(TextUtils.isEmpty(json) || "NoAudioParams".equals(json)) {
                getAdapterParameter(context,brand,model);
                return;
            }else {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    parseJSONObject(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            try {
                JSONObject jsonObject = new JSONObject(privatejson);
                parseJSONObject(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    
    /**
     * The request is skipped when a non-empty result is cached and the stored fetch date equals
     * today's; the NoAudioParams marker counts as a cached result. Dates use a two-digit year,
     * month and day, so any new calendar day triggers a refetch.
     */
    public void getAudioParam(final Context context) {
        String searchResult = (String) USDKSharedPreferencesUtils.getParamSd(context,
                PARAM_KEY);
        String lastGetTime = (String)USDKSharedPreferencesUtils.getParamSd(context,
                SAVE_PARAM_TIME_KEY);
        SimpleDateFormat df = new SimpleDateFormat("yy:MM:dd");
        Date todayDate = new Date(System.currentTimeMillis());
        String nowTime = df.format(todayDate);
        
        if(searchResult !=null && searchResult.length()>0 && lastGetTime!=null
                && lastGetTime.length()>0 && nowTime!=null && nowTime.length() >0 
                && lastGetTime.equals(nowTime)){
            return;
        }
        
        try {
            if (false) throw new UxinBgForbiddenException();
            USDKHttpUtil.doGetMethod(context, USDKHttpUtil.REQUEST_AUDIO_PARAM,
                    createAudioParamRequestBundle(), new IUxinHandleInputStream() {
                        @Override
                        public Object onRecvInputStream(InputStream is)
                                throws IOException {
                            // The response is handled in the HTTP helper's callback; it must be
                            // JSON with a result of 0 before anything is stored.
                            String searchResult = USDKUtil.convertStreamToString(is);
                            try {
                                JSONObject jsonObject = new JSONObject(searchResult);
                                if (jsonObject != null) {
                                    Log.i(
                                            "USDKHttpUtil",
                                            String.valueOf(USDKHttpUtil.REQUEST_AUDIO_PARAM) + "::"
                                                    + jsonObject.toString());
                                    if (jsonObject != null && jsonObject.has("result")) {
                                        int result = 0;
                                        result = jsonObject.getInt("result");
                                        
                                        if (result == 0) { //result返回0表示正常响应，其他值表示返回异常
                                            String audioDeviceString = jsonObject.getString("audiodevice");
                                            if(audioDeviceString == null){
                                                return null;
                                            }
                                            // An empty audiodevice value is stored as the
                                            // NoAudioParams marker, so setAudioDeviceParam falls
                                            // back to the built-in rules rather than parsing it.
                                            if(audioDeviceString.equals("{}") || audioDeviceString.equals("")){
                                                USDKSharedPreferencesUtils.setParamSd(context, "NoAudioParams",
                                                        PARAM_KEY);
                                            }else {
                                                // A non-empty object is applied to the live config
                                                // at once, and its raw string is cached for later
                                                // launches.
                                                JSONObject audioDevice = jsonObject.getJSONObject("audiodevice");
                                                parseJSONObject(audioDevice);
                                                USDKSharedPreferencesUtils.setParamSd(context, jsonObject.getString("audiodevice"),
                                                        PARAM_KEY);
                                            }
                                            // The fetch date is stored only after a result of 0,
                                            // so failed or malformed responses are retried on the
                                            // next call, even on the same day.
                                            SimpleDateFormat df = new SimpleDateFormat("yy:MM:dd");
                                            Date todayDate = new Date(System.currentTimeMillis());
                                            String nowTime = df.format(todayDate);
                                            if(nowTime!=null && nowTime.length() >0){
                                                USDKSharedPreferencesUtils.setParamSd(context, nowTime, SAVE_PARAM_TIME_KEY);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The stream is closed after parsing, including when the JSON was
                            // invalid, because that exception is caught above.
                            if (is != null) {
                                is.close();
                            }
                            return null;
                        }
                    });
        } catch (UxinIOException e) {
            e.printStackTrace();
        } catch (UxinBgForbiddenException e) {
            e.printStackTrace();
        }
    }

    /**
     * create get param request bundle
     *
     * @return Bundle
     */
    private Bundle createAudioParamRequestBundle() {

        // Query values identify the device and engine: serial, stripped brand and model, the same
        // identifier used in the keys, the engine version and the SDK level.
        Bundle bundle = new Bundle();
        bundle.putString("sn", USDKUtil.getSn());
        bundle.putString("brand", brand);
        bundle.putString("model", model);
        bundle.putString("imei", USDKUtil.getIMEI(USDKGlobalDfineParam.getInstance().getContext()));
        bundle.putString("ver", UGoManager.getInstance().pub_UGoGetVersion());
        bundle.putString("apilevel", String.valueOf(Build.VERSION.SDK_INT));

        return bundle;
    }

    /**
     * Fixed rules come first. For one exact brand string, SDK 8 gets callmode 3 and SDK 5 to 7 get
     * callmode 0 with speakermode 1; each case writes only those keys to PARAM_KEY and returns.
     * All other cases search the bundled table, and any exception, such as a missing asset or bad
     * JSON, is swallowed with the config left as it was.
     */
    public void getAdapterParameter(Context context, String brand, String model) {
        // This comparison is case-sensitive, unlike the table lookup below.
        if ("SamSung".equals(brand)) {
            if (Build.VERSION.SDK_INT == 8) {
                AudioDeviceParam.getInstance().getAudioDevCfg().callmode = 3;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("callmode", 3);
                    USDKSharedPreferencesUtils.setParamSd(context, jsonObject.toString(), PARAM_KEY);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            } else if (Build.VERSION.SDK_INT == 5 || Build.VERSION.SDK_INT == 6 || Build.VERSION.SDK_INT == 7) {
                AudioDeviceParam.AudioDevConfig audioDevConfig = AudioDeviceParam.getInstance().getAudioDevCfg();
                audioDevConfig.callmode = 0;
                audioDevConfig.speakermode = 1;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("callmode", 0);
                    jsonObject.put("speakermode", 1);
                    USDKSharedPreferencesUtils.setParamSd(context, jsonObject.toString(), PARAM_KEY);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        try {
            InputStream inputStream = USDKGlobalDfineParam.getInstance().getContext().getResources()
                    .getAssets()
                    .open("audiodeviceparam.txt", AssetManager.ACCESS_BUFFER);
            String result = this.getStringByInpuStream(inputStream, "UTF-8");
            JSONArray jsonArray = new JSONArray(result);
            // isFound stays true only when no table entry matched.
            boolean isFound = true;
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = new JSONObject(jsonArray.getString(index));
                String mBrand = jsonObject.getString("brand");
                String mModel = null;
                if (jsonObject.has("model")) {
                    mModel = jsonObject.getString("model");
                }
                // The first entry wins whose brand matches ignoring case and whose model matches
                // or is absent or empty. So an entry with no model applies to every model of that
                // brand and hides any later model-specific entry.
                if (brand.equalsIgnoreCase(mBrand)
                        && (model.equalsIgnoreCase(mModel) || TextUtils
                                .isEmpty(mModel))) {
                    isFound = false;
                    parseJSONObject(jsonObject);
                    USDKSharedPreferencesUtils.setParamSd(context, jsonObject.toString(), PARAM_KEY);
                    break;
                }
            }

            // When nothing matched, a model equal to either listed name gets callmode 1; the model
            // is compared here, not the brand.
            if (isFound && (model.equalsIgnoreCase("Huawei") || model.equalsIgnoreCase("ZTE"))) {
                AudioDeviceParam.getInstance().getAudioDevCfg().callmode = 1;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("callmode", 1);
                parseJSONObject(jsonObject);
                USDKSharedPreferencesUtils.setParamSd(context, jsonObject.toString(), PARAM_KEY);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only keys present in the object overwrite fields, and absent keys keep their previous
     * values. All reads share one try, so a value that is not an integer stops the remaining keys
     * while earlier ones stay applied. For example, a bad playchannel keeps recordsource but skips
     * speakermode.
     */
    final void parseJSONObject(JSONObject jsonObject) {
        AudioDeviceParam.AudioDevConfig stADevCfg;
        stADevCfg = AudioDeviceParam.getInstance().getAudioDevCfg();
        try {
            if (jsonObject.has("recordsource")) {
                stADevCfg.recordsource = jsonObject.getInt("recordsource");
            }
            if (jsonObject.has("recordchannel")) {
                stADevCfg.recordchannel = jsonObject.getInt("recordchannel");
            }
            if (jsonObject.has("recordsamplerate")) {
                stADevCfg.recordsamplerate = jsonObject.getInt("recordsamplerate");
            }
            if (jsonObject.has("playstreamtype")) {
                stADevCfg.playstreamtype = jsonObject.getInt("playstreamtype");
            }
            if (jsonObject.has("playchannel")) {
                stADevCfg.playchannel = jsonObject.getInt("playchannel");
            }
            if (jsonObject.has("playsamplerate")) {
                stADevCfg.playsamplerate = jsonObject.getInt("playsamplerate");
            }
            if (jsonObject.has("speakermode")) {
                stADevCfg.speakermode = jsonObject.getInt("speakermode");
            }
            if (jsonObject.has("earpiecemode")) {
                stADevCfg.earpiecemode = jsonObject.getInt("earpiecemode");
            }
            if (jsonObject.has("callmode")) {
                stADevCfg.callmode = jsonObject.getInt("callmode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * Reads every line and joins them with no separator, so line breaks are dropped; that is
     * harmless for JSON. Closing the reader also closes the given stream.
     */
    public String getStringByInpuStream(InputStream inputStream, String encode)
            throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, encode));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }
}
