// Stand-in for the WeChat SDK's share message (com.tencent.mm.sdk.modelmsg.WXMediaMessage).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    private Bitmap thumb;

    public void setThumbImage(Bitmap thumb) {
        this.thumb = thumb;
    }
}
