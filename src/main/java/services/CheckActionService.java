/*
 * Fetches a home-page promotion at start-up and shows it as a full-screen popup over the
 * foreground activity. onCreate either stops at once, when MySharePreference.hasSameActionTime
 * returns true, or sends a GET whose reply reaches onSucceed through the HttpRequest listener. A
 * reply with a home picture goes to showAction, which builds the popup, records the action time
 * and stops the service. The other reply and error paths in onSucceed and onRequestError end in
 * stopSelf.
 */
package services;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import been.HomeAction;

import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.ActionListActivity;
import com.wx.jzt.R;

import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

import volley.HttpRequest;
import volley.RequestError;
import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.ScreenManager;

public class CheckActionService extends Service {
    /**
     * 检查首页弹出框的广告
     */

    private HttpRequest httpRequest;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is started and ends itself with stopSelf.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(MySharePreference.hasSameActionTime(this)){
            stopSelf();
        }else {
            initHttpRequest();
            // Request code 100 is the value onSucceed matches, and the class name doubles as the
            // Volley tag for cancelAll.
            httpRequest.doGetRequest(getClass().getSimpleName(), 100, "http://api.example/app-api/rest/v1/activityProd/homeActivity", StringParse.class);
        }
    }

    private void onSucceed(int requestCode, Response response, Object... objs) {
        if (requestCode == 100) {
            // A res other than 0, or a reply without a "record" object (getJSONObject then throws
            // JSONException), stops the service without showing anything.
            if (response.getRes() == 0) {
                String jstr = (String) response.getData();
                try {
                    JSONObject json = new JSONObject(jstr);
                    jstr = json.getJSONObject("record").toString();
                    // fastjson maps the "record" object onto HomeAction by property name.
                    HomeAction action = com.alibaba.fastjson.JSONObject.parseObject(jstr, HomeAction.class);
                    if(!TextUtils.isEmpty(action.getHomePic())&&!TextUtils.isEmpty(action.getHomePic())){
                        showAction(action);
                    }else{
                        stopSelf();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopSelf();
                }
            } else {
                stopSelf();
            }
        }
    }

    private void showAction(final HomeAction action) {
        ScreenManager screenManager = ScreenManager.getScreenManager();
        Stack<Activity> activityStack = screenManager.getActivityStack();
        if(activityStack!=null){
            // Anchors to the top of ScreenManager's stack, the most recently pushed activity, so
            // the popup appears over the screen in front.
            final Activity activity = activityStack.lastElement();
            View view = LayoutInflater.from(this).inflate(R.layout.popup_check_action, null);
            // -1 is MATCH_PARENT for both width and height, so the popup covers the whole window.
            final PopupWindow popup = new PopupWindow(view, -1, -1);
            ImageView ivContent = (ImageView) view.findViewById(R.id.iv_content);
            View ivClose = view.findViewById(R.id.iv_close);
            ImageLoad.loadImageHomeAction(this,action.getHomePic(),ivContent);
            ivContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" opens the activity tag list and "0" the activity detail page; any
                    // other type only dismisses the popup.
                    if("1".equals(action.getType())){
                        //活动标签列表
                        ActionListActivity.start(activity,action.getId(),action.getBackgroundPic(),action.getTitle());
                    }else if("0".equals(action.getType())){
                        //活动详情
                        ActionDetailActivity.start(activity,action.getId(),action.getLinkUrl());
                    }
                    popup.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Recorded only after the popup has been shown; when there is no activity stack,
            // nothing is recorded.
            MySharePreference.setActionTime(this);
        }
        // Stops whether or not a popup was shown; the click handlers use only the captured
        // activity, action and popup.
        stopSelf();
    }

    private void initHttpRequest() {
        if (httpRequest == null) {
            httpRequest = new HttpRequest(this, new HttpRequest.RequestListener() {
                @Override
                public void onRequestSucceed(int requestCode, Response response, Object... objects) {
                    onSucceed(requestCode, response, objects);
                }

                @Override
                public void onRequestError(int requestCode, RequestError requestError, Object... objects) {
                    // Both error kinds log the same text, and the service then stops whatever the
                    // kind.
                    switch (requestError) {
                        case JSON_ERROR:
                            Log.e(CheckUpdateService.class.getSimpleName(), "网络错误");
                            break;
                        case NETWORK_ERROR:
                            Log.e(CheckUpdateService.class.getSimpleName(), "网络错误");
                            break;
                    }
                    stopSelf();
                }
            });
        }
    }
}
