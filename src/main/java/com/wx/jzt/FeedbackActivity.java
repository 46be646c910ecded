/*
 * Collects a feedback message of one of three types, plus optional pictures, and posts it as a
 * single JSON form parameter. The photo dialog shown by addImage picks a gallery image or takes a
 * photo, and onActivityResult compresses the file. uploadImg then fetches an upload token on a
 * worker thread, uploads the file and appends the resulting picture address to imageList, which
 * the grid adapter shares. On submit, onClick builds the JSON from the uid, checkedItem, the text
 * and the joined imageList and sends request 11. Its success closes the screen, and any request
 * error shows a failure toast.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.wx.jzt.adapter.ForExposureImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.BitmapUtil;
import xing.tool.GetJsonUtil;
import xing.tool.L;
import xing.tool.MySharePreference;
import xing.tool.Parameter;
import xing.tool.SourceUtils;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogPhotoUtil;
import xing.util.dialog.DialogUtil;

/**
 * 反馈
 *
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_bug)
    TextView tvBug;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_others)
    TextView tvOthers;
    @BindView(R.id.rv_view_add)
    RecyclerView rvViewAdd;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Works over imageList itself, so an uploaded picture appears once it is appended to the list
     * and notifyDataSetChanged is called.
     */
    private ForExposureImageAdapter adapter;
    /**
     * Polled by the upload's cancellation signal; uploadImg resets it to false before each put.
     */
    private boolean isCancelled;

    /**
     * Sent as "type": 1 for bug, 2 for advice, 3 for other, set by the three tab clicks; starting
     * at 1 means a submit without choosing a tab is sent as type 1.
     */
    private int checkedItem = 1;
    /**
     * Addresses of uploaded pictures in upload order; joined with commas into the "image" field on
     * submit.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Opens the screen through BaseActivity's start helper with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initTopBar("反馈");

        // Three-column grid for the picture thumbnails.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvViewAdd.setLayoutManager(gridLayoutManager);
        adapter = new ForExposureImageAdapter(this, imageList,3);
        rvViewAdd.setAdapter(adapter);


        // The three type tabs and the submit button all go through the single onClick below.
        tvBug.setOnClickListener(this);
        tvAdvice.setOnClickListener(this);
        tvOthers.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * Only request code 11, the feedback submit, is handled: it thanks the user and closes the
     * screen with finishb.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 11: // 提交反馈
                ToastUtils.showToastNomal("感谢您的反馈！");
                finishb();
                break;
            default:
                break;
        }
    }

    /**
     * Every failed request, whatever its code, shows the same failure toast, and the screen stays
     * open so the user can submit again.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal("上传失败");
    }

    /**
     * Routes button1 of the shared photo dialog to the gallery picker and button2 to the camera;
     * the chosen picture comes back through onActivityResult.
     */
    public void addImage() {
        DialogPhotoUtil.getInstance().showDialog(this);
        DialogPhotoUtil.getInstance().setDialogClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button1:
                        //从相册中获取
                        doSelectImageFromLoacal();
                        break;
                    case R.id.button2:
                        //拍一张照片
                        cameraMethod();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: // 提交
                // A submit needs text or at least one picture. When both are missing, it stops
                // here with a prompt. Pictures without text are allowed, and the JSON then has no
                // "content" key.
                if(TextUtils.isEmpty(etContent.getText()) && imageList.size() == 0){
                    ToastUtils.showToastNomal("请填写反馈内容或添加图片");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    // The server receives a single form field, para, holding the whole JSON object
                    // as a string.
                    Map<String, String> map = new HashMap<>();
                    json.put("uid",MySharePreference.getUserClass(this).getUid());
                    json.put("type",checkedItem);
                    if(!TextUtils.isEmpty(etContent.getText())){
                        json.put("content",etContent.getText().toString());
                    }
                    if(imageList.size() != 0){
                        // Every entry is prefixed with a comma and then the first character is
                        // dropped: for ["a","b"] the loop yields ",a,b" and substring(1) gives
                        // "a,b". The size check above keeps the string non-empty before substring.
                        String images = "";
                        for(String iamge : imageList){
                            images = images + "," + iamge;
                        }
                        images = images.substring(1,images.length());
                        json.put("image",images);
                    }
                    map.put("para",json.toString());
                    // Request code 11 is what onRequestSucceed matches to show the thanks and
                    // close.
                    doPostRequest(11,"http://api.example/jzt-api/rest/v1/feedback/add", map, StringParse.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The three tabs behave as a radio group. The chosen tab is disabled, which marks it
            // and blocks re-clicking, while the other two are re-enabled.
            case R.id.tv_bug: // BUG
                tvBug.setEnabled(false);
                tvAdvice.setEnabled(true);
                tvOthers.setEnabled(true);
                checkedItem = 1;
                break;
            case R.id.tv_advice: // 建议
                tvBug.setEnabled(true);
                tvAdvice.setEnabled(false);
                tvOthers.setEnabled(true);
                checkedItem = 2;
                break;
            case R.id.tv_others: // 其他
                tvBug.setEnabled(true);
                tvAdvice.setEnabled(true);
                tvOthers.setEnabled(false);
                checkedItem = 3;
                break;
            default:
                break;
        }
    }


    /**
     * Anything other than RESULT_OK is ignored, so a cancelled picker or camera leaves imageList
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String status = Environment.getExternalStorageState();
            switch (requestCode) {
                case CAMERA_WITH_DATA: // 拍照
                    // Frees the bitmap the base class still holds before a new picture is
                    // processed.
                    if (bitMap != null && !bitMap.isRecycled()) {
                        bitMap.recycle();
                    }
                    // 判断是否有SD卡
                    if (status.equals(Environment.MEDIA_MOUNTED)) {
                        uploadImg(BitmapUtil.compressBitmap(strImgPathCamera));
                    } else {
                        L.v("TestFile", "SD card is not avaiable/writeable right now.");
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA: // 相册
                    if (bitMap != null && !bitMap.isRecycled()) {
                        bitMap.recycle();
                    }
                    // Gallery results arrive as content or file URIs. Content URIs are resolved to
                    // a file path through SourceUtils, file URIs use their path directly, and any
                    // other scheme uploads nothing.
                    String tempSource = data.getData().toString();
                    // 兼容某些手机URI不规范问题,得到该URI的真实路径
                    if (tempSource.startsWith("content://")) {
                        uploadImg(BitmapUtil.compressBitmap(SourceUtils.getImagePath(this,data.getData())));
                    } else if (tempSource.startsWith("file://")) {
                        uploadImg(BitmapUtil.compressBitmap(data.getData().getPath()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Closes the photo dialog and shows a progress dialog. Then, on a new thread, it fetches an
     * upload token and hands the file to the upload manager. The progress dialog is dismissed in
     * the completion handler, or in the catch when the token request or its parsing throws.
     */
    protected void uploadImg(final String path) {
        DialogPhotoUtil.getInstance().dismissDialog(this);
        DialogUtil.getInstance().showDialog(this,"上传中");
        // 执行上传任务
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 获取七牛token
                    List<Parameter> params = new ArrayList<Parameter>();
                    // A synchronous post, which is why this runs off the main thread. The token is
                    // read from the reply's "data" field, and a missing field throws JSONException
                    // into the catch below.
                    final String jstr = GetJsonUtil.postNormalForString("qiniu/getUpToken", params);
                    JSONObject obj = new JSONObject(jstr);
                    String uploadToken = obj.getString("data");

                    UploadManager uploadManager = new UploadManager();
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("x:phone", "12345678");
                    Log.d("qiniu", "click upload");
                    isCancelled = false;
                    // A null key lets the upload service name the stored file; the generated key
                    // comes back in res and becomes part of the picture address.
                    uploadManager.put(path, null, uploadToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key,
                                                     ResponseInfo info, JSONObject res) {
                                    // res包含hash、key等信息，具体字段取决于上传策略的设置
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);

                                    try {
                                        // 上传失败时 res 为 null
                                        if (res != null) {
                                            // Appends the uploaded picture's address and refreshes
                                            // the grid; when res is null nothing is added.
                                            imageList.add ("http://images.example/" + res.getString("key"));
                                            adapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The upload dialog closes even when the upload failed or the
                                    // key could not be read.
                                    DialogUtil.getInstance().dismissDialog(FeedbackActivity.this);
                                }
                            }, new UploadOptions(map, null, false,
                            new UpProgressHandler() {
                                // Progress is only logged; the progress dialog shows no
                                // percentage.
                                public void progress(String key,
                                                     double percent) {
                                    Log.i("qiniu", key + ": " + percent);
                                }
                            }, new UpCancellationSignal() {
                        // The upload manager polls this, so the transfer follows whatever value
                        // the shared isCancelled field holds.
                        public boolean isCancelled() {
                            return isCancelled;
                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtil.getInstance().dismissDialog(FeedbackActivity.this);
                }
            }
        }).start();
    }
}
