/*
 * Registers the replacement server's personal routes on an ApiServer, all reading and writing the
 * server's shared Store, plus one map of uploaded bytes by file id that lives only inside
 * register. Uploads pass through keepFile, which adds a record to "files", keeps the bytes in that
 * map and gives a URL pointing back at the "files" route on 127.0.0.1. Verification pictures are
 * accepted only after "ygAjax/urealname/api" "update" has created the user's verification, which
 * sets it PENDING, and "admin/review" then moves it to PASSED or REFUSED and copies the state into
 * the user's realnameStatus. Message routes work on deep copies of the seeded messages, with read
 * state worked out on each call from the "messageReads" rows.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The replacement server's personal paths: profile and uploads, addresses, verification,
 * feedback, messages, version and protocols.
 */
class PersonalRoutes {

    /** Verification states, as the verify screens and the personal tabs read them (realnameStatus too). */
    static final int NONE = 0, PENDING = 1, PASSED = 2, REFUSED = 3;

    /** Where an uploaded verification picture goes, by the findex the app sends with it. */
    private static final Map<String, String> PICTURE_FIELDS = Map.of("cardFront", "idCardFront", "cardbackt", "idCardBack",
            "business", "business", "certificate", "certificate", "storefront", "frontlist",
            "shopPhoto", "shopPhotoList", "cashierPhoto", "cashierPhotoList");

    private static final Set<String> LIST_FIELDS = Set.of("certificate", "frontlist", "shopPhotoList", "cashierPhotoList");

    /** Messages a page, as the message list counts a full page (its "rows"). */
    private static final int MESSAGE_PAGE = 10;

