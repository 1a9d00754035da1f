package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The replacement server's paths for a designer: home meetings, meetings and applying with a
 * work, my meetings and sales, works, sample garments.
 * The seeded "works" and "clothes" are a template: each designer gets an own copy on first asking
 * (kept under "designerWorks" and "designerClothes", keyed by user id); a work applied to a meeting
 * keeps the meeting's id in "meetingId". The meeting paths (ygAjax/pm/api) answer buyers too: they
 * send them in the same form.
 */
class DesignerRoutes {

    static final int DESIGNER = 2;
    /** Work states, as the works list shows them: 1 to sign up (待报名), 2 in review (待审核). */
    static final int WORK_TO_APPLY = 1, WORK_IN_REVIEW = 2;
    /** Meeting states: 1 signing up (报名中), 2 voting (投票中), 3 offline (已下线). */
    static final int MEETING_SIGNING_UP = 1, MEETING_VOTING = 2, MEETING_ENDED = 3;
    /** Garment states, as the garment list shows them. */
    static final int CLOTH_TO_SHIP = 2, CLOTH_TO_TRANSFER = 3, CLOTH_IN_REVIEW = 4, CLOTH_REJECTED = 6,
            CLOTH_PLATFORM_RECEIVING = 7;
    /** A rejected garment's return: 1 to be returned (待退货), 2 sent back (待确认), 3 received (已确认). */
    static final int RETURN_PENDING = 1, RETURN_SENT = 2, RETURN_RECEIVED = 3;

    static void register(ApiServer server) {
        Store store = server.store;

        // home: the recommended meetings that are online
        server.route("ygAjax/pm/api", "querybyrecommendState", call -> {
            call.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject meeting : online(store)) {
                if (meeting.has("recommendState") && meeting.get("recommendState").getAsInt() == 1) {
                    rows.add(meeting);
                }
            }
            return Store.pageObject(rows, 1, Math.max(rows.size(), 1));
        });

