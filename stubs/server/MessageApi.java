package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;

/**
 * Part of the backend stand-in (see StubServer): the message centre's lists and their read state,
 * and the pushed activities. A message in "messages" is {id, type (1 notice, 2 system, 3 order,
 * 4 assets, 5 price reduction), title, content, time, userId (absent: for everyone), msgCode,
 * typeTargetId (the order, after-sale record or goods it is about), orderId, skuImg}. Orders add
 * their messages as they change (OrdersApi). What a user has read is in "messageReads" {userId,
 * msgId}; the activities of "pushActivities" {id, content, img, jumpType, jumpTo, item, createTime}
 * read by a user are in "pushReads" {userId, id}.
 */
class MessageApi {

    private static final int PAGE = 10;

    static void register(Map<String, StubServer.Route> r) {
        r.put("mall/message/detail", MessageApi::list);
        r.put("mall/message/readed", MessageApi::markRead);
        r.put("mall/push/activeList", MessageApi::activities);
        r.put("mall/push/readed", MessageApi::activitiesRead);
    }

    private static Store store() {
        return Store.get();
    }

    /** Adds a message of the type for the user (for everyone when userId is 0). */
    static JSONObject add(int userId, int type, String title, String content, String msgCode, String typeTargetId, String orderId) {
        JSONObject m = new JSONObject(true);
        m.put("id", store().nextId("messages", "id"));
        m.put("type", type);
        if (userId > 0) m.put("userId", userId);
        m.put("title", title);
        m.put("content", content);
        m.put("time", OrdersApi.now());
        m.put("msgCode", msgCode);
        m.put("typeTargetId", typeTargetId);
        m.put("orderId", orderId);
        store().list("messages").add(m);
        return m;
    }

    private static boolean visible(JSONObject m, JSONObject user) {
        return !m.containsKey("userId") || m.getIntValue("userId") == user.getIntValue("userId");
    }

    /** Newest first: by time, then by id. */
    private static void sortNewest(List<JSONObject> items, final String timeKey) {
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.getString(timeKey).compareTo(a.getString(timeKey));
                return c != 0 ? c : b.getIntValue("id") - a.getIntValue("id");
            }
        });
    }

    private static JSONObject page(List<JSONObject> items, int pageNo) {
        JSONArray list = new JSONArray();
        for (int i = (pageNo - 1) * PAGE; i < Math.min(items.size(), pageNo * PAGE); i++) list.add(items.get(i));
        int totalPage = (items.size() + PAGE - 1) / PAGE;
        JSONObject d = new JSONObject(true);
        d.put("list", list);
        d.put("totalPage", totalPage);
        d.put("lastPage", pageNo >= totalPage);
        return d;
    }

    private static JSONObject list(Req req) {
        JSONObject user = req.user();
        int type = req.intOr("msgType", 0);
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store().list("messages")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("type") == type && visible(m, user)) mine.add(m);
        }
        sortNewest(mine, "time");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : mine) {
            JSONObject d = new JSONObject(true);
            d.put("msgId", m.getIntValue("id"));
            d.put("title", m.getString("title"));
            d.put("content", m.getString("content"));
            d.put("releaseTime", m.getString("time"));
            d.put("createTime", m.getString("time"));
            for (String k : new String[]{"msgCode", "typeTargetId", "orderId", "skuImg"}) d.put(k, m.getString(k));
            out.add(d);
        }
        return ok(page(out, Math.max(1, req.intOr("pageNo", 1))));
    }

    /** Marks the messages of msgIds read for the user (the app repeats the key once per id: StubServer joins them). */
    private static JSONObject markRead(Req req) {
        JSONObject user = req.user();
        String ids = req.need("msgIds", "缺少消息编号");
        for (String id : ids.split(",")) {
            JSONObject m = store().find("messages", "id", id.trim());
            if (m == null || !visible(m, user)) return fail("1", "消息不存在");
            if (isRead(user, m.getIntValue("id"))) continue;
            JSONObject read = new JSONObject(true);
            read.put("userId", user.getIntValue("userId"));
            read.put("msgId", m.getIntValue("id"));
            store().list("messageReads").add(read);
        }
        return ok(null);
    }

    static boolean isRead(JSONObject user, int msgId) {
        for (Object o : store().list("messageReads")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("userId") == user.getIntValue("userId") && r.getIntValue("msgId") == msgId) return true;
        }
        return false;
    }

    private static JSONObject activities(Req req) {
        req.user();
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store().list("pushActivities")) all.add((JSONObject) o);
        sortNewest(all, "createTime");
        return ok(page(all, Math.max(1, req.intOr("pageNo", 1))));
    }

    /** Marks the activities of ids read for the user (the app repeats the key once per id: StubServer joins them). */
    private static JSONObject activitiesRead(Req req) {
        JSONObject user = req.user();
        String ids = "," + req.need("ids", "缺少活动编号").replace(" ", "") + ",";
        for (Object o : store().list("pushActivities")) {
            int id = ((JSONObject) o).getIntValue("id");
            if (!ids.contains("," + id + ",")) continue;
            boolean read = false;
            for (Object x : store().list("pushReads")) {
                JSONObject r = (JSONObject) x;
                read |= r.getIntValue("userId") == user.getIntValue("userId") && r.getIntValue("id") == id;
            }
            if (read) continue;
            JSONObject r = new JSONObject(true);
            r.put("userId", user.getIntValue("userId"));
            r.put("id", id);
            store().list("pushReads").add(r);
        }
        return ok(null);
    }
}
