package com.solsatra.android.ANMP.GloftMBHM;

/**
 * One local notification entry: priority, count (its code), offset in seconds from the start time, and the message.
 */
public class StateFlags {
	public int priority;
	public int count;
	public int offset;
	public String name;

	public StateFlags() {
	}

	public StateFlags(int priority, int count, int offset) {
		this.priority = priority;
		this.count = count;
		this.offset = offset;
	}
}
