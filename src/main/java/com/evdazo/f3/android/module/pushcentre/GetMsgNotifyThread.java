/*
 * Runs on its own thread. It posts the login number and message type as a form to the module
 * server's GETMSGNOTIFY interface and parses the XML reply. When Result is 1, each Notice element
 * becomes a TTMessage carrying its MsgID and From, sent in a BROADCAST_PUSHB_ACTION_RECEIVENMS
 * broadcast. Any network or parse failure is only logged.
 */
package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Asks the module server for the user's message notices and hands each on to be downloaded.
 * showProgress and byUser are false at every caller: no progress or by-user refresh is sent.
 */
public class GetMsgNotifyThread extends Thread {
	private final Context context;
	private final String msgType;

	public GetMsgNotifyThread(Context context, String msgType, boolean showProgress, boolean byUser) {
		// The application context is kept because the thread can outlive the screen that started
		// it.
		this.context = context.getApplicationContext();
		this.msgType = msgType;
	}

	@Override
	public void run() {
		ContentValues values = new ContentValues();
		values.put("ECECCID", "602763");
		// With no stored user, the login number is sent as "".
		values.put("LoginMsisdn", new PreferencesManager(context).getUserId(""));
		values.put("MsgType", msgType);
		try {
			new Response() {
				@Override
				public Response parseXML(Document document) {
					// This fills Result and Message first, so isResult below reflects this reply.
					getDefaultNode(document, this);
					NodeList notices = document.getElementsByTagName("Notice");
					// If Result is not 1, the loop never runs and no broadcast is sent.
					for (int i = 0; isResult() && i < notices.getLength(); i++) {
						Element notice = (Element) notices.item(i);
						// A Notice lacking MsgID or From gives "" for that value, through
						// Response.text.
						TTMessage message = new TTMessage(text(notice, "MsgID"), text(notice, "From"));
						Intent intent = new Intent(Constants.BROADCAST_PUSHB_ACTION_RECEIVENMS);
						intent.putExtra("TTMessage", message);
						context.sendBroadcast(intent);
					}
					return this;
				}
			}.post(Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_GETMSGNOTIFY, values);
		} catch (Exception e) {
			LogManager.logEx(e);
		}
	}
}
