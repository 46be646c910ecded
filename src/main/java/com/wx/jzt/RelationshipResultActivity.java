/*
 * Builds a relationship graph of company, platform and person balls joined by labelled lines
 * inside a CoordinatorLayout, from search messages and results passed in the launching Intent.
 * onCreate reads the extras through initData, and the first focus gain runs fillView. fillView
 * takes the RELATION path (initBaseBall, addChild and the recursive addCompany for each pair of
 * searched companies) or the SINGLE path (addSingleDate, initSingleBall, addFirstShareHolder and
 * addSecondShareHolder, which fan out one company's holders). Lookups by name in mainMap,
 * platformMap, childMap and shareHolderBall let a repeated name reuse one ball, and lineList holds
 * every line so a second relation between the same two balls extends the existing label. The
 * canvas width comes from nowWidthSize, and the share and save buttons capture the canvas as a
 * JPEG.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.App;
import app.BaseActivity;

import been.RelationshipResult;
import been.eventbus.RelationClean;
import been.eventbus.RelationSearchAddMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import fragment.PlatformRelationFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import volley.Response;

import xing.tool.BitmapUtil;
import xing.tool.DensityUtil;
import xing.tool.DoubleClickLimitUtils;
import xing.util.dialog.DialogUtil;
import xing.view.RelationshipBallView;
import xing.view.RelationshipBehavior;
import xing.view.RelationshipLineView;

/**
 * 关系图谱
 */

