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
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.R;
import com.wx.jzt.network.NetWork;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import volley.JsonParser;
import volley.Response;

import xing.tool.L;
import xing.tool.ScreenManager;

/**
 * Base for screens. It keeps the activity on the ScreenManager stack, reports page analytics,
 * turns network callbacks into request-code calls and runs the camera, gallery and crop flow.
 */
public abstract class BaseActivity extends FragmentActivity
{

	/**
	 * These codes route onActivityResult below, so subclasses must not reuse them for their own
	 * requests.
	 */
	protected static final int CAMERA_WITH_DATA = 10001;// 从相机选择一张图片
	protected static final int PHOTO_PICKED_WITH_DATA = 10002; // 从本地选择一张图片
	protected static final int START_ACTIVITY_REQUEST_CROP = 10003;// 从本地选择剪切一张图片
	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * When true, camera and gallery results go through the crop screen before uploadImg; when
	 * false, the full image is decoded directly.
	 */
	protected boolean isClip = true;// 是否剪切

	// 按钮
	protected Button mSendBtn = null;
	protected Button mSendBtn2 = null;
	// 更多按钮
	protected ImageView mMoreImg = null;
	// 返回
	protected FrameLayout mBack = null;
	// 标题
	protected TextView mTittleTextView = null;
	// ActionBar
	protected View mTopview = null;

	// 右键
	protected FrameLayout imgTopRight = null;

	// FM广播导航页面
	protected FrameLayout imgFMRadioItem = null;//电台按钮
	protected ImageView imgNavSearch = null;// 导航栏搜索按钮
	protected ImageView imgFMPlay = null;// 导航栏播放按钮
	protected ImageView imgFMFind = null;// 导航栏找台按钮

	protected ImageView imgAdd = null;// 添加


	/**
	 * 照相的图片地址
	 */
	protected String strImgPathCamera = "";
	/**
	 * 照相的图片地址集合
	 */
	protected List<String> strImgPathlist = new ArrayList<String>();

	/**
	 * 剪切图片地址
	 */
	private String strImgPaths = "";

	/**
	 * 照相的图片地址
	 */
	protected String strImgPath = "";


	/**
	 * 获取的图片bitMap
	 **/
	protected Bitmap bitMap = null;

	// 目标路径
	private Uri photoUri = null;

	int mCropWidth = 0;


