package stubserver;

import com.google.gson.JsonObject;

/**
 * The replacement server's personal paths: profile and uploads, addresses, verification, feedback, messages, version and protocols.
 */
class PersonalRoutes {

    static void register(ApiServer server) {
        Store store = server.store;

        server.route("ygAjax/uaddress/api", "queryByUserId", call -> {
            String userId = call.user().get("id").getAsString();
            return Store.pageObject(store.where("addresses", "userId", userId), call.intParam("page", 1), call.intParam("rows", 10));
        });

        server.route("ygAjax/uaddress/api", "update", call -> {
            String userId = call.user().get("id").getAsString();
            String id = call.param("id");
            JsonObject address = id == null || id.isEmpty() ? null : store.find("addresses", "id", id);
            if (address == null) {
                address = new JsonObject();
                address.addProperty("id", store.nextId());
                address.addProperty("userId", userId);
                store.list("addresses").add(address);
            } else if (!address.get("userId").getAsString().equals(userId)) {
                throw new ApiServer.Refused("地址不存在");
            }
            for (String field : new String[] {"province", "city", "area", "address", "name", "phone"}) {
                address.addProperty(field, call.require(field));
            }
            int type = call.intParam("type", 2);
            if (type == 1) {
                for (JsonObject other : store.where("addresses", "userId", userId)) {
                    other.addProperty("type", 2);
                }
            }
            address.addProperty("type", type);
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
    }
}
