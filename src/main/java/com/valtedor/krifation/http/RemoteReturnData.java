/*
 * Generic envelope of a server reply: the payload data plus a success flag, a message and a code,
 * all public.
 */
package com.valtedor.krifation.http;

/**
 * 服务器返回数据类
 * @param <T>
 */
public class RemoteReturnData<T> {
	
	public T data;
	public boolean success;
	public String msg;
	public String code;
	
	public RemoteReturnData(T data, boolean success, String msg, String code) {
		super();
		this.data = data;
		this.success = success;
		this.msg = msg;
		this.code = code;
	}

}
