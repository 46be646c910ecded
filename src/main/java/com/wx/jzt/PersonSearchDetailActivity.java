/*
 * Shows the detail page for one person found by a code passed in the Intent. The code is posted as
 * JSON to a detail endpoint, the reply is parsed into a PersonSearchDetail, and fillView builds a
 * collapsible description and a RecyclerView split into three sections: legal person, stockholder
 * and executive. A three-tab bar and the sticky header tvTopShow stay in step with the list: tab
 * taps jump through moveToPosition, and the scroll listener picks the header from the counts one,
 * two and three. Save and share stay disabled until the request succeeds. Then a background thread
 * draws the title, the tabs, every row and a bottom image into one tall bitmap, which save shows
 * in a PhotoView and share writes to a file for the share sheet.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.PersonSearchDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.wx.jzt.adapter.PersonSearchDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.BitmapUtil;
import xing.tool.DensityUtil;
import xing.tool.DoubleClickLimitUtils;
import xing.view.CheckImageView;

/**
 * Implements OnClickListener so the back, share and save-picture clicks all go through onClick,
 * matched by view id.
 */
public class PersonSearchDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys, written by start and read back in init.
     */
    private static final String CODE = "code";
    private static final String NAME = "name";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_export)
    TextView tvExport;
    @BindView(R.id.iv_export)
    CheckImageView ivExport;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.table)
    CommonTabLayout table;
    @BindView(R.id.lv_content)
    RecyclerView lvContent;
    @BindView(R.id.tv_top_show)
    TextView tvTopShow;
    @BindView(R.id.ll_photo_view)
    View llPhotoView;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.iv_pic_back)
    ImageView ivPicBack;
    @BindView(R.id.ll_pic_save)
    LinearLayout llPicSave;
    @BindView(R.id.ll_pic_share)
    LinearLayout llPicShare;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_save_pic)
    TextView tvSavePic;
    @BindView(R.id.shadow)
    View shadow;
    @BindView(R.id.rl_title_father)
    View rlTitleFather;


    /**
     * code is the keyword sent in the detail request; name is only displayed, and its first
     * character fills the avatar text.
     */
    private String code, name;
    /**
     * Null until request 1 succeeds; fillView and the adapter read it.
     */
    private PersonSearchDetail personSearchDetail;

    /**
     * Section the sticky header shows now: 0 legal person, 1 stockholder, 2 executive. The scroll
     * listener compares against it so text and colour change only when the section changes. The
     * default 0 matches the colour set in init.
     */
    private int nowShowPosition;

    /**
     * Created in fillView. savePic and sharePic also use it to render rows offscreen, which is why
     * their buttons stay disabled until the request succeeds.
     */
    private PersonSearchDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_search_detail);
        ButterKnife.bind(this);
        // init must run first because initNet sends the code that init reads from the Intent.
        init();
        initNet();
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvSavePic.setOnClickListener(this);
        // Kept disabled until onRequestSucceed, since picture generation needs the adapter and
        // counts that fillView sets up.
        ivShare.setEnabled(false);
        tvSavePic.setEnabled(false);
        // Setting any listener, even null, makes the view clickable. While the overlay is visible
        // during picture generation, it swallows taps instead of passing them to views beneath.
        shadow.setOnClickListener(null);
    }

    /**
     * 跳转活动
     *
     * @param context
     * @param code
     * @param name
     */
    public static void start(Activity context, String code, String name) {
        // overridePendingTransition must come right after startActivity so the slide animation
        // applies to this launch.
        Intent intent = new Intent(context, PersonSearchDetailActivity.class);
        intent.putExtra(CODE, code);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    private void init() {
        code = getIntent().getStringExtra(CODE);
        name = getIntent().getStringExtra(NAME);
        if (!TextUtils.isEmpty(name)) {
            // Guarded by isEmpty, so a null or empty name leaves the avatar text unchanged instead
            // of throwing on substring.
            tvIcon.setText(name.substring(0, 1));
        }
        tvName.setText(name);
        // Starts in the first section's colour, matching nowShowPosition's default of 0.
        tvTopShow.setBackgroundColor(getResources().getColor(R.color.person_search_detail_one_title));
    }

    /**
     * 请求网络详情
     */
    private void initNet() {
        // The request body is one form field, "para", holding a JSON object such as {"keyword":
        // code}. Request code 1 ties the reply to case 1 in onRequestSucceed.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", code);
            map.put("para", jsonObject.toString());
            doPostRequest(1, "http://data.example/api/rest/v1/search/boss/detail", map, StringParse.class);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and share and save stay disabled.
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                // The data string is mapped onto PersonSearchDetail with fastjson. The buttons are
                // enabled only after fillView has created the adapter and counts they depend on.
                personSearchDetail = com.alibaba.fastjson.JSONObject.parseObject(response.getData().toString(), PersonSearchDetail.class);
                fillView();
                ivShare.setEnabled(true);
                tvSavePic.setEnabled(true);
                break;

        }
    }

    /**
     * 填充界面
     */
    private void fillView() {
        if (!TextUtils.isEmpty(personSearchDetail.getDes())) {
            // Measures the whole description on one line in pixels and compares it with two screen
            // widths minus 60dp, a rough test for fitting in the two-line collapsed state.
            // Example: a 1080px screen at density 3 gives 2160 - 180 = 1980px, so a 1500px-wide
            // text hides the toggle.
            TextPaint textPaint = tvDes.getPaint();
            textPaint.setTextSize(tvDes.getTextSize());
            float textLenght = textPaint.measureText(personSearchDetail.getDes());
            tvDes.setText(personSearchDetail.getDes());
            if (textLenght < (App.getInstance().getScreenW() * 2 - DensityUtil.dip2px(this, 60))) {
                llExport.setVisibility(View.GONE);
            } else {
                llExport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checked state of ivExport is the expanded flag. Collapsing goes back
                        // to two lines, and expanding allows 200, which in practice means no
                        // limit.
                        if (ivExport.isChecked()) {
                            ivExport.setChecked(false);
                            tvDes.setMaxLines(2);
                            tvExport.setText("展开");
                        } else {
                            ivExport.setChecked(true);
                            tvDes.setMaxLines(200);
                            tvExport.setText("收起");
                        }
                    }
                });
            }
        } else {
            tvDes.setVisibility(View.GONE);
            llExport.setVisibility(View.GONE);
        }

        adapter = new PersonSearchDetailAdapter(this, personSearchDetail);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.setAdapter(adapter);
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 跳转到目标项后，将其滚动到顶部
                if (move) {
                    move = false;
                    int n = mIndex - ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstVisibleItemPosition();
                    if (0 <= n && n < lvContent.getChildCount()) {
                        int top = lvContent.getChildAt(n).getTop();
                        lvContent.scrollBy(0, top);
                    }
                }

                // Section ranges follow the layout that the tab jumps assume: a header row, then
                // that section's rows. With one=3 and two=2, positions 0-3 are legal person, 4-6
                // stockholder, and 7 onward executive.
                int firstItemPositon = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstItemPositon >= 0 && firstItemPositon < one + 1) {
                    if (nowShowPosition != 0) {
                        tvTopShow.setText("作为法人的平台机构(" + one + ")");
                        tvTopShow.setBackgroundColor(getResources().getColor(R.color.person_search_detail_one_title));
                        nowShowPosition = 0;
                    }
                } else if (firstItemPositon >= one + 1 && firstItemPositon < one + 1 + two + 1) {
                    if (nowShowPosition != 1) {
                        tvTopShow.setText("作为股东的平台机构(" + two + ")");
                        tvTopShow.setBackgroundColor(getResources().getColor(R.color.person_search_detail_two_title));
                        nowShowPosition = 1;
                    }
                } else {
                    if (nowShowPosition != 2) {
                        tvTopShow.setText("作为高管的平台机构(" + three + ")");
                        tvTopShow.setBackgroundColor(getResources().getColor(R.color.person_search_detail_three_title));
                        nowShowPosition = 2;
                    }
                }
            }
        });
        List<PersonSearchDetail.StockholderBean> stockholderList = null;
        List<PersonSearchDetail.CompanyBean> companyList = null;
        List<PersonSearchDetail.BusinessmanBean> businessmanList = null;
        if (this.personSearchDetail != null) {
            stockholderList = personSearchDetail.getStockholder();
            companyList = personSearchDetail.getCompany();
            businessmanList = personSearchDetail.getBusinessman();
        }
        // Missing lists count as zero. These counts feed the header text, tab titles, jump
        // offsets, scroll ranges and the 14-entry limit on generated pictures.
        one = companyList == null ? 0 : companyList.size();
        two = stockholderList == null ? 0 : stockholderList.size();
        three = businessmanList == null ? 0 : businessmanList.size();

        tvTopShow.setText("作为法人的平台机构(" + one + ")");

        // Tabs are added in order 0 legal person, 1 stockholder, 2 executive, matching the cases
        // in onTabSelect and the nowShowPosition values.
        CustomTabEntity stockTabEntity = new MyCustomTabEntity("作为法人(" + one + ")");
        CustomTabEntity jobTabEntity = new MyCustomTabEntity("作为股东(" + two + ")");
        CustomTabEntity companyTabEntity = new MyCustomTabEntity("作为高管(" + three + ")");

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(stockTabEntity);
        tabEntityList.add(jobTabEntity);
        tabEntityList.add(companyTabEntity);

        table.setTabData(tabEntityList);
        table.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        // Each tab targets its section's header row; +1 and +2 skip the header
                        // rows before it. With one=3 and two=2, tab 1 goes to 4 and tab 2 goes to
                        // 7.
                        moveToPosition(0);
                        break;
                    case 1:
                        moveToPosition(PersonSearchDetailActivity.this.one + 1);
                        break;
                    case 2:
                        moveToPosition(PersonSearchDetailActivity.this.one + PersonSearchDetailActivity.this.two + 2);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * move and mIndex carry a pending scroll-to-top from moveToPosition to the next onScrolled
     * call.
     */
    private boolean move;
    private int mIndex;

    /**
     * There are three cases. A target at or above the first visible row is scrolled to directly,
     * which puts it at the top. A visible target is scrolled by its child's top offset. A target
     * below the visible rows is first brought into view, and the move flag lets onScrolled finish
     * aligning it.
     */
    private void moveToPosition(int n) {
        mIndex = n;
        int firstItem = ((LinearLayoutManager) lvContent.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) lvContent.getLayoutManager()).findLastVisibleItemPosition();
        if (n <= firstItem) {
            lvContent.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = lvContent.getChildAt(n - firstItem).getTop();
            lvContent.scrollBy(0, top);
        } else {
            move = true;
            lvContent.scrollToPosition(n);
        }
    }

    /**
     * Sizes of the company, stockholder and businessman lists; they stay 0 until fillView runs.
     */
    private int one, two, three;

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Only shows the message; share and save stay disabled, so nothing that needs the response
        // can run.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishb();
                break;
            case R.id.iv_share:
                sharePic();
                break;
            case R.id.tv_save_pic:
                savePic();
                break;
        }

    }

    private void savePic() {
        // The picture grows one row at a time, so more than 14 related entries in total are
        // refused with a toast. For example, 10 + 3 + 2 = 15 is refused.
        int count = one + two + three;
        if (count > 14) {
            Toast.makeText(this, "该人员相关企业数量过多,暂时无法生成", Toast.LENGTH_SHORT).show();
        } else {
            // The overlay covers the screen while the thread renders and is hidden again on the UI
            // thread.
            shadow.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap titleBitmap = BitmapUtil.view2BitmapVisible(rlTitleFather);
                    Bitmap tabBarBitmap = BitmapUtil.view2BitmapVisible(table);
                    //标题栏和标签栏合成，为大图顶部
                    Bitmap bitmap = BitmapUtil.mergeBitmap_TB(titleBitmap, tabBarBitmap, true);
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        // A fresh holder is built for every position rather than reusing on-screen
                        // rows, so rows scrolled out of view are drawn too. Width is forced to the
                        // screen width because a detached view has no parent to size it.
                        PersonSearchDetailAdapter.Holder holder = adapter.onCreateViewHolder(adapter.getItemViewType(i));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.getInstance().getScreenW(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.itemView.setLayoutParams(layoutParams);

                        View ll_father = holder.itemView.findViewById(R.id.ll_father);
                        if (ll_father != null) {
                            ViewGroup.LayoutParams layoutParams1 = ll_father.getLayoutParams();
                            layoutParams1.width = App.getInstance().getScreenW();
                            ll_father.setLayoutParams(layoutParams1);
                        }

                        adapter.fillView(holder, i);
                        //每项
                        Bitmap rowBitmap = BitmapUtil.view2Bitmap(holder.itemView);
                        // Each step merges the running image with the row into a new bitmap, then
                        // recycles both inputs. bitmap therefore always holds only the accumulated
                        // image, and the previous one is freed each round.
                        Bitmap temp = BitmapUtil.mergeBitmap_TB(bitmap, rowBitmap, true);
                        rowBitmap.recycle();
                        bitmap.recycle();
                        bitmap = temp;
                    }

                    // The bottom image is appended last, after all rows.
                    Bitmap bg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_save_pic_bottom);
                    Bitmap tempBitmap = BitmapUtil.mergeBitmap_TB(bitmap, bg, true);
                    bitmap.recycle();
                    bitmap = tempBitmap;
                    bg.recycle();
                    // Ownership passes to showPhotoView, which keeps it in cacheBitmap until
                    // finishPhoto recycles it.
                    final Bitmap result = bitmap;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shadow.setVisibility(View.GONE);
                            showPhotoView(result);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Renders the same image as savePic. The difference is that the result is written to a file,
     * recycled right away since only the path is needed, and the path goes to the share sheet.
     */
    private void sharePic() {
        int count = one + two + three;
        if (count > 14) {
            Toast.makeText(this, "该人员相关企业数量过多,暂时无法生成", Toast.LENGTH_SHORT).show();
        } else {
            shadow.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap titleBitmap = BitmapUtil.view2BitmapVisible(rlTitleFather);
                    Bitmap tabBarBitmap = BitmapUtil.view2BitmapVisible(table);
                    //标题栏和标签栏合成，为大图顶部
                    Bitmap bitmap = BitmapUtil.mergeBitmap_TB(titleBitmap, tabBarBitmap, true);
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        PersonSearchDetailAdapter.Holder holder = adapter.onCreateViewHolder(adapter.getItemViewType(i));

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.getInstance().getScreenW(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        holder.itemView.setLayoutParams(layoutParams);

                        View ll_father = holder.itemView.findViewById(R.id.ll_father);
                        if (ll_father != null) {
                            ViewGroup.LayoutParams layoutParams1 = ll_father.getLayoutParams();
                            layoutParams1.width = App.getInstance().getScreenW();
                            ll_father.setLayoutParams(layoutParams1);
                        }

                        adapter.fillView(holder, i);
                        //每项
                        Bitmap rowBitmap = BitmapUtil.view2Bitmap(holder.itemView);
                        Bitmap temp = BitmapUtil.mergeBitmap_TB(bitmap, rowBitmap, true);
                        rowBitmap.recycle();
                        bitmap.recycle();
                        bitmap = temp;

                    }
                    Bitmap bg = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_save_pic_bottom);
                    Bitmap tempBitmap = BitmapUtil.mergeBitmap_TB(bitmap, bg, true);
                    bitmap.recycle();
                    bitmap = tempBitmap;
                    bg.recycle();

                    final Bitmap result = bitmap;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shadow.setVisibility(View.GONE);
                            String pic = BitmapUtil.bitmapSaveFile(result);
                            result.recycle();
                            showShare(pic);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Holds the previewed image; finishPhoto recycles it and sets it to null.
     */
    private Bitmap cacheBitmap;//用于保存，记得销毁

    /**
     * The button listeners are set again on every call and read cacheBitmap at click time, not the
     * bitmap passed in.
     */
    private void showPhotoView(Bitmap bitmap) {
        cacheBitmap = bitmap;
        llPhotoView.setVisibility(View.VISIBLE);
        llPhotoView.setOnClickListener(null);
        photoView.setImageBitmap(bitmap);
        ivPicBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPhoto();
            }
        });
        llPicSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked because finishPhoto may already have recycled and cleared the bitmap.
                if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                    String pic = BitmapUtil.bitmapSaveFile(cacheBitmap);
                    if (pic != null) {
                        Toast.makeText(PersonSearchDetailActivity.this, "图片已保存" + pic, Toast.LENGTH_SHORT).show();
                    }
                }
                // Closing after saving also recycles the bitmap, so each preview is saved at most
                // once.
                finishPhoto();
            }
        });
        llPicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a rapid second tap so one tap does not write and share twice. The
                // preview stays open, so cacheBitmap is still available afterwards.
                if (!DoubleClickLimitUtils.isDoubleClick()) {


                    String pic = BitmapUtil.bitmapSaveFile(cacheBitmap);
                    showShare(pic);
                }
            }
        });
    }

    private void finishPhoto() {
        // The placeholder replaces the bitmap before recycling, so PhotoView no longer holds the
        // bitmap being freed.
        photoView.setImageResource(R.mipmap.bg_flatform_detail_no_finance);
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
        llPhotoView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview, freeing its bitmap, and only leaves the activity when
        // no preview is showing.
        if (llPhotoView.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            finishPhoto();
        }
    }

    private void showShare(String path) {

        // The SDK is initialised on each share before the one-key share panel is built with the
        // saved image path.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);
        oks.show(this);
    }

    /**
     * Only the title is set; both icon ids stay 0.
     */
    public class MyCustomTabEntity implements CustomTabEntity {
        private String tabTitle;
        private int tabSelectedIcon;
        private int tabUnselectedIcon;

        public MyCustomTabEntity(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return tabSelectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return tabUnselectedIcon;
        }
    }
}
