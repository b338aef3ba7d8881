// Stand-in for the UGo call engine's native sign library (com.gl.softphone): the sign is the value
// RC4-encoded with KeyEncrypt's fixed key, then Base64, so a server stand-in can decode it.
package com.gl.softphone;

import android.util.Base64;

public class HttpEncrypt {
    private static final HttpEncrypt instance = new HttpEncrypt();

    public static HttpEncrypt getInstance() {
        return instance;
    }

    public String pub_SignEncrypt(String value) {
        byte[] coded = KeyEncrypt.getInstance().pub_UGoGetRc4_RC4BaseJNI(value.getBytes());
        return Base64.encodeToString(coded, Base64.NO_WRAP);
    }
}
