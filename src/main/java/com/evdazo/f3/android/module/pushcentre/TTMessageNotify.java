/*
 * Holds a message pushed together with its text. TTMsgManager.receiveMessage stores it without a
 * message id.
 */
package com.evdazo.f3.android.module.pushcentre;

/** A message pushed whole: who sent it and its text. */
public class TTMessageNotify {
	private String fromUserId;
	private String msgContent;

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	@Override
	public String toString() {
		// Unset fields print as null.
		return fromUserId + ": " + msgContent;
	}
}
