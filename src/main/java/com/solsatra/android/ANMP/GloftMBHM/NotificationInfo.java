package com.solsatra.android.ANMP.GloftMBHM;

/**
 * One local notification entry: priority, code, offset in seconds from the start time, and the message.
 */
public class NotificationInfo {
	public int priority;
	public int code;
	public int offset;
	public String message;

	public NotificationInfo() {
	}

	public NotificationInfo(int priority, int code, int offset) {
		this.priority = priority;
		this.code = code;
		this.offset = offset;
	}
}