    static void register(ApiServer server) {
        Store store = server.store;
        Map<String, byte[]> fileBytes = new HashMap<>();

        server.route("ygAjax/uaddress/api", "queryByUserId", call -> {
            String userId = call.user().get("id").getAsString();
            return Store.pageObject(store.where("addresses", "userId", userId), call.intParam("page", 1), call.intParam("rows", 10));
        });

        // type 1 is a receiving address, 2 a sending one (as the address screens and orders read it);
        // an edit keeps the parts the form did not send (the area picker was not opened again), and a
        // new province comes with its own area or none.
        server.route("ygAjax/uaddress/api", "update", call -> {
            String userId = call.user().get("id").getAsString();
            String id = call.param("id");
            JsonObject address = id == null || id.isEmpty() ? null : store.find("addresses", "id", id);
            if (id != null && !id.isEmpty() && (address == null || !address.get("userId").getAsString().equals(userId))) {
                throw new ApiServer.Refused("地址不存在");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", store.nextId());
                address.addProperty("userId", userId);
                address.addProperty("area", "");
                for (String field : new String[] {"province", "city", "address", "name", "phone"}) {
                    address.addProperty(field, call.require(field));
                }
                store.list("addresses").add(address);
            }
            if (call.param("province") != null) {
                address.addProperty("area", "");
            }
            for (String field : new String[] {"province", "city", "area", "address", "name", "phone"}) {
                if (call.param(field) != null && !call.param(field).trim().isEmpty()) {
                    address.addProperty(field, call.param(field).trim());
                }
            }
            address.addProperty("type", call.intParam("type", 2));
            return address;
        });

        server.route("ygAjax/uaddress/api", "delete", call -> {
            JsonObject address = store.find("addresses", "id", call.require("id"));
            if (address == null || !address.get("userId").getAsString().equals(call.user().get("id").getAsString())) {
                throw new ApiServer.Refused("地址不存在");
            }
            store.list("addresses").remove(address);
            return new JsonObject();
        });

        // updateUserInfo: each field is changed only when sent.
        server.route("api/user/updateAddress", call -> {
            JsonObject user = call.user();
            if (call.param("nickName") != null) {
                user.addProperty("nickName", call.require("nickName"));
            }
            if (call.param("sex") != null) {
                int sex = call.intParam("sex", -1);
                if (sex != 0 && sex != 1) {
                    throw new ApiServer.Refused("性别有误");
                }
                user.addProperty("sex", sex);
            }
            if (call.param("birthday") != null) {
                user.addProperty("birthday", call.require("birthday"));
            }
            if (call.param("address") != null) {
                user.addProperty("address", call.require("address"));
            }
            return AccountRoutes.visible(user);
        });

        server.route("api/user/uploadHeader", call -> {
            JsonObject user = call.user();
            JsonObject file = keepFile(server, store, fileBytes, call, user);
            user.addProperty("headImg", file.get("url").getAsString());
            return AccountRoutes.visible(user);
        });

        // A verification picture: kept, and added to the user's verification under its findex.
        server.route("api/file/upload", call -> {
            JsonObject user = call.user();
            String field = PICTURE_FIELDS.get(call.require("findex"));
            JsonObject verification = store.find("verifications", "userId", user.get("id").getAsString());
            if (field == null || verification == null) {
                throw new ApiServer.Refused("请先提交认证信息");
            }
            JsonObject file = keepFile(server, store, fileBytes, call, user);
            file.addProperty("bindId", call.param("bindId"));
            file.addProperty("findex", call.param("findex"));
            JsonElement old = verification.get(field);
            if (old != null && old.isJsonArray()) {
                old.getAsJsonArray().add(file.get("url"));
            } else {
                verification.add(field, file.get("url"));
            }
            return file;
        });

        // Deletes a kept file by its address, and takes it out of the user's verification.
        server.route("api/file/deleteByUrl", call -> {
            JsonObject user = call.user();
            JsonObject file = store.find("files", "url", call.require("url"));
            if (file == null || !file.get("userId").getAsString().equals(user.get("id").getAsString())) {
                throw new ApiServer.Refused("文件不存在");
            }
            JsonObject verification = store.find("verifications", "userId", user.get("id").getAsString());
            int state = verification == null ? NONE : verification.get("state").getAsInt();
            if (state == PENDING || state == PASSED) {
                throw new ApiServer.Refused("认证信息审核中或已通过，不能修改");
            }
            store.list("files").remove(file);
            fileBytes.remove(file.get("id").getAsString());
            if (verification != null) {
                for (String field : PICTURE_FIELDS.values()) {
                    JsonElement value = verification.get(field);
                    if (value != null && value.isJsonArray()) {
                        value.getAsJsonArray().remove(file.get("url"));
                    } else if (value != null && value.equals(file.get("url"))) {
                        verification.addProperty(field, "");
                    }
                }
            }
            return file;
        });

        // A kept file, by the address upload gave it.
        server.route("files", call -> {
            byte[] bytes = fileBytes.get(call.require("id"));
            if (bytes == null) {
                throw new ApiServer.Refused("文件不存在");
            }
            String name = store.find("files", "id", call.param("id")).get("fileName").getAsString().toLowerCase();
            return new ApiServer.Raw(name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                    ? "image/jpeg" : "application/octet-stream", bytes);
        });

        server.route("ygAjax/urealname/api", "queryByUserId",
                call -> store.find("verifications", "userId", call.user().get("id").getAsString()));

        // Submitting (again, after a refusal) sends the verification to review: the form locks.
        server.route("ygAjax/urealname/api", "update", call -> {
            JsonObject user = call.user();
            JsonObject verification = store.find("verifications", "userId", user.get("id").getAsString());
            if (verification == null) {
                verification = new JsonObject();
                verification.addProperty("id", store.nextId());
                verification.addProperty("userId", user.get("id").getAsString());
                for (String field : PICTURE_FIELDS.values()) {
                    if (LIST_FIELDS.contains(field)) {
                        verification.add(field, new JsonArray());
                    } else {
                        verification.addProperty(field, "");
                    }
                }
                store.list("verifications").add(verification);
            } else if (verification.get("state").getAsInt() == PENDING) {
                throw new ApiServer.Refused("认证审核中，请耐心等待");
            } else if (verification.get("state").getAsInt() == PASSED) {
                throw new ApiServer.Refused("您已通过认证");
            }
            verification.addProperty("realName", call.require("realName"));
            verification.addProperty("idCard", call.require("idCard"));
            for (String field : new String[] {"shopName", "province", "city", "area", "address", "shopPhone"}) {
                verification.addProperty(field, call.param(field) == null ? "" : call.param(field).trim());
            }
            verification.addProperty("state", PENDING);
            user.addProperty("realnameStatus", PENDING);
            return verification;
        });

        // The platform's reviewer (its back office, not the app): passes (2) or refuses (3) a
        // pending verification, e.g. admin/review?phone=13900000001&state=2.
        server.route("admin/review", call -> {
            JsonObject user = store.userByPhone(call.require("phone"));
            JsonObject verification = user == null ? null : store.find("verifications", "userId", user.get("id").getAsString());
            int state = call.intParam("state", PASSED);
            if (verification == null || verification.get("state").getAsInt() != PENDING || (state != PASSED && state != REFUSED)) {
                throw new ApiServer.Refused("没有待审核的认证");
            }
            verification.addProperty("state", state);
            user.addProperty("realnameStatus", state);
            return verification;
        });

        server.route("ygAjax/feedback/api", "update", call -> {
            JsonObject user = call.user();
            String contact = call.require("contactInformation");
            if (!contact.matches("1[3-9][0-9]{9}") && !contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiServer.Refused("请填写正确的手机号或邮箱");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId());
            feedback.addProperty("userId", user.get("id").getAsString());
            feedback.addProperty("contactInformation", contact);
            feedback.addProperty("content", call.require("content"));
            feedback.addProperty("name", call.require("name"));
            feedback.addProperty("createTime", Store.now());
            store.list("feedback").add(feedback);
            return feedback;
        });

        // Messages: the seeded ones every user sees, newest first, each with this user's read state.
        server.route("ygAjax/msg/api", "query", call -> {
            List<JsonObject> messages = messagesOf(store, call.user());
            int page = call.intParam("page", 1);
            JsonObject result = new JsonObject();
            result.add("list", Store.page(messages, page, MESSAGE_PAGE));
            result.addProperty("rows", MESSAGE_PAGE);
            result.addProperty("total_page", (messages.size() + MESSAGE_PAGE - 1) / MESSAGE_PAGE);
            return result;
        });

        server.route("ygAjax/msg/api", "queryNum", call -> {
            int unread = 0;
            for (JsonObject message : messagesOf(store, call.user())) {
                unread += message.get("state").getAsInt() == 0 ? 1 : 0;
            }
            JsonObject count = new JsonObject();
            count.addProperty("sysNum", unread);
            return count;
        });

        server.route("ygAjax/msg/api", "queryByTail", call -> message(store, call.user(), call.require("id")));

        server.route("ygAjax/msg/api", "updateState", call -> {
            JsonObject user = call.user();
            JsonObject message = message(store, user, call.require("id"));
            if (message.get("state").getAsInt() == 0) {
                JsonObject read = new JsonObject();
                read.addProperty("userId", user.get("id").getAsString());
                read.addProperty("messageId", message.get("id").getAsString());
                store.list("messageReads").add(read);
                message.addProperty("state", 1);
            }
            return message;
        });

        server.route("api/params/getEdition", call -> store.data.getAsJsonObject("version"));

        server.route("ygAjax/params/api", "queryAbortDesi", call -> protocol(server, "designer"));

        server.route("ygAjax/params/api", "queryAbortBuyer", call -> protocol(server, "buyer"));

        // The agreement pages ProtocolH5Activity shows, by pid.
        server.route("app/protocol/explain", call -> {
            JsonObject pages = store.data.getAsJsonObject("protocols").getAsJsonObject("pages");
            JsonObject page = pages.getAsJsonObject(String.valueOf(call.param("pid")));
            String title = page == null ? "页面不存在" : page.get("title").getAsString();
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(ApiServer.Raw.escape(title)).append("</title></head><body><h3>").append(ApiServer.Raw.escape(title)).append("</h3>");
            if (page == null) {
                html.append("<p>未找到该协议</p>");
            } else {
                for (JsonElement paragraph : page.getAsJsonArray("paragraphs")) {
                    html.append("<p>").append(ApiServer.Raw.escape(paragraph.getAsString())).append("</p>");
                }
            }
            return ApiServer.Raw.html(html.append("</body></html>").toString());
        });
    }

