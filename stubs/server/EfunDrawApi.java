package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in (see StubServer): the draw of the mall's Efun rounds (CartApi's
 * efunRounds) and the windows of a drawn round. A round lasts efunSettings.roundSeconds of the seed
 * from its first paid join; the first request once its lotteryAt has come draws it, as Efun Eat
 * draws an order at its drawAt (EatOrderApi): the round's last number still playing wins (as the
 * last lucky number of an Efun Eat round does). The join holding it turns announce and won (isWin
 * 1); the round's other joins turn announce with a discount to draw (discountId, hasDiscount "0",
 * drawnDiscount = efunSettings.discount). A prize is taken within 7 days of the lottery, a discount
 * used within 24 hours; later they are refused. Seed times written "{start-S}" are S seconds before
 * the stand-in's start.
 */
class EfunDrawApi {

    /** Registered last: every route above first draws the rounds whose lottery time has come. */
    static void register(Map<String, StubServer.Route> r) {
        r.replaceAll((path, route) -> req -> {
            drawDue();
            return route.handle(req);
        });
    }

    private static JSONObject settings() {
        return Store.get().data.getJSONObject("efunSettings");
    }

    static long roundMillis() {
        return settings().getLongValue("roundSeconds") * 1000;
    }

    /** The seed's text with each "{start-S}" made the time S seconds before now. */
    static String fromStart(String seed) {
        Matcher m = Pattern.compile("\\{start-(\\d+)\\}").matcher(seed);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, CartApi.time(-Long.parseLong(m.group(1)) * 1000));
        }
        return m.appendTail(out).toString();
    }

    private static void drawDue() {
        long now = System.currentTimeMillis();
        for (Object o : Store.get().list("efunRounds")) {
            JSONObject r = (JSONObject) o;
            if (r.containsKey("winNumber") || r.getLongValue("lotteryAt") > now) continue;
            int win = 0;
            for (JSONObject e : joins(r)) {
                for (String n : e.getString("myNumber").split(",")) win = Math.max(win, Integer.parseInt(n));
            }
            r.put("winNumber", String.valueOf(win));
            for (JSONObject e : joins(r)) {
                boolean won = ("," + e.getString("myNumber") + ",").contains("," + win + ",");
                e.put("state", "announce");
                e.put("status", 1);
                e.put("winNumber", String.valueOf(win));
                e.put("isWin", won ? 1 : 0);
                e.put("isWinGet", 0);
                if (won) continue;
                e.put("discountId", "D" + e.getString("efunOrderId"));
                e.put("hasDiscount", "0");
                e.put("drawnDiscount", settings().getString("discount"));
            }
        }
    }

    /** The paid joins of a round still playing. */
    private static List<JSONObject> joins(JSONObject round) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list("orders")) {
            JSONObject e = (JSONObject) o;
            if ("doing".equals(e.getString("state")) && round.getString("efunId").equals(e.getString("efunId"))) out.add(e);
        }
        return out;
    }

    /** Refused when a drawn round's window is over: 7 days after the lottery for a prize, 24 hours for a discount. */
    static void checkOpen(JSONObject e) {
        boolean won = e.getIntValue("isWin") == 1;
        if ("announce".equals(e.getString("state")) && OrdersApi.secondsUntil(e.getString("lotteryTime"), won ? 7 * 24 : 24) == 0) {
            throw new StubServer.Refusal("1", won ? "已超过7天领取期限" : "已超过24小时购买期限");
        }
    }
}
