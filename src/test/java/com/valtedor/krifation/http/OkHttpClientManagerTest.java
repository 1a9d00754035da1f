/*
 * Checks how OkHttpClientManager.getUrl builds request URLs. Parameters are appended in map order
 * and form-encoded. When the krifation.server system property is set, it replaces the scheme and
 * host of the base URL and keeps the path. The @After method clears that property so one test's
 * server setting cannot reach the next test.
 */
package com.valtedor.krifation.http;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class OkHttpClientManagerTest {

    @After
    public void clearServer() {
        System.clearProperty("krifation.server");
    }

    @Test
    public void getUrlJoinsParametersWithQuestionMarkThenAmpersandsEncoded() {
        // LinkedHashMap keeps insertion order, so the expected string can put phone before method;
        // a HashMap could give either order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", "138 0000");
        params.put("method", "query&all");
        // The space becomes + and the & inside a value becomes %26, so a value cannot split into a
        // second parameter.
        assertEquals("https://api.shop.example/p?phone=138+0000&method=query%26all",
                OkHttpClientManager.getInstance().getUrl("https://api.shop.example/p", params));
        // With an empty map nothing is appended, not even the question mark.
        assertEquals("https://api.shop.example/p",
                OkHttpClientManager.getInstance().getUrl("https://api.shop.example/p", new LinkedHashMap<String, String>()));
    }

    @Test
    public void theServerSettingReplacesOnlyTheHostTheCodeNames() {
        // With the property unset, serverUrl returns the URL unchanged.
        assertEquals("https://tapi.shop.example/h5/kuaidi", HttpConstant.serverUrl("https://tapi.shop.example/h5/kuaidi"));
        System.setProperty("krifation.server", "http://127.0.0.1:9000");
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        assertEquals("http://127.0.0.1:9000/h5/kuaidi?a=1",
                OkHttpClientManager.getInstance().getUrl("https://tapi.shop.example/h5/kuaidi", params));
    }
}
