/*
 * Central store for the client's configuration: broadcast action names, service paths and full
 * URLs, local storage folders, status and type codes, and a few mutable runtime values. Most URL
 * fields are built by string concatenation during static initialization, so they keep domainUrl,
 * ClientConfig.ModuleServer and the external storage path as those stood when the class, or a
 * nested class, was first loaded. InitValue copies stored preferences into the mutable fields at
 * startup and then resolves the module server. The two server getters fill their field once and
 * reuse it. hasUpdate and setUpdateStats share hasUpdateModleList as an in-memory record of which
 * screen and module type pairs have already loaded data.
 */
package com.evdazo.f3.android.corea.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.base.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class is used without an instance.
 */
public class Constants {
	/**
	 * Intent actions must match character for character between the sender and the receiver, so a
	 * string here cannot change on one side only.
	 */
	public static final String BROADCAST_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec602763.android.braodcast_action_received_new_message";	

	/**
	 * Leading and trailing slashes differ by design. The CSA and shell folders have no leading
	 * slash because they are appended to domainUrl, which already ends in '/': domainUrl +
	 * SHELLD_INTERFACE_FOLDER + "getshellad" gives "<server>/shelld/getshellad".
	 */
	static final String COVERA_INTERFACE_FOLDER = "/Covera/";
	static final String CSA_INTERFACE_FOLDER = "Csa/";
	static final String SENDA_INTERFACE_FOLDER = "/SendA/";
	static final String PUSHB_INTERFACE_FOLDER = "/PushB/";
	static final String SHELLB_INTERFACE_FOLDER = "shellb/";
	static final String SHELLD_INTERFACE_FOLDER = "shelld/";
	/**
	 * Ports are kept as strings, ready to be concatenated into an address.
	 */
	public static final String SNSB_SERVER_PORT = "80";
	public static final String SNSC_SERVER_PORT = "80";
	static final String PUSHA_INTERFACE_FOLDER = "/PushA/";
	/**
	 * Registration status codes are not contiguous: 0, 1 and then 9 for success.
	 */
	public static final int REGISTER_TYPE_FORCE = 1;	
	public static final int REGISTER_TYPE_ADVICE = 2;
	public static final int REGISTER_TYPE_VIRTUAL = 3;
	public static final int REGISTER_STATUS_INVALID = 0;
	public static final int REGISTER_STATUS_VIRTUAL = 1;
	public static final int REGISTER_STATUS_SUCCESS = 9;
    /**
     * Values that msisdnType may hold. InnerPhone is 10, set apart from the carrier values 1 to 3.
     */
    public static final int AllPhone = 0;//所有手机
    public static final int MobilePhone = 1;//移动手机
    public static final int UnicomPhone = 2;//联通手机
    public static final int telecomPhone = 3;//电信手机
    public static final int InnerPhone = 10; //本机 
    /**
     * As an uninitialized static int, msisdnType starts at 0, which equals AllPhone until
     * something assigns it.
     */
    public static int msisdnType;   
    public static final int ForceLoginType = 1;//强制注册
    public static final int AdviceLoginType = 2;//建议注册
    public static final int WithoutLoginType = 3;//无需注册
    /**
     * Starts at 0, which matches none of ForceLoginType, AdviceLoginType or WithoutLoginType until
     * it is assigned.
     */
    public static int loginType;    //登录方式
    /**
     * Holds keys of the form "<activity canonical class name>_<moduleType>". It lives only in
     * memory, so it is empty again after each process start.
     */
    public static List<String> hasUpdateModleList = new ArrayList<String>();
	/**
	 * domainUrl is not final, but every field below that concatenates it is fixed when its class
	 * initializes. Reassigning domainUrl afterwards does not change those URLs.
	 */
	public static String domainUrl = ClientConfig.ModuleServer + "/";
	/**
	 * Empty until InitValue copies the stored values in, so code that runs before InitValue sees
	 * "".
	 */
	public static String userId = "";
	public static String password = "";
	public static String imei = "";
	/**
	 * Both server fields stay empty until getModuleInterfaceServer or getCentralInterfaceServer
	 * fills them on first use.
	 */
	public static String MODULE_INTERFACE_SERVER = "";
	public static String MAIN_INTERFACE_SERVER = "";
	/**
	 * The SNSB and SNSC upload URLs are final and built from domainUrl at class initialization.
	 */
	public static final String SNSB_SERVER_DOMAIN = domainUrl + "SNSa/api/";//上传图片
	public static final String SNSB_INTERFACE_UPLOAD = SNSB_SERVER_DOMAIN + "/UploadFile?ECID=602763";//上传图片
	public static final String SNSB_INTERFACE_UPLOADFILE = SNSB_SERVER_DOMAIN + "/UploadVideo?ECID=602763";//上传音频和视频
	public static final String SNSC_SERVER_DOMAIN = domainUrl + "SNSC/api/";//上传图片
	public static final String SNSC_INTERFACE_UPLOAD = SNSC_SERVER_DOMAIN + "/UploadFile?ECID=602763";//上传图片
	public static final String SNSC_INTERFACE_UPLOADFILE = SNSC_SERVER_DOMAIN + "/UploadVideo?ECID=602763";//上传音频和视频
	/**
	 * The main interface paths below are relative. They are built once from MAIN_INTERFACE_FOLDER,
	 * so a later change to the folder does not reach them.
	 */
	public static String MAIN_INTERFACE_FOLDER = "/FrameworkA";
	public static String PUSH_BAIDU_BINGING = MAIN_INTERFACE_FOLDER+"/UpdateBaiduPushParams";
	public static String INTERFACE_GET_CLIENTPARAM = MAIN_INTERFACE_FOLDER+"/GetECMobileClientParams";
	public static final int IPPUSH_FLAG_CLOSE = 0;
	public static final int IPPUSH_FLAG_OPEN = 1;
	public static String USER_CENTRE_NEW_INTERFACE_FOR_ECPARAMS = MAIN_INTERFACE_FOLDER +"/GetECClientParams";
	/**
	 * Unlike its neighbours, this value includes the module server itself and is therefore a
	 * complete URL.
	 */
	public static String USER_LOGIN_AUTHORIZE = ClientConfig.ModuleServer + MAIN_INTERFACE_FOLDER +"/LoginAuthorize";	
	public static String INTERFACE_ASYNC_USER = MAIN_INTERFACE_FOLDER+"/RegistMobileClient";//注册接口
	public static String INTERFACE_GET_REG_VERIFICATIONCODE = MAIN_INTERFACE_FOLDER+"/GetRegVerificationCode";	//第三方注册获取验证码
	public static String INTERFACE_SSUBMITADVICETOECECC = MAIN_INTERFACE_FOLDER+"/SubmitAdviceToECECC";
	public static String INTERFACE_CHECKVERSION = MAIN_INTERFACE_FOLDER+"/CheckClientVersion";
	public static String INTERFACE_SUBMITSYSTEMLOG = MAIN_INTERFACE_FOLDER+"/SubmitSystemLog";
	// ------- main-----------
	public static String TT_UDP_SERVER = "";
	/**
	 * Default UDP port. InitValue replaces it only when the stored port is greater than 0.
	 */
	public static int TT_UDP_PORT = 8080;	
	/**
	 * These PushA paths are written out literally rather than built from PUSHA_INTERFACE_FOLDER,
	 * but they use the same "/PushA/" prefix.
	 */
	public static String INTERFACE_RECEIVENMS = "/PushA/ReceiveNMSContent";
	public static String INTERFACE_ReceiveNMS_XMLINFO = "/PushA/ReceiveNMS";//接收消息的包含各种内容的XML通知
	public static String INTERFACE_GETFILE = "/PushA/File?fileid=";
	public static String INTERFACE_UPLOADUSERLOG = "/PushA/SubmitUserLog"; 
	// -------Headlines--------------
	public static String INTERFACE_GETMSGNOTIFY = "/PushA/SearchNMSPushs";
	public static String INTERFACE_ASYNC_MSGTYPE = "/PushA/SyncMsgType";
	public static String INTERFACE_ASYNC_COMAPP = "/PushA/SyncCompanyApp";
	public static String INTERFACE_GET_MSGTYPE = "/PushA/GetMsgTypeInfo";
	public static String INTERFACE_SET_MSGTYPE = "/PushA/MsgTypeSet";
    //上传文件的接口
	public static String INTERFACE_GET_UPLOADFILE_INFO = SENDA_INTERFACE_FOLDER + "GetUploadFileInfo";
	public static String INTERFACE_UPLOADFILE_BREAKPOINT = SENDA_INTERFACE_FOLDER + "UploadFileBreakPoint";
	public static String INTERFACE_SENDF3 = SENDA_INTERFACE_FOLDER + "SendF3";
	/**
	 * Defaults for the registration SMS numbers. InitValue overwrites all three whenever a UDP
	 * server is stored in preferences.
	 */
	public static String REGIST_SEND_MESSAGE_PHONENUM_CMCC = "106500000000000000";
	public static String REGIST_SEND_MESSAGE_PHONENUM_UNICOM = "106900000000";
	public static String REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = "106900000000";
	//广告获取接口
	public static String COVERA_INTERFACE_GETCOVERMESSAGE = COVERA_INTERFACE_FOLDER + "GetCoverMessage";
	// ------- main-----------
	// -------PushB-----------
	public static String PUSHB_INTERFACE_RECEIVENMS = PUSHB_INTERFACE_FOLDER + "ReceiveNMSContent";
	public static String PUSHB_INTERFACE_ReceiveNMS_XMLINFO = PUSHB_INTERFACE_FOLDER + "ReceiveNMS";//接收消息的包含各种内容的XML通知
	/**
	 * Ends with "fileid=", so the caller must append the file id to get a usable path.
	 */
	public static String PUSHB_INTERFACE_GETFILE = PUSHB_INTERFACE_FOLDER + "File?fileid=";
	public static String PUSHB_INTERFACE_UPLOADUSERLOG = PUSHB_INTERFACE_FOLDER + "SubmitUserLog"; 
	// -------Headlines--------------
	public static String PUSHB_INTERFACE_GETMSGNOTIFY = PUSHB_INTERFACE_FOLDER + "SearchNMSPushs";
	public static String PUSHB_INTERFACE_ASYNC_MSGTYPE = PUSHB_INTERFACE_FOLDER + "SyncMsgType";
	public static String PUSHB_INTERFACE_ASYNC_COMAPP = PUSHB_INTERFACE_FOLDER + "SyncCompanyApp";
	public static String PUSHB_INTERFACE_GET_MSGTYPE = PUSHB_INTERFACE_FOLDER + "GetMsgTypeInfo";
	public static String PUSHB_INTERFACE_SET_MSGTYPE = PUSHB_INTERFACE_FOLDER + "MsgTypeSet";
	public static String PUSHB_INTERFACE_SyncPushNotification = PUSHB_INTERFACE_FOLDER + "SyncPushNotification";
	public static String PUSHB_INTERFACE_GetECParams = PUSHB_INTERFACE_FOLDER + "GetECParams";
	//----------导航广告---------
	public static final String SHELLD_GET_GETSHELLD  = domainUrl + SHELLD_INTERFACE_FOLDER + "getshellad";
	public static final String SHELLB_GET_GETSHELLD  = domainUrl + SHELLB_INTERFACE_FOLDER + "getshellad";
	/**
	 * The CSA action names are meant to be passed as the url argument of GetCsaUrl.
	 */
	public static final String CSA_GET_CUSTOM_SERVICE  = "getcustomerservice";//在线客服
	public static final String CSA_GET_LEAVE_MESSAGE  = "getmessage";//留言内容
	public static final String CSA_PUSH_MESSAGE  = "pushmessage";//推送内容
	public static final String CSA_SEND_MESSAGE  = "sendmessage";//发送消息
	public static final String CSA_UPLOAD_File  = "uploadfile";//上传文件
	public static final String CSA_NOTIFY_TRANS  = "NotifyTrans";//客服转接
	/**
	 * Builds domainUrl + "Csa/" + url + "?ModuleType=" + params[0]. For example,
	 * GetCsaUrl(CSA_SEND_MESSAGE, 7) gives "<server>/Csa/sendmessage?ModuleType=7". Only the first
	 * extra argument is used. A call with none throws ArrayIndexOutOfBoundsException, and a null
	 * first argument is written as "null".
	 */
	public static String GetCsaUrl(String url, Object... params){
		String interfaceUrl = Constants.domainUrl + CSA_INTERFACE_FOLDER +  url + "?ModuleType=" + params[0]  ;
		return interfaceUrl;
	}
	 /**
	  * Fixed numeric platform code carried by the client.
	  */
	 public static final int platform = 5;
	//--------start通用-----
	public  static final int MSG_EDIT_TYPE_NEW = 0;//新建
	public  static final int MSG_EDIT_TYPE_DRAFT = 1;//草稿箱
	public  static final int MSG_EDIT_TYPE_REPLY = 2;//回复
	public  static final int MSG_EDIT_TYPE_VIEW = 3;//查看
	public  static final int MSG_EDIT_TYPE_FORWARD = 4;//转发
	//--------end通用-----
	//--------start瞬间-----
	public  static final int NEW_EDIT_FILE_TYPE_PIC = 1;
	public  static final int NEW_EDIT_FILE_TYPE_VOICE = 2;
	public  static final int NEW_EDIT_FILE_TYPE_VIDEO = 3;
	public  static final int NEW_EDIT_FILE_TYPE_ATTA = 4;
	//--------end瞬间-----
	//---推送相关广播开始---
	public static final String BROADCAST_OPEN_PUSHB = "com.evdazo.tt.ec602763.android.braodcast_action_open_pushb";
	public static final String BROADCAST_PUSHB_ACTION_RECEIVENMS ="com.evdazo.tt.ec602763.android.braodcast_pushb_action_receive_msg";
	public static final String BROADCAST_PUSHB_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec602763.pushb.broadcast_get_msgtype_success";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST = "com.evdazo.tt.ec602763.pushb.refresh_inbox_list"; 
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec602763.pushb.refresh_inbox_list_byuser";
	public static final String BROADCAST_PUSHB_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec602763.pushb.refresh_inbox_progress";
	public static final String BROADCAST_PUSHB_REFRESH_ICON = "com.evdazo.tt.ec602763.pushb.broadcast_refresh_icon";
	public static final String BROADCAST_PUSHB_REFRESH_NOFIGY = "com.evdazo.tt.ec602763.pushb.broadcast_refresh_nofigy";
	public static final String BROADCAST_PUSHB_RECEIVED_NEW_MESSAGE = "com.evdazo.tt.ec602763.android.braodcast_pushb_action_received_new_message";
	//------ TT短消息的广播接受到了------
	public static final String TT_BROADCAST_ACTION_RECEIVENMS ="com.evdazo.tt.ec602763.android.braodcast_action_receive_msg";
	// -----------通过协议发送出去的信息的发送的结果的通信
	public static final String TT_BROADCAST_ACTION_SEND_MSG_DONE = "com.evdazo.tt.ec602763.android.braodcast_action_send_msg_done";
	public static final String TT_BROADCAST_ACTION_SEND_MSG_FAIL = "com.evdazo.tt.ec602763.android.braodcast_action_send_msg_fail";
	// ------UDP相关广播------
	public static final String UDP_BROADCAST_ACTION_BIND = "com.evdazo.tt.ec602763.udp_braodcast_action_bind"; // -------UDP登录成功
	public static final String UDP_BROADCAST_ACTION_BIND_RESP = "com.evdazo.tt.ec602763.udp_braodcast_action_bind_resp"; // ------UDP登录成功
	public static final String UDP_BROADCAST_ACTION_ACTIVE_ESP = "com.evdazo.tt.ec602763.udp_braodcast_action_active_resp";
	public static final String UDP_BROADCAST_ACTION_RECEIVENMS ="com.evdazo.tt.ec602763.udp_braodcast_action_receivenms";
	
