// Stand-in for the IM SDK's message body base (com.hyphenate.chat.EMMessageBody).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
