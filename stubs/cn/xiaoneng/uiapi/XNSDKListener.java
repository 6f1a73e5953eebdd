package cn.xiaoneng.uiapi;

/**
 * Stand-in for the Xiaoneng (Ntalker) chat SDK's event listener: messages, unread counts, taps in
 * the chat window and errors.
 */
public interface XNSDKListener {

    void onChatMsg(boolean isSend, String settingId, String msgCode, String msgId, long time, boolean isRead);

    void onUnReadMsg(String uid, String msgAll, String msg, int unReadCount);

    void onClickMatchedStr(String matchedString, String urlInfo);

    void onClickUrlorEmailorNumber(int type, String info);

    void onClickShowGoods(int settingId, int goodsId, String goodsName, String groupName, String accountName,
                          String imageLink, String describe, String unitPrice);

    void onError(int errorCode);
}
