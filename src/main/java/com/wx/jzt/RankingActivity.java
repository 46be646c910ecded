/*
 * Shows a ranking screen whose content is a RankingNewFragment placed into fl_content, with a back
 * button and a shadow overlay that callers can toggle through shadowStatus. The static start
 * methods launch it with a slide-in animation, optionally passing two int extras that choose which
 * fragment factory is used. When the stored ranking-teach preference is empty, a full-screen guide
 * dialog is shown and setRankingTeach is called.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.App;
import app.BaseMiActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragment.RankingNewFragment;

import volley.Response;

import xing.tool.MySharePreference;

public class RankingActivity extends BaseMiActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.shadow)
    View shadow;
    /**
     * Created lazily by showTeachView and kept, so later calls show the same dialog instead of
     * building a new one.
     */
    private Dialog rankIngDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Binding must follow setContentView, since ivBack and shadow are looked up in the layout
        // set just above.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishb();
            }
        });
        // -1 is the default when an extra is absent, so it marks a missing value: start(activity,
        // 2, 5) gives newInstance(2, 5, 0), while start(activity), or any call passing -1 for
        // either value, falls back to newInstance(0).
        int line1 = getIntent().getIntExtra("line1", -1);
        int line2 = getIntent().getIntExtra("line2", -1);
        if (line1 != -1 && line2 != -1) {
            getFragmentManager().beginTransaction().replace(R.id.fl_content, RankingNewFragment.newInstance(line1, line2, 0)).commit();
        } else {
            getFragmentManager().beginTransaction().replace(R.id.fl_content, RankingNewFragment.newInstance(0)).commit();
        }
        if (TextUtils.isEmpty(MySharePreference.getRankingTeach(this))) {
            showTeachView();
            MySharePreference.setRankingTeach(this);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RankingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    public static void start(Activity activity, int line1, int line2) {
        Intent intent = new Intent(activity, RankingActivity.class);
        intent.putExtra("line1", line1);
        intent.putExtra("line2", line2);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }


    /**
     * GONE rather than INVISIBLE, so the hidden shadow also takes no layout space.
     */
    public void shadowStatus(boolean status) {
        if (status) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }

    private void showTeachView() {
        if (rankIngDialog == null) {
            rankIngDialog = new Dialog(this, R.style.no_bg_dialog);
            rankIngDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(R.layout.teach_ranking, null);
            rankIngDialog.setContentView(
                    view); // 设置布局
            // Inflated with a null parent, the view has layout params only after setContentView
            // attaches it, so they must be read after that call; they are then set to the full
            // screen size reported by App.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = App.getInstance().getScreenW();
            layoutParams.height = App.getInstance().getScreenH();
            view.setLayoutParams(layoutParams);
            // Back presses and outside touches are both disabled, leaving the iv_sure button as
            // the only way to close the guide.
            rankIngDialog.setCancelable(false);
            rankIngDialog.setCanceledOnTouchOutside(false);
            view.findViewById(R.id.iv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankIngDialog.dismiss();
                }
            });
        }
        rankIngDialog.show();
    }

}
