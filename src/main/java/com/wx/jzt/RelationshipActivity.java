/*
 * Hosts a RelationshipFragment inside fl_content, with a back image that closes the screen through
 * finishb. The activity sends no requests of its own, so both network callbacks are left empty.
 * Callers open it through start, which also sets the slide transition.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import fragment.RelationshipFragment;

import volley.Response;

public class RelationshipActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishb();
            }
        });

        // replace removes whatever fragment fl_content already holds, so running onCreate again
        // still leaves one fragment there.
        getFragmentManager().beginTransaction().replace(R.id.fl_content, RelationshipFragment.newInstance()).commit();
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RelationshipActivity.class);
        activity.startActivity(intent);
        // Must follow startActivity so the new screen slides in from the right while the caller
        // slides out to the left.
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }
}