	public static final String BROADCAST_GET_MSGTYPE_SUCCESS = "com.evdazo.tt.ec602763broadcast_get_msgtype_success";	 
	public static final String BROADCAST_OPEN_CLIENT = "com.evdazo.tt.ec602763.android.braodcast_action_open_client";
	public static final String BROADCAST_REFRESH_OUTBOX_LIST = "com.evdazo.tt.ec602763.REFRESH_OUTBOX_LIST";
	public static final String BROADCAST_REFRESH_COMPANYAPP_LIST = "com.evdazo.tt.ec602763.REFRESH_COMPANYAPP_LIST";
	public static final String BROADCAST_REFRESH_INBOX_LIST = "com.evdazo.tt.ec602763.REFRESH_INBOX_LIST";
	public static final String BROADCAST_REFRESH_INBOX_LIST_BYUSER = "com.evdazo.tt.ec602763.refresh_inbox_list_byuser";
	public static final String BROADCAST_REFRESH_INBOX_PROGRESS = "com.evdazo.tt.ec602763.REFRESH_INBOX_PROGRESS";
	public static final String BROADCAST_REFRESH_SETTING_LIST = "com.evdazo.tt.ec602763.REFRESH_SETTING_LIST";
	public static final String BROADCAST_REFRESH_NOFIGY = "com.evdazo.tt.ec602763.broadcast_refresh_nofigy";
	public static final String BROADCAST_ASYNC_SERVERINFO_SUCCESS = "com.evdazo.tt.ec602763.broadcast_async_serverinfo_success";
	public static final String BROADCAST_ASYNC_USER_SUCCESS = "com.evdazo.tt.ec602763.ASYNC_USER_SUCCESS";
	public static final String BROADCAST_APPWIDGET_UPWARD = "com.evdazo.tt.ec602763.android.service.UpwardService";
	public static final String BROADCAST_APPWIDGET_DOWNWARD = "com.evdazo.tt.ec602763.android.service.DownwardService";	 
	public static final String BROADCAST_SETTING_CHANGED = "com.evdazo.tt.ec602763.BROADCAST_SETTING_CHANGED";
	public static final String BROADCAST_CREATED_ACTIVITY = "com.evdazo.tt.ec602763.BROADCAST_CREATED_ACTIVITY";		
	//-----tab切换的broadcast=-------
	public static final String BROADCAST_TAB_CHANGE = "com.ddo.pet.BROADCAST_TAB_CHANGE";
	public static final String BROADCAST_CHAT_ADD_SUCCESS = "BROADCAST_CHAT_ADD_SUCCESS";
	//-----end tab切换的broadcast=-------
	public static final String TEMPPIC = "temp.jpg";//拍照时候的名字。		
	public static final String TT_CACHE_FOLDE_RNAME = "LocalCache";
	/**
	 * Read once, when the class initializes. Every storage path below is derived from this value
	 * and stays fixed even if storage is remounted at another location.
	 */
	public static String SDCARD = Environment.getExternalStorageDirectory().toString();
	/**
	 * Root of the app's private folder tree on external storage, "<SDCARD>/F3/ec602763v25/". Every
	 * TT_ subfolder ends with a separator, so callers can append a file name directly.
	 */
	public static final String TT_ROOT = SDCARD + File.separator + "F3" + File.separator + "ec602763v25" + File.separator; 
	public static final String TT_STORE = TT_ROOT + "store" + File.separator;
	public static final String TT_CRASH = TT_ROOT + "crash" + File.separator;
	public static final String TT_TEMP = TT_ROOT + "temp" + File.separator; 
	public static final String TT_DOWNLOAD_ROOT = SDCARD + File.separator + "F3Download" + File.separator; 
	public static final String TT_COMPANY_APP_FOLDER = TT_ROOT + "com_app" + File.separator;
	public static final String TT_HELP_FOLDER = TT_ROOT + "help" + File.separator;
	public static final String VIDEOC_MP3_FILE =TT_DOWNLOAD_ROOT + "mp3File"+ File.separator;
	public static final String TT_IMG_CACHE_FOLDE = TT_ROOT + "Cache" + File.separator;
	/**
	 * Lands inside the store folder, "<TT_ROOT>/store/LocalCache/". Its last segment has the same
	 * value as TT_CACHE_FOLDE_RNAME.
	 */
	public static final String TT_LOCAL_CACHE = TT_STORE + "LocalCache" + File.separator;
	public final static String TT_DOWNLOADTHREADNAME = "download_ttmessage_thread";
	//ICP-UDP 检测心跳包的时间间隔,单位:S,默认为30
	public final static int TT_UDP_DETECT_INNERVAL = 30;
	//ICP-UDP 检测心跳包发送失败间隔时间,单位:S
	public final static int TT_UDP_LOGIN_INTERVAL = 20;
	//ICP-UDP绑定包的延时发送时间,单位:S,默认为10秒
	public final static int TT_UDP_DELAYTIME = 10;
	//-----------------获取消息通知的间隔---------
	public static final int TT_GET_MESSAGE_NOTIFY_INTERVAL = 60;
	//时间差，下载离现在几天开始的消息
	public static final int TT_GET_MESSAGE_NOTIFY_DAYSPAN = 3;
	/**
	 * Request command codes for the UDP protocol. Their responses are the same numbers with the
	 * top bit set, listed further below.
	 */
	public static final int TT_UDPCOMMAND_BIND = 1;
	public static final int TT_UDPCOMMAND_UNBIND = 2;
	public static final int TT_CHECK_RECEIVE_MESSAGE_INTERVAL = 150;
	
