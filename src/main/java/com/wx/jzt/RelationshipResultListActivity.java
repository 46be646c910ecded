/*
 * Sends the subjects passed in the intent as one JSON array to a relationship endpoint. It then
 * either forwards the parsed results to RelationshipResultActivity or draws them here as a stack
 * of bubble diagrams. onCreate reads the extras and screen sizes and calls search(), and the
 * network layer answers through onRequestSucceed or onRequestError with request code 1.
 * onRequestSucceed sets three relation flags from the results, and judgeRelation uses the flags
 * and the result count to decide between forwarding and drawing. Each drawn row is a
 * RelativeLayout of randomly placed small balls joined by lines to one or two large center balls,
 * and tapping a row opens the detail screen.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseActivity;

import been.RelationshipResult;
import been.eventbus.RelationSearchAddMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogUtil;

/**
 * The fields below are written in onCreate and onRequestSucceed and read by the drawing methods,
 * so drawing depends on both having run first.
 */
public class RelationshipResultListActivity extends BaseActivity {
    @BindView(R.id.ll_father)
    LinearLayout llFather;
    /**
     * When true, a single result is forwarded straight to the detail screen in "single" mode
     * instead of being drawn here.
     */
    private boolean singleSearch = false;
    @BindView(R.id.tv_top_message)
    TextView tvTopMessage;
    /**
     * Appended to the base endpoint in search() to form the request address.
     */
    private String path;
    /**
     * Result 0 pairs subjects 0 and 1, result 1 pairs 0 and 2, and result 2 pairs 1 and 2, as the
     * indices in judgeRelation show. A flag becomes true when its subject is in at least one pair
     * whose relationship is "1", so relation1 covers subject 0, relation2 subject 1 and relation3
     * subject 2. Each linked pair sets two flags, so the flags are all false, all true or exactly
     * two true.
     */
    private boolean relation1, relation2, relation3;
    /**
     * Pixel height of one drawn row, computed in judgeRelation before any row is added; ball
     * placement needs it to exceed otherWidth plus 40dp so the random bound stays positive.
     */
    private int rlHeight;
    /**
     * Screen width in pixels, used as the row width for ball placement and to place the center
     * balls at 1/2, 1/3 and 2/3 of it.
     */
    private int sWidth;
    /**
     * Side of each small label ball, 38dp converted to pixels.
     */
    private int otherWidth;
    /**
     * Side of each center ball, 76dp converted to pixels, twice the label ball.
     */
    private int mainWidth;
    /**
     * Subjects from the intent; index i here is the subject index used by getCenterName and by the
     * click positions of the add methods.
     */
    private ArrayList<RelationSearchAddMessage> messages;
    /**
     * Extra key for the subject list, shared by start() and onCreate.
     */
    public static final String MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills llFather and tvTopMessage, so it must come after setContentView,
        // which creates those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relationship_result_list);
        ButterKnife.bind(this);
        initTopBar("查关系");
        // The extras are read before search() because it iterates messages and builds the address
        // from path.
        messages = getIntent().getParcelableArrayListExtra(MESSAGE);
        path = getIntent().getStringExtra("path");
        singleSearch = getIntent().getBooleanExtra("singleSearch", false);
        // Width and ball sizes are cached here once, and the drawing methods read them for every
        // ball.
        sWidth = App.getInstance().getScreenW();
        otherWidth = DensityUtil.dip2px(RelationshipResultListActivity.this, 38);
        mainWidth = DensityUtil.dip2px(RelationshipResultListActivity.this, 76);
        search();
    }

    /**
     * Packs the subjects, endpoint path and single-search flag under the keys onCreate reads, then
     * plays a slide-in-from-right transition.
     */
    public static void start(Activity activity, ArrayList<RelationSearchAddMessage> messages, String path, boolean singleSearch) {
        Intent intent = new Intent(activity, RelationshipResultListActivity.class);
        intent.putExtra(MESSAGE, messages);
        intent.putExtra("path", path);
        intent.putExtra("singleSearch", singleSearch);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    /**
     * Serializes every subject as an object with name, type and companyId, adding certificate for
     * non-platform subjects, and posts the array as the form field "para".
     */
    private void search() {
        Map<String, String> map = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (RelationSearchAddMessage message : messages) {
            JSONObject json;
            try {
                json = new JSONObject();
                json.put("name", message.getName());
                // Any type other than "platform" is sent as "people" with the subject's code as
                // certificate; a platform subject carries no certificate at all.
                if ("platform".equals(message.getType())) {
                    json.put("type", "platform");
                } else {
                    json.put("type", "people");
                    json.put("certificate", message.getCode());
                }
                json.put("companyId", message.getCompanyId());
                // The object is added only after every put has succeeded, so a JSONException skips
                // just that subject and the loop goes on with the next one.
                jsonArray.put(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        map.put("para", jsonArray.toString());
        // Request code 1 routes the reply to case 1 of onRequestSucceed. The long dialog shown
        // next is dismissed in either callback.
        doPostRequest(1, "https://data.example/api/rest/v1/" + path, map, StringParse.class);
        DialogUtil.getInstance().showLongDialog(RelationshipResultListActivity.this);
    }

    /**
     * On failure the loading dialog is closed and the network layer's message is toasted; no row
     * is drawn.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        DialogUtil.getInstance().dismissDialog(RelationshipResultListActivity.this);
        ToastUtils.showToastNomal(message);
    }

    /**
     * The reply body is a JSON object whose "relation" field holds an array of results, which
     * fastjson maps to RelationshipResult items.
     */
    @Override
    protected void onRequestSucceed(int requestCode, final Response response, Object[] objs) {
        switch (requestCode) {
             case 1:
                 DialogUtil.getInstance().dismissDialog(RelationshipResultListActivity.this);
                 try {
                     // org.json is used only to pull out the "relation" string, which fastjson
                     // then turns into the typed list. On a JSONException the error is logged and
                     // judgeRelation is not called, and the dialog has already been dismissed
                     // above.
                     org.json.JSONObject object = new org.json.JSONObject(response.getData().toString());
                     List<RelationshipResult> list = (List<RelationshipResult>) com.alibaba.fastjson.JSONObject.parseArray(object.getString("relation"), RelationshipResult.class);
                     for (int i = 0; i < list.size(); i++) {
                         RelationshipResult relationshipResult = list.get(i);
                         RelationshipResult.LayerBean layer = relationshipResult.getLayer();
                         if (layer != null) {
                             layer.getLayer();
                         }
                         // Position i fixes which subject pair a result describes, and a "1"
                         // relationship marks both subjects of that pair. For example, if only
                         // result 1 is "1", relation1 and relation3 become true and relation2
                         // stays false. Results past index 2 are not inspected.
                         switch (i) {
                             case 0:
                                 relationshipResult.getList();
                                 if ("1".equals(relationshipResult.getRelationship())) {
                                     relation1 = true;
                                     relation2 = true;
                                 }
                                 break;
                             case 1:
                                 relationshipResult.getList();
                                 if ("1".equals(relationshipResult.getRelationship())) {
                                     relation1 = true;
                                     relation3 = true;
                                 }
                                 break;
                             case 2:
                                 relationshipResult.getList();
                                 if ("1".equals(relationshipResult.getRelationship())) {
                                     relation2 = true;
                                     relation3 = true;
                                 }
                                 break;
                         }
                     }
                     // judgeRelation runs only after every flag has been set, because its
                     // three-result branch reads all of them.
                     judgeRelation(list);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
                 break;
        }
    }

    /**
     * A null or empty list closes the screen. With one result, single search or a linked pair is
     * forwarded to the detail screen, and an unlinked pair is drawn as two single rows. With three
     * results, the all-linked case is forwarded; otherwise rows are drawn for unlinked subjects
     * and linked pairs. No case matches other sizes, so only the top text is made visible.
     */
    private void judgeRelation(final List<RelationshipResult> list) {
        if (list == null || list.size() == 0) {
            finishb();
            return;
        } else {
            tvTopMessage.setVisibility(View.VISIBLE);
        }
        switch (list.size()) {
            case 1:
                RelationshipResult relationshipResult = list.get(0);
                if (singleSearch) {
                    // In single-search mode the one result is forwarded unchanged with position 0,
                    // whatever its relationship value.
                    RelationshipResultActivity.start(RelationshipResultListActivity.this, messages, (ArrayList<RelationshipResult>) list, "single", 0);
                    finishb();
                    return;
                }

                // Relationship "0" means no direct link, so each side is drawn separately: list 1
                // belongs to subject 0 and list 2 to subject 1. Person entries come before Sto
                // entries, which matters because only the first 30 entries become balls.
                if ("0".equals(relationshipResult.getRelationship())) {
                    List<RelationshipResult.StoList> listData = new ArrayList<>();
                    List<RelationshipResult.StoList> personList1 = relationshipResult.getPersonList1();
                    List<RelationshipResult.StoList> stoList1 = relationshipResult.getStoList1();
                    listData.addAll(personList1);
                    listData.addAll(stoList1);
                    List<RelationshipResult.StoList> listData2 = new ArrayList<>();
                    List<RelationshipResult.StoList> personList2 = relationshipResult.getPersonList2();
                    List<RelationshipResult.StoList> stoList2 = relationshipResult.getStoList2();
                    listData2.addAll(personList2);
                    listData2.addAll(stoList2);

                    // The status bar height is looked up by its system dimension name and stays 0
                    // if that resource is not found.
                    int statusBarHeight = 0;
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int height = metric.heightPixels;
                    // Each of the two rows gets half the height left after 99dp and the status
                    // bar. For example, a 1920px screen at density 3 with a 75px status bar gives
                    // (1920 - 297 - 75) / 2 = 774px per row.
                    rlHeight = (height - DensityUtil.dip2px(RelationshipResultListActivity.this, 99) - statusBarHeight) / 2;

                    // Subject 1 is added first because each row is inserted at index 2 of
                    // llFather, so the subject 0 row added next ends up above it.
                    addSingleItemView(listData2, 1, (ArrayList<RelationshipResult>) list);
                    addSingleItemView(listData, 0, (ArrayList<RelationshipResult>) list);
                    // The message names both subjects in colored font tags, using the truncated
                    // names from getCenterName, and states that they have no direct relation.
                    final String message = "<font color=\'#FF4500\' >" + getCenterName(0) + "</font>与<font color=\'#FF4500\' >" + getCenterName(1) + "</font>没有直接关系";
                    tvTopMessage.setText(Html.fromHtml(message));
                } else {
                    RelationshipResultActivity.start(RelationshipResultListActivity.this, messages, (ArrayList<RelationshipResult>) list, "relation", 0);
                    finishb();
                }
                break;
            case 3:
                // All flags true means every pair is linked, so the detail screen opens in
                // "relation" mode and this screen closes.
                if (relation1 && relation2 && relation3) {
                    RelationshipResultActivity.start(RelationshipResultListActivity.this, messages, (ArrayList<RelationshipResult>) list, "relation", 0);
                    finishb();
                    break;
                } else if (!relation1 && !relation2 && !relation3) {
                    // All flags are false here, so three single rows will share the space, hence
                    // the division by 3 below.
                    int statusBarHeight = 0;
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int height = metric.heightPixels;
                    rlHeight = (height - DensityUtil.dip2px(RelationshipResultListActivity.this, 99) - statusBarHeight) / 3;
                    final String message = "<font color=\'#FF4500\' >" + getCenterName(0) + "</font>与<font color=\'#FF4500\' >" + getCenterName(1) + "</font>与<font color=\'#FF4500\' >" + getCenterName(2) + "</font>没有直接关系";
                    tvTopMessage.setText(Html.fromHtml(message));
                } else {
                    // Exactly two flags are true here, so one pair is linked and the third subject
                    // stands alone; two rows split the height.
                    int statusBarHeight = 0;
                    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                    }
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    int height = metric.heightPixels;
                    rlHeight = (height - DensityUtil.dip2px(RelationshipResultListActivity.this, 99) - statusBarHeight) / 2;

                    String linkedName1 = "";
                    String linkedName2 = "";
                    String unlinkedName = "";
                    if (!relation1) {
                        linkedName1 = getCenterName(1);
                        linkedName2 = getCenterName(2);
                        unlinkedName = getCenterName(0);
                    } else if (!relation2) {
                        linkedName1 = getCenterName(0);
                        linkedName2 = getCenterName(2);
                        unlinkedName = getCenterName(1);
                    } else if (!relation3) {
                        linkedName1 = getCenterName(0);
                        linkedName2 = getCenterName(1);
                        unlinkedName = getCenterName(2);
                    }
                    // linkedName1 and linkedName2 are the linked pair and unlinkedName the one
                    // left out. They would stay "" only if no flag were false, which this branch
                    // rules out.
                    final String message = "<font color=\'#FF4500\' >" + linkedName1 + "</font>与<font color=\'#FF4500\' >" + linkedName2 + "</font>存在关系，与<font color=\'#FF4500\' >" + unlinkedName + "</font>没有直接关系";
                    tvTopMessage.setText(Html.fromHtml(message));
                }
                // Each unlinked subject gets a single row built from the side of a result that
                // covers it: subject 2 from side 2 of result 1, subject 1 from side 2 of result 0,
                // and subject 0 from side 1 of result 0. Insertion at index 2 reverses the call
                // order on screen, so subject 0 ends up above subjects 1 and 2. The relation rows
                // are added last and therefore appear above all single rows.
                if (!relation3) {
                    List<RelationshipResult.StoList> listData2 = new ArrayList<>();
                    List<RelationshipResult.StoList> personList2 = list.get(1).getPersonList2();
                    List<RelationshipResult.StoList> stoList2 = list.get(1).getStoList2();
                    listData2.addAll(personList2);
                    listData2.addAll(stoList2);
                    addSingleItemView(listData2, 2, (ArrayList<RelationshipResult>) list);
                }
                if (!relation2) {
                    List<RelationshipResult.StoList> listData2 = new ArrayList<>();
                    List<RelationshipResult.StoList> personList2 = list.get(0).getPersonList2();
                    List<RelationshipResult.StoList> stoList2 = list.get(0).getStoList2();
                    listData2.addAll(personList2);
                    listData2.addAll(stoList2);
                    addSingleItemView(listData2, 1, (ArrayList<RelationshipResult>) list);
                }
                if (!relation1) {
                    List<RelationshipResult.StoList> listData2 = new ArrayList<>();
                    List<RelationshipResult.StoList> personList2 = list.get(0).getPersonList1();
                    List<RelationshipResult.StoList> stoList2 = list.get(0).getStoList1();
                    listData2.addAll(personList2);
                    listData2.addAll(stoList2);
                    addSingleItemView(listData2, 0, (ArrayList<RelationshipResult>) list);
                }
                // A pair's relation row is drawn only when both of its subjects are flagged. With
                // exactly two flags true, exactly one of these three tests passes; with none true,
                // none do.
                if (relation1 && relation2) {
                    addRelationItemView(list.get(0), 0, 1, (ArrayList<RelationshipResult>) list);
                }
                if (relation1 && relation3) {
                    addRelationItemView(list.get(1), 0, 2, (ArrayList<RelationshipResult>) list);
                }
                if (relation2 && relation3) {
                    addRelationItemView(list.get(2), 1, 2, (ArrayList<RelationshipResult>) list);
                }
                break;
        }
    }

    /**
     * Picks subject i's display name by its clickTarget: 0 is the company name, 1 platform, 2
     * artificial and 3 target. If the chosen name is empty or the code is none of these, the
     * result is "". Names longer than five characters are cut to five plus "...", so "ABCDEFGH"
     * becomes "ABCDE...".
     */
    private String getCenterName(int i) {
        String centerName = null;
        String platName = messages.get(i).getPlatformName();
        String cName = messages.get(i).getCompanyName();
        String aName = messages.get(i).getArtificialName();
        String tName = messages.get(i).getTargetName();
        int clickTarget = messages.get(i).getClickTarget();
        if (!TextUtils.isEmpty(platName) && clickTarget == 1) {
            centerName = platName;
        }

        if (!TextUtils.isEmpty(cName) && clickTarget == 0) {
            centerName = cName;
        }

        if (!TextUtils.isEmpty(aName) && clickTarget == 2) {
            centerName = aName;
        }

        if (!TextUtils.isEmpty(tName) && clickTarget == 3) {
            centerName = tName;
        }
        if (centerName == null) {
            centerName = "";
        }
        if (centerName.length() > 5) {
            centerName = centerName.substring(0, 5) + "...";
        }
        return centerName;
    }

    /**
     * 添加单个子条目
     */
    private void addSingleItemView(final List<RelationshipResult.StoList> listData, final int clickPosition, final ArrayList<RelationshipResult> relation) {
        // Builds one row around a single subject. The first 30 entries of listData and the
        // subject's non-center names become small balls, and its clickTarget name becomes the
        // center ball. The cap of 30 counts positions, so entries with empty names still use up
        // places. Tapping the row opens the detail screen in "single" mode at clickPosition.
        final List<String> ballLabel = new ArrayList<>();
        String centerName = "";
        for (int i = 0; i < listData.size(); i++) {
            if (i >= 30) {
                break;
            }
            String name = listData.get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                ballLabel.add(name);
            }
        }
        // Each of the four names either becomes the center or, if non-empty and not the target,
        // another ball, so the target name is never also a small ball. Unlike getCenterName, the
        // center text here is not truncated, and its ball allows two lines.
        String platName = messages.get(clickPosition).getPlatformName();
        String cName = messages.get(clickPosition).getCompanyName();
        String aName = messages.get(clickPosition).getArtificialName();
        String tName = messages.get(clickPosition).getTargetName();
        int clickTarget = messages.get(clickPosition).getClickTarget();
        if (!TextUtils.isEmpty(platName)) {
            if (clickTarget == 1) {
                centerName = platName;
            } else {
                ballLabel.add(platName);
            }
        }

        if (!TextUtils.isEmpty(cName)) {
            if (clickTarget == 0) {
                centerName = cName;
            } else {
                ballLabel.add(cName);
            }
        }

        if (!TextUtils.isEmpty(aName)) {
            if (clickTarget == 2) {
                centerName = aName;
            } else {
                ballLabel.add(aName);
            }
        }

        if (!TextUtils.isEmpty(tName)) {
            if (clickTarget == 3) {
                centerName = tName;
            } else {
                ballLabel.add(tName);
            }
        }

        RelativeLayout relativeLayout = new RelativeLayout(RelationshipResultListActivity.this);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationshipResultActivity.start(RelationshipResultListActivity.this, messages, (ArrayList<RelationshipResult>) relation, "single", clickPosition);
            }
        });
        // Inserting at index 2 places the row after llFather's first two children and before rows
        // added earlier, which requires llFather to already hold at least two children. A size of
        // 1 with weight 1 makes all rows share the leftover space equally.
        llFather.addView(relativeLayout, 2);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llLayoutParams.weight = 1;
        relativeLayout.setLayoutParams(llLayoutParams);

        for (String labelName : ballLabel) {
            TextView tv = new TextView(RelationshipResultListActivity.this);
            relativeLayout.addView(tv);
            RelativeLayout.LayoutParams rlLayoutparams = new RelativeLayout.LayoutParams(otherWidth, otherWidth);
            // x lies in [0, sWidth - otherWidth), so a ball stays within the width. y lies in
            // [40dp, rlHeight - otherWidth), keeping the top 40dp of the row free of balls. A new
            // Random per ball gives different placements on every draw, and balls may overlap.
            int x = new Random().nextInt(sWidth - otherWidth);
            int y = new Random().nextInt(rlHeight - otherWidth - DensityUtil.dip2px(RelationshipResultListActivity.this, 40)) + DensityUtil.dip2px(RelationshipResultListActivity.this, 40);
            rlLayoutparams.setMargins(x, y, 0, 0);
            tv.setLayoutParams(rlLayoutparams);
            tv.setText(labelName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
            tv.setBackgroundResource(R.drawable.shape_relation_result_ball);
            tv.setTextColor(Color.WHITE);
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);

            // Each ball gets a 1px black line from its own center to the row center (sWidth/2,
            // rlHeight/2), where the CENTER_IN_PARENT ball sits. Adding the line at index 0 draws
            // it beneath every ball.
            View line = new View(RelationshipResultListActivity.this);
            line.setBackgroundColor(Color.BLACK);
            relativeLayout.addView(line, 0);
            int lineX = (x + otherWidth / 2);
            int lineY = (y + otherWidth / 2);
            // The length is the Euclidean distance between the two centers. The line starts at the
            // ball center and is rotated about its own left end, pivot (0,0).
            RelativeLayout.LayoutParams lineLayoutparams = new RelativeLayout.LayoutParams((int) Math.sqrt((lineX - sWidth / 2) * (lineX - sWidth / 2) + (lineY - rlHeight / 2) * (lineY - rlHeight / 2)), 1);
            line.setLayoutParams(lineLayoutparams);
            line.setX(lineX);
            line.setY(lineY);
            if (sWidth / 2 >= lineX) {
                line.setPivotX(0);
                line.setPivotY(0);
                if (sWidth / 2 != lineX) {
                    // atan(dy/dx) is turned from radians to degrees by /π/2*360, and the numerator
                    // is cast to double so the division is not integer. For a ball centered at
                    // (240,100) with the row center at (540,400), atan(300/300) gives 45°, and
                    // since y grows downward, this turns the line clockwise to point down-right at
                    // the center.
                    float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth / 2 - lineX)) / Math.PI / 2d) * 360);
                    line.setRotation(Angle);
                } else {
                    if (rlHeight / 2 > lineY) {
                        line.setRotation(90);
                    } else {
                        line.setRotation(-90);
                    }
                }
            } else {
                // Right of center, atan yields the opposite direction, so 180 is added. For a ball
                // at (840,100), atan(300/-300) = -45°, plus 180 gives 135°, pointing down-left
                // toward the center.
                line.setPivotX(0);
                line.setPivotY(0);
                float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth / 2 - lineX)) / Math.PI / 2d) * 360);
                line.setRotation(Angle + 180);
            }
        }

        // The center ball is added after the small balls, so it is drawn on top of them and their
        // lines.
        TextView tv = new TextView(RelationshipResultListActivity.this);
        relativeLayout.addView(tv);
        RelativeLayout.LayoutParams rlLayoutparams = new RelativeLayout.LayoutParams(mainWidth, mainWidth);
        rlLayoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(rlLayoutparams);
        tv.setText(centerName);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tv.setBackgroundResource(R.drawable.shape_relation_result_ball_target);
        tv.setTextColor(Color.WHITE);
        tv.setMaxLines(2);
        tv.setPadding(DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0, DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0);
        tv.setGravity(Gravity.CENTER);

        // The inflated item layout is added last and stretched to full width; its tv_describe
        // shows the center name, colored and cut to five characters plus "..." when longer.
        View view = LayoutInflater.from(RelationshipResultListActivity.this).inflate(R.layout.item_relationship_result_list, null);
        relativeLayout.addView(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        String decsribe = null;
        if (!TextUtils.isEmpty(centerName)) {
            if (centerName.length() > 5) {
                decsribe = "<font color=\'#FF4500\' >" + centerName.substring(0,5) + "...</font>的关系图谱";
            } else {
                decsribe = "<font color=\'#FF4500\' >" + centerName + "</font>的关系图谱";
            }
        }
        TextView tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvDescribe.setText(Html.fromHtml(decsribe));
    }

    /**
     * 添加关系数据条目
     */
    private void addRelationItemView(RelationshipResult relationshipResult, final int clickPosition1, final int clickPosition2, final ArrayList<RelationshipResult> list) {
        // Builds one row for a linked pair: the two subjects' target names become center balls at
        // one third and two thirds of the width, and every other ball is tied to both. Labels come
        // in order: businessman and stockholder of each sub-list's first entry, the layer name and
        // its nested layers, then the two subjects' other names. There is no cap of 30 here, and
        // getList() must be non-null for the loop. Tapping opens the detail screen in "relation"
        // mode at position 0.
        List<ArrayList<RelationshipResult.ListBean>> list1 = relationshipResult.getList();
        RelationshipResult.LayerBean layer = relationshipResult.getLayer();
        final List<String> ballLabel = new ArrayList<>();
        String centerName1 = "";
        String centerName2 = "";
        // Only the first bean of each non-empty sub-list is read, so later beans add no balls.
        for (List<RelationshipResult.ListBean> listSum : list1) {
            if (listSum != null && listSum.size() > 0) {
                RelationshipResult.ListBean lisBean = listSum.get(0);
                String businessman = lisBean.getBusinessman();
                String stockholder = lisBean.getStockholder();
                if (!TextUtils.isEmpty(businessman)) {
                    ballLabel.add(businessman);
                }
                if (!TextUtils.isEmpty(stockholder)) {
                    ballLabel.add(stockholder);
                }
            }
        }
        // A null layer adds nothing; otherwise its own name comes first, then addLayer appends
        // every nested name depth first.
        if (layer != null) {
            String name = layer.getName();
            if (!TextUtils.isEmpty(name)) {
                ballLabel.add(name);
            }
            addLayer(ballLabel, layer.getLayer());
        }
        // Uses the same selection as addSingleItemView, done once per subject, so names of either
        // subject that are not its center become ordinary balls.
        String platName1 = messages.get(clickPosition1).getPlatformName();
        String cName1 = messages.get(clickPosition1).getCompanyName();
        String aName1 = messages.get(clickPosition1).getArtificialName();
        String tName1 = messages.get(clickPosition1).getTargetName();
        int clickTarget1 = messages.get(clickPosition1).getClickTarget();
        if (!TextUtils.isEmpty(platName1)) {
            if (clickTarget1 == 1) {
                centerName1 = platName1;
            } else {
                ballLabel.add(platName1);
            }
        }

        if (!TextUtils.isEmpty(cName1)) {
            if (clickTarget1 == 0) {
                centerName1 = cName1;
            } else {
                ballLabel.add(cName1);
            }
        }

        if (!TextUtils.isEmpty(aName1)) {
            if (clickTarget1 == 2) {
                centerName1 = aName1;
            } else {
                ballLabel.add(aName1);
            }
        }

        if (!TextUtils.isEmpty(tName1)) {
            if (clickTarget1 == 3) {
                centerName1 = tName1;
            } else {
                ballLabel.add(tName1);
            }
        }

        String platName2 = messages.get(clickPosition2).getPlatformName();
        String cName2 = messages.get(clickPosition2).getCompanyName();
        String aName2 = messages.get(clickPosition2).getArtificialName();
        String tName2 = messages.get(clickPosition2).getTargetName();
        int clickTarget2 = messages.get(clickPosition2).getClickTarget();
        if (!TextUtils.isEmpty(platName2)) {
            if (clickTarget2 == 1) {
                centerName2 = platName2;
            } else {
                ballLabel.add(platName2);
            }
        }

        if (!TextUtils.isEmpty(cName2)) {
            if (clickTarget2 == 0) {
                centerName2 = cName2;
            } else {
                ballLabel.add(cName2);
            }
        }

        if (!TextUtils.isEmpty(aName2)) {
            if (clickTarget2 == 2) {
                centerName2 = aName2;
            } else {
                ballLabel.add(aName2);
            }
        }

        if (!TextUtils.isEmpty(tName2)) {
            if (clickTarget2 == 3) {
                centerName2 = tName2;
            } else {
                ballLabel.add(tName2);
            }
        }

        // Every relation row opens the same "relation" view at position 0, whichever pair it
        // shows.
        RelativeLayout relativeLayout = new RelativeLayout(RelationshipResultListActivity.this);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelationshipResultActivity.start(RelationshipResultListActivity.this, messages, (ArrayList<RelationshipResult>) list, "relation", 0);
            }
        });
        llFather.addView(relativeLayout, 2);
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        llLayoutParams.weight = 1;
        relativeLayout.setLayoutParams(llLayoutParams);

        for (String labelName : ballLabel) {
            TextView tv = new TextView(RelationshipResultListActivity.this);
            relativeLayout.addView(tv);
            RelativeLayout.LayoutParams rlLayoutparams = new RelativeLayout.LayoutParams(otherWidth, otherWidth);
            int x = new Random().nextInt(sWidth - otherWidth);
            int y = new Random().nextInt(rlHeight - otherWidth - DensityUtil.dip2px(RelationshipResultListActivity.this, 40)) + DensityUtil.dip2px(RelationshipResultListActivity.this, 40);
            rlLayoutparams.setMargins(x, y, 0, 0);
            tv.setLayoutParams(rlLayoutparams);
            tv.setText(labelName);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
            tv.setBackgroundResource(R.drawable.shape_relation_result_ball);
            tv.setTextColor(Color.WHITE);
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);

            // Each ball here gets two lines, the first to (sWidth/3, rlHeight/2) and the second to
            // (2*sWidth/3, rlHeight/2). The angle rules match addSingleItemView with the new
            // center x; for sWidth 1080 the centers are at x 360 and 720.
            View line = new View(RelationshipResultListActivity.this);
            line.setBackgroundColor(Color.BLACK);
            relativeLayout.addView(line, 0);
            int lineX = (x + otherWidth / 2);
            int lineY = (y + otherWidth / 2);
            RelativeLayout.LayoutParams lineLayoutparams = new RelativeLayout.LayoutParams((int) Math.sqrt((lineX - sWidth / 3) * (lineX - sWidth / 3) + (lineY - rlHeight / 2) * (lineY - rlHeight / 2)), 1);
            line.setLayoutParams(lineLayoutparams);
            line.setX(lineX);
            line.setY(lineY);
            if (sWidth / 3 >= lineX) {
                line.setPivotX(0);
                line.setPivotY(0);
                if (sWidth / 3 != lineX) {
                    float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth / 3 - lineX)) / Math.PI / 2d) * 360);
                    line.setRotation(Angle);
                } else {
                    if (rlHeight / 2 > lineY) {
                        line.setRotation(90);
                    } else {
                        line.setRotation(-90);
                    }
                }
            } else {
                line.setPivotX(0);
                line.setPivotY(0);
                float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth / 3 - lineX)) / Math.PI / 2d) * 360);
                line.setRotation(Angle + 180);
            }

            //添加第二条线
            View line2 = new View(RelationshipResultListActivity.this);
            line2.setBackgroundColor(Color.BLACK);
            relativeLayout.addView(line2, 0);
            // 2 * sWidth / 3 multiplies before dividing, so for sWidth 1001 it gives 667, whereas
            // 2 * (1001 / 3) would give 666; the same expression is used for the second center
            // ball's margin, keeping the line ends on it.
            RelativeLayout.LayoutParams lineLayoutparams2 = new RelativeLayout.LayoutParams((int) Math.sqrt((lineX - sWidth * 2 / 3) * (lineX - sWidth * 2 / 3) + (lineY - rlHeight / 2) * (lineY - rlHeight / 2)), 1);
            line2.setLayoutParams(lineLayoutparams2);
            line2.setX(lineX);
            line2.setY(lineY);
            if (sWidth * 2 / 3 >= lineX) {
                line2.setPivotX(0);
                line2.setPivotY(0);
                if (sWidth * 2 / 3 != lineX) {
                    float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth * 2 / 3 - lineX)) / Math.PI / 2d) * 360);
                    line2.setRotation(Angle);
                } else {
                    if (rlHeight / 2 > lineY) {
                        line2.setRotation(90);
                    } else {
                        line2.setRotation(-90);
                    }
                }
            } else {
                line2.setPivotX(0);
                line2.setPivotY(0);
                float Angle = (float) ((Math.atan((double) (rlHeight / 2 - lineY) / (sWidth * 2 / 3 - lineX)) / Math.PI / 2d) * 360);
                line2.setRotation(Angle + 180);
            }
        }

        //左侧主标题
        TextView tv1 = new TextView(RelationshipResultListActivity.this);
        relativeLayout.addView(tv1);
        RelativeLayout.LayoutParams rlLayoutparams1 = new RelativeLayout.LayoutParams(mainWidth, mainWidth);
        rlLayoutparams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The left margin puts this ball's center on x = sWidth/3, where the first lines end; for
        // sWidth 1080 and mainWidth 228 the margin is 360 - 114 = 246. CENTER_VERTICAL puts its
        // center at rlHeight/2.
        rlLayoutparams1.setMargins(sWidth / 3 - mainWidth / 2, 0, 0, 0);
        tv1.setLayoutParams(rlLayoutparams1);
        tv1.setText(centerName1);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tv1.setBackgroundResource(R.drawable.shape_relation_result_ball_target);
        tv1.setTextColor(Color.WHITE);
        tv1.setMaxLines(2);
        tv1.setPadding(DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0, DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0);
        tv1.setGravity(Gravity.CENTER);

        //右侧主标题
        TextView tv2 = new TextView(RelationshipResultListActivity.this);
        relativeLayout.addView(tv2);
        RelativeLayout.LayoutParams rlLayoutparams2 = new RelativeLayout.LayoutParams(mainWidth, mainWidth);
        rlLayoutparams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The same placement for the second center at 2*sWidth/3, so for sWidth 1080 and mainWidth
        // 228 the margin is 720 - 114 = 606.
        rlLayoutparams2.setMargins(sWidth * 2 / 3 - mainWidth / 2, 0, 0, 0);
        tv2.setLayoutParams(rlLayoutparams2);
        tv2.setText(centerName2);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tv2.setBackgroundResource(R.drawable.shape_relation_result_ball_target);
        tv2.setTextColor(Color.WHITE);
        tv2.setMaxLines(2);
        tv2.setPadding(DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0, DensityUtil.dip2px(RelationshipResultListActivity.this, 3), 0);
        tv2.setGravity(Gravity.CENTER);

        View view = LayoutInflater.from(RelationshipResultListActivity.this).inflate(R.layout.item_relationship_result_list, null);
        relativeLayout.addView(view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);

        // Each name longer than five characters is cut to five plus "..." and colored; a short
        // first name stays plain while a short second name is still colored.
        String decsribe;
        if (centerName1.length() > 5) {
            decsribe = "<font color=\'#FF4500\' >" + centerName1.substring(0,5) + "...</font>和";
        } else {
            decsribe = centerName1 + "和";
        }
        if (centerName2.length() > 5) {
            decsribe = decsribe + "<font color=\'#FF4500\' >" + centerName2.substring(0,5) + "...</font>关系图谱";
        } else {
            decsribe = decsribe + "<font color=\'#FF4500\' >" + centerName2 + "</font>关系图谱";
        }

        TextView tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvDescribe.setText(Html.fromHtml(decsribe));
    }

    /**
     * Walks the nested layer tree depth first, adding each node's non-empty name before its
     * children's names; for A with children B (whose child is C) and D, the order is A, B, C, D. A
     * null or empty child list ends that branch.
     */
    private void addLayer(List<String> ballLabel, List<RelationshipResult.LayerBean.Layer5Bean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (RelationshipResult.LayerBean.Layer5Bean bean : list) {
            String name = bean.getName();
            if (!TextUtils.isEmpty(name)) {
                ballLabel.add(name);
            }
            addLayer(ballLabel, bean.getLayer());
        }
    }
}
