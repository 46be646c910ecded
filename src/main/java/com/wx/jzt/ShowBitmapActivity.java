/*
 * Full-screen image viewer that shows either one image URL in a single PhotoView or a list of URLs
 * as swipeable PhotoView pages with a "current / total" counter. The static start methods put the
 * url, or the list plus a starting position, into the Intent, and onCreate reads them back, with
 * url taking precedence over the list. Any tap on or outside an image, and the back key, go
 * through finishb so the exit uses the alpha_out transition. With neither input present the
 * activity closes at once.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.BaseActivity;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.wx.jzt.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import volley.Response;

import xing.tool.ImageLoad;

public class ShowBitmapActivity extends BaseActivity {

  private TextView textView;

  /**
   * Does nothing for a null or empty url, so the viewer is never opened without an image.
   */
  public static void start(Activity context, String url) {
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent(context, ShowBitmapActivity.class);
      intent.putExtra("url", url);
      context.startActivity(intent);
      context.overridePendingTransition(R.anim.alpha_in, 0);
    }
  }

  /**
   * Does nothing for a null or empty list; position is not checked against the list size here.
   */
  public static void start(Activity context, ArrayList<String> list,int position) {
    if (list != null && list.size() != 0) {
      Intent intent = new Intent(context, ShowBitmapActivity.class);
      intent.putExtra("list", list);
      intent.putExtra("position", position);
      context.startActivity(intent);
      context.overridePendingTransition(R.anim.alpha_in, 0);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_bitmap);

    final PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
    final ViewPager vpContent = (ViewPager) findViewById(R.id.vp_content);
    textView = (TextView) findViewById(R.id.tv_number);

    final String url = getIntent().getStringExtra("url");
    ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("list");
    int position = getIntent().getIntExtra("position",0);

    // A non-empty url wins even if a list was also supplied; the pager is then left untouched and
    // only photoView is used.
    if (!TextUtils.isEmpty(url)) {
      ImageLoad.loadImage(this, url, photoView);
    } else if (list != null && list.size() > 0) {
      vpContent.setVisibility(View.VISIBLE);
      photoView.setVisibility(View.GONE);
      // One PhotoView is built per URL, in list order, so page index i shows list element i.
      final List<View> viewList = new ArrayList<>();
      for (String s : list) {
        PhotoView view = new PhotoView(this);
        ImageLoad.loadImage(this, s, view);
        viewList.add(view);
        view.setOnPhotoTapListener(new OnPhotoTapListener() {
          @Override public void onPhotoTap(ImageView view, float x, float y) {
            finishb();
          }
        });
        view.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
          @Override public void onOutsidePhotoTap(ImageView imageView) {
            finishb();
          }
        });
      }
      vpContent.setAdapter(new BasePagerAdapter(viewList));
      // For a single page the counter is hidden, but its text is still set below.
      if (viewList.size() == 1) {
        textView.setVisibility(View.GONE);
      }
      // The counter is 1-based: for position 0 and three images it reads "1 / 3".
      textView.setText(position + 1 + " / " + viewList.size());
      vpContent.setCurrentItem(position);
      vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {
          textView.setText(position + 1 + " / " + viewList.size());
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      });
    } else {
      // Neither a url nor a non-empty list was passed, so there is nothing to show.
      finishb();
    }

    // These listeners are attached in every case, including the list case where photoView is gone.
    photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
      @Override public void onPhotoTap(ImageView view, float x, float y) {
        finishb();
      }
    });
    photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
      @Override public void onOutsidePhotoTap(ImageView imageView) {
        finishb();
      }
    });
  }

  @Override protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

  }

  @Override
  protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

  }

  /**
   * Uses the alpha_out fade on exit, pairing with the alpha_in fade used when start opens this
   * screen.
   */
  @Override public void finishb() {
    finish();
    overridePendingTransition(0, R.anim.alpha_out);
  }

  @Override public void onBackPressed() {
    finishb();
  }
}