	public final static int TT_UDPMSG_FORMAT_MESGRES  = 2;
	public final static int TT_UDPMSG_FORMAT_IPPUSH  = 3;
	public final static int TT_UDPCOMMAND_ACTIVE = 5;

	/**
	 * Each response code is its request code OR 0x80000000: BIND 1 gives 0x80000001 and ACTIVE 5
	 * gives 0x80000005. Because the top bit is the sign bit, these are negative Java ints, so
	 * compare them with == and never with < or >.
	 */
	public final static int TT_UDPCOMMAND_BIND_RESP = 0x80000001;// ICP-UDP 服务器响应绑定
	public final static int TT_UDPCOMMAND_UNBIND_RESP = 0x80000002;// ICP-UDP 服务器响应解除绑定
	public final static int TT_UDPCOMMAND_ACTIVE_RESP = 0x80000005;// ICP-UDP 服务器响应心跳
	/**
	 * This shares the value 3 with TT_UDPMSG_FORMAT_IPPUSH, but the two codes belong to different
	 * fields and must not be compared with each other.
	 */
	public final static int TT_UDPCOMMAND_RECEIVE_MSG = 3;// ICP-UDP 通知收到消息:异步方式
	public final static int TT_UDPCOMMAND_RECEIVE_MSG_RESP = 0x80000003;// ICP-UDP 服务器响应收到消息:异步方式
	/**
	 * The package type codes are 2 and 5, not adjacent values.
	 */
	public final static int PACKAGETYPE_WITH_PICTURE = 2;//含图包
	public final static int PACKAGETYPE_WITHOUT_PICTURE = 5;//非含图包
	public static final int MADE_NEW_EDIT = 1;//点击更多选项中的功能若有状态为新 显示 new标识
	public static final int COMMON_MEG_EDIT = 0;//点击更多选项中的功能若不为新，则正常显示功能名称 
	