        // A buyer's meeting list asks for one state (a tab); the designer's asks for all online.
        server.route("ygAjax/pm/api", "query", call -> {
            call.user();
            String state = call.param("state");
            List<JsonObject> meetings = state == null || state.isEmpty() ? online(store) : store.where("meetings", "state", state);
            return Store.pageObject(meetings, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/pm/api", "queryTail", call -> {
            call.user();
            return meeting(store, call.require("id"));
        });

        server.route("api/shareRest/getAppShare", call -> {
            if (!"1".equals(call.param("type"))) {
                throw new ApiServer.Refused("不支持的分享类型");
            }
            JsonObject meeting = meeting(store, call.require("id"));
            JsonObject share = new JsonObject();
            share.addProperty("title", meeting.get("mettingName").getAsString());
            share.addProperty("pase", meeting.get("shopDetails").getAsString());
            String url = meeting.get("url").getAsString();
            share.addProperty("url", url.isEmpty() ? "https://api.shop.example/website/metting/" + meeting.get("id").getAsString() : url);
            share.addProperty("image", meeting.get("coverUrl").getAsString());
            return share;
        });

        server.route("ygAjax/mworder/api", "updateBm", call -> {
            JsonObject user = call.user();
            JsonObject meeting = meeting(store, call.require("meetingId"));
            if (meeting.get("state").getAsInt() != MEETING_SIGNING_UP) {
                throw new ApiServer.Refused("该订货会报名已截止");
            }
            List<JsonObject> applied = new ArrayList<>();
            for (String workId : call.require("worksId").split(",")) {
                JsonObject work = ownWork(store, user, workId.trim());
                if (work.get("state").getAsInt() != WORK_TO_APPLY) {
                    throw new ApiServer.Refused("作品《" + work.get("worksName").getAsString() + "》不能报名");
                }
                applied.add(work);
            }
            JsonArray list = new JsonArray();
            for (JsonObject work : applied) {
                work.addProperty("meetingId", meeting.get("id").getAsString());
                work.addProperty("state", WORK_IN_REVIEW);
                JsonObject apply = new JsonObject();
                apply.addProperty("id", store.nextId());
                apply.addProperty("userId", user.get("id").getAsString());
                apply.addProperty("meetingId", meeting.get("id").getAsString());
                apply.addProperty("workId", work.get("id").getAsString());
                store.list("applications").add(apply);
                list.add(apply);
            }
            meeting.addProperty("mettingNum", meeting.get("mettingNum").getAsInt() + applied.size());
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });

        // my meetings: tab 1 in progress (voting), 2 to start (signing up), 3 ended
        server.route("ygAjax/mworder/api", "querymeetingList", call -> {
            int tab = call.intParam("meeting_state", 1);
            int state = tab == 1 ? MEETING_VOTING : tab == 2 ? MEETING_SIGNING_UP : MEETING_ENDED;
            List<JsonObject> works = works(store, call.user());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject meeting : online(store)) {
                if (meeting.get("state").getAsInt() != state) {
                    continue;
                }
                int sales = 0;
                boolean mine = false;
                for (JsonObject work : works) {
                    if (meeting.get("id").getAsString().equals(work.get("meetingId").getAsString())) {
                        mine = true;
                        sales += work.get("saleCount").getAsInt();
                    }
                }
                if (mine) {
                    JsonObject row = meeting.deepCopy();
                    row.addProperty("saleCount", String.valueOf(sales));
                    rows.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", Store.page(rows, 1, Math.max(rows.size(), 1)));
            return result;
        });

        server.route("ygAjax/mworder/api", "mySales", call -> {
            String meetingId = call.require("meeting_id");
            JsonArray list = new JsonArray();
            for (JsonObject work : works(store, call.user())) {
                if (meetingId.equals(work.get("meetingId").getAsString())) {
                    JsonObject sale = new JsonObject();
                    sale.addProperty("id", work.get("id").getAsString());
                    sale.addProperty("works_name", work.get("worksName").getAsString());
                    sale.addProperty("url", work.get("coverUrl").getAsString());
                    sale.addProperty("saleCount", work.get("saleCount").getAsInt());
                    list.add(sale);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });

        // works: state 0 is every work, else the works in that state
        server.route("ygAjax/uworks/api", "query", call -> {
            int state = call.intParam("state", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject work : works(store, call.user())) {
                if (state == 0 || work.get("state").getAsInt() == state) {
                    rows.add(workView(store, work));
                }
            }
            return Store.pageObject(rows, call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/uworks/api", "queryCount", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("status", works(store, call.user()).isEmpty() ? "0" : "1");
            count.addProperty("address", store.data.get("worksUploadLink").getAsString());
            return count;
        });

        server.route("ygAjax/uworks/api", "queryTailApp", call ->
                workView(store, ownWork(store, call.user(), call.require("workId"))));

        // sample garments: tab 0 every garment, 4 those waiting for a confirmation, else that state
        server.route("ygAjax/uclothing/api", "queryListByApp", call -> {
            int tab = call.intParam("state", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject cloth : clothes(store, call.user())) {
                if (tab == 0 || (tab == CLOTH_IN_REVIEW ? awaitsConfirmation(cloth) : cloth.get("state").getAsInt() == tab)) {
                    rows.add(clothView(store, cloth));
                }
            }
            return Store.pageObject(rows, call.intParam("page", 1), call.intParam("rows", 10));
        });

        // one reply for the garment's detail and its transfer
        server.route("ygAjax/uclothing/api", "queryTail", call ->
                clothView(store, ownCloth(store, call.user(), call.require("id"))));

        server.route("ygAjax/params/api", "queryLogistics", call -> {
            JsonObject result = new JsonObject();
            result.add("list", store.list("logisticsCompanies").deepCopy());
            return result;
        });

        server.route("ygAjax/params/api", "queryAddr", call -> store.data.getAsJsonObject("companyAddress").deepCopy());

        server.route("ygAjax/logist/api", "updateCloth", call -> {
            JsonObject cloth = ownCloth(store, call.user(), call.require("id"));
            if (cloth.get("state").getAsInt() != CLOTH_TO_SHIP) {
                throw new ApiServer.Refused("该样衣不是待发货状态");
            }
            String company = call.require("logisticsCompany");
            if (store.find("logisticsCompanies", "logisticsCompany", company) == null) {
                throw new ApiServer.Refused("请选择物流公司");
            }
            cloth.addProperty("logisticsCompany", company);
            cloth.addProperty("logisticsCompanyAbb", call.param("logisticsCompanyAbb"));
            cloth.addProperty("logisticsNumber", call.require("logisticsNumber"));
            cloth.addProperty("returnName", call.require("name"));
            cloth.addProperty("returnAddress", call.require("address"));
            cloth.addProperty("state", CLOTH_PLATFORM_RECEIVING);
            return clothView(store, cloth);
        });

        server.route("ygAjax/logist/api", "queryClothBack", call -> {
            JsonObject cloth = ownCloth(store, call.user(), call.require("id"));
            if (cloth.get("ReturnlogNumber").getAsString().isEmpty()) {
                throw new ApiServer.Refused("暂无物流信息");
            }
            JsonObject company = store.find("logisticsCompanies", "logisticsCompany", cloth.get("ReturnlogCompany").getAsString());
            JsonObject logistics = new JsonObject();
            logistics.addProperty("id", cloth.get("id").getAsString());
            logistics.addProperty("logisticsCompany", cloth.get("ReturnlogCompany").getAsString());
            logistics.addProperty("logisticsCompanyAbb", company == null ? "" : company.get("logisticsCompanyAbb").getAsString());
            logistics.addProperty("logisticsNumber", cloth.get("ReturnlogNumber").getAsString());
            return logistics;
        });

        server.route("ygAjax/logist/api", "updateClothBackOk", call -> {
            JsonObject cloth = ownCloth(store, call.user(), call.require("id"));
            if (cloth.get("state").getAsInt() != CLOTH_REJECTED || cloth.get("retreatingState").getAsInt() != RETURN_SENT) {
                throw new ApiServer.Refused("该样衣不是待确认收货状态");
            }
            cloth.addProperty("retreatingState", RETURN_RECEIVED);
            return clothView(store, cloth);
        });

        // transfer: confirmed, the garment goes to review for the new meeting; cancelled, it is returned
        server.route("ygAjax/transfer/api", "updateOk", call -> {
            JsonObject cloth = transferring(store, call);
            cloth.addProperty("meetingId", cloth.get("transferMeetingId").getAsString());
            cloth.addProperty("state", CLOTH_IN_REVIEW);
            endTransfer(cloth);
            return clothView(store, cloth);
        });

        server.route("ygAjax/transfer/api", "updateCancel", call -> {
            JsonObject cloth = transferring(store, call);
            cloth.addProperty("state", CLOTH_REJECTED);
            cloth.addProperty("retreatingState", RETURN_PENDING);
            endTransfer(cloth);
            return clothView(store, cloth);
        });
    }

    /** Meetings that are online (state 1 to 3), in seed order. */
    private static List<JsonObject> online(Store store) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.list("meetings")) {
            int state = element.getAsJsonObject().get("state").getAsInt();
            if (state >= MEETING_SIGNING_UP && state <= MEETING_ENDED) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject meeting(Store store, String id) {
        JsonObject meeting = store.find("meetings", "id", id);
        if (meeting == null || meeting.get("state").getAsInt() < MEETING_SIGNING_UP) {
            throw new ApiServer.Refused("订货会不存在");
        }
        return meeting;
    }

    /** The user's own copy of a seeded list, made on first asking; designers only. */
    private static List<JsonObject> own(Store store, JsonObject user, String seed, String key) {
        if (user.get("userType").getAsInt() != DESIGNER) {
            throw new ApiServer.Refused("仅设计师可用");
        }
        if (!store.data.has(key)) {
            store.data.add(key, new JsonObject());
        }
        JsonObject byUser = store.data.getAsJsonObject(key);
        String userId = user.get("id").getAsString();
        if (!byUser.has(userId)) {
            byUser.add(userId, store.list(seed).deepCopy());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : byUser.getAsJsonArray(userId)) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> works(Store store, JsonObject user) {
        return own(store, user, "works", "designerWorks");
    }

    private static List<JsonObject> clothes(Store store, JsonObject user) {
        return own(store, user, "clothes", "designerClothes");
    }

    private static JsonObject ownWork(Store store, JsonObject user, String id) {
        for (JsonObject work : works(store, user)) {
            if (work.get("id").getAsString().equals(id)) {
                return work;
            }
        }
        throw new ApiServer.Refused("作品不存在");
    }

    private static JsonObject ownCloth(Store store, JsonObject user, String id) {
        for (JsonObject cloth : clothes(store, user)) {
            if (cloth.get("id").getAsString().equals(id)) {
                return cloth;
            }
        }
        throw new ApiServer.Refused("样衣不存在");
    }

    /** A work as the app reads it, with its meeting's name and sign-up deadline. */
    private static JsonObject workView(Store store, JsonObject work) {
        JsonObject view = work.deepCopy();
        JsonObject meeting = store.find("meetings", "id", work.get("meetingId").getAsString());
        view.addProperty("mettingName", meeting == null ? "" : meeting.get("mettingName").getAsString());
        view.addProperty("deadlineTime", meeting == null ? "" : meeting.get("deadlineTime").getAsString());
        return view;
    }

    /** A garment as the app reads it: its meeting's name and, while one waits, its transfer. */
    private static JsonObject clothView(Store store, JsonObject cloth) {
        JsonObject view = cloth.deepCopy();
        JsonObject meeting = store.find("meetings", "id", cloth.get("meetingId").getAsString());
        view.addProperty("mettingName", meeting == null ? "" : meeting.get("mettingName").getAsString());
        if (cloth.has("transferMeetingId")) {
            JsonObject to = store.find("meetings", "id", cloth.get("transferMeetingId").getAsString());
            view.addProperty("transferMetName", to == null ? "" : to.get("mettingName").getAsString());
            view.addProperty("transfertReason", cloth.get("transferReson").getAsString());
        }
        return view;
    }

    /** Tab 4 (待确认): in review, on the way to the platform, or rejected and not yet back. */
    private static boolean awaitsConfirmation(JsonObject cloth) {
        int state = cloth.get("state").getAsInt();
        return state == CLOTH_IN_REVIEW || state == CLOTH_PLATFORM_RECEIVING
                || (state == CLOTH_REJECTED && cloth.get("retreatingState").getAsInt() != RETURN_RECEIVED);
    }

    private static JsonObject transferring(Store store, ApiServer.Call call) {
        JsonObject cloth = ownCloth(store, call.user(), call.require("id"));
        if (cloth.get("state").getAsInt() != CLOTH_TO_TRANSFER || !cloth.has("transferMeetingId")) {
            throw new ApiServer.Refused("该样衣没有待确认的转移");
        }
        return cloth;
    }

    private static void endTransfer(JsonObject cloth) {
        cloth.remove("transferMeetingId");
        cloth.remove("transferReson");
        cloth.remove("transferDeadTime");
    }
}
