package com.valtedor.krifation.http;

/**
 * 
 * 网络请求回调
 */
public interface WtNetWorkListener<T> {

	/**
	 * 请求成功回调
	 * @param result
	 */
	void onSucess(RemoteReturnData<T> result);

	/**
	 * 加载结束
	 */
	void onFinished();

	/**
	 * 请求失败回调
	 * @param code
	 * @param msg
	 */
	void onError(String code, String msg);
}