	public static final int DELETE_MSG_HOW_DATE = 15;
	public static final int DELETE_MSG_HOW_RECORDS = 100;
	
	public static final int LIST_VIEW_TYPE_LIST = 0;
	public static final int LIST_VIEW_TYPE_ICON = 1;
	/**
	 * Message type status, as stored: 0 open, 1 blocked, 2 deleted.
	 */
	public static final int MSGTYPE_STATUS_OPEN = 0;// 0	正常,1	阻止,2	删除
	public static final int MSGTYPE_STATUS_BLOCK = 1;//"阻止";
	public static final int MSGTYPE_STATUS_DELETE = 2;//"删除";

	public static final int TEST_CODE_SEND_DISTANCE = 180;//两次验证码发送间隔
	//----------start消息发送状态------
	public static final int MSG_STATUS_WRITING = 10;//正在输入
	public static final int MSG_STATUS_SENDING = 20;//发送中
	public static final int MSG_STATUS_SEND_DONE = 30;//发送完成
	public static final int MSG_STATUS_SEND_ARRIVED = 35;//发送送达
	public static final int MSG_STATUS_SEND_READED = 45;//已阅
	public static final int MSG_STATUS_SEND_FAIL = 40;//发送失败
	public static final int MSG_STATUS_DOWNLOADING = 50;//下载中
	public static final int MSG_STATUS_DOWNLOAD_FAIL = 60;//下载失败
	public static final int MSG_STATUS_DOWNLOAD_DONE_ERROR = 70;//下载有误
	public static final int MSG_STATUS_DOWNLOAD_DONE = 80;//下载完成
	public static final int MSG_STATUS_READED = 90;//已阅
	//----------end消息发送状态------
	public final static int COMPANYTYPE_ALL = 0;
	public final static int COMPANYTYPE_COMPANY = 1;
	public final static int COMPANYTYPE_PERSONAL = 2;
	/**
	 * App enablement status: 0 means not enabled and 10 means enabled.
	 */
	public static final int COMPANY_APP_STATUS_NO_GET = 0;//未启用
	public static final int COMPANY_APP_STATUS_GOT = 10;//已启用
	/**
	 * Fixed address of the user agreement page. It is not built from domainUrl, so server
	 * configuration does not change it.
	 */
	public static final String PROTOCOL_ADDRESS = "http://bo.vendor.example/Mod/BackOffice/web/SNSA/Agreement.html";//用户使用协议地址
	/**
	 * Command string that asks the client to upload its system log.
	 */
	public static final String COMMAND_UPLOAD_ERROR_LOG = "CMD_UPLOAD_SYSTEM_LOG";
	public final static String NativeTypeWeibo = "1";
	