public class RelationshipResultActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Runs the delayed background resize posted in onCreate; onDestroy removes every pending
     * callback on it so the runnable cannot fire after the screen is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Intent extra keys written by both start overloads and read back in initData; the caller name
     * uses the literal "comeName" instead of a constant.
     */
    private static final String MESSAGE = "message";
    private static final String RESULT = "result";
    private static final String TYPE = "type";
    /**
     * Values of the TYPE extra that fillView compares: SINGLE fans out one company's holders, and
     * RELATION draws links between pairs of searched companies. Any other value draws nothing and
     * only sets the canvas width.
     */
    public static final String SINGLE = "single";
    public static final String RELATION = "relation";
    private static final String POSITION = "position";
    /**
     * Capacity of the innermost holder ring in addSingleDate; each further ring holds two more, so
     * 8, 10, 12 and so on.
     */
    private static final int MAX_SINGLE_LINE_ITEM = 8;
    /**
     * Upper bound on first-level holders drawn in SINGLE mode; above it only 30 are kept and the
     * show-more button appears.
     */
    private static final int MAX_SINGLE_BALL = 30;
    /**
     * One entry per searched company, indexed by position; initBaseBall(i) and
     * initSingleBall(position) read its names, ids, clickTarget and identity.
     */
    private ArrayList<RelationSearchAddMessage> messages;
    private ArrayList<RelationshipResult> resultList;
    private String type;
    private Context context;
    /**
     * RELATION-mode company balls keyed by company name, so pairs that share a company reuse its
     * ball; addChild and addCompany find their parent and begin balls here.
     */
    private Map<String, RelationshipBallView> mainMap;
    /**
     * Platform balls keyed by platform name; only a newly created platform ball gets a platform
     * line to its company.
     */
    private Map<String, RelationshipBallView> platformMap;
    /**
     * Balls placed in the grid below the company row, keyed by name: legal persons, targets,
     * related persons and intermediate companies all share it. Its size before an insert decides
     * the new ball's grid cell.
     */
    private Map<String, RelationshipBallView> childMap;
    /**
     * Screen width in pixels; here it only feeds maxWidthCount.
     */
    private int width;

    @BindView(R.id.rl_background) View rlBackground;
    @BindView(R.id.view_relation_content) CoordinatorLayout viewRelationContent;
    @BindView(R.id.ll_share) LinearLayout llShare;
    @BindView(R.id.ll_save) LinearLayout llSave;
    @BindView(R.id.ll_show_more) TextView llShowMore;
    @BindView(R.id.tv_clean) TextView tvClean;
    @BindView(R.id.tv_restore) TextView tvRestore;
    @BindView(R.id.rl_content) RelativeLayout rlContent;

    /**
     * Running x offset and canvas width in pixels. fillView sets it from the child count,
     * initSingleBall and addFirstShareHolder place the centre column at it, and addSingleDate adds
     * the fan's extent before fillView applies it to the views.
     */
    private int nowWidthSize;
    /**
     * Ball size, 76 dp in pixels. Every spacing uses step = ballWidth + 10 dp, one ball plus a
     * gap.
     */
    private int ballWidth;
    /**
     * Stays true until the first focus gain has built the graph, so later focus changes do not add
     * every ball and line a second time.
     */
    private boolean fillView = true;
    /**
     * Index into messages of the company shown in SINGLE mode; it selects the holder list in
     * fillView and is the row that show-more and addFirstShareHolder read.
     */
    private int showPosition;
    /**
     * One slot per message, null until initBaseBall(i) fills it with that company's name. A filled
     * slot makes later initBaseBall(i) calls do nothing, and fillView finds the begin and end
     * balls for addCompany through it.
     */
    private List<String> companyNameList;
    /**
     * SINGLE-mode holder balls keyed by name, so a holder that appears twice, or on both levels,
     * is drawn as one ball with several lines.
     */
    private Map<String,RelationshipBallView> shareHolderBall;
    /**
     * Every line in creation order. The helpers scan it for an existing line between two balls
     * before adding one, and artificialLinePosition indexes into it.
     */
    private List<RelationshipLineView> lineList;
    /**
     * Balls per grid row: screen width divided by step, rounded down. The child grid takes a
     * modulo and a division by it, so the screen must be at least one step wide.
     */
    private int maxWidthCount;
    /**
     * Caller name from the second start overload. When it equals PlatformRelationFragment's simple
     * name, the title changes, the clean button is hidden and, at position 0, company holders are
     * drawn without the person list.
     */
    private String comeName;
    /**
     * Index in lineList of the legal-person line made by initSingleBall, or -1 when none was made;
     * addFirstShareHolder relabels that line when a holder has the legal person's name.
     */
    private int artificialLinePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_result);
        ButterKnife.bind(this);
        // initData must run before the title is chosen, because it sets comeName, which picks the
        // title and hides the clean button for the platform caller.
        initData();
        if (PlatformRelationFragment.class.getSimpleName().equals(comeName)){
            initTopBar("关系图谱");
            tvClean.setVisibility(View.GONE);
        }else {
            initTopBar("查关系");
        }

        // Status bar height from the platform's "status_bar_height" dimension resource; it stays 0
        // when the resource is not found.
        int statusBarHeight = 0; //状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;  // 屏幕高度（像素）
        // The canvas is kept at least as tall as the screen less 99 dp and the status bar, even
        // when the graph is small.
        viewRelationContent.setMinimumHeight(height -DensityUtil.dip2px(this,99)-statusBarHeight);

        //延时将背景高度设为内容高度
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later instead of now because getHeight returns 0 before the first
                // layout pass; copying the canvas height to the background lets saveBitmap capture
                // a background as tall as the content.
                ViewGroup.LayoutParams layoutParams = rlBackground.getLayoutParams();
                layoutParams.height = viewRelationContent.getHeight();
                rlBackground.setLayoutParams(layoutParams);
            }
        },500);
        llSave.setOnClickListener(this);
        tvRestore.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        llShare.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The graph is built on the first focus gain, after the window is shown, and the flag is
        // cleared before fillView so the build happens once per screen.
        if (hasFocus&&fillView){
            //只填充一次
            fillView = false;
            fillView(resultList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending background resize so it cannot touch views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Launches the graph with the given messages, results, type and shown index, sliding in from
     * the right; comeName stays null, so the normal title and clean button are used.
     */
    public static void start(Activity activity ,ArrayList<RelationSearchAddMessage> messages,ArrayList<RelationshipResult> resultList,
                             String type,int showPosition){
        Intent intent = new Intent(activity,RelationshipResultActivity.class);
        intent.putExtra(MESSAGE,messages);
        intent.putExtra(RESULT,resultList);
        intent.putExtra(TYPE,type);
        intent.putExtra(POSITION,showPosition);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    /**
     * Same launch with a caller name; passing PlatformRelationFragment's simple name selects the
     * platform variant described at comeName.
     */
    public static void start(Activity activity , ArrayList<RelationSearchAddMessage> messages, ArrayList<RelationshipResult> resultList,
                             String type, int showPosition, String comeName){
        Intent intent = new Intent(activity,RelationshipResultActivity.class);
        intent.putExtra(MESSAGE,messages);
        intent.putExtra(RESULT,resultList);
        intent.putExtra(TYPE,type);
        intent.putExtra(POSITION,showPosition);
        intent.putExtra("comeName",comeName);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    /**
     * Reads the extras and creates the shared maps and lists. With no messages it calls finishb
     * and returns before any of them is created, so they stay null.
     */
    private void initData() {
        context = this;
        width = App.getInstance().getScreenW();
        ballWidth = DensityUtil.dip2px(this,76);
        messages = getIntent().getParcelableArrayListExtra(MESSAGE);
        resultList = (ArrayList<RelationshipResult>) getIntent().getSerializableExtra(RESULT);
        type = getIntent().getStringExtra(TYPE);
        showPosition = getIntent().getIntExtra(POSITION,0);
        comeName = getIntent().getStringExtra("comeName");
        // Example: a 1080 px screen and a 258 px step give 1080 / 258 = 4 balls per row.
        maxWidthCount = width/(ballWidth+DensityUtil.dip2px(context,10));
        if (messages==null||messages.size()<1){
            finishb();
            return;
        }
        mainMap = new HashMap<>();
        companyNameList = new ArrayList<>();
        for (int i=0; i<messages.size(); i++){
            //占位，null表示该公司尚未初始化
            companyNameList.add(null);
        }
        platformMap = new HashMap<>();
        childMap = new HashMap<>();
        lineList = new ArrayList<>();
    }

    /**
     * 初始化第i家公司的球及线，包括平台、法人及目标人
     */
    private void initBaseBall(int i){
        // Runs once per index: the slot is null until this call fills it, so a second pair that
        // includes company i skips straight past and keeps the balls and lines already made.
        if (companyNameList.get(i)==null){
            companyNameList.remove(i);
            // Replaces the null placeholder at i, keeping one slot per message.
            companyNameList.add(i,messages.get(i).getCompanyName());
            //初始化公司球
            RelationshipBallView companyBall = mainMap.get(messages.get(i).getCompanyName());
            if (companyBall==null){
                companyBall = new RelationshipBallView(context);
                // clickTarget picks which ball of a message is highlighted: 0 company, 1 platform,
                // 2 legal person, 3 target.
                if (messages.get(i).getClickTarget()==0){
                    companyBall.setBackgroundChecked();
                }
                CoordinatorLayout.LayoutParams ballParams0 = new CoordinatorLayout.LayoutParams(1,1);
                // Companies sit in one row by index: x = i * step, y = 1.5 * ballWidth + 50. With
                // step 258 and ballWidth 228, company 2 sits at (516, 392).
                ballParams0.setMargins((ballWidth+DensityUtil.dip2px(context,10))*i,ballWidth*3/2+50,0,0);
                companyBall.setLayoutParams(ballParams0);
                companyBall.setText(messages.get(i).getCompanyName());
                companyBall.setData(messages.get(i).getCompanyId(),messages.get(i).getPlatformId(),null,RelationshipBallView.COMPANY
                        ,messages.get(i).getP2pType());
                mainMap.put(messages.get(i).getCompanyName(), companyBall);
                viewRelationContent.addView(companyBall);
            }else {
                //公司球已存在时，判断点击的是否为当前公司球
                if (messages.get(i).getClickTarget()==0){
                    companyBall.setBackgroundChecked();
                }
            }
            // An empty or null platform name draws no platform ball or line for this message.
            if (!TextUtils.isEmpty(messages.get(i).getPlatformName())){
                //存在平台
                RelationshipBallView platformBall = platformMap.get(messages.get(i).getPlatformName());
                if (platformBall==null){
                    platformBall = new RelationshipBallView(context);
                    if (messages.get(i).getClickTarget()==1){
                        platformBall.setBackgroundChecked();
                    }
                    CoordinatorLayout.LayoutParams ballParams1 = new CoordinatorLayout.LayoutParams(1,1);
                    // The platform ball goes in the row above its company, at y 50 and the same x
                    // as company i.
                    ballParams1.setMargins((ballWidth+DensityUtil.dip2px(context,10))*i,50,0,0);
                    platformBall.setLayoutParams(ballParams1);
                    platformBall.setText(messages.get(i).getPlatformName());
                    platformBall.setData(messages.get(i).getCompanyId(), messages.get(i).getPlatformId(), null, RelationshipBallView.PLATFORM
                            , messages.get(i).getP2pType());
                    platformMap.put(messages.get(i).getPlatformName(), platformBall);
                    viewRelationContent.addView(platformBall);

                    RelationshipLineView platLine = new RelationshipLineView(context);
                    platLine.setBegin(platformBall);
                    platLine.setEnd(companyBall);
                    // Lines are inserted at child index 0, ahead of every ball already added, and
                    // each gets a RelationshipBehavior and a 10000 px width.
                    viewRelationContent.addView(platLine,0);
                    CoordinatorLayout.LayoutParams paramsC1 = (CoordinatorLayout.LayoutParams)
                            platLine.getLayoutParams();
                    paramsC1.setBehavior(new RelationshipBehavior(context));
                    paramsC1.width = 10000;
                    platLine.setLayoutParams(paramsC1);
                    platLine.setText("平台");
                    lineList.add(platLine);
                }
                // Also highlights a platform ball that already existed when this message clicked
                // the platform; a newly made ball was highlighted above.
                if (messages.get(i).getClickTarget()==1&&platformBall!=null){
                    platformBall.setBackgroundChecked();
                }
            }
            // Legal persons share childMap with targets and related persons, so one name yields
            // one ball whatever its role.
            if (!TextUtils.isEmpty(messages.get(i).getArtificialName())){
                //存在法人
                RelationshipBallView legalBall = childMap.get(messages.get(i).getArtificialName());
                if (legalBall==null){
                    legalBall = new RelationshipBallView(context);
                    // Grid cell from childMap's size n before the insert: column n %
                    // maxWidthCount, row r = n / maxWidthCount, y = (3r + 6) * ballWidth / 2 + 50.
                    // With 4 per row and ballWidth 228, n = 0 lands at (0, 734) and n = 5 at (258,
                    // 1076), one row of 1.5 ballWidth lower.
                    CoordinatorLayout.LayoutParams ballParams2 = new CoordinatorLayout.LayoutParams(1,1);
                    //按子节点数量依次排布在公司球下方
                    ballParams2.setMargins((childMap.size()%maxWidthCount)*(ballWidth+DensityUtil.dip2px(context,10))
                            , ((childMap.size()/maxWidthCount+1)*3+3)*ballWidth/2+50,0,0);
                    legalBall.setLayoutParams(ballParams2);
                    legalBall.setText(messages.get(i).getArtificialName());
                    legalBall.setData(messages.get(i).getCompanyId(), messages.get(i).getPlatformId(),
                            messages.get(i).getArtCode(), RelationshipBallView.PERSON, messages.get(i).getP2pType());
                    childMap.put(messages.get(i).getArtificialName(), legalBall);
                    viewRelationContent.addView(legalBall);
                }
                // Value 2 highlights the legal ball, whether it is new or reused.
                if (messages.get(i).getClickTarget()==2){
                    legalBall.setBackgroundChecked();
                }
                //循环已有line，判断本次法人线是否已存在
                for (int j = 0; j<lineList.size(); j++){
                    // Each pass checks one line; the scan stops at the first line drawn from this
                    // legal ball to this company.
                    RelationshipLineView line = lineList.get(j);
                    // A line in this direction already exists, for example a target line "股东" from
                    // an earlier message; it becomes "股东、法人". matches() tests the whole text, so
                    // the label is added unless 法人 is present and the text has no whitespace.
                    if (line.getBegin()==legalBall&&line.getEnd()==companyBall){
                        //两个球之间已有线
                        if (!line.getText().matches("\\S*法人\\S*")){
                            //没有包括法人
                            line.setText(line.getText()+"、法人");
                        }
                        break;
                    }else {
                        //已到列表最后仍没有重复，开始一条新线
                        if (j==lineList.size()-1) {
                            // Reached only on the last index with no match. The new line lengthens
                            // the list, so the loop runs once more, meets the new line, finds it
                            // matches and breaks.
                            RelationshipLineView legalLine = new RelationshipLineView(context);
                            legalLine.setBegin(legalBall);
                            legalLine.setEnd(companyBall);
                            viewRelationContent.addView(legalLine,0);
                            CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                                    .LayoutParams) legalLine.getLayoutParams();
                            paramsC2.setBehavior(new RelationshipBehavior(context));
                            paramsC2.width = 10000;
                            legalLine.setLayoutParams(paramsC2);
                            legalLine.setText("法人");
                            lineList.add(legalLine);
                        }
                    }
                }
                //当列表内无线时单独处理
                if (lineList.size()==0){
                    // The scan above does not run on an empty list, so the first line of the
                    // screen is made here; once the scan has added a line, the list is no longer
                    // empty and this block is skipped.
                    RelationshipLineView legalLine = new RelationshipLineView(context);
                    legalLine.setBegin(legalBall);
                    legalLine.setEnd(companyBall);
                    viewRelationContent.addView(legalLine,0);
                    CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                            .LayoutParams) legalLine.getLayoutParams();
                    paramsC2.setBehavior(new RelationshipBehavior(context));
                    paramsC2.width = 10000;
                    legalLine.setLayoutParams(paramsC2);
                    legalLine.setText("法人");
                    lineList.add(legalLine);
                }
            }
            // The target follows the same rules as the legal person, except that the label is the
            // message's identity and clickTarget 3 highlights it.
            if (!TextUtils.isEmpty(messages.get(i).getTargetName())){
                //存在目标人
                RelationshipBallView targetBall = childMap.get(messages.get(i).getTargetName());
                if (targetBall==null){
                    targetBall = new RelationshipBallView(context);
                    // Same grid cell rule as the legal ball, counted after any legal ball this
                    // message added.
                    CoordinatorLayout.LayoutParams ballParams2 = new CoordinatorLayout.LayoutParams(1,1);
                    //按子节点数量依次排布在公司球下方
                    ballParams2.setMargins((childMap.size()%maxWidthCount)*(ballWidth+DensityUtil.dip2px(context,10))
                            , ((childMap.size()/maxWidthCount+1)*3+3)*ballWidth/2+50,0,0);
                    targetBall.setLayoutParams(ballParams2);
                    targetBall.setText(messages.get(i).getTargetName());
                    targetBall.setData(messages.get(i).getCompanyId(), messages.get(i).getPlatformId(),
                            messages.get(i).getArtCode(), RelationshipBallView.PERSON, messages.get(i).getP2pType());
                    childMap.put(messages.get(i).getTargetName(), targetBall);
                    viewRelationContent.addView(targetBall);
                }
                // Value 3 highlights the target ball; other values leave it as it is.
                if (messages.get(i).getClickTarget()==3){
                    targetBall.setBackgroundChecked();
                }
                //循环已有line，判断本次目标人线是否已存在
                for (int j = 0; j<lineList.size(); j++){
                    RelationshipLineView line = lineList.get(j);
                    if (line.getBegin()==targetBall&&line.getEnd()==companyBall){
                        //两个球之间已有线
                        String indetity = line.getText();
                        // The identity is placed into the pattern as written; when it is missing
                        // from the text it is appended after "、".
                        if (!indetity.matches("\\S*"+messages.get(i).getTatgetIdentity()+"\\S*")){
                            //没有包括该身份
                            line.setText(line.getText()+"、"+messages.get(i).getTatgetIdentity());
                        }
                        break;
                    }else {
                        if (j==lineList.size()-1) {
                            //已到列表最后仍没有重复，开始一条新线
                            RelationshipLineView targetLine = new RelationshipLineView(context);
                            targetLine.setBegin(targetBall);
                            targetLine.setEnd(companyBall);
                            viewRelationContent.addView(targetLine,0);
                            CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                                    .LayoutParams) targetLine.getLayoutParams();
                            paramsC2.setBehavior(new RelationshipBehavior(context));
                            paramsC2.width = 10000;
                            targetLine.setLayoutParams(paramsC2);
                            // A new target line carries the message's identity as its label.
                            targetLine.setText(messages.get(i).getTatgetIdentity());
                            lineList.add(targetLine);
                        }
                    }
                }
                //当列表内无线时单独处理
                if (lineList.size()==0){
                    RelationshipLineView legalLine = new RelationshipLineView(context);
                    legalLine.setBegin(targetBall);
                    legalLine.setEnd(companyBall);
                    viewRelationContent.addView(legalLine,0);
                    CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                            .LayoutParams) legalLine.getLayoutParams();
                    paramsC2.setBehavior(new RelationshipBehavior(context));
                    paramsC2.width = 10000;
                    legalLine.setLayoutParams(paramsC2);
                    legalLine.setText(messages.get(i).getTatgetIdentity());
                    lineList.add(legalLine);
                }
            }
        }
    }

    /**
     * Left empty; the graph is built from the Intent extras read in initData.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    private void fillView(List<RelationshipResult> resultList) {
        // With no results nothing is drawn, and the canvas width is left as the layout set it.
        if (resultList==null|| resultList.size()==0){
            return;
        }
        // Results are read by index in RELATION mode, so the list order decides which companies
        // each result joins.
        if (RELATION.equals(type)){
            for(int i =0;i<resultList.size();i++){
                RelationshipResult.LayerBean layer;     // 层级
                ArrayList<RelationshipResult.LayerBean.Layer5Bean> layer1 = null;
                RelationshipResult result = resultList.get(i);
                // layer1 stays null without a layer, and addCompany returns at once on null.
                layer = result.getLayer();
                if (layer != null){
                    layer1 = layer.getLayer();
                }
                // Result i describes one pair of searched companies: 0 joins companies 0 and 1, 1
                // joins 0 and 2, and 2 joins 1 and 2. Entries past index 2 match no case and are
                // ignored.
                switch (i){
                    case 0:
                        ArrayList<ArrayList<RelationshipResult.ListBean>> list = result.getList();
                        if (!"0".equals(resultList.get(0).getRelationship())){
                            // Relationship "0" skips the pair, so a company is drawn only if some
                            // related pair includes it. Both companies are set up first, so
                            // mainMap and companyNameList hold them when addChild and addCompany
                            // look up their balls.
                            initBaseBall(0);
                            initBaseBall(1);
                            //添加关系人至子节点球
                            for (int j =0; j<list.size() ;j++){
                                // Only entries 0 and 1 of each inner list are read. For each, the
                                // first non-empty of getArtificialPerson, getBusinessman and
                                // getStockholder gives the name and the label 法人, 高管 or 股东, and
                                // the parent is the company ball with that entry's company name.
                                if (list.get(j)!=null&&list.get(j).size()>0) {
                                    if (!TextUtils.isEmpty(list.get(j).get(0).getArtificialPerson())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getBusinessman())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getStockholder())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    }
                                }
                                if (list.get(j)!=null&&list.get(j).size()>1) {
                                    if (!TextUtils.isEmpty(list.get(j).get(1).getArtificialPerson())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getBusinessman())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getStockholder())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    }
                                }
                            }
                            // Draws the holding chains from the pair's first company towards its
                            // second.
                            addCompany(layer1,mainMap.get(companyNameList.get(0)),mainMap.get(companyNameList.get(1)));
                        }
                        break;
                    case 1:
                        result.getList();
                        if (!"0".equals(resultList.get(1).getRelationship())){
                            initBaseBall(0);
                            initBaseBall(2);
                            // Reuses the list variable declared in case 0, which shares the
                            // switch's scope; it is assigned here before use.
                            list = result.getList();
                            //添加关系人至子节点球
                            for (int j =0; j<list.size() ;j++){
                                if (list.get(j)!=null&&list.get(j).size()>0) {
                                    if (!TextUtils.isEmpty(list.get(j).get(0).getArtificialPerson())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getBusinessman())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getStockholder())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    }
                                }
                                if (list.get(j)!=null&&list.get(j).size()>1) {
                                    if (!TextUtils.isEmpty(list.get(j).get(1).getArtificialPerson())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getBusinessman())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getStockholder())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    }
                                }
                            }
                            // Chains for the pair of companies 0 and 2.
                            addCompany(layer1,mainMap.get(companyNameList.get(0)),mainMap.get(companyNameList.get(2)));
                        }
                        break;
                    case 2:
                        result.getList();
                        if (!"0".equals(resultList.get(2).getRelationship())){
                            initBaseBall(1);
                            initBaseBall(2);
                            list = result.getList();
                            //添加关系人至子节点球
                            for (int j =0; j<list.size() ;j++){
                                if (list.get(j)!=null&&list.get(j).size()>0) {
                                    if (!TextUtils.isEmpty(list.get(j).get(0).getArtificialPerson())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getBusinessman())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(0).getStockholder())) {
                                        addChild(list.get(j).get(0).getCertificate(),
                                                list.get(j).get(0).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(0).getCompanyName()));
                                    }
                                }
                                if (list.get(j)!=null&&list.get(j).size()>1) {
                                    if (!TextUtils.isEmpty(list.get(j).get(1).getArtificialPerson())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getArtificialPerson(), "法人",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getBusinessman())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getBusinessman(), "高管",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    } else if (!TextUtils.isEmpty(list.get(j).get(1).getStockholder())) {
                                        addChild(list.get(j).get(1).getCertificate(),
                                                list.get(j).get(1).getStockholder(), "股东",
                                                mainMap.get(list.get(j).get(1).getCompanyName()));
                                    }
                                }
                            }
                            // Chains for the pair of companies 1 and 2.
                            addCompany(layer1,mainMap.get(companyNameList.get(1)),mainMap.get(companyNameList.get(2)));
                        }
                        break;
                }

            }
        }
        //画布宽度根据子节点数量计算，最多按4个计
        nowWidthSize = Math.min(childMap.size(),4)*(ballWidth+DensityUtil.dip2px(context,10));
        // The width set just above counts at most 4 children, so 6 children at step 258 give 1032.
        // When type is SINGLE, the RELATION branch has not run, childMap is empty and the centre
        // column starts at x 0.
        if (SINGLE.equals(type)){
            List<RelationshipResult.StoList> stoList1;
            // showPosition picks the holder source: 0 reads the first result's list 1, 1 its list
            // 2, and 2 the second result's list 2. Company holders are tagged "company", the
            // matching person list is appended, and the merged list is sorted by StoList's own
            // ordering before layout.
            switch (showPosition){
                case 0:
                    // For the platform caller the company holders are used alone, untagged and
                    // unsorted, so their lines show whatever type they already hold.
                    if (!PlatformRelationFragment.class.getSimpleName().equals(comeName)){
                        stoList1 = resultList.get(0).getStoList1();
                        for (RelationshipResult.StoList sto : stoList1){
                            sto.setType("company");
                        }
                        // addAll and sort act on the list the getter returns.
                        stoList1.addAll(resultList.get(0).getPersonList1());
                        Collections.sort(stoList1);
                        addSingleDate(stoList1,showPosition);
                    }else {
                        stoList1 = resultList.get(0).getStoList1();
                        addSingleDate(stoList1,showPosition);
                    }
                    break;
                case 1:
                    stoList1 = resultList.get(0).getStoList2();
                    for (RelationshipResult.StoList sto : stoList1){
                        sto.setType("company");
                    }
                    stoList1.addAll(resultList.get(0).getPersonList2());
                    Collections.sort(stoList1);
                    addSingleDate(stoList1,showPosition);
                    break;
                case 2:
                    stoList1 = resultList.get(1).getStoList2();
                    for (RelationshipResult.StoList sto : stoList1){
                        sto.setType("company");
                    }
                    stoList1.addAll(resultList.get(1).getPersonList2());
                    Collections.sort(stoList1);
                    addSingleDate(stoList1,showPosition);
                    break;
            }
        }
        //设置总画布及背景的宽度
        ViewGroup.LayoutParams layoutParams = viewRelationContent.getLayoutParams();
        // The canvas and background are at least the screen width; a graph wider than the screen
        // widens both to nowWidthSize.
        layoutParams.width = Math.max(nowWidthSize,App.getInstance().getScreenW());
        viewRelationContent.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = rlBackground.getLayoutParams();
        layoutParams2.width = Math.max(nowWidthSize,App.getInstance().getScreenW());
        rlBackground.setLayoutParams(layoutParams2);
    }


    /**
     *  添加股东之间的关系图。
     * @param stoList1 股东列表
     * @param position  展示的公司序号
     */
    private void addSingleDate(List<RelationshipResult.StoList> stoList1,int position){
        // With no holders only the centre column is drawn, on a height of 3 steps, so the company
        // sits 1.5 steps down: 387 px for step 258.
        if (stoList1 == null || stoList1.size() == 0){
            //stoList没有数据
            initSingleBall((ballWidth+DensityUtil.dip2px(this,10)) * 3, position);
        }else if (stoList1.size()<=MAX_SINGLE_LINE_ITEM){
            //当内容不超过单排最大显示个数时
            int itemCount = Math.max(stoList1.size(),5);
            //半径
            int getR = (int) ((ballWidth+DensityUtil.dip2px(this,10))/2/Math.sin(Math.PI/3/(double)(itemCount-1)));
            // getR puts neighbours on the arc one step apart: chord 2R·sin(π/(3(n−1))) = step,
            // with n = itemCount, which is at least 5; step/2 is integer division. With step 258
            // and n = 5, R = 129 / sin 15° ≈ 498 and view_height = 2 * 498 + 258 = 1254, leaving
            // room for the fan above and below the centre.
            int view_height = getR*2+ballWidth+DensityUtil.dip2px(this,10);
            int start = 0;
            // One ring holds every holder here; with fewer than 5, the 5-slot spacing of 30° is
            // kept and only the first slots from the top are used.
            int end = stoList1.size();
            RelationshipBallView targetBall = initSingleBall(view_height,position);
            int lastRadian = addFirstShareHolder(stoList1, start, end, view_height,getR, targetBall);
            // The canvas grows by the fan's half height plus the widest second-level half height:
            // 627 + 387 for the example above when a holder has one holder of its own.
            nowWidthSize = nowWidthSize+view_height/2+lastRadian;
        }else {
            //当内容大于单排最大显示个数时
            if (stoList1.size()>MAX_SINGLE_BALL){
                // More than 30 holders: the button shows the full count and opens the holder list,
                // while the graph draws only 30.
                llShowMore.setText("查看更多股东("+stoList1.size()+")");
                llShowMore.setOnClickListener(this);
                llShowMore.setVisibility(View.VISIBLE);
                List<RelationshipResult.StoList> subList = new ArrayList<>();
                //只保留末尾的MAX_SINGLE_BALL个，顺序倒置
                for (int z = stoList1.size(); z>stoList1.size()-MAX_SINGLE_BALL; z--){
                    // z runs from size down to size − 29, so subList receives indices size − 1
                    // down to size − 30; with 35 holders it holds items 34, 33, … 5, the last item
                    // first.
                    subList.add(subList.size(),stoList1.get(z-1));
                }
                // The list passed in is replaced in place by the 30 kept items.
                stoList1.clear();
                stoList1.addAll(subList);
            }
            // Finds the first ring whose running capacity covers every holder, where ring i holds
            // 8 + 2i. With 20 holders, 20 − 8 = 12, 12 − 10 = 2 and 2 − 12 < 0, so ring 2 (12
            // slots) sets the height: R = 129 / sin(π/33) ≈ 1357 for step 258, giving a height of
            // 2972.
            int view_height = 0;
            //每排比上一排多2个，按能容纳全部股东的最外一排计算高度
            int allCount = stoList1.size();
            for (int i=0; i<stoList1.size(); i++){
                int weightCnt = MAX_SINGLE_LINE_ITEM+2*i;
                allCount = allCount-MAX_SINGLE_LINE_ITEM-i*2;
                if (allCount<=0){
                    // The height is 2R + step for the outermost ring, so every inner ring fits.
                    view_height =
                            (int)(2.0*((ballWidth+DensityUtil.dip2px(this,10))/2/Math.sin(Math.PI/3/(double)(weightCnt-1)))
                                    +ballWidth+DensityUtil.dip2px(this,10));
                    break;
                }
            }
            //重置计数
            allCount = stoList1.size();
            // The centre is placed once, halfway down the outermost ring's height, and every ring
            // fans around that one point.
            RelationshipBallView targetBall = initSingleBall(view_height,position);
            int lastRadian = 0;
            for (int i=0; i<stoList1.size(); i++){
                int weightCnt = MAX_SINGLE_LINE_ITEM+2*i;
                int getR = (int)((ballWidth+DensityUtil.dip2px(this,10))/2/Math.sin(Math.PI/3/(double)(weightCnt-1)));
                // start is the count already placed, and allCount becomes what remains after this
                // ring. With 20 holders, ring 0 takes 0–7, ring 1 takes 8–17, and ring 2 takes
                // 18–19 and ends the loop because allCount falls to −10.
                int start = stoList1.size() - allCount;
                allCount = allCount - weightCnt;
                // end is capped at the list size for the last, partly filled ring.
                int end = Math.min(stoList1.size()-allCount, stoList1.size());
                // Keeps the widest second-level half height over all rings for the canvas width.
                lastRadian = Math.max(lastRadian,addFirstShareHolder(stoList1, start, end,view_height, getR,targetBall));
                if (allCount<=0){
                    break;
                }
            }
            nowWidthSize = nowWidthSize+view_height/2+lastRadian;
        }
    }

    /**
     * 初始化中心公司球及其平台、法人、目标人
     * @param position 展示的公司序号
     * @return 公司球
     */
    private RelationshipBallView initSingleBall(int view_height, int position){
        // Unlike initBaseBall, no map is kept here: each call makes new balls, with the company at
        // column x = nowWidthSize and y = view_height / 2.
        RelationshipBallView companyBall = new RelationshipBallView(context);
        if (messages.get(position).getClickTarget()==0){
            companyBall.setBackgroundChecked();
        }
        CoordinatorLayout.LayoutParams ballParams0 = new CoordinatorLayout.LayoutParams(1,1);
        ballParams0.setMargins(nowWidthSize,view_height/2,0,0);
        companyBall.setLayoutParams(ballParams0);
        companyBall.setText(messages.get(position).getCompanyName());
        companyBall.setData(messages.get(position).getCompanyId(),messages.get(position).getPlatformId(),
                messages.get(position).getArtCode(), RelationshipBallView.COMPANY, messages.get(position).getP2pType());
        viewRelationContent.addView(companyBall);
         // The platform sits one step above the company, the legal person one step below, and the
         // target one step below and one step to the right.
         if (!TextUtils.isEmpty(messages.get(position).getPlatformName())){
            //平台球位于公司球上方
            RelationshipBallView platformBall = new RelationshipBallView(context);
            if (messages.get(position).getClickTarget()==1){
                platformBall.setBackgroundChecked();
            }
            CoordinatorLayout.LayoutParams ballParams1 = new CoordinatorLayout.LayoutParams(1,1);
            ballParams1.setMargins(nowWidthSize,view_height/2-(ballWidth+DensityUtil.dip2px(this,10)),0,0);
            platformBall.setLayoutParams(ballParams1);
            platformBall.setText(messages.get(position).getPlatformName());
            platformBall.setData(messages.get(position).getCompanyId(),messages.get(position).getPlatformId(),
                    messages.get(position).getArtCode(), RelationshipBallView.PLATFORM, messages.get(position).getP2pType());
            viewRelationContent.addView(platformBall);
            //连接直系平台
            RelationshipLineView platformLine = new RelationshipLineView(context);
            platformLine.setBegin(platformBall);
            platformLine.setEnd(companyBall);
            viewRelationContent.addView(platformLine,0);
            CoordinatorLayout.LayoutParams paramsC1 = (CoordinatorLayout.LayoutParams)
                    platformLine.getLayoutParams();
            paramsC1.setBehavior(new RelationshipBehavior(context));
            paramsC1.width = 10000;
            platformLine.setLayoutParams(paramsC1);
            platformLine.setText("平台");
            lineList.add(platformLine);
        }
        if (!TextUtils.isEmpty(messages.get(position).getArtificialName())){
             RelationshipBallView legalBall = new RelationshipBallView(context);
            CoordinatorLayout.LayoutParams ballParams2 = new CoordinatorLayout.LayoutParams(1,1);
            ballParams2.setMargins(nowWidthSize,view_height/2+(ballWidth+DensityUtil.dip2px(this,10)),0,0);
            legalBall.setLayoutParams(ballParams2);
            legalBall.setText(messages.get(position).getArtificialName());
            legalBall.setData(messages.get(position).getCompanyId(), messages.get(position).getPlatformId(),
                    messages.get(position).getArtCode(), RelationshipBallView.PERSON, messages.get(position).getP2pType());
            viewRelationContent.addView(legalBall);
            //连接直系法人
            RelationshipLineView legaLine = new RelationshipLineView(context);
            legaLine.setBegin(legalBall);
            legaLine.setEnd(companyBall);
            viewRelationContent.addView(legaLine,0);
            CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                    .LayoutParams) legaLine.getLayoutParams();
            paramsC2.setBehavior(new RelationshipBehavior(context));
            paramsC2.width = 10000;
            legaLine.setLayoutParams(paramsC2);
            legaLine.setText("法人");
            lineList.add(legaLine);
            // Remembered so that addFirstShareHolder relabels this line, instead of adding a
            // second one, when the legal person is also a holder.
            artificialLinePosition = lineList.size()-1;
            if (messages.get(position).getClickTarget()==2){
                legalBall.setBackgroundChecked();
            }
        }
        if (!TextUtils.isEmpty(messages.get(position).getTargetName())){
            RelationshipBallView targetBall = new RelationshipBallView(context);
            CoordinatorLayout.LayoutParams ballParams2 = new CoordinatorLayout.LayoutParams(1,1);
            //目标人位于公司球右下方
            ballParams2.setMargins(nowWidthSize+(ballWidth+DensityUtil.dip2px(this,10))
                    ,view_height/2+(ballWidth+DensityUtil.dip2px(this,10)),0,0);
            targetBall.setLayoutParams(ballParams2);
            targetBall.setText(messages.get(position).getTargetName());
            targetBall.setData(messages.get(position).getCompanyId(), messages.get(position).getPlatformId(),
                    messages.get(position).getArtCode(), RelationshipBallView.PERSON, messages.get(position).getP2pType());
            viewRelationContent.addView(targetBall);
            // The target ball is highlighted whatever clickTarget holds.
            targetBall.setBackgroundChecked();
            //连接目标人
            RelationshipLineView legaLine = new RelationshipLineView(context);
            legaLine.setBegin(targetBall);
            legaLine.setEnd(companyBall);
            viewRelationContent.addView(legaLine,0);
            CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                    .LayoutParams) legaLine.getLayoutParams();
            paramsC2.setBehavior(new RelationshipBehavior(context));
            paramsC2.width = 10000;
            legaLine.setLayoutParams(paramsC2);
            // Identity 高管 labels the line 高管. Any other identity labels it 股东 and registers the
            // target ball under its name in a new map, so addFirstShareHolder moves that ball into
            // the fan and links it to the company instead of making a second ball.
            if ("高管".equals(messages.get(position).getTatgetIdentity())){
                legaLine.setText("高管");
            }else {
                //股东
                legaLine.setText("股东");
                shareHolderBall = new HashMap<>();
                shareHolderBall.put(messages.get(position).getTargetName(),targetBall);
            }
            lineList.add(legaLine);
            if (messages.get(position).getClickTarget()==2){
                targetBall.setBackgroundChecked();
            }
        }
        return companyBall;
    }

    /**
     * 添加第一层股东。
     * @param stoList1 数据
     * @param start 遍历起始点
     * @param end  遍历终点
     * @param view_height 页面总高
     * @param getR  半径
     * @param targetBall 目标球
     * @return 第二层股东占用的最大半宽
     */
    private int addFirstShareHolder(List<RelationshipResult.StoList> stoList1, int start, int end,
                                      int view_height, int getR, RelationshipBallView targetBall){
        // Created here when initSingleBall made no map, that is, when there is no target or the
        // target is 高管.
        if (shareHolderBall==null){
            shareHolderBall = new HashMap<>();
        }
        int lastRadian = 0;
        for (int i = start; i < end; i++){
            // Compares against the legal person of the shown message and needs
            // artificialLinePosition set. Otherwise the holder is drawn like any other.
            if (stoList1.get(i).getName().equals(messages.get(showPosition).getArtificialName())&&
                    artificialLinePosition!=-1){
                //股东即法人时合并到法人线上
                lineList.get(artificialLinePosition).setText("法人、"+stoList1.get(i).getType());
            }else {
                // Angle measured clockwise from straight up: slot k = i − start sits at π/6 +
                // k·2·asin(step/2 / R). With R from the same n, each slot adds 2π/(3(n−1)), so n
                // slots span π/6 to 5π/6 on the right of the centre; for n = 5 that is 30°, 60°,
                // 90°, 120° and 150°. A holder merged into the legal line still uses up its slot,
                // leaving a gap.
                double radian = Math.PI/6
                        + (i-start)*2*Math.asin((double) ((ballWidth+DensityUtil.dip2px(this,10))/2)/getR);
                // x = nowWidthSize + R·sin(angle) and y = view_height/2 − R·cos(angle); at 90°
                // with R = 498 the ball lies 498 px right of the centre column, level with the
                // company.
                int cX = (int) (Math.sin(radian)*getR) + nowWidthSize;
                int cY = (int) (view_height/2 - Math.cos(radian)*getR);
                // A holder already in shareHolderBall, such as the target registered by
                // initSingleBall or a holder seen in an earlier ring, is moved to this slot and
                // gets a new line; otherwise a new ball is added.
                RelationshipBallView relationShip = shareHolderBall.get(stoList1.get(i).getName());
                if (relationShip==null){
                    relationShip = new RelationshipBallView(context);
                    viewRelationContent.addView(relationShip);
                }
                CoordinatorLayout.LayoutParams ballParams3 = new CoordinatorLayout.LayoutParams(1,1);
                ballParams3.setMargins(cX,cY,0,0);
                relationShip.setLayoutParams(ballParams3);
                relationShip.setText(stoList1.get(i).getName());
                // Company holders carry their company id as COMPANY data; any other type carries
                // the certificate as PERSON data.
                if ("company".equals(stoList1.get(i).getType())){
                    relationShip.setData(stoList1.get(i).getCompanyId(), null, null, RelationshipBallView.COMPANY, null);
                }else {
                    relationShip.setData(null, null, stoList1.get(i).getCertificate(), RelationshipBallView.PERSON, null);
                }

                // Only new names are registered, so the first ball made for a name stays in the
                // map.
                if (shareHolderBall.get(stoList1.get(i).getName())==null){
                    shareHolderBall.put(stoList1.get(i).getName(),relationShip);
                }
                RelationshipLineView relationShipLine3 = new RelationshipLineView(context);
                relationShipLine3.setBegin(relationShip);
                relationShipLine3.setEnd(targetBall);
                viewRelationContent.addView(relationShipLine3,0);
                CoordinatorLayout.LayoutParams paramsC3 = (CoordinatorLayout
                        .LayoutParams) relationShipLine3.getLayoutParams();
                paramsC3.setBehavior(new RelationshipBehavior(context));
                paramsC3.width = 10000;
                relationShipLine3.setLayoutParams(paramsC3);
                // Company holders read 被控股>, and other holders show their type; the same label is
                // passed on to every second-level line of this holder.
                if ("company".equals( stoList1.get(i).getType())){
                    relationShipLine3.setText("被控股>");
                }else {
                    relationShipLine3.setText(stoList1.get(i).getType());
                }
                lineList.add(relationShipLine3);
                // Second-level holders fan around this holder's own position, and the half height
                // they return feeds the canvas width.
                int finalRadian = addSecondShareHolder(cX, cY,relationShip,stoList1.get(i).getStoList(),
                        relationShipLine3.getText());
                lastRadian = Math.max(finalRadian,lastRadian);
            }

        }
        return lastRadian;
    }

    /**
     * Draws the holders of one first-level holder in a fan to its right, reusing any ball already
     * in shareHolderBall by company name. Returns the fan's half height, or 0 for a null or empty
     * list.
     */
    private int addSecondShareHolder(int cX, int cY, RelationshipBallView relationShip ,
                                       List<RelationshipResult.Stockholder> list,String type){
        int view_height = 0;
        int secondCount = 0;
        if (list != null && list.size() != 0){
            // With n = list size. For n = 1 the angle divisor is 0, the sine is NaN and the int
            // cast gives 0, so the clamp below sets R to one step. For n = 4 and step 258, R = 129
            // / sin 20° ≈ 377.
            int getR = (int) ((ballWidth+DensityUtil.dip2px(this,10))/2/Math.sin(Math.PI/3/(double)(list.size()-1)));
            // R is at least one step: n = 2 gives 148 before the clamp and 258 after it.
            getR = Math.max((ballWidth+DensityUtil.dip2px(this,10)),getR);
            view_height = getR*2+ballWidth+DensityUtil.dip2px(this,10);
            for ( int j=0; j<list.size();j++){
                RelationshipBallView ball2 = shareHolderBall.get(list.get(j).getCompany_name());
                if (ball2 == null){
                    double radian ;
                    // A single holder sits at π/6 + 2·asin(129 / 258) = π/6 + π/3 = 90°, straight
                    // right at one step.
                    if (list.size()==1){
                        radian = Math.PI/6 + 2*Math.asin((double) ((ballWidth+DensityUtil.dip2px(this,10))/2)/getR);
                    }else {
                        // Slots count only new balls through secondCount, so reused balls leave no
                        // gap; the first new ball sits at 30°.
                        radian = Math.PI/6 + 2*Math.asin((double) ((ballWidth+DensityUtil.dip2px(this,10))/2)/getR)
                                *secondCount;
                    }
                    int cX2 = (int) (getR*Math.sin(radian)) + cX;
                    int cY2 = (int) (cY - getR*Math.cos(radian));
                    ball2 = new RelationshipBallView(context);
                    CoordinatorLayout.LayoutParams ballParams4 = new CoordinatorLayout.LayoutParams(1,1);
                    ballParams4.setMargins(cX2,cY2,0,0);
                    ball2.setLayoutParams(ballParams4);
                    ball2.setText(list.get(j).getCompany_name());
                    ball2.setData(list.get(j).getCompany_id(), list.get(j).getPlat_id(),
                            null, RelationshipBallView.COMPANY, null);
                    viewRelationContent.addView(ball2);
                    shareHolderBall.put(list.get(j).getCompany_name(),ball2);
                    secondCount++;
                }
                // Every entry gets a line, whether its ball is new or reused, drawn from that ball
                // to the first-level holder with the first-level label.
                RelationshipLineView relationShipLine3 = new RelationshipLineView(context);
                relationShipLine3.setBegin(ball2);
                relationShipLine3.setEnd(relationShip);
                viewRelationContent.addView(relationShipLine3,0);
                CoordinatorLayout.LayoutParams paramsC3 = (CoordinatorLayout.LayoutParams)relationShipLine3.getLayoutParams();
                paramsC3.setBehavior(new RelationshipBehavior(context));
                paramsC3.width = 10000;
                relationShipLine3.setLayoutParams(paramsC3);
                relationShipLine3.setText(type);
                lineList.add(relationShipLine3);
            }
            // Returns R + step/2, for example 258 + 129 = 387 for one holder.
            view_height = view_height/2;
        }
        return view_height;
    }

    /**
     * Adds or reuses a person ball in the child grid by name and joins it to parent with label
     * type, extending the label of an existing line between the same two balls instead of drawing
     * another.
     */
    private void addChild(String code , String name , String type , View parent){
        RelationshipBallView targetBall = childMap.get(name);
        if (targetBall==null){
            targetBall = new RelationshipBallView(context);
            // Same grid cell rule as initBaseBall. The cell depends on how many children exist, so
            // the order of initBaseBall, addChild and addCompany calls decides the positions.
            CoordinatorLayout.LayoutParams ballParams = new CoordinatorLayout.LayoutParams(1,1);
            //按子节点数量依次排布在公司球下方
            ballParams.setMargins((childMap.size()%maxWidthCount)*(ballWidth+DensityUtil.dip2px(context,10))
                    , ((childMap.size()/maxWidthCount+1)*3+3)*ballWidth/2+50,0,0);
            targetBall.setLayoutParams(ballParams);
            targetBall.setText(name);
            targetBall.setData(null, null, code, RelationshipBallView.PERSON, null);
            childMap.put(name, targetBall);
            viewRelationContent.addView(targetBall);
        }
        RelationshipLineView targetLine;
        //循环已有line，判断本次线是否已存在
        for (int j = 0; j<lineList.size(); j++){
            RelationshipLineView line = lineList.get(j);
            // Only a line in this direction, from ball to parent, counts as a match; a line drawn
            // the other way is not checked here.
            if (line.getBegin()==targetBall&&line.getEnd()==parent){
                //两个球之间已有线
                String indetity = line.getText();
                // type is placed into the pattern as written; for example, 法人 followed by 股东 on
                // the same pair gives 法人、股东.
                if (!indetity.matches("\\S*"+type+"\\S*")){
                    //没有包括该身份
                    line.setText(line.getText()+"、"+type);
                }
                break;
            }else {
                // Adding on the last index lengthens the list, so the next pass meets the new
                // line, finds it matches and breaks.
                if (j==lineList.size()-1){
                    //已到列表最后仍没有重复，开始一条新线
                    targetLine = new RelationshipLineView(context);
                    targetLine.setBegin(targetBall);
                    targetLine.setEnd(parent);
                    viewRelationContent.addView(targetLine,0);
                    CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                            .LayoutParams) targetLine.getLayoutParams();
                    paramsC2.setBehavior(new RelationshipBehavior(context));
                    paramsC2.width = 10000;
                    targetLine.setLayoutParams(paramsC2);
                    targetLine.setText(type);
                    lineList.add(targetLine);
                }
            }
        }
        // First line of the screen, made when the scan had nothing to check.
        if (lineList.size()==0){
            targetLine = new RelationshipLineView(context);
            targetLine.setBegin(targetBall);
            targetLine.setEnd(parent);
            viewRelationContent.addView(targetLine,0);
            CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                    .LayoutParams) targetLine.getLayoutParams();
            paramsC2.setBehavior(new RelationshipBehavior(context));
            paramsC2.width = 10000;
            targetLine.setLayoutParams(paramsC2);
            targetLine.setText(type);
            lineList.add(targetLine);
        }
    }

    /**
     * Walks a holding chain recursively. parent starts at end for every entry. Each entry whose
     * hasnext is "1" gets a ball and replaces parent for that entry only. Each entry's line runs
     * from begin to the current parent. The recursion then continues with parent as the new begin,
     * while end stays the second company. Type "1" labels the line " 被控股>" and any other type "
     * 控股>".
     */
    private void addCompany(List<RelationshipResult.LayerBean.Layer5Bean> layer1, View begin, View end) {
        // A null or empty layer ends this branch of the recursion.
        if (layer1==null||layer1.size()==0){
            return;
        }
        for (int i=0; i<layer1.size(); i++){
            View parent = end;
            RelationshipResult.LayerBean.Layer5Bean layer5Bean = layer1.get(i);
            String indetity;
            if ("1".equals(layer5Bean.getType())){
                indetity = " 被控股>";
            }else {
                indetity = " 控股>";
            }
            String companyName = layer5Bean.getName();
            // Example with begin A and end B: entry X with hasnext "1" and type "1" gets a ball
            // and a line A→X " 被控股>", and X's own layer is then walked with X as begin. Entry Y
            // with hasnext "0" and type "2" draws A→B " 控股>", and Y's layer is walked with B as
            // begin.
            if ("1".equals(layer5Bean.getHasnext())){
                //有下层的公司才画出
                RelationshipBallView targetBall = childMap.get(companyName);
                if (targetBall==null){
                    // These balls get text and a grid cell but no setData, unlike the person
                    // balls.
                    targetBall = new RelationshipBallView(context);
                    CoordinatorLayout.LayoutParams ballParams = new CoordinatorLayout.LayoutParams(1,1);
                    ballParams.setMargins((childMap.size()%maxWidthCount)*(ballWidth+DensityUtil.dip2px(context,10))
                            , ((childMap.size()/maxWidthCount+1)*3+3)*ballWidth/2+50,0,0);
                    targetBall.setLayoutParams(ballParams);
                    targetBall.setText(companyName);
                    childMap.put(companyName, targetBall);
                    viewRelationContent.addView(targetBall);
                }

                parent = targetBall;
            }
            RelationshipLineView targetLine;
            //循环已有line，判断两球之间（任一方向）是否已有线
            for (int j = 0; j<lineList.size(); j++){
                RelationshipLineView line = lineList.get(j);
                // A line in either direction between begin and parent counts, so two companies get
                // one line however the chains reach them.
                if ((line.getBegin()==begin&&line.getEnd()==parent)||
                        line.getBegin()==parent&&line.getEnd()==begin){
                    //两个球之间已有线
                    String indetit = line.getText();
                    // A line drawn the other way reads from its own begin, so the relation is
                    // turned to its direction first.
                    String relation = line.getBegin()==begin ? indetity : " 控股>".equals(indetity) ? " 被控股>" : " 控股>";
                    // Example: line X→A reads " 控股>" and A→X " 被控股>" comes in. begin differs, so
                    // the relation turns to " 控股>", which the text already contains, and nothing
                    // changes. contains is used instead of the \S* pattern of the other helpers
                    // because these labels start with a space, which that pattern does not accept.
                    if (!indetit.contains(relation)){
                        //没有包括该关系
                        line.setText(indetit+"、"+relation);
                    }
                    break;
                }else {
                    // A new line on the last index; as in addChild, the next pass meets it,
                    // matches and breaks.
                    if (j==lineList.size()-1){
                        //已到列表末尾仍没有重复，开始一条新线
                        targetLine = new RelationshipLineView(context);
                        targetLine.setBegin(begin);
                        targetLine.setEnd(parent);
                        viewRelationContent.addView(targetLine,0);
                        CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                                .LayoutParams) targetLine.getLayoutParams();
                        paramsC2.setBehavior(new RelationshipBehavior(context));
                        paramsC2.width = 10000;
                        targetLine.setLayoutParams(paramsC2);
                        targetLine.setText(indetity);
                        lineList.add(targetLine);
                    }
                }
            }
            // First line of the screen, made when there was nothing to scan.
            if (lineList.size()==0){
                targetLine = new RelationshipLineView(context);
                targetLine.setBegin(begin);
                targetLine.setEnd(parent);
                viewRelationContent.addView(targetLine,0);
                CoordinatorLayout.LayoutParams paramsC2 = (CoordinatorLayout
                        .LayoutParams) targetLine.getLayoutParams();
                paramsC2.setBehavior(new RelationshipBehavior(context));
                paramsC2.width = 10000;
                targetLine.setLayoutParams(paramsC2);
                targetLine.setText(indetity);
                lineList.add(targetLine);
            }
            // parent is this entry's ball or, without hasnext "1", the end company; end is passed
            // on unchanged.
            addCompany(layer5Bean.getLayer(),parent,end);
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Request code 1 closes the DialogUtil dialog and shows the returned message; other codes
        // are ignored.
        switch (requestCode){
            case 1:
                DialogUtil.getInstance().dismissDialog(this);
                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_share:
                // Repeated taps are ignored. Sharing needs the saved image path, so a failed save
                // shares nothing.
                if (!DoubleClickLimitUtils.isDoubleClick()){
                    String savePath = saveBitmap();
                    if (!TextUtils.isEmpty(savePath)){
                        showShare(savePath);
                    }
                }
                break;
            case R.id.tv_restore:
                // Restore undoes pan and zoom, and setting the same layout params again requests a
                // new layout.
                viewRelationContent.setX(0);
                viewRelationContent.setY(0);
                viewRelationContent.setScaleX((float) 1);
                viewRelationContent.setScaleY((float) 1);
                viewRelationContent.setLayoutParams(viewRelationContent.getLayoutParams());
                break;
            case R.id.tv_clean:
                // Posts RelationClean to EventBus subscribers, then closes this screen.
                EventBus.getDefault().post(new RelationClean());
                finishb();
                break;
            case R.id.ll_save:
                // The toast shows only when saveBitmap returned a path.
                if (!TextUtils.isEmpty(saveBitmap())){
                    Toast.makeText(context,"图片已保存",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_show_more:
                // Show-more needs both company and platform ids. p2pType "0" and "1" open the
                // holder list for the company id, and other values do nothing.
                if (TextUtils.isEmpty(messages.get(showPosition).getCompanyId())||TextUtils.isEmpty
                        (messages.get(showPosition).getPlatformId())){
                    break;
                }
                if ("0".equals(messages.get(showPosition).getP2pType())){
                    ShareholderActivity.start(this,messages.get(showPosition).getCompanyId());
                }else if ("1".equals(messages.get(showPosition).getP2pType())){
                    ShareholderActivity.start(this,messages
                            .get(showPosition).getCompanyId());
                }
                break;
        }
    }

    /**
     * Shows the background, resets pan and zoom, and captures the content's parent, so the image
     * shows the whole canvas at scale 1. Afterwards the previous position and scale are put back.
     * Only scaleX is saved and it is reapplied to both axes, so X and Y scale are expected to be
     * equal. Writes a UUID-named JPEG at quality 100 into "WOO" under external storage and returns
     * its path, or null when no bitmap was made or the file could not be written.
     */
    private String saveBitmap(){
        rlBackground.setVisibility(View.VISIBLE);
        float oldX = viewRelationContent.getX();
        float oldY = viewRelationContent.getY();
        float oldScale = viewRelationContent.getScaleX();
        viewRelationContent.setX(0);
        viewRelationContent.setY(0);
        viewRelationContent.setScaleX((float) 1);
        viewRelationContent.setScaleY((float) 1);
        // The capture happens while the background is visible and the transform is reset; the
        // following lines hide the background and restore the transform whether or not a bitmap
        // came back.
        Bitmap bitmap = BitmapUtil.getBitmapByView((View) viewRelationContent.getParent());
        rlBackground.setVisibility(View.INVISIBLE);
        viewRelationContent.setX(oldX);
        viewRelationContent.setY(oldY);
        viewRelationContent.setScaleX(oldScale);
        viewRelationContent.setScaleY(oldScale);
        String path = null;
        if (bitmap==null){
            return null;
        }else {
            // If the folder cannot be made, opening the stream throws FileNotFoundException and
            // path stays null.
            File appDir = new File(Environment.getExternalStorageDirectory(), "WOO");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            File file = new File(appDir,UUID.randomUUID() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // path is set only after compress, flush and close have all succeeded.
                path = file.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes again on every path; closing an already closed FileOutputStream has no
                // effect.
                if (fos != null) { try { fos.close(); } catch (IOException e) { e.printStackTrace(); } }
            }
        }
        return path;
    }

    private void showShare(String path) {
        // ShareSDK is initialised on each share, then OnekeyShare opens its share screen with the
        // saved image as its only content.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);
        // 启动分享GUI
        oks.show(this);
    }
}
