package com.evdazo.f3.android.util;

import android.content.ContentValues;

import com.evdazo.f3.android.corea.manager.HttpManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A reply of the module server: <Response><Result>1</Result><Message>...</Message>...</Response>,
 * Result 1 on success. A caller that reads more overrides parseXML.
 */
public class Response {
	private boolean result;
	private String message;
	private Object tag;

	public Response parseXML(Document document) {
		getDefaultNode(document, this);
		return this;
	}

	public void getDefaultNode(Document document, Response response) {
		Element root = document.getDocumentElement();
		response.result = "1".equals(text(root, "Result"));
		response.message = text(root, "Message");
	}

	/** The text of the first element of that name under parent, "" when there is none. */
	public static String text(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	/** Posts the form and parses the reply, on the calling thread. */
	public Response post(String url, ContentValues values) throws Exception {
		com.squareup.okhttp.Response reply = HttpManager.postForm(url, values).execute();
		try {
			if (!reply.isSuccessful()) {
				throw new IOException(url + ": HTTP " + reply.code());
			}
			return parseXML(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(reply.body().byteStream()));
		} finally {
			reply.body().close();
		}
	}

	/** Posts the form off the main thread and hands the reply to parseXML. */
	public void execute(final String url, final ContentValues values) {
		new Thread() {
			@Override
			public void run() {
				try {
					post(url, values);
				} catch (Exception e) {
					LogManager.logEx(e);
				}
			}
		}.start();
	}

	public boolean isResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