	//------服务接口列表------
	public final static String UPDATEECCLIENTVISITINFO = ClientConfig.ModuleServer + "/FrameworkA/UpdateECClientVisitInfo";
	
	/**
	 * Method names, as opposed to paths, for the user, circle, message and contact services.
	 */
	public static final String METHOD_USERREGCLIENT = "UserRegClient";
	public static final String METHOD_UPDATEUSERBYUID = "UpdateUserByUID";
	public static final String METHOD_GETCIRCLES = "GetCirclesList";
	public static final String METHOD_SENDMESSAGE = "SendMessage";
	public static final String METHOD_GETMESSAGES = "GetMessages";
	public static final String METHOD_SENDVERIFYCODE = "SendVerifyCode";
	public static final String METHOD_GETCMTSBYMID = "GetCmtsByMID";
	public static final String METHOD_GETUSERBYID = "GetUserByUID";
	public static final String METHOD_GETCONTACTS = "GetUsersByCID";
	
	public static final String JOIN_CIRCLE = "JoinCircles"; 
	public static final String QUIT_CIRCLE = "QuitCircle"; 
	
	//设置项
	public static final int SETTING_ITEM_RECOMMEND = 10;
	public static final int SETTING_ITEM_SUGGEST = 20;
	public static final int SETTING_ITEM_UPDATE = 30;
	public static final int SETTING_ITEM_HELP = 40;
	public static final int SETTING_ITEM_ABOUT = 50;
	
