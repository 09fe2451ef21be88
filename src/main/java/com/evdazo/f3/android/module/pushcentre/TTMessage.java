package com.evdazo.f3.android.module.pushcentre;

import java.io.Serializable;

/** A message the module server noticed; its content is fetched by GetMsgTask. */
public class TTMessage implements Serializable {
	private final String msgId;
	private final String fromUserId;
	private String content;

	public TTMessage(String msgId, String fromUserId) {
		this.msgId = msgId;
		this.fromUserId = fromUserId;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
