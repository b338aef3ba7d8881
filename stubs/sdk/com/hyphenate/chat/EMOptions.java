// Stand-in for the IM SDK's options (com.hyphenate.chat.EMOptions). The in-memory stand-in has no
// server, friends or groups to configure, so the options are accepted and have no effect.
package com.hyphenate.chat;

public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setRequireAck(boolean value) {
    }

    public void setRequireDeliveryAck(boolean value) {
    }

    public void setNumberOfMessagesLoaded(int count) {
    }

    public void allowChatroomOwnerLeave(boolean value) {
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
    }
}
