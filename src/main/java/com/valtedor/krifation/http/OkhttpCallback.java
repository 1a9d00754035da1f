/*
 * Turns the raw body of an OkHttp reply into a RemoteReturnData by reading it as one string and
 * parsing it with Gson into the Type given at construction. The onError and onResponse hooks do
 * nothing here.
 */
package com.valtedor.krifation.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privetra.leopard.utils.StringUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 用来匹配数据类型
 */
public class OkhttpCallback extends Callback<RemoteReturnData>
{
    /**
     * The full generic type to parse into, for example RemoteReturnData of a list class.
     */
    private Type type;

    public OkhttpCallback(Type type)
    {
        this.type = type;
    }

    @Override
    public RemoteReturnData parseNetworkResponse(Response response, int id) throws IOException
    {
        try
        {
            String string = response.body().string();
            // An empty body yields a failure reply coded MSG_CODE_FAIL instead of going to Gson.
            if(StringUtils.getInstance().isNullOrEmpty(string))
            	return new RemoteReturnData<>("", false, "No Data", HttpConstant.MsgCode.MSG_CODE_FAIL);
            // Date fields in the JSON must use this pattern.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            RemoteReturnData remoteReturnData = gson.fromJson(string, type);
            return remoteReturnData;
        } finally
        {
            // Runs even when reading or parsing throws, so the body is always released.
            response.body().close();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {

    }

    @Override
    public void onResponse(RemoteReturnData response, int id)
    {

    }
}
