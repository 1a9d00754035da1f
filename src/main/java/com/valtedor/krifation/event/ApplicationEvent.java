package com.valtedor.krifation.event;

/**
 * 消息队列传递的消息
 *
 * @param <T> 事件附带的数据类型
 */
public class ApplicationEvent<T> {

	/**
	 * 事件标记
	 */
	private final int eventId;
	/**
	 * 事件附带的数据
	 */
	private T data;

	/**
	 * Stays null unless a constructor taking a message is used; data likewise stays null unless
	 * passed in.
	 */
	private String message;

	/**
	 * New Event like this.
	 * @param eventId
	 */
	public ApplicationEvent(final int eventId) {
		this.eventId = eventId;
	}

	/**
	 * If has extra data? ,New Event like this.
	 * @param eventId
	 * @param data
	 */
	public ApplicationEvent(final int eventId, final T data) {
		this.eventId = eventId;
		this.data = data;
	}

	/**
	 * If has extra message? ,New Event like this.
	 * @param eventId
	 * @param message
	 */
	public ApplicationEvent(final int eventId, final String message) {
		// When T is String, a two-argument call fits this and the data constructor alike and will
		// not compile.
		this.eventId = eventId;
		this.message = message;
	}

	/**
	 * If has extra message and data? ,New Event like this.
	 * @param eventId
	 * @param message
	 * @param data
	 */
	public ApplicationEvent(final int eventId, final String message, final T data) {
		this.eventId = eventId;
		this.message = message;
		this.data = data;
	}

	/**
	 * 获取附带的数据
	 */
	public T getData() {
		return data;
	}

	/**
	 * 获取事件标记
	 */
	public int getEventId() {
		return eventId;
	}

	/**
	 * 获取事件消息
	 */
	public String getEventMessage() {
		return message;
	}
}
