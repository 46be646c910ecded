/*
 * Runs the screen where a user reports a platform, with a title, a platform name, content and
 * images. Each non-blank edit of the platform field runs a fuzzy name search (request 11). Its
 * reply refills the drop-down and the parallel `names`/`ids` arrays, and picking an entry stores
 * `id`. Images chosen from the gallery or camera come back in `onActivityResult`, are compressed
 * and are uploaded on a worker thread. Each finished upload adds a URL to `imageList`, which the
 * grid adapter shows. Tapping `mTxt` checks the fields and posts everything as request 1, with
 * `platId` only if an entry was picked after the last search.
 */
package com.wx.jzt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.wx.jzt.adapter.ForExposureImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.BitmapUtil;
import xing.tool.DensityUtil;
import xing.tool.GetJsonUtil;
import xing.tool.L;
import xing.tool.MySharePreference;
import xing.tool.Parameter;
import xing.tool.SourceUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogPhotoUtil;
import xing.util.dialog.DialogUtil;

public class ForExposureActivity extends BaseActivity {
	
	private EditText mEdtTitle = null;
	private AutoCompleteTextView mEdtProductName = null;
	private EditText mEdtContent = null;
	private TextView mTxt = null;
	private JSONArray mJsonarr = null;
	private RecyclerView rvViewAdd;
	private ForExposureImageAdapter adapter;
	/**
	 * Shared with the grid adapter, so adding a URL and calling `notifyDataSetChanged` makes it
	 * appear; also read at submit time to build `exposureImage`.
	 */
	private List<String> imageList = new ArrayList<>();
	private String id;
	private String[] ids;
	private String[] names;
	/**
	 * When false, the next search reply fills the list without opening it; each reply sets it back
	 * to true.
	 */
	private boolean refresh = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_exposure);
		
		initTopBar("我要曝光");
		
		mEdtTitle = (EditText)findViewById(R.id.edt1);
		mEdtProductName = (AutoCompleteTextView)findViewById(R.id.edt2);
		mEdtContent = (EditText)findViewById(R.id.edt3);

		isClip = false;
		
		mTxt = (TextView)findViewById(R.id.txt1);

		rvViewAdd = (RecyclerView) findViewById(R.id.rv_view_add);

		// Columns are the screen width less 44dp, divided by a 102dp cell, truncated; e.g. 1080px
		// at density 3 gives (1080-132)/306 = 3 columns and a width of 3*306+102 = 1020px.
		int row = (App.getInstance().getScreenW() - DensityUtil.dip2px(this, 44)) / DensityUtil.dip2px(this, 102);
		ViewGroup.LayoutParams layoutParams = rvViewAdd.getLayoutParams();
		layoutParams.width = DensityUtil.dip2px(this, 102) * row + DensityUtil.dip2px(this, 34);
		rvViewAdd.setLayoutParams(layoutParams);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, row);
		rvViewAdd.setLayoutManager(gridLayoutManager);
		adapter = new ForExposureImageAdapter(this, imageList);
		rvViewAdd.setAdapter(adapter);

		mJsonarr =new JSONArray();
		
		mTxt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				requestFistItem();
			}
		});
		
		mEdtProductName.addTextChangedListener(watcher);
		
		mEdtProductName.setDropDownHeight(350);//textView 下拉列表的高度
		
		mEdtProductName.setThreshold(1);//输入1个字母开始提示
		
		mEdtProductName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AutoCompleteTextView view = (AutoCompleteTextView) v;
				}
		});

		mEdtProductName.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// 关闭下拉列表
				mEdtProductName.dismissDropDown();
				// Picking an entry rewrites the field text, which fires the watcher and a new
				// search. Clearing `refresh` keeps that search's reply from reopening the
				// drop-down.
				refresh = false;
				//获取选中平台的id
				// The drop-down may be filtered, so the picked name, not its position, finds the id.
				ForExposureActivity.this.id = ids[Arrays.asList(names).indexOf(mEdtProductName.getAdapter().getItem(position))];

			}
		});
		refresh=true;
	}

	/**
	 * Opens the photo-source dialog: button1 picks a local image and button2 uses the camera.
	 */
	public void addImage(){
		DialogPhotoUtil.getInstance().showDialog(this);
		DialogPhotoUtil.getInstance().setDialogClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.button1:
						doSelectImageFromLoacal();
						break;
					case R.id.button2:
						cameraMethod();
						break;

					default:
						break;
				}
			}
		});

	}


	/**
	 * `url` is a local file path. The upload token request is a blocking network call, so it runs
	 * off the main thread. The "上传中" dialog is dismissed on completion or on any exception.
	 */
	protected void uploadImg(final String url) {
        DialogPhotoUtil.getInstance().dismissDialog(this);
		DialogUtil.getInstance().showDialog(this, "上传中");
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					List<Parameter> params  = new ArrayList<Parameter>();
					String jstr = GetJsonUtil.postNormalForString("qiniu/getUpToken", params);
					JSONObject jobj = new JSONObject(jstr);
					// The token is the string under "data" in the reply; a missing key throws and
					// falls to the catch below.
					String upToken = jobj.getString("data");

					UploadManager uploadManager = new UploadManager();
					Map<String,String>  params1 = new HashMap<>();
					params1.put("x:phone","12345678");

					Log.d("qiniu", "click upload");
					// Reset before each upload so the cancellation signal starts false for this
					// transfer.
					isCancelled =false;
					// The key is null, so the stored name comes back in `res` under "key" and is
					// used to build the image URL.
					uploadManager.put(url, null, upToken,
							new UpCompletionHandler() {
								@Override
								public void complete(String key,
													 ResponseInfo info, JSONObject res) {
									// res包含 hash、key等信息，具体字段取决于上传策略的设置
									Log.i("qiniu", key + ",\r\n " + info + ",\r\n "
											+ res);
									try {
										// 上传失败时 res 为 null
										if (res != null) {
											imageList.add("http://images.example/"+res.getString("key"));
											adapter.notifyDataSetChanged();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// Runs on both success and failure, so the dialog never
									// outlives the upload.
									DialogUtil.getInstance().dismissDialog(ForExposureActivity.this);
								}
							}, new UploadOptions(params1, null, false,
									new UpProgressHandler() {
										@Override
										public void progress(String key, double percent) {
											Log.i("qiniu", key + ": " + percent);
										}
									}, new UpCancellationSignal(){
								@Override
								public boolean isCancelled(){
									return isCancelled;
								}
							}));
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtil.getInstance().dismissDialog(ForExposureActivity.this);
				}
			}

		}).start();
	}

	/**
	 * Volatile because the upload's cancellation callback reads it from another thread.
	 */
	private volatile boolean isCancelled =false;
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only text does not search, but the untrimmed text is what gets sent.
			if(!TextUtils.isEmpty(s.toString().trim())){
				requestEdtItem(s.toString());
			}
		}
	};
	
	/**
	 * 平台名模糊查询
	 */
	private void requestEdtItem(String s){
		JSONObject json = new JSONObject();
		try {
			json.put("name", s);
			json.put("startRow", 0);
			// Asks for at most 30 matches, starting at row 0.
			json.put("pageSize", 30);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<>();
		map.put("para", json.toString());
		// Any earlier pick is dropped once the text changes, so free-typed names are submitted
		// without `platId`.
		id =null;
		doPostRequest(11, "http://api.example/jzt-api/rest/v1//platform/likeName", map,
				StringParse.class);

	}

	/**
	 * 提交
	 */
	private void requestFistItem(){
		// Checks run in order title, content, platform name, and only the first failing one is
		// shown. Only an exactly empty field fails, so spaces pass.
		if(mEdtTitle.getText().toString().equals("")){
			Toast.makeText(this, "标题不能为空！", Toast.LENGTH_SHORT).show();
		}else if(mEdtContent.getText().toString().equals("")){
			Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
		}else if(mEdtProductName.getText().toString().equals("")){
			Toast.makeText(this, "平台名不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			JSONObject json = new JSONObject();
			try {
				// The author id is the stored user's "uid"; if reading it throws, the catch below
				// still posts what was built so far.
				json.put("authorId", MySharePreference.getUser(ForExposureActivity.this).getString("uid"));
				json.put("title", mEdtTitle.getText().toString());
				json.put("content", mEdtContent.getText().toString());
				json.put("productName", mEdtProductName.getText().toString());
				if(!TextUtils.isEmpty(id)){
					json.put("platId",id);
				}
				json.put("type", 2);//2 为平台

				// 重新提交时不重复添加图片
				mJsonarr = new JSONArray();
				for(String path:imageList){
					JSONObject object = new JSONObject();
					object.put("url",path);
					mJsonarr.put(object);
				}
				json.put("exposureImage",mJsonarr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Map<String, String> map = new HashMap<>();
			map.put("para", json.toString());
			// Request code 1 routes the reply to the publish branches in
			// `onRequestSucceed`/`onRequestError`.
			doPostRequest(1, "http://api.example/jzt-api/rest/v1//exposure/platform", map,
					StringParse.class);
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		L.v("TestFile", "1");
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case CAMERA_WITH_DATA:

					// Frees any bitmap still held before a new image is processed.
					if (bitMap != null && bitMap.isRecycled() == false) {
						bitMap.recycle();
					}

					String sdStateCamera = Environment.getExternalStorageState();
					// The camera result is read from `strImgPathCamera`, so nothing is uploaded
					// unless external storage is mounted.
					if (!sdStateCamera.equals(Environment.MEDIA_MOUNTED)) {
						L.v("TestFile", "SD card is not avaiable/writeable right now.");
						return;
					}

					uploadImg(BitmapUtil.compressBitmap(strImgPathCamera));

					break;

				case PHOTO_PICKED_WITH_DATA:

					if (bitMap != null && bitMap.isRecycled() == false) {
						bitMap.recycle();
					}

					String tempSource = data.getData().toString();

					//本地选取的图片路径
					if (tempSource.startsWith("content://")) {
						uploadImg(BitmapUtil.compressBitmap(SourceUtils.getImagePath(this, data.getData())));
					} else if (tempSource.startsWith("file://")) {
						uploadImg(BitmapUtil.compressBitmap(data.getData().getPath()));
					}

					break;

				default:
					break;
			}
		}
		
	}

	@Override
	protected void onRequestSucceed(int requestCode, Response response, Object obj[]) {
		final String jstr = (String) response.getData();
		switch (requestCode) {

		case 1:
			
			// A result code of 0 means the post was accepted; the screen closes before the toast
			// shows.
			if(response.getRes() == 0){
				finishb();
				ToastUtils.showToastNomal("发布成功");
			}else{
				ToastUtils.showToastNomal("发布失败");
			}
			
			break;
		// Name search reply: `platform` is an array of objects with "name" and "id".
		case 11:
			try {
				final JSONObject jobj = new JSONObject(jstr);

				final JSONArray jsonArray = jobj.getJSONArray("platform");

				String[] strings = new String[jsonArray.length()];
				// Rebuilt in step with strings so that a name's index maps to the matching id.
				ids=new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					strings[i]=jsonArray.getJSONObject(i).getString("name");
					ids[i]=jsonArray.getJSONObject(i).getString("id");
				}

				// `names` is replaced together with `ids`, so an index in one matches the other.
				names = strings;
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						this, android.R.layout.simple_list_item_1, strings
				);

				mEdtProductName.setAdapter(adapter);
				if(refresh){
					mEdtProductName.showDropDown();
				}
				refresh=true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onRequestError(int requestCode, int returnCode,
			String message, Object obj[]) {

		// Only a failed publish is reported; failed searches leave the current list as it is.
		switch (requestCode) {
		case 1:
			ToastUtils.showToastNomal("发布失败");
			break;

		default:
			break;
		}

	}
}