	//附近分类
	public static final String LBSA_INTERFACE_GETMAP = domainUrl + "lbsawap/list.htm?ecid=";
    //摇摇，详情
    public static final String SHAKEA_GET_CONTENT = domainUrl + "ShakeA/GetMessageContent";
    /**
     * Full URLs for the ShakeA module, fixed once domainUrl is read.
     */
    public static final String SHAKEA_GET_MESSAGE = domainUrl + "ShakeA/GetShakeMessage";
    //文章，详情
    public static final String ARTICLEC_GET_MESSAGE_LIST = domainUrl + "ArticleC/GetMessageList";
    /**
     * Full URLs for the ArticleC list and the ArticleD single message.
     */
    public static final String ARTICLED_GET_CONTENT = domainUrl + "ArticleD/GetSingleMessage";
    //微博列表
    public static String WEIBOA_INTERFACE_GET_WEIBOLIST = domainUrl + "WeiboA/Home/GetWeiboList";
    //shellc，详情
    public static final String SHELLC_GET_CONTENT = domainUrl + "ShellC/GetShellAD";
    /**
     * Ends with "msgid=", so the caller appends the message id.
     */
    public static final String TDCODEA_GET_MESSAGE = domainUrl + "TDCodeA/GetSingleMessage?msgid=";
   
    /**
     * Fields of an interface are implicitly public static final, so these behave like the
     * constants in the class. Both host strings point at the same base value.
     */
    public interface Usercentre {


        String base = "http://wxwap.vendor.example/";
        String WEWAP_HOST_URL = "http://wxwap.vendor.example/";
        String WECHAT_HOST_URL = "http://wechat.vendor.example/";
        String getCaptcha = WEWAP_HOST_URL + "getCaptcha.action";
    }
	
    // ------------------电商--------------------------
    public static final String ECA_INTERFACE_PATH = domainUrl + "ecomA/";
    /**
     * The ECA paths share ECA_INTERFACE_PATH. The ones ending in "?ModuleType=" or "?orderid="
     * expect the caller to append that value.
     */
    public static final String GET_ECA_CATAGORY_PATH = ECA_INTERFACE_PATH + "GetCategory";
    public static final String GET_ECA_Carousel_PATH = ECA_INTERFACE_PATH + "GetCarousel";
    public static final String GET_ECA_LIST_PATH = ECA_INTERFACE_PATH + "GetProductList";
    public static final String GET_ECA_DETAIL_PATH = ECA_INTERFACE_PATH + "GetProductDetail";
    public static final String GET_ECA_FILE_PATH = ECA_INTERFACE_PATH + "GetFile";
    public static final String GET_ECA_COLLECT_PATH = ECA_INTERFACE_PATH + "ManageFavorites?ModuleType=";
    public static final String GET_ECA_COLLECT_PRODUCT_PATH = ECA_INTERFACE_PATH + "GetFavorites";
    public static final String GET_ECA_ORDER_LIST_PATH = ECA_INTERFACE_PATH + "GetOrderList";
    public static final String REPORT_FALSE_PRODUCT_PATH = ECA_INTERFACE_PATH + "AddComplaints?ModuleType=";
    public static final String GET_ECA_ORDER_NO_PATH = ECA_INTERFACE_PATH + "AddOrder?ModuleType=";
    public static final String SUBMIT_ORDER_PATH = ECA_INTERFACE_PATH + "alipay/Trade?orderid=";
    public static final String GET_ORDER_DETAIL_PATH = ECA_INTERFACE_PATH + "GetOrderDetail";

    // ---------ECB模块类型------
    public static class getEcb {
        /**
         * The only mutable field in getEcb. It starts at 0 until a caller sets the current module
         * type.
         */
        public static int ecb_moduleType = 0;
        /**
         * The ECB URLs are built from ClientConfig.ModuleServer, not domainUrl. Those ending in
         * '?' need their query string appended by the caller.
         */
        public static final String MODULE_ECB_BASE_URL = ClientConfig.ModuleServer + "/EComB/ashx/";
        public static final String MODUEL_ECB_YLZF = ClientConfig.ModuleServer + "/EcomB/Order.html";
        public static String SHAREROOT = ClientConfig.ModuleServer + "/EComB/detail.html?";
        public static final String MODULE_ECB_TRACK = ClientConfig.ModuleServer + "/EComB/WuLiu.html?";
        
        public static final String MODULE_ECB_GET_COUNSLINGLIST = MODULE_ECB_BASE_URL+"Consultation.ashx";
        public static final String MODULE_ECB_UPDATE_ADDRESS = MODULE_ECB_BASE_URL+"AddAddress.ashx";
        public static final String MODULE_ECB_GET_HOME_SHOPLIST = MODULE_ECB_BASE_URL+"GetProductList.ashx";
        public static final String MODULE_ECB_GET_HOME_BANNERLIST = MODULE_ECB_BASE_URL+"GetBannerList.ashx";
        public static final String MODULE_ECB_SHOW_BANNERLIST = MODULE_ECB_BASE_URL+"GetBannerList.ashx";
        public static final String MODULE_ECB_SHOW_SHOPDETAIL = MODULE_ECB_BASE_URL+"GetProductByID.ashx";
        public static final String MODULE_ECB_CARD_DELETE = MODULE_ECB_BASE_URL+"ShoppingCarDelete.ashx";
        public static final String MODULE_ECB_CATEGORY_SHOPLIST = MODULE_ECB_BASE_URL+"GetProductByID.ashx";
        public static final String MODULE_ECB_SEARCH_SHOPDLIST = MODULE_ECB_BASE_URL+"Search.ashx";
        public static final String MODULE_ECB_SHOW_WAPDETAIL = MODULE_ECB_BASE_URL+"GetProductinfoByID.ashx";
        public static final String MODULE_ECB_CATEGORY_LIST = MODULE_ECB_BASE_URL+"GetSortList.ashx";
        public static final String MODULE_ECB_CARD_ADD = MODULE_ECB_BASE_URL+"AddProToCar.ashx";
        public static final String MODULE_ECB_CARD_GETCARDLIST = MODULE_ECB_BASE_URL+"GetShoppingCar.ashx";
        public static final String MODULE_ECB_SELECT_SHOP = MODULE_ECB_BASE_URL+"GetAttribute.ashx";
        public static final String MODULE_ECB_ORDER_GETORDERLIST = MODULE_ECB_BASE_URL+"GetMyOrder.ashx";
        public static final String MODULE_ECB_ORDER_GETDETAILLIST = MODULE_ECB_BASE_URL+"GetOrderProductList.ashx";
        public static final String MODULE_ECB_LOGISTICS_PRICE = MODULE_ECB_BASE_URL+"GetFreightTemplate.ashx";
        public static final String MODULE_ECB_ORDER_GETDETAILJIFEN = MODULE_ECB_BASE_URL+"JiFenPay.ashx"; 
        public static final String MODULE_ECB_ORDER_JIFENPAYALL = MODULE_ECB_BASE_URL+"OrderSubmit.ashx"; //第三方支付使用
        public static final String MODULE_ECB_ORDER_VIP_PAY = MODULE_ECB_BASE_URL+"OrderSubmitAndVIP.ashx"; //现金和VIP混合支付
        public static final String MODULE_ECB_CARD_SUBMIT = MODULE_ECB_BASE_URL+"ShoppingCarSubmit.ashx";
        public static final String MODULE_ECB_ORDER_GETAMOUNT = MODULE_ECB_BASE_URL+"GetOrder.ashx";
        
