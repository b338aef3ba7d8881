// Stand-in for the UGo call engine's native key library (com.gl.softphone): RC4 with a fixed app key,
// restarted on every call, so applying it twice gives the input back (stored credentials round-trip).
package com.gl.softphone;

public class KeyEncrypt {
    private static final byte[] KEY = "usdk-local-rc4-key".getBytes();
    private static final KeyEncrypt instance = new KeyEncrypt();

    public static KeyEncrypt getInstance() {
        return instance;
    }

    public byte[] pub_UGoGetRc4_RC4BaseJNI(byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + KEY[i % KEY.length]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
