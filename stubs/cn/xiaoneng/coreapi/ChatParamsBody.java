package cn.xiaoneng.coreapi;

/**
 * Stand-in for the Xiaoneng (Ntalker) chat SDK's chat parameters: the start page and the goods
 * the chat is about.
 */
public class ChatParamsBody {

    public String startPageTitle;
    public String startPageUrl;
    public String matchstr;
    public String erpParam;
    public final ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public String itemparam;
        public String goods_id;
    }
}
