/*
 * Builds and sends the membership-card requests for the personal centre. Each request method fills
 * a string map with the fixed client and ecid fields plus its own arguments, turns it into JSON
 * with Gson, and hands it to HttpManager.postAsync at a path under HOST_ADDRESS. Results arrive
 * later through the caller's ResultCallback. The context passed in is the same object that
 * destroyAllTask later gives to HttpManager.cancelTag, so a screen that passes itself can cancel
 * its outstanding calls. Calls that carry passwords encrypt the JSON with PUBLIC_KEY and post the
 * raw ciphertext bytes instead of the text.
 */
package com.evdazo.f3.android.corea.personalcentre.mc;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.evdazo.f3.android.corea.manager.Engine;
import com.evdazo.f3.android.corea.manager.HttpManager;
import com.evdazo.f3.android.util.LogManager;
import com.evdazo.f3.android.util.RSAUtils;
import com.evdazo.f3.ec602763.android.R;

import java.util.HashMap;

public class McNetController {
    private final static String HOST_ADDRESS = "https://wechat.vendor.example/";
    /**
     * Kept as a String because it goes straight into the string-valued parameter maps; the list
     * calls send it as pageSize, so they ask for pages of 10.
     */
    private final static String PAGE_SIZE = "10";

    /**
     * Base64 text of the public key that RSAUtils.encryptByPublicKey uses for every encrypted
     * payload in this class: postWithRsa, savePayPwd and rsaEncodeByPubKeyBase64.
     */
    private final static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDsiBdCx1KOXsYyVCnukPWb15QeqpmtMrF6POd8hd0NGS3igUjPzOlhpJMn+pwoL/pzx55//SYrqM229g2hwQUHCjsefG3toeCuNJCiIbMAxKDe31W+3nKvVBq0tEwIQd8TWw4bgN/avpVaZKY3afFR9OegtRfcVjiX3AnRsaw8cQIDAQAB";

    /**
     * The screens in this package call this from onDestroy with the same activity they passed as
     * context to the request methods.
     */
    public static void destroyAllTask(Object context){
        HttpManager.cancelTag(context);
    }

