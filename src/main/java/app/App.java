package app;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RemoteViews;

import been.greendao.DaoMaster;
import been.greendao.DaoSession;

import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.wx.jzt.R;

import java.io.File;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.greendao.database.Database;

import xing.tool.DensityUtil;
import xing.tool.FileUtil;
import xing.tool.ImageLoad;
import xing.tool.L;
import xing.tool.MySharePreference;
import xing.tool.ScreenManager;

/**
 * Application subclass that holds process-wide state: the singleton, the database session, cached
 * screen sizes and device identifiers.
 */
public class App extends MultiDexApplication {
	/**
	 * context
	 */
	private Context context;
	private static App instance = null;
	private DaoSession daoSession;
	private static final boolean ENCRYPTED = false;
	private static Application application;

	public static App getInstance()
	{
		// Null until onCreate has run.
		return instance;
	}

	public static Application getApp()
	{
		return application;
	}

	private String province;

	public void setProvince(String province)
	{
		this.province = province;
	}


	/**
	 * 获取选择和GPS获取的省份
	 */
	public String getProvince()
	{
		// A permission value of 0 hides the province behind an empty string; any other value
		// returns the field, which is null until setProvince is called.
		if (MySharePreference.getProvincePermission() == 0) //不允许GPS获取省份
		{
			return "";
		}
		else if (MySharePreference.getProvincePermission() == 1) //允许GPS获取省份
		{
			return this.province;
		}
		else
		{
			return province;
		}

	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so secondary dex files are installed before any
		// later code needs their classes.
		MultiDex.install(this);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		application = this;
		L.debug = false;
		L.initialize();
		// Set before the init calls below, so code they reach can already use getInstance.
		instance = this;
		initUmengPush();
		initGreenDao();
		initWebX5();
	}

	private void initUmengPush()
	{
		//初始化组件化基础库, 统计SDK/推送SDK/分享SDK都必须调用此初始化接口
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
		//获取消息推送的一个Agent对象
		PushAgent agent = PushAgent.getInstance(context);

		UmengMessageHandler messageHandler = new UmengMessageHandler() {

			@Override
			public Notification getNotification(Context context,
					UMessage msg)
					{
				// Only builder_id 1 uses the custom layout; any other id, unknown ones included,
				// gets the default notification.
				switch (msg.builder_id) {
					case 1:
						Notification.Builder builder = new Notification.Builder(context);
						//配置remoteViews
						RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),R.layout.notification_view);
						builder.setContentTitle(msg.title)
								.setContentText(msg.text)
								.setSmallIcon(getSmallIconId(context, msg))
								.setAutoCancel(true);

						Notification mNotification = builder.build();
						//配置展开后的通知布局
						myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
						// Only the expanded layout is replaced; the collapsed view still shows the
						// builder's title and text.
						mNotification.bigContentView = myNotificationView;
						return mNotification;
					default:
						//默认为0，若填写的builder_id并不存在，也使用默认。
						return super.getNotification(context, msg);
				}
			}
		};
		agent.setMessageHandler(messageHandler);
		agent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String s)
			{
				// The token is stored on every successful registration, so preferences hold the
				// latest one.
				MySharePreference.setUMDeviceToken(context, s);
				L.i(s);
			}

			@Override
			public void onFailure(String s, String s1)
			{
			}
		});
		MiPushRegistar.register(context, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");         //小米通道
		HuaWeiRegister.register(context);              //华为通道

		// Registration runs on every launch, and the agent is then disabled when the stored push
		// setting is off. Failures of disable are ignored.
		if (!MySharePreference.getOpenPush(context))
		{
			PushAgent.getInstance(context).disable(new IUmengCallback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onFailure(String s, String s1) {
				}
			});
		}
	}


	/**
	 * 初始化greenDao，这个方法必须在初始化App时调用
	 **/
	private void initGreenDao() {
		// greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so data in
		// cache-db does not survive a schema change.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
				"cache-db");
		Database db = helper.getWritableDb();
		daoSession = new DaoMaster(db).newSession();
	}


	/**
	 * 初始化腾讯浏览器
	 */
	private void initWebX5()
	{
		QbSdk.initX5Environment(this, null);
	}


	/**
	 * 获取数据库会话对象
	 */
	public DaoSession getDaoSession()
	{
		return daoSession;
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		System.gc();
	}

	/**
	 * 清理缓存
	 */
	public void onclearCache()
	{
		// 加载图片工具缓存文件
		ImageLoad.cleanImageLoadCache(context);
		String cachePath = Environment.getExternalStorageDirectory()
				.toString() + "/WOO/";
		FileUtil.delFile(new File(cachePath));
	}

	private int screenW = -1;
	private int screenH = -1;
	private String IMEI_CODE = "";

	/**
	 * 获取屏幕宽度
	 */
	public int getScreenW()
	{
		// 屏幕宽度
		if (screenW < 1)
		{
			// With no activity on the stack the metrics stay 0. The width then remains below 1 and
			// is measured again on the next call.
			DisplayMetrics metric = new DisplayMetrics();
			ScreenManager screenManager = ScreenManager.getScreenManager();
			if (screenManager.getCount() > 0)
			{
				ScreenManager.getScreenManager().currentActivity()
						.getWindowManager().getDefaultDisplay()
						.getMetrics(metric);
			}
			screenW = metric.widthPixels;
		}
		return screenW;
	}

	public int getScreenWidthDIP()
	{
		// 屏幕宽度
		if (screenW < 1)
		{
			DisplayMetrics metric = new DisplayMetrics();
			ScreenManager screenManager = ScreenManager.getScreenManager();
			if (screenManager.getCount() > 0)
			{
				ScreenManager.getScreenManager().currentActivity()
						.getWindowManager().getDefaultDisplay()
						.getMetrics(metric);
			}
			screenW = metric.widthPixels;
		}
		// Shares the cached pixel width with getScreenW and only converts it to dip.
		return DensityUtil.px2dip(context, screenW);
	}

	/**
	 * 获取屏幕高度
	 */
	public int getScreenH()
	{
		// 屏幕高度
		if (screenH < 1)
		{
			// Uses the window service of the application context, so it does not depend on an
			// activity being open.
			DisplayMetrics metric = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(metric);
			screenH = metric.heightPixels;
		}
		return screenH;
	}

	private int barHeight = 0;

	/**
	 * 获取系统状态栏的高度
	 */
	public int getBarHeight()
	{
		// 0 means not yet read. The value comes from the system dimension "status_bar_height".
		if (barHeight == 0)
		{
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			barHeight = getResources().getDimensionPixelSize(resourceId);

		}
		return barHeight;
	}

	/**
	 * 获取手机串号
	 */
	public String getIMEI_CODE()
	{
		if (TextUtils.isEmpty(IMEI_CODE))
		{
			TelephonyManager TelephonyMgr = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Needs the phone-state permission. A null or empty result is not cached, so the
			// lookup repeats on the next call.
			IMEI_CODE = TelephonyMgr.getDeviceId();
		}

		return IMEI_CODE;
	}

	private String versionCode;

	/**
	 * 获取当前版本号
	 *
	 * @return versionCode
	 */
	public String getVersionCode()
	{
		if (versionCode == null)
		{
			try
			{
				PackageManager pm = getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),
						16384);
				versionCode = String.valueOf(packageInfo.versionCode);
			}
			catch (Exception e)
			{
				// On failure versionCode stays null and is looked up again on the next call, so
				// callers can receive null.
				e.printStackTrace();
			}
		}
		return versionCode;
	}

}
