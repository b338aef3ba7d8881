// Stand-in for the mall's backend, used by tests and the start example: the IM account and the merchant contact lists.
package mallserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * imUser gives the logged-in customer's IM account (EaseInfoModel: its usrId and a token kept in
 * "imUsers"); queryImList gives the customer's contact groups (FriendGroupListModel), holding the
 * merchants of the asked city; queryMerchantImList gives one merchant's IM accounts as one group.
 */
final class ImRoutes {
    private ImRoutes() {
    }

    static void addTo(MallServer server) {
        server.store().seed("/mallserver/im.json");
        server.route("imUser", call -> {
            JSONObject user = call.user();
            JSONObject account = call.store.find("imUsers", "usrId", user.get("usrId"));
            if (account == null) {
                account = new JSONObject(true);
                account.put("imUserId", user.getLongValue("usrId"));
                account.put("usrId", user.getLongValue("usrId"));
                account.put("checkToken", UUID.randomUUID().toString().replace("-", ""));
                call.store.table("imUsers").add(account);
            }
            JSONObject info = new JSONObject(true);
            info.put("checkId", String.valueOf(user.getLongValue("usrId")));
            info.put("checkToken", account.getString("checkToken"));
            return info;
        });
        server.route("customerGroupRelation/queryImList", call -> {
            JSONObject user = call.user();
            JSONArray groups = new JSONArray();
            for (JSONObject row : call.store.findAll("imGroups", "usrId", user.get("usrId"))) {
                JSONArray list = new JSONArray();
                for (JSONObject relation : call.store.findAll("imRelations", "groupId", row.get("groupId"))) {
                    JSONObject friend = friend(call, relation.getLongValue("relationUserId"));
                    JSONObject shop = call.store.find("shops", "merchantId", friend.get("relationMerchantId"));
                    if (shop == null || shop.getIntValue("locCity") == call.num("cityId")) {
                        friend.put("relationUserRemarkName", relation.getString("relationUserRemarkName"));
                        friend.put("userId", user.getLongValue("usrId"));
                        list.add(friend);
                    }
                }
                groups.add(group(row.getLongValue("groupId"), row.getString("groupName"), list));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("relationList", groups);
            return reply;
        });
        server.route("customerGroupRelation/queryMerchantImList", call -> {
            JSONObject shop = call.store.find("shops", "merchantId", call.lng("merchantId"));
            JSONArray list = new JSONArray();
            for (JSONObject account : call.store.findAll("imUsers", "merchantId", call.lng("merchantId"))) {
                list.add(friend(call, account.getLongValue("imUserId")));
            }
            JSONArray groups = new JSONArray();
            if (shop != null) {
                groups.add(group(call.lng("merchantId"), shop.getString("merchantName"), list));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("relationList", groups);
            return reply;
        });
    }

    /** A merchant's IM account as a FriendModel row. */
    private static JSONObject friend(Call call, long imUserId) {
        JSONObject account = call.store.find("imUsers", "imUserId", imUserId);
        JSONObject friend = new JSONObject(true);
        friend.put("relationUserId", imUserId);
        friend.put("relationUserName", account.getString("name"));
        friend.put("relationPicUrl", account.getString("headPicUrl"));
        friend.put("relationMerchantId", account.getLongValue("merchantId"));
        return friend;
    }

    private static JSONObject group(long groupId, String name, JSONArray list) {
        JSONObject group = new JSONObject(true);
        group.put("groupId", groupId);
        group.put("groupName", name);
        group.put("size", list.size());
        group.put("list", list);
        return group;
    }
}