    /**
     * Encrypts the whole params string with PUBLIC_KEY and posts the ciphertext bytes to the given
     * full url. If encryption throws, postAsync is never reached, so this method does not call the
     * callback; the caller gets the exception instead.
     */
    public static void postWithRsa(String url,String params,HttpManager.ResultCallback callback,Object context) throws Exception{
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] bytes = RSAUtils.encryptByPublicKey(params.getBytes(),PUBLIC_KEY);
        HttpManager.postAsync(url,bytes,callback, context);
    }

    /**
     * Returns a URL for the caller to open rather than sending a request. orderId is appended
     * without URL encoding, so it must already be valid in a query string. For orderId 123 the
     * result is HOST_ADDRESS followed by
     * app/mc_recharge!alipayOrder?client=android&ecid=602763&orderId=123.
     */
    public static String createAliPayUrl(String orderId){
        StringBuilder builder = new StringBuilder(HOST_ADDRESS);
        builder.append("app/mc_recharge!alipayOrder");
        builder.append("?client=").append("android");
        builder.append("&ecid=").append("602763");
        builder.append("&orderId=").append(orderId);
        return builder.toString();
    }

    /**
     * The user goes under the key termuserId here, whereas getProfile and savePayPwd use userId.
     */
    public static void getInitData(String userId,HttpManager.ResultCallback callback,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("termuserId", userId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->getInitData Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_card_set!initCardSet.action", params, callback, context);
    }

    /**
     * operType is sent as its decimal string with no range check; getCard sends the same key fixed
     * at 4.
     */
    public static void getCaptcha(String phone,HttpManager.ResultCallback callback,Object context,int operType){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("operType", String.valueOf(operType));
        mapParams.put("phone", phone);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->getCaptcha Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/captcha!getCaptcha.action", params, callback, context);
    }

    /**
     * phone is sent under both phone and membername, and mcMemberId goes under memberId.
     */
    public static void getCard(String cardSetId,
                               String mcMemberId, String phone, String captchaCode,HttpManager.ResultCallback callback,Object context) {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("cardSetId", cardSetId);
        mapParams.put("phone", phone);
        mapParams.put("captchaCode", captchaCode);
        // Fixed value for this call, sent as the string 4 rather than the caller's choice as in
        // getCaptcha.
        mapParams.put("operType", String.valueOf(4));
        mapParams.put("membername", phone);
        mapParams.put("memberId", mcMemberId);

        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        // the captcha code is not written to the log
        LogManager.d("UI--->getCard cardSetId: " + cardSetId);

        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!getCard.action", params, callback, context);
    }

    /**
     * The response data for this call is shown as plain text by MemberShipCartManualInfoUI.
     */
    public static void getManual(String cardSetId,HttpManager.ResultCallback callback,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("cardSetId", cardSetId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->getManual Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_card_set!getExplain.action",params,callback,context);
    }

    /**
     * curPage is always 1, so only the first page of PAGE_SIZE entries is ever requested; callers
     * cannot page further through this method.
     */
    public static void getShops(String memberId,HttpManager.ResultCallback callback,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("curPage", "1");
        mapParams.put("pageSize", PAGE_SIZE);
        mapParams.put("cardSetId", memberId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->getShops Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_store!page.action", params, callback, context);
    }

    public static void getProfile(String userId,String memberId,HttpManager.ResultCallback callback,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("userId", userId);
        mapParams.put("memberId", memberId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->getProfile Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!getProfile",params,callback,context);
    }

    /**
     * Sends name, remark, mobile and captcha in plain JSON under member-prefixed keys such as
     * memberName and memberMobile.
     */
    public static void submitProfile(String name,String remark,String mobile ,
                                     String captcha ,String memberId , HttpManager.ResultCallback callback, Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("memberName", name);
        mapParams.put("memberRemark", remark);
        mapParams.put("memberMobile", mobile);
        mapParams.put("captchaCode", captcha);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        // the captcha code is not written to the log
        LogManager.d("UI--->submitProfile memberId: " + memberId);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!saveProfile",params,callback,context);
    }

    /**
     * Updates only the name, with no captcha, unlike submitProfile.
     */
    public static void saveUserName(String name,String memberId, HttpManager.ResultCallback callback,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("memberName",name);

        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        LogManager.d("UI--->submitProfile Params: " + params);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!saveMemberName",params,callback,context);
    }

    /**
     * Writes no log line, unlike the card and profile calls, so the request appears only in the
     * callback's result.
     */
    public static void getMineBalance(String memberId,HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!getAccountBalance",params,callback,context);
    }

    /**
     * curPage is converted with String.valueOf and not range-checked, so the caller pages by
     * passing 1, 2 and so on; page 3 asks for the third block of 10. type is passed through
     * unchanged.
     */
    public static void getOrderHistory(int curPage,String memberId,String type,
                                       HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("type", type);
        mapParams.put("curPage", String.valueOf(curPage));
        mapParams.put("pageSize",PAGE_SIZE );
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!listRechargeRecord",params,callback,context);
    }

    /**
     * Uses the same paging scheme as getOrderHistory without the type filter.
     */
    public static void getPointHistory(int curPage,String memberId,
                                       HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("curPage", String.valueOf(curPage));
        mapParams.put("pageSize",PAGE_SIZE );
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_point_log!listPointLog",params,callback,context);
    }

    /**
     * Uses the same paging scheme as getPointHistory, against the experience list action.
     */
    public static void getExperienceHistory(int curPage,String memberId,
                                            HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("curPage", String.valueOf(curPage));
        mapParams.put("pageSize",PAGE_SIZE );
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_experience_level!listExperience",params,callback,context);
    }

    /**
     * Carries only the client and ecid fields, so the request body is identical on every call.
     */
    public static void getInitRechargeData(HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!getInitRechargeInfo",params,callback,context);
    }

    /**
     * payMethod is fixed at 1, so every order submitted through this method sends the same payment
     * method.
     */
    public static void submitRechargeOrder(String rechargePointSetId,String memberId,
                                           HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("rechargePointSetId", rechargePointSetId);
        mapParams.put("memberId", memberId);
        mapParams.put("payMethod", "1");
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!submitRechargeOrder",params,callback,context);
    }

    /**
     * Looks up by cardSetId only, so the result does not depend on any member.
     */
    public static void getExperienceLever(String cardSetId,
                                             HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("cardSetId", cardSetId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_experience_level!page.action",params,callback,context);
    }

    /**
     * Keyed by userId, while the other recharge calls use memberId.
     */
    public static void getNoHanderOrder(String userId,
                                        HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("userId", userId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!getWaitForConsumeOrder",params,callback,context);
    }

    /**
     * Takes no user argument and sends only the fixed fields; getModuleRights is the variant that
     * adds termuserId.
     */
    public static void getGradeRights(HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_module_rights!getGradeRights",
                params,
                callback,
                context);
    }

    /**
     * Builds the JSON itself and encrypts it in the same way as postWithRsa. Both passwords and
     * the captcha travel only inside the RSA ciphertext, and nothing is logged. Encryption errors
     * reach the caller through throws Exception, never the callback.
     */
    public static void savePayPwd(String userId,String pwd,String pwdConfirm,String captcha,
                                    HttpManager.ResultCallback callback ,Object context) throws Exception {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("userId", userId);
        mapParams.put("payPassword", pwd);
        mapParams.put("confirmPayPassword", pwdConfirm);
        mapParams.put("captchaCode", captcha);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        byte[] bytes = RSAUtils.encryptByPublicKey(params.getBytes(),PUBLIC_KEY);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_member!savePayPassword",
                bytes,
                callback,
                context);
    }

    /**
     * purchaseBalanceType is sent as orderType in decimal, with no check on its value.
     */
    public static void getPurchaseBalanceInfo(String useId,int purchaseBalanceType,
                                              HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("termuserId", useId);
        mapParams.put("orderType", String.valueOf(purchaseBalanceType));
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_purchase_use!init.action",params,callback,context);
    }

    public static void getModuleRights(String useId,
                                       HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("termuserId", useId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_module_rights!getLevelRightsByMember.action",params,callback,context);
    }

    /**
     * The order id goes under the generic key id, as in payOfflineConsumeOrder.
     */
    public static void getBalanceOrderDetail(String memberId,String orderId,
                                       HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("id", orderId);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);
        HttpManager.postAsync(HOST_ADDRESS + "app/mc_recharge!getRechargeDetail",params,callback,context);
    }

    /**
     * Unlike savePayPwd, this method catches encryption failures itself. The exception is printed
     * and passed to callback.onError with a null request, so a callback must not assume that the
     * request argument is non-null.
     */
    public static void payOfflineConsumeOrder(String memberId,String orderId,
                                              String pwd,String appName,String moduleType,
                                              HttpManager.ResultCallback callback ,Object context){
        HashMap<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("client", "android");
        mapParams.put("ecid", "602763");
        mapParams.put("memberId", memberId);
        mapParams.put("id", orderId);
        mapParams.put("payPassword", pwd);
        mapParams.put("moduleType", moduleType);
        // The app name is sent under the key ecname.
        mapParams.put("ecname", appName);
        Gson gson = new Gson();
        String params = gson.toJson(mapParams);

        try {
            McNetController.postWithRsa(HOST_ADDRESS + "app/mc_recharge!payOfflineConsumeOrder",
                    params,
                    callback,
                    context);
        } catch (Exception e) {
            e.printStackTrace();
            // The null check is needed because onError is called directly here; with a null
            // callback, the failure is only printed.
            if (callback!=null)
                callback.onError(null,e);
        }

    }

    /**
     * 查看会员卡详情说明
     */
    public static void viewCardDetail(Context context,String cardSetId,int type) {
        // Opens the card explanation page in a view instead of posting. The page uses a different
        // host from HOST_ADDRESS, cardSetId is appended without encoding and type as a decimal.
        // For cardSetId 5 and type 2 the query is ?cardSetId=5&ecid=602763&type=2. The title comes
        // from the membership_card_explain string.
        StringBuilder url = new StringBuilder("http://wxwap.vendor.example/");
        url.append("wx/mc_weixin!memberExplain.action").append("?cardSetId=").append(cardSetId);
        url.append("&ecid=").append("602763").append("&type=").append(type);

        Engine.viewUrl(context, url.toString(), context.getString(R.string.membership_card_explain));
    }

    /**
     * Returns the Base64 text of the RSA ciphertext, or null if encryption throws, so callers must
     * check for null. Base64.DEFAULT wraps lines and ends the output with a newline, which stays
     * part of the returned string.
     */
    public static String rsaEncodeByPubKeyBase64(String str){
        String result = null;
        try {
            result = Base64.encodeToString(RSAUtils.encryptByPublicKey(str.getBytes(),PUBLIC_KEY),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
