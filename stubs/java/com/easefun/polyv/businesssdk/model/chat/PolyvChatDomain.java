// Stand-in for the Polyv cloud-class SDK (com.easefun.polyv.businesssdk): chat server names of a channel.
package com.easefun.polyv.businesssdk.model.chat;

public class PolyvChatDomain {
    private String chatDomain = "localhost", chatApiDomain = "localhost";

    public String getChatDomain() { return chatDomain; }
    public String getChatApiDomain() { return chatApiDomain; }
}