        public static final String MODULE_ECB_GETGOODSANDMONEY = MODULE_ECB_BASE_URL+"OrderSubmit.ashx"; //获钱包中的金币
        public static final String MODULE_ECB_PAY_ON_DELIVERY = MODULE_ECB_BASE_URL+"OrderPayOnDelivery.ashx";
        
        
        
        public static final String MODULE_ECB_ALIPY= MODULE_ECB_BASE_URL+"AlipayTrade.ashx";
	}

    /**
     * A nested class initializes on first access, not together with Constants. So
     * module_pica_INTERFACE_SERVER reads domainUrl as it stands at that moment, including any
     * reassignment made earlier.
     */
    public static class getPicA {

        public static final String module_pica_INTERFACE_SERVER = domainUrl + "pica/";
        public static final String GET_PICA_CATAGORY_PATH = module_pica_INTERFACE_SERVER + "GetCategory";
        public static final String GET_PICA_LIST_PATH = module_pica_INTERFACE_SERVER + "GetList";
        public static final String GET_PICA_DETAIL_PATH = module_pica_INTERFACE_SERVER + "GetDetailList";

        public static final String GET_PICA_ADDCOUNT_PATH = module_pica_INTERFACE_SERVER + "AddCount";
    }

    /**
     * The same lazy initialization applies here: the newsb URLs take domainUrl at the first access
     * to getNewsB.
     */
    public static class getNewsB {

        public static final String module_newsb_INTERFACE_SERVER = domainUrl + "newsb/";

        public static final String GET_NEWSB_CATAGORY_PATH = module_newsb_INTERFACE_SERVER + "GetCatagory";
        public static final String GET_NEWSB_CAROUSEL_PATH = module_newsb_INTERFACE_SERVER + "GetCarousel";
        public static final String GET_NEWSB_LIST_PATH = module_newsb_INTERFACE_SERVER + "GetNewsListByPage";
        public static final String GET_NEWSB_CONTENT_PATH = module_newsb_INTERFACE_SERVER + "GetNewsContent";

    }

    // -------------------------------资讯-------------------------------------------
    public static final String MODULE_NEWS_INTERFACE_SERVER = domainUrl + "newsa/";
    /**
     * Full newsa URLs, fixed when Constants initializes.
     */
    public static final String GET_NEWS_CATAGORY_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetCatagory";
    public static final String GET_NEWS_LIST_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsList";
    public static final String GET_NEWS_GetNewsContent_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetNewsContent";
    public static final String GET_NEWS_GetFile_PATH = MODULE_NEWS_INTERFACE_SERVER + "GetFile";

    //视频
    public static String VIDEOB_FIRST_PATH = domainUrl + "VideoB/";
    /**
     * The video fields are not final, but changing VIDEOB_FIRST_PATH later does not rebuild these
     * two.
     */
    public static String INTERFACE_VIDEOB_GET_LIVE_LIST = VIDEOB_FIRST_PATH + "GetVideoList";
    public static String INTERFACE_VIDEOB_ADD_PLAYNUM = VIDEOB_FIRST_PATH + "SetVideoAction";

    //本地下载目录
    public static final String YY_ROOT = SDCARD + File.separator + "F3Download" + File.separator;
    /**
     * YY_ROOT has the same value as TT_DOWNLOAD_ROOT, so these download folders sit next to
     * "mp3File".
     */
    public static final String YY_FILE = YY_ROOT + "file" + File.separator;
    public static final String YY_PICTURE = YY_ROOT + "picture" + File.separator;
    
    /**
     * Working folders under TT_ROOT for newly captured video, voice and pictures, and for music.
     */
    public static final String NEW_VIDEO = TT_ROOT + "new_video" + File.separator;
    public static final String NEW_VOICE = TT_ROOT + "new_voice" + File.separator;
    public static final String NEW_PIC = TT_ROOT + "new_pic" + File.separator;
    public static final String TT_MUSIC = TT_ROOT + "music" + File.separator; 
    
