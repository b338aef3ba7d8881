// Stand-in for the UGo native call engine (com.gl.softphone.UGoManager). There is no media engine.
// Call signalling goes through the SDK's own TCP link, as the engine's does: the engine hands each
// outgoing frame to IUGoCallbacks.sendCallback, and the SDK passes every frame it receives to
// pub_UGoTcpRecvMsg. A frame is [u16 head length][u16 body length][BSON head][body], big-endian.
// This stand-in sends frames with head {type:10, op} and a plain JSON body:
//   op 1 dial   {"callee", "calleeuid", "caller", "calleruid", "mode"}
//   op 2 answer {"callid"}
//   op 3 hangup {"callid", "reason"}
// and reads type-10 frames whose JSON body is {"event", "reason", "msg", "param"}: the far end's
// progress (event 0 reason 97 connecting with param {"callid"}, 0/98 ringing, 0/0 answered,
// 1/0 incoming call with param {"fuid", "fphone", "callid"}, 3/31 hung up by the peer), which it
// reports to eventCallback. Its own answer and hang-up are reported at once (event 2/0, event 3).
package com.gl.softphone;

import android.content.Context;

import org.bson.BSON;
import org.bson.BSONObject;
import org.bson.BasicBSONObject;
import org.json.JSONObject;

public class UGoManager {

    public interface IUGoCallbacks {
        void eventCallback(int event, int reason, String msg, String param);

        void sendCallback(byte[] data, int length);

        void traceCallback(String summary, String detail, int level);
    }

    private static final UGoManager instance = new UGoManager();
    private IUGoCallbacks callbacks;
    private UGoAPIParam.UGoConfig config = new UGoAPIParam.UGoConfig();
    private String callId = "";

    public static UGoManager getInstance() {
        return instance;
    }

    public void setCallback(IUGoCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int pub_UGoLoadMediaEngine(int type) { return 0; }

    public int pub_setAndroidContext(Context context) { return 0; }

    public int pub_UGoInit() { return 0; }

    public int pub_UGoDestroy() { return 0; }

    public int pub_UGoSetConfig(int id, Object config, int version) {
        if (config instanceof UGoAPIParam.UGoConfig) {
            this.config = (UGoAPIParam.UGoConfig) config;
        }
        return 0;
    }

    public int pub_UGoGetConfig(int id, Object config, int version) { return 0; }

    public int pub_UGoSetLogFile(UGoAPIParam.LogTracePara para, int version) { return 0; }

    public int pub_UGoSetTraceCallbackLevel(int level) { return 0; }

    public int pub_UGoDial(UGoAPIParam.CallDialPara para, int version) {
        callId = "";
        JSONObject body = new JSONObject();
        try {
            body.put("callee", para.phone);
            body.put("calleeuid", para.uid);
            body.put("caller", config.phone);
            body.put("calleruid", config.uid);
            body.put("mode", para.mode);
        } catch (Exception e) {
            return -1;
        }
        return send(1, body);
    }

    public int pub_UGoAnswer() {
        JSONObject body = new JSONObject();
        try {
            body.put("callid", callId);
        } catch (Exception e) {
            return -1;
        }
        send(2, body);
        if (callbacks != null) {
            callbacks.eventCallback(2, 0, "answer", "");
        }
        return 0;
    }

    public int pub_UGoHangup(int reason) {
        JSONObject body = new JSONObject();
        try {
            body.put("callid", callId);
            body.put("reason", reason);
        } catch (Exception e) {
            return -1;
        }
        send(3, body);
        callId = "";
        if (callbacks != null) {
            callbacks.eventCallback(3, reason, "hangup", "");
        }
        return 0;
    }

    public int pub_UGoSetMicMute(boolean mute) { return 0; }

    public int pub_UGoHDVoiceSDPEnable(boolean enable) { return 0; }

    public int pub_UGoDetectNatType(int netType) { return 0; }

    public int pub_UGoTcpRecvMsg(int length, byte[] frame) {
        int headLength = ((frame[0] & 0xff) << 8) | (frame[1] & 0xff);
        int bodyLength = ((frame[2] & 0xff) << 8) | (frame[3] & 0xff);
        byte[] head = new byte[headLength];
        System.arraycopy(frame, 4, head, 0, headLength);
        Object type = BSON.decode(head).get("type");
        if (!(type instanceof Number) || ((Number) type).intValue() != 10 || bodyLength == 0
                || callbacks == null) {
            return 0;
        }
        try {
            JSONObject body = new JSONObject(new String(frame, 4 + headLength, bodyLength, "UTF-8"));
            String param = body.optString("param");
            String id = param.length() > 0 ? new JSONObject(param).optString("callid") : "";
            if (id.length() > 0) {
                callId = id;
            }
            callbacks.eventCallback(body.optInt("event"), body.optInt("reason"), body.optString("msg"), param);
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }

    public int pub_UGoUpdateSystemState(int state) { return 0; }

    public int pub_UGoGetEmodelValue(UGoAPIParam.EmodelValue value) { return 0; }

    public String pub_UGoGetVersion() { return "1.0.0"; }

    public int pub_UGoGetSpeechNetworkLevel() { return 0; }

    public int pub_UGoPlayFile(UGoAPIParam.MediaFilePlayPara para) { return 0; }

    public int pub_UGoStopFile() { return 0; }

    public void setUGoSetSpeakerHandfree(boolean handfree) {
    }

    /** Hands one signalling frame to the SDK, which sends it over its TCP link. */
    private int send(int op, JSONObject body) {
        if (callbacks == null) {
            return -1;
        }
        BSONObject headObject = new BasicBSONObject();
        headObject.put("type", 10);
        headObject.put("op", op);
        byte[] head = BSON.encode(headObject);
        byte[] data;
        try {
            data = body.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return -1;
        }
        byte[] frame = new byte[4 + head.length + data.length];
        frame[0] = (byte) (head.length >> 8);
        frame[1] = (byte) head.length;
        frame[2] = (byte) (data.length >> 8);
        frame[3] = (byte) data.length;
        System.arraycopy(head, 0, frame, 4, head.length);
        System.arraycopy(data, 0, frame, 4 + head.length, data.length);
        callbacks.sendCallback(frame, frame.length);
        return 0;
    }
}