    /** Keeps the request's uploaded "file" and answers its record, with the address it is served at. */
    private static JsonObject keepFile(ApiServer server, Store store, Map<String, byte[]> fileBytes, ApiServer.Call call, JsonObject user) {
        byte[] bytes = call.files.get("file");
        if (bytes == null || bytes.length == 0) {
            throw new ApiServer.Refused("请选择文件");
        }
        String id = store.nextId();
        String name = call.fileNames.get("file");
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("userId", user.get("id").getAsString());
        file.addProperty("fileName", name);
        file.addProperty("url", "http://127.0.0.1:" + server.port() + ApiServer.PREFIX + "files?id=" + id);
        file.addProperty("ossPath", "files/" + id);
        store.list("files").add(file);
        fileBytes.put(id, bytes);
        return file;
    }

    private static List<JsonObject> messagesOf(Store store, JsonObject user) {
        String userId = user.get("id").getAsString();
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : store.list("messages")) {
            JsonObject message = element.getAsJsonObject().deepCopy();
            boolean read = false;
            for (JsonObject row : store.where("messageReads", "userId", userId)) {
                read |= row.get("messageId").getAsString().equals(message.get("id").getAsString());
            }
            message.addProperty("state", read ? 1 : 0);
            messages.add(0, message);
        }
        return messages;
    }

    private static JsonObject message(Store store, JsonObject user, String id) {
        for (JsonObject message : messagesOf(store, user)) {
            if (message.get("id").getAsString().equals(id)) {
                return message;
            }
        }
        throw new ApiServer.Refused("消息不存在");
    }

    /** A role's agreement as text (its page's paragraphs), with the address of that page. */
    private static JsonObject protocol(ApiServer server, String role) {
        JsonObject protocols = server.store.data.getAsJsonObject("protocols");
        String pid = protocols.getAsJsonObject(role).get("pid").getAsString();
        List<String> lines = new ArrayList<>();
        for (JsonElement paragraph : protocols.getAsJsonObject("pages").getAsJsonObject(pid).getAsJsonArray("paragraphs")) {
            lines.add(paragraph.getAsString());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("reminder", String.join("\n", lines));
        reply.addProperty("aboutUlr", "http://127.0.0.1:" + server.port() + ApiServer.PREFIX + "app/protocol/explain?pid=" + pid);
        return reply;
    }
}