	/**
	 * Slides in from the right; back and finish use the mirrored animations.
	 */
	protected static void start(Activity context, Intent intent) {
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.xing_in_from_right,
				R.anim.xing_out_to_left);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Pushed before fillStaticUI so the stack already holds this activity while subclasses
		// build their UI. It is popped in onDestroy.
		ScreenManager.getScreenManager().pushActivity(this);
		fillStaticUI();
	}

	protected void fillStaticUI() {

	}

	protected void doGetRequest(int requestCode, String url,
			Map<String, String> params,
			Class<? extends JsonParser<? extends Object>> jsonParserClazz) {
		doGetRequest(requestCode, withQuery(url, params), jsonParserClazz);
	}

	protected void doGetRequest(int requestCode, String url,
			Class<? extends JsonParser<? extends Object>> jsonParserClazz,
			final Object... objs) {
		// The request code travels as the string tag and is parsed back in the callbacks, so it
		// must stay numeric. Errors always report status 500, and objs reaches both callbacks
		// unchanged.
		NetWork.Companion.doGet(null,
				String.valueOf(requestCode), url, new NetWork.NetWorkListener() {

					@Override
					public void netSuccess(String tag, Response data,
										   Object... other) {
						onRequestSucceed(Integer.parseInt(tag), data, objs);

					}

					@Override
					public void netError(String tag, String error, Object... other) {
						onRequestError(Integer.parseInt(tag), 500, error, objs);

					}

				}, jsonParserClazz, objs);
	}


	protected void doPostRequest(int requestCode, String url,
			Map<String, String> params,
			Class<? extends JsonParser<? extends Object>> jsonParserClazz) {
		// An empty array keeps objs non-null in the callbacks.
		doPostRequest(requestCode, url, params, jsonParserClazz, new Object[0]);
	}

	protected void doPostRequest(int requestCode, String url,
			Map<String, String> params,
			Class<? extends JsonParser<? extends Object>> jsonParserClazz,
			final Object... objs) {
		NetWork.Companion.doPost(null, String.valueOf(requestCode),
				url, params, new NetWork.NetWorkListener() {

					@Override
					public void netSuccess(String tag, Response data,
										   Object... other) {
						onRequestSucceed(Integer.parseInt(tag), data, objs);

					}

					@Override
					public void netError(String tag, String error,
										 Object... other) {
						onRequestError(Integer.parseInt(tag), 500, error, objs);

					}

				}, jsonParserClazz, objs);
	}


	protected abstract void onRequestSucceed(int requesttag, Response data,
			Object[] objs);

	protected abstract void onRequestError(int requesttag,
										   int status, String strMsg, Object[] objs);


	@Override
	protected void onResume()
	{
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ScreenManager.getScreenManager().popActivity(this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.xing_in_from_left,
				R.anim.xing_out_to_right);
	}

	public boolean isNetworkConnected(Context context)
	{
		if (context != null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null)
			{
				// Returns false for a null context or when there is no active network.
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Empty hook. MsgReceiver forwards broadcasts here, and subclasses override it.
	 */
	public void onReceive(Context context, Intent intent)
	{

	}

	/**
	 * 初始化ActionBar Module
	 *
	 * @param strTitle
	 * @category ActionBar
	 */
	public void initTopBar(String strTitle)
	{
		// The layout must contain title and top_head_container. Unlike initWhiteTopBar, this
		// method does no null checks.
		mTopview = (View) this.findViewById(R.id.head);
		mTittleTextView = (TextView) findViewById(R.id.title);
		mTittleTextView.setText(strTitle);

		// 标题栏按钮
		mBack = (FrameLayout) this.findViewById(R.id.top_head_container);
		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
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
	 * 初始化白色ActionBar Module
	 * @param strTitle
	 * @category ActionBar
	 */
	public void initWhiteTopBar(String strTitle)
	{
		//返回
		View viewBack = this.findViewById(R.id.iv_head_back);
		// In the white bar every view is optional and is skipped when missing.
		if (viewBack != null)
		{
			viewBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					finish();
					overridePendingTransition(R.anim.xing_in_from_left, R.anim.xing_out_to_right);
				}
			});
		}
		TextView tvtitle = (TextView) this.findViewById(R.id.tv_head_title);
		if (tvtitle != null)
		{
			tvtitle.setText(strTitle);
		}
	}

	/**
	 * 关闭Acitivit Module
	 *
	 * @category close Acitivty
	 */
	public void finishb()
	{
		finish();
		overridePendingTransition(R.anim.xing_in_from_left,
				R.anim.xing_out_to_right);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{

			switch (requestCode)
			{
				case CAMERA_WITH_DATA: // 从相机选择一张图片 相机
					// The previous bitmap is recycled before it is replaced, so views must not
					// keep drawing it afterwards.
					if (bitMap != null && !bitMap.isRecycled())
					{
						bitMap.recycle();
					}
					// The camera file lives on external storage. If that is not mounted, the
					// result is dropped.
					if (!Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED))
					{
						L.v("TestFile",
								"SD card is not avaiable/writeable right now.");
						return;
					}
					if (isClip)
					{

						// 拍照后，将照片的路径交给剪切
						Uri mTempImgUri = Uri.fromFile(new File(
								strImgPathCamera));
						// strImgPathCamera holds the full file path set in cameraMethod, not the
						// directory.
						startPhotoClip(mTempImgUri);
					} else
					{
						// 拍照后，直接读取照片
						Uri mTempImgUri = Uri.fromFile(new File(
								strImgPathCamera));
						ContentResolver cr = this.getContentResolver();
						InputStream in = null;
						try
						{
							// 将Uri转成bitmap
							in = cr.openInputStream(mTempImgUri);
							bitMap = BitmapFactory.decodeStream(in);
							if (bitMap != null && bitMap != null)
							{
								uploadImg(bitMap);
							}
						} catch (FileNotFoundException e)
						{
							Log.e("Exception", e.getMessage(), e);
						} finally
						{
							closeQuietly(in);
						}

					}
					break;
				case PHOTO_PICKED_WITH_DATA:// 从本地选择一张图片 相册
					if (bitMap != null && !bitMap.isRecycled())
					{
						bitMap.recycle();
					}
					if (isClip)
					{
						startPhotoClip(data.getData());
					} else
					{
						ContentResolver cr = this.getContentResolver();
						InputStream in = null;
						try
						{
							// 将Uri转成bitmap
							in = cr.openInputStream(data.getData());
							bitMap = BitmapFactory.decodeStream(in);
							if (bitMap != null && bitMap != null)
							{
								uploadImg(bitMap);
							}
						} catch (FileNotFoundException e)
						{
							Log.e("Exception", e.getMessage(), e);
						} finally
						{
							closeQuietly(in);
						}
					}
					break;
				case START_ACTIVITY_REQUEST_CROP:// 从本地选择剪切一张图片
					L.v("TestFile", "3");
					if (bitMap != null && !bitMap.isRecycled())
					{
						bitMap.recycle();
					}
					// The crop screen returns the bitmap inline under "data" because return-data
					// is set to true.
					Bundle extras = data.getExtras();
					if (extras != null)
					{
						bitMap = extras.getParcelable("data");
					}
					if (bitMap != null && bitMap != null)
					{
						// 上传头像
						uploadImg(bitMap);
					}
					break;
				default:
					break;
			}

		}

	}

	protected void startPhotoClip(Uri uri)
	{
		// Crops to a 1:1 ratio at 320 by 320 pixels and returns the result as
		// START_ACTIVITY_REQUEST_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");// 裁切
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);// 通过匹配类型来判断是否是图片
		// 设置下列参数，不然没有剪切框
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是照片最后保存成图片的大小
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);// 是否传回bitmap
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 设置输出的格式
		startActivityForResult(intent, START_ACTIVITY_REQUEST_CROP);// 剪切

	}

	/**
	 * 拍照
	 *
	 * @category Get Image From Camera
	 */
	protected void cameraMethod()
	{
		Intent imageCaptureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// 设置拍摄的照片保存到sd卡的路径
		strImgPathCamera = Environment.getExternalStorageDirectory()
				.toString() + "/WOO/";
		// Names have second precision, e.g. 14 digits plus ".jpg". Two captures within the same
		// second write to the same file.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		String filename = str + ".jpg";

		File photoDir = new File(strImgPathCamera);
		if (!photoDir.exists())
		{
			photoDir.mkdirs();
		}
		File photoFile = new File(strImgPathCamera, filename);
		// From here on the field is the file path that onActivityResult reads, not the directory.
		strImgPathCamera = strImgPathCamera + filename;
		Uri uri = Uri.fromFile(photoFile);

		// With EXTRA_OUTPUT the camera writes the full image to this file, so the result is read
		// from the path rather than from the intent.
		imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		imageCaptureIntent.putExtra("android.intent.extra.videoQuality", 1);
		startActivityForResult(imageCaptureIntent, CAMERA_WITH_DATA);
	}


	/**
	 * 从相册中取图片
	 */
	protected void doSelectImageFromLoacal()
	{
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
		intentFromGallery.setType("image/*"); // 设置文件类型
		startActivityForResult(intentFromGallery, PHOTO_PICKED_WITH_DATA);
	}


	/**
	 * Empty hook that subclasses override to receive the decoded or cropped bitmap.
	 */
	protected void uploadImg(Bitmap bMap) {

	}

	/**
	 * A GET sends its parameters in the query string; a null map leaves the url as it is.
	 */
	static String withQuery(String url, Map<String, String> params) {
		if (params == null) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		return builder.build().toString();
	}

	static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				Log.e("Exception", e.getMessage(), e);
			}
		}
	}

	public class MsgReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// As an inner class it holds the enclosing activity and forwards to its onReceive.
			BaseActivity.this.onReceive(context, intent);
		}
	}
}
