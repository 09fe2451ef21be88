/*
 * Takes the noticed TTMessages and, on the background thread, posts each MsgID in turn to the
 * RECEIVENMS interface, storing the reply's Content into the message when Result is 1.
 * onPostExecute then runs on the main thread and saves every message through
 * TTMsgManager.saveReceived, choosing the status by whether content was set.
 */
package com.evdazo.f3.android.module.pushcentre;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;

import org.w3c.dom.Document;

/** Downloads the content of noticed messages and stores them, failed ones with status 60. */
public class GetMsgTask extends AsyncTask<TTMessage, Void, TTMessage[]> {
	private final Context context;

	public GetMsgTask(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	protected TTMessage[] doInBackground(TTMessage... messages) {
		// The URL and user id are read once and shared by every message in the batch.
		String url = Constants.getModuleInterfaceServer(context) + Constants.PUSHB_INTERFACE_RECEIVENMS;
		String userId = new PreferencesManager(context).getUserId("");
		for (final TTMessage message : messages) {
			ContentValues values = new ContentValues();
			values.put("ECECCID", "602763");
			values.put("LoginMsisdn", userId);
			values.put("MsgID", message.getMsgId());
			try {
				Response reply = new Response() {
					@Override
					public Response parseXML(Document document) {
						getDefaultNode(document, this);
						// When Result is not 1, content stays null, and the message is later saved
						// with the download-fail status.
						if (isResult()) {
							// A reply with Result 1 but no Content element sets "" rather than
							// null, so that message counts as downloaded.
							message.setContent(text(document.getDocumentElement(), "Content"));
						}
						return this;
					}
				}.post(url, values);
				LogManager.d("ReceiveNMSContent " + message.getMsgId() + ": " + reply.getMessage());
			} catch (Exception e) {
				LogManager.logEx(e);
			}
		}
		return messages;
	}

	@Override
	protected void onPostExecute(TTMessage[] messages) {
		for (TTMessage message : messages) {
			// For example, a message whose post threw keeps a null content and gets
			// MSG_STATUS_DOWNLOAD_FAIL.
			int status = message.getContent() == null ? Constants.MSG_STATUS_DOWNLOAD_FAIL : Constants.MSG_STATUS_DOWNLOAD_DONE;
			TTMsgManager.saveReceived(context, message.getMsgId(), message.getFromUserId(), message.getContent(), status);
		}
	}
}
