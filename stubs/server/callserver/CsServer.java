// Stand-in for the call SDK's signalling server, used by tests and the start example: the TCP link
// that com.yx.network.tcp.USDKTcpConnection speaks to. It logs the SDK in and plays the far end of
// each call that the engine stand-in (com.gl.softphone.UGoManager) places over that link.
package callserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gl.softphone.KeyEncrypt;

import org.bson.BSON;
import org.bson.BSONObject;
import org.bson.BasicBSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Frames are [u16 head length][u16 body length][BSON head][body], big-endian; head keys type, op
 * and enc (1 = body RC4-encoded with the engine's key). A client first sends 00 00 00 20; the
 * server asks it to log in (type 0 op 5 {randcode}) and answers its login (type 0 op 1 {im_ssid,
 * randcode...}) with type 0 op 1 {result}: 0, or 11 for an unknown ssid. 00 00 00 00 is a ping,
 * answered in kind. Calls are type 10 with a JSON body: from the client op 1 dial {callee, caller,
 * ...}, op 3 hangup {callid, reason}; to it {event, reason, msg, param}, the far end's progress.
 */
public final class CsServer {
    private final CallServer mServer;
    private final ServerSocket mSocket;
    private final List<Link> mLinks = new ArrayList<Link>();
    /** callee mobile -> how the far end takes calls: busy, refuse or noanswer; others answer. */
    private final Map<String, String> mLines = new HashMap<String, String>();
    private final List<JSONObject> mCalls = new ArrayList<JSONObject>();
    private final Random mRandom = new Random();

    CsServer(CallServer server) throws IOException {
        mServer = server;
        mSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    new Link(mSocket.accept()).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** "127.0.0.1:PORT", as get_addr hands it out. */
    String address() {
        return "127.0.0.1:" + mSocket.getLocalPort();
    }

    /** True while a client is logged in with this mobile's account. */
    public synchronized boolean online(String mobile) {
        return link(mobile) != null;
    }

    /** Sets how the far end at this mobile takes calls: "busy", "refuse", "noanswer", or null to answer. */
    public synchronized void line(String mobile, String state) {
        mLines.put(mobile, state);
    }

    /**
     * The calls, oldest first: {callid, caller, callee, state}, state ringing, answered, busy,
     * refused, unanswered or ended, with endedBy (caller or callee) and reason once ended.
     */
    public synchronized List<JSONObject> calls() {
        return new ArrayList<JSONObject>(mCalls);
    }

    /** The far end at this mobile hangs its answered or ringing call up. */
    public synchronized void hangUp(String mobile) {
        for (JSONObject call : mCalls) {
            if (call.getString("callee").equals(mobile) && call.getString("state").matches("ringing|answered")) {
                end(call, "callee", 31);
                Link caller = link(call.getString("caller"));
                if (caller != null) {
                    caller.event(3, 31, "hangup", null);
                }
            }
        }
    }

    private Link link(String mobile) {
        for (Link link : mLinks) {
            if (mobile.equals(link.mPhone)) {
                return link;
            }
        }
        return null;
    }

    private synchronized void signal(Link link, int op, JSONObject body) {
        if (op == 1) {
            JSONObject call = new JSONObject(true);
            call.put("callid", "call" + (mCalls.size() + 1));
            call.put("caller", link.mPhone);
            call.put("callee", body.getString("callee"));
            mCalls.add(call);
            String line = mLines.get(body.getString("callee"));
            if ("busy".equals(line)) {
                call.put("state", "busy");
                link.event(0, 5, "busy", null);
                return;
            }
            call.put("state", "ringing");
            link.event(0, 97, "connecting", call.getString("callid"));
            link.event(0, 98, "ringing", null);
            if ("refuse".equals(line)) {
                call.put("state", "refused");
                link.event(0, 6, "refused", null);
            } else if ("noanswer".equals(line)) {
                call.put("state", "unanswered");
                link.event(0, 19, "no answer", null);
            } else {
                call.put("state", "answered");
                link.event(0, 0, "answered", null);
            }
        } else if (op == 3) {
            for (JSONObject call : mCalls) {
                if (call.getString("callid").equals(body.getString("callid"))
                        && call.getString("state").matches("ringing|answered")) {
                    end(call, "caller", body.getIntValue("reason"));
                }
            }
        }
    }

    private static void end(JSONObject call, String by, int reason) {
        call.put("state", "ended");
        call.put("endedBy", by);
        call.put("reason", reason);
    }

    /** One client's connection, read on its own thread. */
    private final class Link extends Thread {
        private final Socket mClient;
        private String mPhone;

        Link(Socket client) {
            mClient = client;
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(mClient.getInputStream());
                if (in.readInt() != 0x20) {
                    return;
                }
                int randcode = 1 + mRandom.nextInt(99999);
                send(0, 5, "{\"randcode\":" + randcode + "}");
                while (true) {
                    int headLength = in.readUnsignedShort();
                    int bodyLength = in.readUnsignedShort();
                    if (headLength == 0 && bodyLength == 0) {
                        write(new byte[4]);
                        continue;
                    }
                    byte[] headBytes = new byte[headLength];
                    byte[] body = new byte[bodyLength];
                    in.readFully(headBytes);
                    in.readFully(body);
                    BSONObject head = BSON.decode(headBytes);
                    if (number(head, "enc") == 1) {
                        body = KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(body);
                    }
                    JSONObject json = bodyLength == 0 ? new JSONObject()
                            : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                    if (number(head, "type") == 0 && number(head, "op") == 1) {
                        JSONObject account = mServer.account(json.getString("im_ssid"));
                        boolean ok = account != null && json.getIntValue("randcode") == randcode;
                        synchronized (CsServer.this) {
                            mPhone = ok ? account.getString("phone") : null;
                            mLinks.remove(this);
                            if (ok) {
                                mLinks.add(this);
                            }
                        }
                        send(0, 1, "{\"result\":" + (ok ? 0 : 11) + "}");
                    } else if (number(head, "type") == 10 && mPhone != null) {
                        signal(this, number(head, "op"), json);
                    }
                }
            } catch (IOException e) {
                // the client hung up the link
            } finally {
                synchronized (CsServer.this) {
                    mLinks.remove(this);
                }
                try {
                    mClient.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }

        /** Tells the client's engine of the far end's progress; param {"callid"} when given. */
        void event(int event, int reason, String msg, String callId) {
            JSONObject body = new JSONObject(true);
            body.put("event", event);
            body.put("reason", reason);
            body.put("msg", msg);
            body.put("param", callId == null ? "" : "{\"callid\":\"" + callId + "\"}");
            send(10, 0, body.toJSONString());
        }

        void send(int type, int op, String body) {
            BSONObject head = new BasicBSONObject();
            head.put("type", type);
            head.put("op", op);
            byte[] headBytes = BSON.encode(head);
            byte[] bodyBytes = body.getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[4 + headBytes.length + bodyBytes.length];
            frame[0] = (byte) (headBytes.length >> 8);
            frame[1] = (byte) headBytes.length;
            frame[2] = (byte) (bodyBytes.length >> 8);
            frame[3] = (byte) bodyBytes.length;
            System.arraycopy(headBytes, 0, frame, 4, headBytes.length);
            System.arraycopy(bodyBytes, 0, frame, 4 + headBytes.length, bodyBytes.length);
            write(frame);
        }

        private synchronized void write(byte[] bytes) {
            try {
                OutputStream out = mClient.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                // the reader sees the link close
            }
        }

        private int number(BSONObject head, String key) {
            Object value = head.get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }
    }
}