    /**
     * Resolves the central server once. While MAIN_INTERFACE_SERVER is empty, it takes the stored
     * central server, or ClientConfig.Global_ServerDomain if none is stored. Every later call
     * returns the cached value without reading preferences again.
     */
    public static String getCentralInterfaceServer(Context context) {
		if (StringUtil.isNullOrEmpty(Constants.MAIN_INTERFACE_SERVER)) {
			PreferencesManager pre = new PreferencesManager(context);
			// A stored value counts only when it is non-empty.
			if (!(pre.getCentralServer().equalsIgnoreCase(""))) {
				Constants.MAIN_INTERFACE_SERVER = pre.getCentralServer();
				if (!Constants.MAIN_INTERFACE_SERVER.contains("http")) {
					Constants.MAIN_INTERFACE_SERVER = "http://"
							+ Constants.MAIN_INTERFACE_SERVER;
				} 
			} else {
				// The fallback is used without the scheme check, so it must already be a complete
				// address.
				Constants.MAIN_INTERFACE_SERVER = ClientConfig.Global_ServerDomain;
			}
		}
		return Constants.MAIN_INTERFACE_SERVER;
	}
    
    /**
     * Works like getCentralInterfaceServer, but for the module server: the stored HTTP main server
     * first, then ClientConfig.ModuleServer. InitValue calls it so that the field is filled at
     * startup.
     */
    public static String getModuleInterfaceServer(Context context) {
		if (StringUtil.isNullOrEmpty(Constants.MODULE_INTERFACE_SERVER)) {
			PreferencesManager pre = new PreferencesManager(context);
			if (!(pre.getHttpMainServer().equalsIgnoreCase(""))) {
				Constants.MODULE_INTERFACE_SERVER = pre.getHttpMainServer();
				if (!Constants.MODULE_INTERFACE_SERVER.contains("http")) {
					Constants.MODULE_INTERFACE_SERVER = "http://"
							+ Constants.MODULE_INTERFACE_SERVER;
				}
			} else {
				// The fallback is taken unchanged, without adding a scheme.
				Constants.MODULE_INTERFACE_SERVER = ClientConfig.ModuleServer;
			}
		}
		return Constants.MODULE_INTERFACE_SERVER;
	}
	
	/**
	 * 判断该界面请求数据是否已更新
	 */
	public static boolean hasUpdate(Activity context,int moduleType) {
		// Converts the int with ""+moduleType, so hasUpdate(a, 12) and hasUpdate(a, "12") test the
		// same key.
		return hasUpdate(context,""+moduleType);
	}
	
	/**
	 * 判断该界面请求数据是否已更新
	 */
	public static boolean hasUpdate(Activity context,String moduleType) {
		boolean result = false;
		// The key combines the activity's canonical class name and the module type, for example
		// "com.x.ListActivity_12". The same activity class therefore tracks each module type
		// separately, and different instances of one class share a flag.
		if (hasUpdateModleList.contains(context.getClass().getCanonicalName()+"_"+moduleType)) {
			result = true;
		}
		return result;
	}
	
	/**
	 * APP全局参数初始化
	 */
	public static void InitValue(Context context){
		// Runs each step in order. It reads the credentials, defaulting to "", reads the IMEI,
		// then applies the UDP settings and registration numbers, and finally resolves the module
		// server. Fields whose stored value is missing keep their defaults.
		PreferencesManager pre = new PreferencesManager(context);
		userId = pre.getUserId("");
		password = pre.getUserPassword("");
		imei = Engine.getIMEI(context);
		// A stored UDP server replaces TT_UDP_SERVER only when it is non-empty. Otherwise the
		// current value stays.
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) Constants.TT_UDP_SERVER = pre.getUDPMainServer();
		// A port of 0 or below counts as unset and keeps the current port, 8080 by default.
		if(pre.getUDPMainServerPort() > 0) Constants.TT_UDP_PORT = pre.getUDPMainServerPort();	 
		// All three registration numbers are replaced when a UDP server is stored, whatever the
		// stored numbers themselves contain.
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) Constants.REGIST_SEND_MESSAGE_PHONENUM_CMCC = pre.getRegToicpCMCC();
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) Constants.REGIST_SEND_MESSAGE_PHONENUM_UNICOM = pre.getRegToicpUNICOM();
		if(!pre.getUDPMainServer().equalsIgnoreCase("")) Constants.REGIST_SEND_MESSAGE_PHONENUM_NOTCMCC = pre.getRegToicpTELECOM();
		// Called for its effect alone: it caches MODULE_INTERFACE_SERVER and discards the return
		// value.
		getModuleInterfaceServer(context);
	}
	
	/**
	 * 标记该界面请求数据已更新
	 */
	public static void setUpdateStats(Activity context,int moduleType) {
		// Uses the same ""+moduleType conversion as hasUpdate, so both overloads build the same
		// key.
		setUpdateStats(context,""+moduleType);
	}
	
	/**
	 * 标记该界面请求数据已更新
	 */
	public static void setUpdateStats(Activity context,String moduleType) {
		// Adds the key only when it is absent, so repeated calls leave exactly one entry for each
		// activity class and module type.
		if (!hasUpdateModleList.contains(context.getClass().getCanonicalName()+"_"+moduleType)) {
			hasUpdateModleList.add(context.getClass().getCanonicalName()+"_"+moduleType);
		}
	}
	
    /**
     * One declaration defines several implicit constants. Each later value builds on
     * MODULE_VIDEOC_ROOT, which ends with '/'.
     */
    public interface Videoc{
		String
			MODULE_VIDEOC_ROOT = "http://wxwap.vendor.example/",
			MODULE_VIDEOC_CATEGORY = MODULE_VIDEOC_ROOT + "video/category!list.action?",
			HOME = MODULE_VIDEOC_ROOT + "video/video!listLayOut.action",
			MODULE_VIDEOC_DETAIL = MODULE_VIDEOC_ROOT + "video!getVideoDetail.action";

    }

}
