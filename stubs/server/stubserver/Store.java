package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The replacement server's in-memory state: the seed data of stubs/data.json (which the areas
 * read and change), the users who registered through the app, and the SMS codes it made.
 */
public class Store {

    /** The seed data, one array or object per name; areas change it in place. */
    public final JsonObject data;
    public final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private long lastId = 1000;
    private String lastCode;

    public Store(JsonObject data) {
        this.data = data;
    }

    /** Loads the seed from the file that stubserver.data names (stubs/data.json by default). */
    public static Store load() throws IOException {
        String file = System.getProperty("stubserver.data", "stubs/data.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new Store(ApiServer.GSON.fromJson(json, JsonObject.class));
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** A seeded list by name (an empty one is made when the data file has none). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The entry of a seeded list whose field has the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.has("token") && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject user : users) {
            if (user.has("phone") && !user.get("phone").isJsonNull() && user.get("phone").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Makes a six-digit SMS code for the phone and purpose; it is printed to the server's log. */
    public String makeCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + type, code);
        lastCode = code;
        ApiServer.log("SMS to " + phone + " (type " + type + "): code " + code);
        return code;
    }

    /** The last SMS code the server printed to its log, as a user reads it there. */
    public String lastCode() {
        return lastCode;
    }

    /** Refuses unless the code is the last one made for the phone and purpose; it is then used up. */
    public void useCode(String phone, String type, String code) {
        String made = codes.get(phone + "#" + type);
        if (made == null || !made.equals(code)) {
            throw new ApiServer.Refused("验证码错误");
        }
        codes.remove(phone + "#" + type);
    }

    /** Wallet particular types, as the wallet list shows them. */
    public static final int WITHDRAW = 1, RECHARGE = 2, ORDER = 3, REFUND = 4, EARNING = 5;

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's wallet balance in yuan. */
    public double balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsDouble() : 0;
    }

    /**
     * Adds (recharge, refund, earning) or takes (withdraw, order) the amount from the user's
     * wallet and keeps the change as a particular in "walletRecords"; a take larger than the
     * balance is refused.
     */
    public JsonObject walletChange(JsonObject user, int type, double amount) {
        boolean take = type == WITHDRAW || type == ORDER;
        double balance = balance(user);
        if (take && amount > balance + 1e-9) {
            throw new ApiServer.Refused("钱包余额不足");
        }
        user.addProperty("balance", Math.round((take ? balance - amount : balance + amount) * 100) / 100.0);
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId());
        record.addProperty("userId", user.get("id").getAsString());
        record.addProperty("type", type);
        record.addProperty("money", amount);
        record.addProperty("createTime", now());
        list("walletRecords").add(record);
        return record;
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A copy of an object without the fields the app must not see. */
    public static JsonObject without(JsonObject row, String... fields) {
        JsonObject copy = row.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    /** One page of rows as the app's list models read it: list, rows (per page, as asked), total_page. */
    public static JsonObject pageObject(List<JsonObject> rows, int page, int size) {
        JsonObject result = new JsonObject();
        result.add("list", page(rows, page, size));
        result.addProperty("rows", size);
        result.addProperty("total_page", (rows.size() + size - 1) / size);
        return result;
    }

    /** The rows of a seeded list whose field has the value. */
    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows page by page: page is 1-based, rows per page as the app asks. */
    public static JsonArray page(List<JsonObject> rows, int page, int size) {
        JsonArray slice = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < rows.size() && i < from + size; i++) {
            slice.add(rows.get(i));
        }
        return slice;
    }
}
