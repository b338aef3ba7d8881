/*
 * Parses the address lookup reply into public fields. The reply is a JSON object with an overall
 * result code and optional cs_result, rtpp_result and stun_result sections. Each section becomes
 * an inner bean with its own result code, result_txt and a data bean holding address lists. Each
 * level catches its own parsing errors rather than throwing. Callers use
 * getBeanResultGetCSAddrFromJson and then isSuccess, and any section missing from the JSON stays
 * null.
 */
package com.yx.common.net.bean.result;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultGetCSAddrBean {

    /**
     * Stays -1 when the input is null, has no "result" key or fails to parse. isSuccess accepts
     * only 0.
     */
    public int result = -1;
    public CsAddressBean cs_result;
    public RtppAddressBean rtpp_result;
    public StunAddressBean stun_result;

    public ResultGetCSAddrBean(JSONObject jsObject) {
        if (jsObject == null) {
            this.result=-1;
            return;
        }

        // Keys are read in order, so a failure part way keeps what came before. Example: if
        // rtpp_result is a string, getJSONObject throws and result becomes -1. cs_result stays
        // parsed, while rtpp_result and stun_result stay null.
        try {

            if (jsObject.has("result")) {
                this.result = jsObject.getInt("result");
            }

            if(jsObject.has("cs_result")){
                JSONObject cs_result_js = jsObject.getJSONObject("cs_result");
                this.cs_result=new CsAddressBean(cs_result_js);
            }
            if(jsObject.has("rtpp_result")){
                JSONObject rtpp_result_js = jsObject.getJSONObject("rtpp_result");
                this.rtpp_result=new RtppAddressBean(rtpp_result_js);
            }

            if(jsObject.has("stun_result")){
                JSONObject stun_result_js = jsObject.getJSONObject("stun_result");
                this.stun_result=new StunAddressBean(stun_result_js);
            }


        } catch (Exception e) {
            result = -1;
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null or empty input or for text that is not a JSON object. Otherwise it
     * returns a bean whose own parse errors show up in result.
     */
    public static ResultGetCSAddrBean getBeanResultGetCSAddrFromJson(String jsonStr) {
        ResultGetCSAddrBean result = null;

        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsResult = new JSONObject(jsonStr);
                result = new ResultGetCSAddrBean(jsResult);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean isSuccess() {
        boolean success = result == 0;
        return success;
    }
    /**
     * A non-static inner class, so it needs an enclosing ResultGetCSAddrBean and is built from
     * that object's constructor.
     */
    public class CsAddressBean {

        /**
         * Defaults to 0, unlike RtppAddressBean, so a missing "result" key reads as 0 here.
         */
        public int result;
        public String result_txt;
        public CsAddressDataBean data;

        public CsAddressBean(JSONObject jsObject){

            try {

                if (jsObject.has("result")) {
                    this.result = jsObject.getInt("result");
                }
                // If "data" is not an object, the exception skips the later read of result_txt.
                if(jsObject.has("data")){
                    JSONObject data_js = jsObject.getJSONObject("data");
                    this.data=new CsAddressDataBean(data_js);
                }
                if(jsObject.has("result_txt")){
                    this.result_txt=jsObject.getString("result_txt");
                }
            }catch (Exception e){
                // This sets the section's own result, which shadows the outer field, so the
                // top-level result is left as it was.
                result = -1;
                e.printStackTrace();
            }

        }

        public class CsAddressDataBean{
            public ArrayList<String> csaddr;

            public CsAddressDataBean(JSONObject jsonObject) {
                if (jsonObject==null){
                    return;
                }
                try {
                    if(jsonObject.has("csaddr")){
                        JSONArray array = jsonObject.getJSONArray("csaddr");
                        // The list is created before the loop, so an element that fails to read
                        // leaves the entries already added. Example: a failure at index 2 keeps
                        // elements 0 and 1. A missing key leaves csaddr null.
                        csaddr=new ArrayList<String>();
                        for(int i=0;i<array.length();i++){
                            csaddr.add(array.getString(i));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
    public class RtppAddressBean{

        /**
         * Defaults to -1, so a section without a "result" key looks failed.
         */
        public int result=-1;
        public String result_txt;
        public RtppAddressDataBean data;

        public RtppAddressBean(JSONObject jsObject){

            if (jsObject==null){
                return;
            }
            try {
                if(jsObject.has("result")){
                    this.result = jsObject.getInt("result");
                }

                if(jsObject.has("data")){
                    JSONObject data_js = jsObject.getJSONObject("data");
                    this.data=new RtppAddressBean.RtppAddressDataBean(data_js);
                }
                if(jsObject.has("result_txt")){
                    this.result_txt=jsObject.getString("result_txt");
                }
            }catch (Exception e){
                result = -1;
                e.printStackTrace();
            }

        }

        public class RtppAddressDataBean{
            public String ip;
            public ArrayList<String> addrs;

            public RtppAddressDataBean(JSONObject jsObject){
                if (jsObject==null){
                    return;
                }
                try {
                    if(jsObject.has("ip")){
                        ip=jsObject.getString("ip");
                    }
                    if(jsObject.has("addrs")){
                        JSONArray addrs_ar = jsObject.getJSONArray("addrs");
                        // The partial-list rule from csaddr applies here, and ip is kept even if
                        // addrs fails.
                        addrs=new ArrayList<>();
                        for(int i=0;i<addrs_ar.length();i++){
                            addrs.add(addrs_ar.getString(i));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }


    }

    public class StunAddressBean{

        /**
         * Defaults to 0, as in CsAddressBean.
         */
        public int result;
        public String result_txt;
        public StunAddressDataBean data;

        public StunAddressBean(JSONObject jsObject){

            if (jsObject==null){
                return;
            }

            try {
                if(jsObject.has("result")){
                    this.result = jsObject.getInt("result");
                }

                if(jsObject.has("data")){
                    JSONObject data_js = jsObject.getJSONObject("data");
                    this.data=new StunAddressBean.StunAddressDataBean(data_js);
                }
                if(jsObject.has("result_txt")){
                    this.result_txt=jsObject.getString("result_txt");
                }
            }catch (Exception e){
                // Sets the stun section's own result, not the outer one.
                result = -1;
                e.printStackTrace();
            }
        }

        public class StunAddressDataBean{
            public ArrayList<String> addrs;

            public StunAddressDataBean(JSONObject jsObject) {
                if (jsObject==null){
                    return;
                }
                try {
                    // addrs stays null when the key is absent, which differs from the empty list
                    // an empty array gives.
                    if(jsObject.has("addrs")){
                        JSONArray addrs_ar = jsObject.getJSONArray("addrs");
                        addrs=new ArrayList<>();
                        for(int i=0;i<addrs_ar.length();i++){
                            addrs.add(addrs_ar.getString(i));
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


    }
}
