/*
 * Fetches a company's relationship data for one platform and draws it as a hand-placed graph of
 * ball and line views inside viewRelationContent. The factory packs the names and ids into
 * arguments, onCreate reads them back, and doNetworkInitRequest posts the query. onRequestSucceed
 * hands the first result to fillView, which places every ball by absolute margins: the company
 * ball sits at the centre, with an optional platform ball above it and an optional legal-person
 * ball below it. Shareholders fan out to the right on arcs, and their own holders fan out around
 * them. nowWidthSize runs as an x cursor and width total across these calls. Once both the data
 * and the container size are known, changeViewSize shrinks the graph to fit.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.App;
import app.BaseFragment;

import been.RelationshipResult;
import been.eventbus.RelationSearchAddMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.R;
import com.wx.jzt.RelationshipResultActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.view.RelationshipAddView;
import xing.view.RelationshipBallView;
import xing.view.RelationshipBehavior;
import xing.view.RelationshipLineView;

public class PlatformRelationFragment extends BaseFragment {
    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;
    @BindView(R.id.view_relation_content)
    RelationshipAddView viewRelationContent;
    @BindView(R.id.tv_see_all)
    View tvSeeAll;
    @BindView(R.id.hs_father)
    View hsFather;
    @BindView(R.id.two_fing_view)
    View twoFingView;

    private String companyName;
    private String platformName;
    private RelationSearchAddMessage message;
    private Context context;
    private int width;
    /**
     * Running horizontal size in pixels: it is the x margin of the centre column while balls are
     * placed, and after addSingleDate it is the total width used to size the content and
     * background views.
     */
    private int nowWidthSize;
    /**
     * Balls already drawn, keyed by displayed name, so a shareholder or sub-holder with a name
     * already on screen gets a new line to the existing ball instead of a second ball.
     */
    private Map<String, RelationshipBallView> shareHolderBall;
    private int ballWidth;
    /**
     * Up to 8 holders go on a single arc; above that, holders spread over rings of 8, 10, 12… and
     * only 30 of them are kept.
     */
    private static final int MAX_SINGLE_LINE_ITEM = 8;
    private static final int MAX_SINGLE_BALL = 30;
    private Map<String, RelationshipBallView> childMap = new HashMap<>();
    /**
     * Every line view created, in creation order; artificialLinePosition indexes into it.
     */
    private List<RelationshipLineView> lineList = new ArrayList<>();
    private String companyId;
    private String platformId;
    private String artificialName;
    /**
     * Index in lineList of the legal-person line, or -1 while no such line has been drawn;
     * addFirstShareHolder checks it before relabelling.
     */
    private int artificialLinePosition = -1;

    /**
     * Size of hsFather captured after the first layout pass; 0 means not measured yet, which
     * blocks changeViewSize.
     */
    private int rootViewWidth;
    private int rootViewHeight;
    /**
     * Set only after a non-empty result has been drawn; together with rootViewHeight it gates
     * scaling.
     */
    private boolean hasData;
    private ArrayList<RelationshipResult> relation;

    /**
     * Arguments go through a Bundle so that onCreate can restore them when the system recreates
     * the fragment.
     */
    public static PlatformRelationFragment newInstance(String companyName, String platformName, String companyId, String platformId, String artificialName) {
        PlatformRelationFragment fragment = new PlatformRelationFragment();
        Bundle args = new Bundle();
        args.putString("companyName", companyName);
        args.putString("platformName", platformName);
        args.putString("companyId", companyId);
        args.putString("platformId", platformId);
        args.putString("artificialName", artificialName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            companyName = getArguments().getString("companyName");
            platformName = getArguments().getString("platformName");
            companyId = getArguments().getString("companyId");
            platformId = getArguments().getString("platformId");
            artificialName = getArguments().getString("artificialName");
        }
    }

    @Override
    public void doNetworkInitRequest() {
        // Builds the request body: one form field "para" holding a JSON array with a single object
        // of name, type "platform" and companyId. If building the JSON fails, an empty array is
        // sent.
        Map<String, String> map = new HashMap<>();
        String url = "http://data.example/api/rest/v1/relationshipsearch/companyRel";
        message = new RelationSearchAddMessage(companyName, companyName, "platform", "", "", 0);
        message.setPlatformName(platformName);
        message.setCompanyName(companyName);
        message.setArtificialName(artificialName);
        message.setCompanyId(companyId);
        message.setPlatformId(platformId);
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", message.getName());
            jsonObject.put("type", "platform");
            jsonObject.put("companyId", message.getCompanyId());

            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("para", jsonArray.toString());

        // Request code 1 routes the reply to case 1 in onRequestSucceed.
        doPostRequest(1, url, map, StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] params) {
        switch (requestCode) {
            case 1:
                try {
                    JSONObject object = new JSONObject(response.getData().toString());
                    // A reply without a "relation" key makes getString throw JSONException, which
                    // the catch below logs, and nothing is drawn.
                    relation = (ArrayList<RelationshipResult>) com.alibaba.fastjson.JSONObject.parseArray(object.getString
                            ("relation"), RelationshipResult.class);
                    // relation is already stored at this point, so even an empty result lets the
                    // See All click open the results screen; only drawing and scaling are skipped.
                    if (relation == null || relation.size() == 0) {
                        return;
                    }

                    fillView(relation);
                    // hasData must be set before changeViewSize, which does nothing without it; if
                    // initUI's post has not run yet, that later callback does the scaling instead.
                    hasData = true;
                    changeViewSize();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uses only the first result: company holders from stoList1 are tagged "company", person
     * holders are appended, and the merged list is sorted by the element type's own ordering
     * before layout. The content and background are then widened to at least the screen width so
     * the graph can scroll sideways.
     */
    private void fillView(ArrayList<RelationshipResult> relation) {
        RelationshipResult relationshipResult = relation.get(0);
        List<RelationshipResult.StoList> stoList = relationshipResult.getStoList1();
        // When stoList1 is null a fresh list is used; otherwise the person entries are appended to
        // the list returned by getStoList1.
        if (relationshipResult.getStoList1() == null) {
            stoList = new ArrayList<>();
        } else {
            for (RelationshipResult.StoList stoList1 : relationshipResult.getStoList1()) {
                stoList1.setType("company");
            }
        }
        if (relationshipResult.getPersonList1() != null) {
            stoList.addAll(relationshipResult.getPersonList1());
        }
        Collections.sort(stoList);
        addSingleDate(stoList, 0);
        ViewGroup.LayoutParams layoutParams = viewRelationContent.getLayoutParams();
        layoutParams.width = Math.max(nowWidthSize, App.getInstance().getScreenW());
        viewRelationContent.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = rlBackground.getLayoutParams();
        layoutParams1.width = Math.max(nowWidthSize, App.getInstance().getScreenW());
        rlBackground.setLayoutParams(layoutParams1);
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String msg, Object[] params) {

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_relation, container, false);
    }

    @Override
    protected void initUI(View initView) {
        ButterKnife.bind(this, initView);
        width =App.getInstance().getScreenW();
        // A slot is one ball width plus 10 dp of spacing; all radii and offsets below are measured
        // in slots.
        ballWidth=DensityUtil.dip2px(context,76);
        int childSize=childMap.size();

        // Starting x cursor: one slot per child entry, at most four. With an empty map this is 0,
        // so the centre ball starts at the left edge.
        nowWidthSize = Math.min(childSize, 4) * (ballWidth+DensityUtil.dip2px(context, 10));
        int statusBarHeight = 0;
        // The status bar height comes from the system dimen resource; if the resource is not found
        // it stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int height = App.getInstance().getScreenH();
        // Minimum content height is the screen height less 208 dp of surrounding chrome, 2 px and
        // the status bar.
        viewRelationContent.setMinimumHeight(height - DensityUtil.dip2px(context, 190 + 18) - 2 -
                statusBarHeight);
        // After half a second the content has been laid out, so the background is stretched to the
        // content's measured height.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlBackground.getLayoutParams();
                layoutParams.height=viewRelationContent.getHeight();
                rlBackground.setLayoutParams(layoutParams);
            }
        },500);
        tvSeeAll.setOnClickListener(this);
        hsFather.setEnabled(false);
        // post runs after the first layout pass, so hsFather has real dimensions; changeViewSize
        // is then tried in case the data arrived first.
        initView.post(new Runnable() {
            @Override
            public void run() {
                rootViewWidth = hsFather.getWidth();
                rootViewHeight = hsFather.getHeight();
                changeViewSize();
            }
        });
    }

    private void changeViewSize() {
        // Called from both the network reply and the initUI post; only the call that finds both
        // conditions true does the scaling.
        if (rootViewHeight != 0 && hasData) {
            twoFingView.post(new Runnable() {
                @Override
                public void run() {
                    double width = twoFingView.getWidth();
                    double height = twoFingView.getHeight();
                    // Shrink the graph so that it fits into the visible area
                    double ratio = Math.min(rootViewWidth / width, rootViewHeight / height);
                    // Only shrinks; a graph smaller than the area is left at full size.
                    if (ratio < 1) {
                        // A top-left pivot keeps the graph anchored to the container's corner
                        // while it shrinks.
                        twoFingView.setPivotX(0);
                        twoFingView.setPivotY(0);

                        twoFingView.setScaleX((float) ratio);
                        twoFingView.setScaleY((float) ratio);

                    }
                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_all:
                // Sends a one-element message list plus the full result list, with the "single"
                // mode string and this class's simple name.
                if (relation != null) {
                    ArrayList<RelationSearchAddMessage> searchAddMessages = new ArrayList<>();
                    searchAddMessages.add(message);
                    RelationshipResultActivity.start(getActivity(), searchAddMessages,relation, "single", 0, getClass().getSimpleName());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Lays out the first-level holders and sets nowWidthSize. Each arc's radius is chosen so that
     * n balls spread over a 120° arc sit one slot apart: r = (slot/2) / sin(120°/(n−1)/2). For
     * example, with a 258 px slot and n = 5 the half-angle is 15° and r ≈ 129/0.259 ≈ 498 px. The
     * level argument is not read.
     */
    private void addSingleDate(List<RelationshipResult.StoList> stoList, int level) {
        if (stoList == null || stoList.size() == 0) {
            // With no holders, only the centre, platform and legal-person balls are drawn, three
            // slots tall, and nowWidthSize is left unchanged.
            int centerHeight = (ballWidth + DensityUtil.dip2px(context, 10)) * 3;
            initSingleBall(centerHeight);
            return;
        }
        int centerHeight = 0;
        int remindSize = 0;
        RelationshipBallView centerBall;
        if (stoList.size() > MAX_SINGLE_LINE_ITEM) {

            if (stoList.size() > MAX_SINGLE_BALL) {
                // Keep only the last MAX_SINGLE_BALL entries, in reverse order
                List<RelationshipResult.StoList> tempList = new ArrayList<>();
                // Walks from the last element backwards and appends, so tempList holds elements
                // size−1 down to size−30.
                for (int i = stoList.size(); i > stoList.size() - MAX_SINGLE_BALL; i--) {
                    tempList.add(tempList.size(), stoList.get(i - 1));
                }
                stoList.clear();
                stoList.addAll(tempList);
            }
            remindSize = stoList.size();
            // Each further ring holds two more balls; the outermost needed ring sets the height
            for (int i = 0; i < stoList.size(); i++) {
                remindSize = remindSize - MAX_SINGLE_LINE_ITEM - i * 2;
                if (remindSize <= 0) {
                    int centerLineCount = i * 2 + MAX_SINGLE_LINE_ITEM;
                    // The height is the outer ring's diameter plus one slot, so the centre ball,
                    // placed at half this height, has room for the full ring above and below it.
                    centerHeight = (int) (2 * ((ballWidth + DensityUtil.dip2px(context, 10)) / 2 / Math
                            .sin((Math.PI * 2 / 3) / (centerLineCount - 1) / 2))
                            + (ballWidth + DensityUtil.dip2px(context, 10)));
                    break;
                }
            }

            remindSize = stoList.size();
            centerBall= initSingleBall(centerHeight);
            int maxWidthNeed = 0;
            for (int i = 0; i < stoList.size(); i++) {
                int centerLineCount = i * 2 + MAX_SINGLE_LINE_ITEM;
                int centerRadius = (int) ((ballWidth + DensityUtil.dip2px(context, 10)) / 2 / Math
                        .sin((Math.PI * 2 / 3) / (centerLineCount - 1) / 2));
                // Each ring takes the next slice of the list: with 20 holders, ring 0 gets 0..8,
                // ring 1 gets 8..18 and ring 2 gets 18..20. The last ring is only partly filled.
                int subStartValue = stoList.size() - remindSize;
                remindSize = remindSize - centerLineCount;
                int subEndValue = Math.min(stoList.size() - remindSize, stoList.size());
                maxWidthNeed = Math.max(maxWidthNeed, addFirstShareHolder(stoList, subStartValue, subEndValue,
                        centerHeight, centerRadius,centerBall));
                if (remindSize <= 0) {
                    break;
                }
            }
            // Adds the centre offset and the widest second-level fan to the x cursor.
            nowWidthSize=nowWidthSize + centerHeight / 2 +maxWidthNeed;
        } else {
            int maxWidthNeed = 0;
            // At least 5 positions are used, so a few holders still use a wide enough radius and
            // the n−1 divisor is never zero.
            int centerLineCount = Math.max(stoList.size(), 5);
            int centerRadius = (int) ((ballWidth + DensityUtil.dip2px(context, 10)) / 2 / Math
                    .sin((Math.PI * 2 / 3) / (centerLineCount - 1) / 2));
            // As in the ring case, the height is the arc's diameter plus one slot.
            centerHeight = 2 * centerRadius + ballWidth + DensityUtil.dip2px(context, 10);
            centerBall= initSingleBall(centerHeight);
            maxWidthNeed = addFirstShareHolder(stoList, 0, stoList.size(), centerHeight, centerRadius,centerBall);
            nowWidthSize=nowWidthSize + centerHeight / 2 +maxWidthNeed;
        }
    }

    /**
     * Places the centre company ball at (nowWidthSize, centerHeight/2). If a platform name or
     * legal-person name is set, a ball is added one slot above or below it, linked to the centre
     * by a labelled line. Returns the centre ball for later lines to end at.
     */
    private RelationshipBallView initSingleBall(int centerHeight) {

        RelationshipBallView centerBall = new RelationshipBallView(context);
        centerBall.setBackgroundChecked();
        // Balls are positioned only by their top-left margins inside the content view; the 1×1
        // size comes from the params created here.
        CoordinatorLayout.LayoutParams centerParams = new CoordinatorLayout.LayoutParams(1, 1);
        centerParams.setMargins(nowWidthSize, centerHeight / 2, 0, 0);
        centerBall.setLayoutParams(centerParams);
        centerBall.setText(message.getCompanyName());
        viewRelationContent.addView(centerBall);
        if (!TextUtils.isEmpty(message.getPlatformName())) {
            RelationshipBallView platformBall = new RelationshipBallView(context);
            CoordinatorLayout.LayoutParams platformParams = new CoordinatorLayout.LayoutParams(1, 1);
            platformParams.setMargins(nowWidthSize, centerHeight / 2 - (ballWidth + DensityUtil.dip2px(context, 10)), 0, 0);
            platformBall.setLayoutParams(platformParams);
            platformBall.setText(message.getPlatformName());
            viewRelationContent.addView(platformBall);
            RelationshipLineView platformLine = new RelationshipLineView(context);
            platformLine.setBegin(platformBall);
            platformLine.setEnd(centerBall);
            // Lines are inserted at index 0 so they draw beneath every ball. The cast below
            // requires the content view to give CoordinatorLayout params to added children.
            viewRelationContent.addView(platformLine, 0);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    platformLine
                    .getLayoutParams();
            layoutParams.setBehavior(new RelationshipBehavior(context));
            // The line gets RelationshipBehavior and a 10000 px width instead of a position; the
            // line view itself holds its two end balls.
            layoutParams.width = 10000;
            platformLine.setLayoutParams(layoutParams);
            platformLine.setText("平台");
            lineList.add(platformLine);
        }

        if (!TextUtils.isEmpty(message.getArtificialName())) {
            RelationshipBallView artificialBall = new RelationshipBallView(context);
            CoordinatorLayout.LayoutParams artificialParams = new CoordinatorLayout.LayoutParams(1, 1);
            artificialParams.setMargins(nowWidthSize, centerHeight / 2 + (ballWidth + DensityUtil.dip2px(context, 10)), 0, 0);
            artificialBall.setLayoutParams(artificialParams);
            artificialBall.setText(message.getArtificialName());
            viewRelationContent.addView(artificialBall);
            RelationshipLineView artificialLine = new RelationshipLineView(context);
            artificialLine.setBegin(artificialBall);
            artificialLine.setEnd(centerBall);
            viewRelationContent.addView(artificialLine, 0);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                    artificialLine
                            .getLayoutParams();
            layoutParams.setBehavior(new RelationshipBehavior(context));
            layoutParams.width = 10000;
            artificialLine.setLayoutParams(layoutParams);
            artificialLine.setText("法人");
            lineList.add(artificialLine);
            // Recorded so that a shareholder with the same name can relabel this line instead of
            // getting a ball of its own.
            artificialLinePosition = lineList.size() - 1;
        }
        return centerBall;
    }


    /**
     * Draws holders startValue..endValue−1 on one arc of the given radius around the centre ball,
     * each with a line to it and its own sub-holder fan. Returns the largest half-width returned
     * by addSecondShareHolder, or 0 when none have sub-holders.
     */
    private int addFirstShareHolder(List<RelationshipResult.StoList> shareHolderList, int startValue, int endValue,
                                    int centerHeight, int centerRadius, RelationshipBallView centerBall) {
        int maxRaidus = 0;
        if (shareHolderBall == null) {
            shareHolderBall = new HashMap<>();
        }
        for (int i = startValue; i < endValue; i++) {

            // A holder whose name matches the legal person is merged into that person's line label
            // and not drawn. Its index still advances the angle, so its arc position stays empty.
            if (shareHolderList.get(i).getName().equals(message.getArtificialName()) && artificialLinePosition != -1) {
                lineList.get(artificialLinePosition).setText("法人、" + shareHolderList.get(i).getType());
                continue;
            }

            // Angles are measured clockwise from straight up, starting at 30°; each step is the
            // angle that subtends one slot on this radius, so for five holders the fan runs from
            // 30° to 150° on the centre's right.
            double centerRadian = Math.PI / 6
                    + (i - startValue) * 2 * Math.asin((double)  ((ballWidth + DensityUtil.dip2px(context, 10)) / 2) / centerRadius);

            // x grows to the right of the centre column and y moves up for angles under 90° and
            // down beyond them, from the centre ball's top edge.
            int cX = (int) (centerRadius * Math.sin(centerRadian)) + nowWidthSize;
            int cY = (int) (centerHeight / 2 - centerRadius * Math.cos(centerRadian));
            RelationshipBallView holderBall = shareHolderBall.get(shareHolderList.get(i)
                    .getName());
            // A holder already drawn under the same name is moved to this new position rather than
            // duplicated.
            if (holderBall == null) {
                holderBall = new RelationshipBallView(context);
                viewRelationContent.addView(holderBall);
            }
            CoordinatorLayout.LayoutParams holdingParams = new CoordinatorLayout.LayoutParams(1,
                    1);
            holdingParams.setMargins(cX, cY, 0, 0);
            holderBall.setLayoutParams(holdingParams);
            holderBall.setText(shareHolderList.get(i).getName());

            // Company holders carry their company id; all other holders carry their certificate
            // value and the person kind.
            if ("company".equals(shareHolderList.get(i).getType())) {
                holderBall.setData(shareHolderList.get(i).getCompanyId(), null, null, RelationshipBallView.COMPANY,
                        null);
            } else {
                holderBall.setData(null, null, shareHolderList
                        .get(i).getCertificate(), RelationshipBallView.PERSON, null);
            }


            if (shareHolderBall.get(shareHolderList.get(i).getName()) == null) {
                shareHolderBall.put(shareHolderList.get(i).getName(), holderBall);
            }
            RelationshipLineView shareLineView = new RelationshipLineView(context);
            shareLineView.setBegin(holderBall);
            shareLineView.setEnd(centerBall);
            viewRelationContent.addView(shareLineView, 0);

            CoordinatorLayout.LayoutParams lineParams = (CoordinatorLayout.LayoutParams)
                    shareLineView
                    .getLayoutParams();
            lineParams.setBehavior(new RelationshipBehavior(context));
            lineParams.width = 10000;
            shareLineView.setLayoutParams(lineParams);
            // Company holders get the fixed holding label; other holders show their type text on
            // the line.
            if ("company".equals(shareHolderList.get(i).getType())) {
                shareLineView.setText("被控股>");
            } else {
                shareLineView.setText(shareHolderList.get(i).getType());
            }
            lineList.add(shareLineView);

            // The label just set is passed down so the sub-holder lines repeat it.
            maxRaidus = Math.max(addSecondShareHolder
                    (cX, cY, holderBall, shareHolderList.get(i).getStoList(), shareLineView.getText()), maxRaidus);

        }
        return maxRaidus;
    }

    /**
     * Fans a holder's own holders around the point (cX, cY) in the same 120° layout and returns
     * half the width the fan needs. A child whose company name is already drawn only gets a new
     * line to it.
     */
    private int addSecondShareHolder(int cX, int cY, RelationshipBallView parentView,
                                     List<RelationshipResult.Stockholder> childList, String lineText) {

        if (childList == null || childList.size() == 0) {
            return 0;
        }

        // With one child the divisor n−1 is 0, so the sine is NaN and the int cast gives 0; the
        // max below then sets the radius to one slot.
        int centerLineCount = childList.size();
        int radius = (int) ((ballWidth + DensityUtil.dip2px(context, 10)) / 2 / Math
                .sin((Math.PI * 2 / 3) / (centerLineCount - 1) / 2));

        radius = Math.max(ballWidth + DensityUtil.dip2px(context, 10), radius);


        int needWidth = 2 * radius + ballWidth + DensityUtil.dip2px(context, 10);
        int count = 0;
        // A lone child is pushed one step past 30° instead of sitting at the first angle.
        boolean onlyChild = childList.size() == 1;
        double initRadian = Math.PI / 6;

        for (int j = 0; j < childList.size(); j++) {
            RelationshipBallView child = shareHolderBall.get(childList.get(j)
                    .getCompany_name());
            if (child == null) {
                double childRadian;
                if (onlyChild) {
                    childRadian = initRadian + 2 * Math.asin((double) ((ballWidth + DensityUtil
                            .dip2px(context, 10)) / 2) / radius);
                } else {
                    childRadian = initRadian + count * 2 * Math.asin((double) ((ballWidth +
                            DensityUtil.dip2px(context, 10)) / 2) / radius);
                }
                // count advances only for newly created balls, so reused balls leave no gap in the
                // fan.
                count++;
                int childX = (int) (radius * Math.sin(childRadian)) + cX;
                int childY = (int) (cY - radius * Math.cos(childRadian));

                child = new RelationshipBallView(context);
                CoordinatorLayout.LayoutParams holdingParams = new CoordinatorLayout.LayoutParams
                        (1, 1);
                holdingParams.setMargins(childX, childY, 0, 0);
                child.setLayoutParams(holdingParams);
                child.setText(childList.get(j).getCompany_name());
                child.setData(childList.get(j).getCompany_id(), childList.get(j).getPlat_id(), null,
                        RelationshipBallView.COMPANY, null);
                viewRelationContent.addView(child);
                shareHolderBall.put(childList.get(j).getCompany_name(), child);
            }
            RelationshipLineView shareLineView = new RelationshipLineView(context);
            shareLineView.setBegin(child);
            shareLineView.setEnd(parentView);
            viewRelationContent.addView(shareLineView, 0);

            CoordinatorLayout.LayoutParams lineParams = (CoordinatorLayout.LayoutParams)
                    shareLineView
                            .getLayoutParams();
            lineParams.setBehavior(new RelationshipBehavior(context));
            lineParams.width = 10000;
            shareLineView.setLayoutParams(lineParams);
            shareLineView.setText(lineText);
            lineList.add(shareLineView);
        }
        // Equals the radius plus half a slot; addSingleDate adds it to nowWidthSize through
        // addFirstShareHolder's maximum.
        return needWidth / 2;
    }

}
