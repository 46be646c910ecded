/*
 * Shows one platform's phone, address, website and HTML description, loaded from a detail endpoint
 * keyed by the id argument. doNetworkInitRequest sends a GET with request code 1. onRequestSucceed
 * parses the "platform" object into PlatformDetail, and fillView hides each row whose field is
 * empty and fills the others. The phone is kept in a field so the row's click can open the dialer.
 * Separately, the scroll listener set in baseSet posts a PlatformManageDateMessage only when the
 * view moves onto or off its top.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment;

import been.PlatformDetail;
import been.eventbus.PlatformManageDateMessage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.URLImageGetter;
import xing.view.ScrollChangeScrollView;

/**
 * 平台详情——银行存管
 */
public class PlatformBankInfoFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the platform id.
     */
    private static final String ID = "id";
    @BindView(R.id.ll_company_info_phone)
    LinearLayout llCompanyInfoPhone;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_company_info_phone)
    TextView tvCompanyInfoPhone;
    @BindView(R.id.tv_company_info_location)
    TextView tvCompanyInfoLocation;
    @BindView(R.id.ll_company_info_location)
    LinearLayout llCompanyInfoLocation;
    @BindView(R.id.tv_company_info_url)
    TextView tvCompanyInfoUrl;
    @BindView(R.id.ll_company_info_url)
    LinearLayout llCompanyInfoUrl;
    @BindView(R.id.tv_company_date)
    TextView tvCompanyDate;
    @BindView(R.id.scrollView)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.ll_company_info_detail)
    LinearLayout llCompanyInfoDetail;
    Unbinder unbinder;
    private Context context;
    /**
     * Placed into the request path as detailModify/<id>/0.
     */
    private String id;
    /**
     * Set only when the detail has a non-empty phone, and read when the phone row is clicked.
     */
    private String phone;
    /**
     * Starts true because the view opens at its top, so nothing is posted until scrolling leaves
     * it.
     */
    private boolean isTop = true;

    public static PlatformBankInfoFragment newInstance(String param1) {
        PlatformBankInfoFragment fragment = new PlatformBankInfoFragment();
        Bundle args = new Bundle();
        args.putString(ID, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }


    @Override
    public void doNetworkInitRequest() {
        doGetRequest(1, "http://data.example/data-api/rest/v1/platform/detailModify/" + id + "/0", StringParse.class);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_bank_info, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Binding must come before baseSet, which uses scrollView.
        unbinder = ButterKnife.bind(this, rootView);
        baseSet();
    }

    private void baseSet() {
        scrollView.setOnScrollChangeListener(new ScrollChangeScrollView.OnScrollChangeListener() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                // Messages go out only on state changes. Scrolling t through 0, 30, 60 and back to
                // 0 posts false once at 30 and true once at 0.
                if (t == 0 && !isTop) {
                    //发送是否滚动到顶部的消息
                    isTop = true;
                    EventBus.getDefault().post(new PlatformManageDateMessage(isTop));
                } else if (t > 0 && isTop) {
                    isTop = false;
                    EventBus.getDefault().post(new PlatformManageDateMessage(isTop));
                }
            }
        });
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objects) {
        switch (requestCode) {
            case 1:
                try {
                    // getString returns the nested "platform" value as JSON text, which fastjson
                    // then maps onto PlatformDetail.
                    JSONObject platformObject = new JSONObject(response.getData().toString());
                    String plantformInfo = platformObject.getString("platform");
                    PlatformDetail platformDetail = com.alibaba.fastjson.JSONObject.parseObject(plantformInfo, PlatformDetail.class);
                    fillView(platformDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    private void fillView(PlatformDetail platformDetail) {
        // An empty phone hides both its row and the line1 divider. Otherwise the number is kept
        // and the row becomes clickable, so onClick only fires with a phone on hand.
        if (TextUtils.isEmpty(platformDetail.getPhone_400())) {
            llCompanyInfoPhone.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        } else {
            phone = platformDetail.getPhone_400();
            tvCompanyInfoPhone.setText(platformDetail.getPhone_400());
            llCompanyInfoPhone.setOnClickListener(this);
        }
        // An empty address hides its row together with the line2 divider.
        if (TextUtils.isEmpty(platformDetail.getAddress())) {
            llCompanyInfoLocation.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            tvCompanyInfoLocation.setText(platformDetail.getAddress());
        }
        if (TextUtils.isEmpty(platformDetail.getWeb_url())) {
            llCompanyInfoUrl.setVisibility(View.GONE);
        } else {
            // Only the last entry of a semicolon-separated list is shown: "a.com;b.com" displays
            // "b.com".
            String[] urls = platformDetail.getWeb_url().split(";");
            tvCompanyInfoUrl.setText(urls[urls.length - 1]);
        }
        // The description is rendered as HTML, with an image getter that targets the same
        // TextView. An empty description leaves that view as inflated.
        if (!TextUtils.isEmpty(platformDetail.getDescription())) {
            URLImageGetter ReviewImgGetter = new URLImageGetter(tvCompanyDate, true);
            tvCompanyDate.setText(Html.fromHtml(platformDetail.getDescription(), ReviewImgGetter, null));
        }
    }

    @Override
    protected void onRequestError(int requestCode, int error, String msg, Object[] objects) {
        // Shows the message passed to the error callback.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_company_info_phone:
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still has
                    // to place the call.
                    Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intentDial);
                }
                break;
        }
    }
}
