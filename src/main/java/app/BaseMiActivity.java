/*
 * Abstract base activity for push-aware screens: it registers itself with ScreenManager for its
 * lifetime, reports analytics page and session events, turns push message extras into an Intent,
 * and records a click for any Intent carrying a PushId. Its network helpers send GET and POST
 * through NetWork and hand results to the abstract onRequestSucceed and onRequestError, matched by
 * request code. It also sets up top bars with an animated back, and runs an image flow:
 * cameraMethod or doSelectImageFromLoacal starts an activity, and onActivityResult either sends
 * the image to a crop activity (when isClip) or decodes it, so the resulting Bitmap reaches the
 * uploadImg hook.
 */
package app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.wx.jzt.R;
import com.wx.jzt.network.NetWork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.JsonParser;
import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.L;
import xing.tool.ScreenManager;

public abstract class BaseMiActivity extends UmengNotifyClickActivity {
	/**
	 * Request codes matched in onActivityResult to tell camera, gallery and crop results apart.
	 */
	protected static final int CAMERA_WITH_DATA = 10001;
	protected static final int PHOTO_PICKED_WITH_DATA = 10002;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/** 调用系统剪切图片 */
	protected static final int START_ACTIVITY_REQUEST_CROP = 10003;
	protected Button mSendBtn = null;
	protected Button mSendBtn2 = null;
	protected ImageView mMoreImg = null;
	protected FrameLayout mBack = null;
	protected TextView mTittleTextView = null;
	protected View mTopview = null;
	protected FrameLayout imgTopRight = null;
	protected FrameLayout imgFMRadioItem = null;
	protected ImageView imgFMPlay,imgFMFind;
	protected ImageView imgAdd = null;
	/**
	 * Set by cameraMethod to the full path of the capture file and read back when the camera
	 * result arrives; empty until then.
	 */
	protected String strImgPathCamera = "";
	protected List<String> strImgPathlist = new ArrayList<String>();
	private String strImgPaths = "";
	protected String strImgPath = "";
	/**
	 * Holds the last decoded or cropped image; each new image result recycles it before replacing
	 * it.
	 */
	protected Bitmap bitMap = null;
	private Uri photoUri = null;
	int mCropWidth = 0;
	protected ImageView imgNavSearch;
	/**
	 * When true, captured or picked images go through the crop activity first; when false they are
	 * decoded at full size and uploaded directly.
	 */
	protected boolean isClip = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed here and popped in onDestroy, so the manager tracks exactly the live instances.
		ScreenManager.getScreenManager().pushActivity(this);
		fillStaticUI();
		// Covers a launch straight from a notification whose Intent carries a PushId.
		addPushClick(getIntent());

	}

	@Override
	public void onMessage(Intent intent) {
		// The "body" extra is expected to be JSON holding an "extra" object; each of its keys is
		// copied into a new Intent as a string extra. A missing or malformed "extra" raises
		// JSONException, which is printed and otherwise ignored.
		if (intent != null) {
			super.onMessage(intent);
			final String json = intent.getStringExtra("body");//获取自定义消息内容
			if (json != null) {
				try {
					JSONObject extra = new JSONObject(json).getJSONObject("extra");
					final Iterator<String> keys = extra.keys();
					if (keys != null) {
						final Intent mIntent = new Intent();
						while (keys.hasNext()) {
							String key = keys.next();
							mIntent.putExtra(key, extra.getString(key));
						}
						// Posted to the UI thread so the click report and the subclass's handling
						// of the extras run where views may be touched.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addPushClick(mIntent);
								initIntentValue(mIntent);
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Hook for subclasses to read push extras; empty by default.
	 */
	protected void initIntentValue(Intent intent) {

	}

	/**
	 * Starts the target with the slide-in-from-right animation, the reverse of the one used when
	 * going back.
	 */
	protected static void start(Activity activity, Intent intent) {
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.xing_in_from_right,
				R.anim.xing_out_to_left);
	}

	/**
	 * The click report uses fixed request code 10010 and StringParse, and its result goes to the
	 * subclass's onRequestSucceed or onRequestError like any other request, so subclasses receive
	 * code 10010 too.
	 */
	private void addPushClick(Intent intent) {
		String pushId = intent.getStringExtra("PushId");
		if (!TextUtils.isEmpty(pushId)) {
			Map<String, String> map = new HashMap<>();
			map.put("id", pushId);
			doPostRequest(10010, "http://api.example/app-api/rest/v1/messageInfo/addClick", map,
						StringParse.class);
		}
	}


	protected void fillStaticUI() {

	}

	/**
	 * The map is appended to the url as a query string by BaseActivity.withQuery; no extra objects
	 * are passed along.
	 */
	protected void doGetRequest(final int requestCode, final String url, final Map<String, String> map,
								final Class<? extends JsonParser<?>> jsonParserClazz) {
		doGetRequest(requestCode, BaseActivity.withQuery(url, map), jsonParserClazz);
	}

	protected void doGetRequest(final int requestCode, final String url,
								final Class<? extends JsonParser<?>> jsonParserClazz, final Object... objs) {

		// Unlike the fragment's version, this does not check whether the activity is finishing, so
		// callbacks are delivered whatever its state.
		NetWork.Companion.doGet(null, String.valueOf(requestCode), url, new NetWork.NetWorkListener() {
			@Override
			public void netSuccess(String tag, Response data, Object ... extras) {
				onRequestSucceed(Integer.parseInt(tag), data, objs);
			}

			@Override
			public void netError(String tag, String error, Object ... extras) {
				// Every failure is reported with error code 500.
				onRequestError(Integer.parseInt(tag), 500, error, objs);
			}
		}, jsonParserClazz, objs);
	}

	protected void doPostRequest(final int requestCode, final String url, final Map<String, String> params,
								 final Class<? extends JsonParser<?>> jsonParserClazz, final Object... objs) {

		NetWork.Companion.doPost(null, String.valueOf(requestCode), url, params, new NetWork.NetWorkListener() {
			@Override
			public void netSuccess(String tag, Response data, Object ... extras) {
				onRequestSucceed(Integer.parseInt(tag), data, objs);
			}

			@Override
			public void netError(String tag, String error, Object ... extras) {
				onRequestError(Integer.parseInt(tag), 500, error, objs);
			}
		}, jsonParserClazz, objs);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		// Session tracking is paired with onPause, in addition to the per-page events.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.xing_in_from_left,
				R.anim.xing_out_to_right);
	}

	protected abstract void onRequestSucceed(int requestCode, Response data,
			Object[] objs);

	protected abstract void onRequestError(int requestCode, int errorCode,
			String errorMsg, Object[] objs);

	/**
	 * Returns false for a null context or when there is no active network; otherwise returns
	 * whether that network is available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Forwards broadcasts to the activity's onReceive hook; registering it is left to subclasses.
	 */
	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BaseMiActivity.this.onReceive(context, intent);
		}
	}

	public void onReceive(Context context, Intent intent) {

	}

	/**
	 * The layout must contain the title and top_head_container views, because they are used
	 * without null checks; the other looked-up views may be absent.
	 */
	public void initTopBar(String tittle) {
		mTopview = (View) findViewById(R.id.head);
		mTittleTextView = (TextView) findViewById(R.id.title);
		mTittleTextView.setText(tittle);
		mBack = (FrameLayout) findViewById(R.id.top_head_container);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.xing_in_from_left,
						R.anim.xing_out_to_right);
			}
		});
		mSendBtn = (Button) findViewById(R.id.button_top_right);
		mSendBtn2 = (Button) findViewById(R.id.button_top_right2);
		mMoreImg = (ImageView) findViewById(R.id.top_more);
		imgTopRight = (FrameLayout) findViewById(R.id.top_right_container);
	}
	
	/**
	 * 包含返回按钮，标题
	 * @param tittle
	 */
	public void initWhiteTopBar(String tittle) {
		// Each view is null-checked, so layouts lacking the back button or the title still work.
		View back = findViewById(R.id.iv_head_back);
		if(back != null){
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.xing_in_from_left,
							R.anim.xing_out_to_right);
				}
			});
		}
		
		TextView tvtitle = (TextView) findViewById(R.id.tv_head_title);
		if(tvtitle != null){
			tvtitle.setText(tittle);
		}
		
	}
	
	public void finishb() {
		finish();
		overridePendingTransition(R.anim.xing_in_from_left,
				R.anim.xing_out_to_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The previous bitmap is recycled before a new one is produced.
			case CAMERA_WITH_DATA: {
				if (bitMap != null && !bitMap.isRecycled()) {
					bitMap.recycle();
				}
				String sdStatus = Environment.getExternalStorageState();
				// Without mounted external storage the captured file is not read, and nothing is
				// uploaded.
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					L.v("TestFile", "SD card is not avaiable/writeable right now.");
					break;
				}
				if (isClip) {
					Uri mTempImgUri = Uri.fromFile(new File(strImgPathCamera));
					startPhotoClip(mTempImgUri);
				} else {
					Uri mTempImgUri = Uri.fromFile(new File(strImgPathCamera));
					ContentResolver cr = getContentResolver();
					try {
						// Decodes the full-size capture from the path saved by cameraMethod.
						InputStream in = cr.openInputStream(mTempImgUri);
						try {
							bitMap = BitmapFactory.decodeStream(in);
						} finally {
							BaseActivity.closeQuietly(in);
						}
						if (bitMap == null) {
						} else {
							if (bitMap != null) {
								uploadImg(bitMap);
							}
						}
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					}
				}

				break;
			}

			case PHOTO_PICKED_WITH_DATA: {
				if (bitMap != null && !bitMap.isRecycled()) {
					bitMap.recycle();
				}

				if (isClip) {
					// The picked item's content Uri is passed to the crop activity.
					this.startPhotoClip(data.getData());
				} else {

					ContentResolver cr = this.getContentResolver();
					try {
						InputStream in = cr.openInputStream(data.getData());
						try {
							bitMap = BitmapFactory.decodeStream(in);
						} finally {
							BaseActivity.closeQuietly(in);
						}
						if (bitMap == null) {
						} else {
							if (bitMap != null) {
								uploadImg(bitMap);
							}
						}
					} catch (FileNotFoundException e) {
						Log.e("Exception", e.getMessage(), e);
					}
				}
				break;
			}

			case START_ACTIVITY_REQUEST_CROP: {

				L.v("TestFile", "3");
				if (bitMap != null && !bitMap.isRecycled()) {
					bitMap.recycle();
				}
				// Because return-data is true, the crop activity returns the bitmap inline in the
				// "data" extra.
				final Bundle extras = data.getExtras();
				if (extras != null) {
					bitMap = extras.getParcelable("data");
				}

				if (bitMap == null) {
				} else {
					// Only a non-null result reaches uploadImg.
					if (bitMap != null) {
						uploadImg(bitMap);
					}
				}
				break;
			}
			}
		}
	}

	/**
	 * Asks for a 1:1 square crop scaled to 320 by 320, returned inline as data, with the result
	 * handled under START_ACTIVITY_REQUEST_CROP.
	 */
	protected void startPhotoClip(Uri uri) {
		L.e("devtag", "startPhotoClip uri = " + uri);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		// 是否返回图片数据
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, START_ACTIVITY_REQUEST_CROP);
	}

	protected void cameraMethod() {// 启动手机相机
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The directory is WOO under external storage, and the file name is the time in
		// yyyyMMddHHmmss plus .jpg, so two captures within the same second share a name.
		strImgPathCamera = Environment.getExternalStorageDirectory()
				.toString() + "/WOO/";
		final String fileName = new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date()) + ".jpg";
		File out = new File(strImgPathCamera);
		if (!out.exists()) {// 如果目录不存在，则先创建目录
			out.mkdirs();
		}
		out = new File(strImgPathCamera, fileName);

		// The field now holds the full file path, which the CAMERA_WITH_DATA branch reads back.
		strImgPathCamera = strImgPathCamera + fileName;
		Uri uri = Uri.fromFile(out);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		imageCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);// 用户点击了从照相机获取
	}

	// 从文件中选择照片
	protected void doSelectImageFromLoacal() {// 启动本地图库
		// Opens the picker for any image type; the result arrives as PHOTO_PICKED_WITH_DATA.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(IMAGE_UNSPECIFIED);
		startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	}

	/**
	 * Hook for the final image. The same Bitmap stays in bitMap and is recycled when the next
	 * image result arrives, so an implementation must not keep using it past that point.
	 */
	protected void uploadImg(Bitmap bMap) {// 图片上传

	}
}
