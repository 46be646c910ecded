/*
 * Offers a province, city and area picker in two forms that share one set of lists and one
 * selected id: a popup of three ListViews and an AlertDialog of three Spinners. A single shared
 * instance, fetched through getInstance with the caller's context and callback, holds the loaded
 * lists, adapters and current mode. In both forms, choosing a province loads its cities through
 * CityUtil.GetCityList and rebinds the next level, and choosing a city does the same for areas.
 * Each step records the chosen entry's areaid in selcityid. The popup reports through
 * CityInterface.OK as soon as its last level is tapped, while the dialog waits for its OK button
 * and resolves the final names from selcityid.
 */
package xing.city;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import xing.tool.DensityUtil;

public class CityDialog {
    /**
     * Created on the first getInstance call and reused afterwards, so loaded lists, selcityid,
     * type and the last popup carry over between callers.
     */
    private static CityDialog instance = null;
    // 弹出popwindow
    private PopupWindow popupwindow;

    /**
     * The context and the callback are both replaced on each call, so the latest caller's
     * screen is used.
     */
    public static CityDialog getInstance(Context context,CityInterface citydlgi) {
        if (instance == null) {
            instance = new CityDialog(context,citydlgi);
        }
        instance.mContext = context;
        instance.setmCityInterface(citydlgi);
        return instance;
    }

    /**
     * Used for inflation, resources and every CityUtil lookup, so it has to be a context that can
     * show windows whenever a popup or dialog is built.
     */
    private Context mContext = null;

    /**
     * Called directly when a final entry is chosen or OK is pressed, so it must be non-null by
     * then.
     */
    private CityInterface mCityInterface = null;

    public CityInterface getmCityInterface() {
        return mCityInterface;
    }

    public void setmCityInterface(CityInterface mCityInterface) {
        this.mCityInterface = mCityInterface;
    }

    private CityDialog() {
    }

    /**
     * areaid of the most recently chosen entry at any level; it starts empty and every province,
     * city or area choice overwrites it, so the dialog's OK resolves whichever level was picked
     * last.
     */
    private String selcityid = "";

    /**
     * Public, so callers can also build separate instances that getInstance never returns.
     */
    public CityDialog(Context context, CityDialog.CityInterface citydlgi) {
        this.mContext = context;
        mCityInterface = citydlgi;
    }
    /**
     * Receives the final names; in two-level popup mode area is passed as null.
     */
    public static interface CityInterface
    {
        public void OK(String Province,String city,String area);
        public void Cancel();
    }

    /**
     * Builds a new popup on each call: it inflates the layout, wires dismissal and the three list
     * clicks, then fills the province column. The click handlers read type only when tapped, so
     * the value the caller sets after this returns is the one that applies.
     */
    public void initmPopupWindowView() {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.xing_city_dialog, null, false);
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 可以在外部点击消失
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background plus outside touch lets taps beyond the window close it, and focus
        // lets the content view get the back key handled below.
        popupwindow.setOutsideTouchable(true);
        //多选框弹出框中ListView获取touch监听，触摸其他区域让对话框消失
        popupwindow.setFocusable(true);
        /* 响应点击新增收获地址弹出框按钮之外其他区域 */
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the content view itself, rather than being handled by a list,
                // dismiss and drop the popup; returning false leaves the event unconsumed.
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });
        // 返回键关闭弹出框
        customView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean bflag = false;
                // Only the back key is consumed; dropping the reference makes the next open build
                // a new popup.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupwindow.dismiss();
                    popupwindow = null;
                    bflag = true;
                }
                return bflag;
            }
        });
        lv_province_box = (ListView)customView.findViewById(R.id.listView1);
        lv_city_box = (ListView)customView.findViewById(R.id.listView2);
        lv_street_box = (ListView)customView.findViewById(R.id.listView3);
        // Province data is re-read from CityUtil each time the popup is built.
        provinceList = CityUtil.getInstance(mContext).GetProvinceList();
        // With no preset model the province column is bound with null, which empties the city and
        // area columns, so only provinces show until one is tapped.
        if (nowWeatherAreaModel != null)
        {
            BindProvinceList(nowWeatherAreaModel.areaname1());
        }
        else
        {
            BindProvinceList(null);
        }
        lv_province_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                       // Cascade step: resolve the tapped name in
                                                       // provinceList, load that province's cities by
                                                       // areaname1, record its areaid, then rebind the city
                                                       // column. A null preselection there also empties the
                                                       // area column, so changing province resets the
                                                       // areas.
                                                       String province=(String) parent.getItemAtPosition(position);
                                                       view.setSelected(true);
                                                       WeatherAreaModel weatherareamodel=CityUtil.getInstance(mContext).GetProvinceByName(province,provinceList);
                                                       cityList = CityUtil.getInstance(mContext).GetCityList(weatherareamodel.areaname1());
                                                       selcityid = weatherareamodel.areaid();
                                                       if (nowWeatherAreaModel != null)
                                                       {
                                                           BindCityList(nowWeatherAreaModel.areaname2());
                                                       }
                                                       else
                                                       {
                                                           BindCityList(null);
                                                       }
                                                   }
                                               }
        );
        lv_city_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                   String city=(String) parent.getItemAtPosition(position);
                                                   view.setSelected(true);
                                                   // Same cascade one level down: look the name up in
                                                   // cityList and load areas by areaname2.
                                                   WeatherAreaModel weatherareamodel=CityUtil.getInstance(mContext).GetCityByName(city,cityList);
                                                   streetList = CityUtil.getInstance(mContext).GetStreetList(weatherareamodel.areaname2());
                                                   selcityid = weatherareamodel.areaid();
                                                   if (nowWeatherAreaModel != null)
                                                   {
                                                       BindStreetList(nowWeatherAreaModel.areaname3());
                                                   }
                                                   else
                                                   {
                                                       BindStreetList(null);
                                                   }
                                                   // Two-level mode ends here. Example: tap a province,
                                                   // then a city, and OK receives that city entry's
                                                   // areaname1 and areaname2 with null as the area
                                                   // before the popup closes.
                                                   if (type == 2)
                                                   {
                                                       mCityInterface.OK(weatherareamodel.areaname1(), weatherareamodel.areaname2(), null);
                                                       DismissAddressPop();
                                                   }
                                               }
                                           }
        );
        lv_street_box.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                 @Override
                                                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                     view.setSelected(true);
                                                     String area=(String) parent.getItemAtPosition(position);

                                                     // The names reported come from the tapped area's own
                                                     // model, not from the other columns' adapters.
                                                     WeatherAreaModel weatherareamodel=CityUtil.getInstance(mContext).GetStreetByName(area,streetList);
                                                     selcityid = weatherareamodel.areaid();
                                                     mCityInterface.OK(weatherareamodel.areaname1(),weatherareamodel.areaname2(),weatherareamodel.areaname3());
                                                     DismissAddressPop();
                                                 }
                                             }
        );
    }
    /**
     * Works as a toggle on the anchor: a showing popup is closed, otherwise a fresh three-level
     * popup is built and shown below v.
     */
    public void CreateAddressPop(View v)
    {
        if(popupwindow != null && popupwindow.isShowing()){
            popupwindow.dismiss();
        }else{
            this.initmPopupWindowView();
            type = 3;
            popupwindow.showAsDropDown(v, 0, 5);// 设置弹出框的距离
        }
    }
    public void CreateTwoLevelAddressPop(View v)
    {
        if (popupwindow != null && popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            initmPopupWindowView();
            type = 2;
            // Must follow initmPopupWindowView, which creates new list views, so each two-level
            // opening hides the area column again.
            lv_street_box.setVisibility(View.GONE);
            popupwindow.showAsDropDown(v, 0, 5);// 设置弹出框的距离
        }
    }
    /**
     * Unlike the touch and back-key paths it keeps the popupwindow reference; the create methods
     * only test isShowing, so the next call still builds a new popup.
     */
    public void DismissAddressPop()
    {
        if(popupwindow != null && popupwindow.isShowing()){
            popupwindow.dismiss();
        }
    }
    private AlertDialog add_addressdlg;
    private Button add_address_cancle;
    private Button add_address_ok;
    private Button add_address_close;
    private Spinner add_province_box;
    private Spinner add_city_box;
    private Spinner add_street_box;
    private ListView lv_province_box;
    private ListView lv_city_box;
    private ListView lv_street_box;

    /**
     * Optional preset whose names preselect entries in both forms; when null the popup starts with
     * no selection and the dialog spinners start at position 0.
     */
    private WeatherAreaModel nowWeatherAreaModel;

    private ArrayList<WeatherAreaModel> weatherAreaModels;

    /**
     * Builds a new spinner dialog on each call, first dismissing and dropping any earlier one.
     */
    public void  CreateAddress()
    {
        if (add_addressdlg != null) {
            if (add_addressdlg.isShowing()) {
                add_addressdlg.dismiss();
            }
            add_addressdlg = null;
        }
        LayoutInflater factory = LayoutInflater.from(mContext);
        add_addressdlg =
                new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .create();
        View add_addressdlgView = factory.inflate(
                R.layout.xing_alertdialog_sel_city, null);
        add_addressdlg.setView(add_addressdlgView);
        // show() runs before setContentView, so the window ends up holding only the bare layout.
        // Every widget below is found through the window and so belongs to this second inflation,
        // not to add_addressdlgView.
        add_addressdlg.show();
        Window window = add_addressdlg.getWindow();
        add_addressdlg.setContentView(R.layout.xing_alertdialog_sel_city);
        // The builder's non-cancelable flag is turned back on once the dialog is showing.
        add_addressdlg.setCancelable(true);
        TextView AlertDialogTitle = (TextView) window
                .findViewById(R.id.AlertDialogTitle);
        AlertDialogTitle.setText("选择城市");

        add_addressdlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Any key event dismisses the dialog; returning false leaves the event for default
                // handling.
                add_addressdlg.dismiss();
                return false;
            }
        });

        add_province_box = (Spinner) window
                .findViewById(R.id.add_province_box);
        // BindProvince selects the preset name or position 0. The spinner reports that selection
        // during layout, after the listener below is attached, which starts the cascade to cities
        // and areas.
        provinceList = CityUtil.getInstance(mContext).GetProvinceList();
        if (nowWeatherAreaModel != null)
        {
            BindProvince(nowWeatherAreaModel.areaname1());
        }
        else
        {
            BindProvince(null);
        }
        add_province_box.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() /// 省列表项选择
        {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String province = (String) add_province_box
                        .getSelectedItem();
                // Look up the selected name, load its cities, record its areaid and rebind the
                // city spinner, whose own selection then loads areas.
                WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext).GetProvinceByName(
                        province,provinceList);
                cityList = CityUtil.getInstance(mContext).GetCityList(
                        weatherareamodel.areaname1());
                selcityid = weatherareamodel.areaid();
                if (nowWeatherAreaModel != null)
                {
                    BindCity(nowWeatherAreaModel.areaname2());
                }
                else
                {
                    BindCity(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        add_city_box = (Spinner) window.findViewById(R.id.add_city_box);
        add_city_box
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() /// 市级列表选择
                {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

                        String city = (String) add_city_box.getSelectedItem();
                        WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext).GetCityByName(
                                city,cityList);
                        streetList = CityUtil.getInstance(mContext).GetStreetList(
                                weatherareamodel.areaname2());
                        selcityid = weatherareamodel.areaid();
                        if (nowWeatherAreaModel != null)
                        {
                            BindStreet(nowWeatherAreaModel.areaname3());
                        }
                        else
                        {
                            BindStreet(null);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        add_street_box = (Spinner) window.findViewById(R.id.add_street_box);
        add_street_box
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() /// 区级列表选择
                {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

                        String area = (String) add_street_box
                                .getSelectedItem();
                        WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext).GetStreetByName(
                                area, streetList);
                        // The area level only records its areaid; nothing is reported until OK is
                        // pressed.
                        selcityid = weatherareamodel.areaid();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
        add_address_ok = (Button) window.findViewById(R.id.button2);
        add_address_cancle = (Button) window.findViewById(R.id.button1);
        add_address_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_addressdlg.dismiss();
            }
        });
        add_address_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are read from the model that matches selcityid, so they reflect the last
                // selected level; the dialog closes before the callback runs.
                WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext)
                        .GetNowWeatherArea(selcityid); // 街道编码
                add_addressdlg.dismiss();
                mCityInterface.OK(weatherareamodel.areaname1(), weatherareamodel.areaname2(), weatherareamodel.areaname3());
            }
        });
    }

    /**
     * Working lists shared by both forms. The cascade replaces cityList and streetList with
     * CityUtil results, and a null preselection in the popup clears them in place.
     */
    private ArrayList<WeatherAreaModel> provinceList = new ArrayList<WeatherAreaModel>();
    private ArrayList<WeatherAreaModel> cityList = new ArrayList<WeatherAreaModel>();
    private ArrayList<WeatherAreaModel> streetList = new ArrayList<WeatherAreaModel>();
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> streetAdapter;

    /**
     * Spinner binder: it builds the names in the same order as provinceList, so index i is spinner
     * position i, then selects the matching name, or position 0 for null. A non-null name that
     * matches nothing keeps the new adapter's default selection.
     */
    private void BindProvince(String provinceName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: provinceList)
        {
            listpr.add(areamodel.areaname1());
        }
        provinceAdapter = new ArrayAdapter<String>(mContext, R.layout.xing_sptextview2 , listpr); ///选择下拉框
        provinceAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_province_box.setAdapter(provinceAdapter);
        if (provinceName != null)
        {
            for (int i = 0; i < provinceList.size(); i++)
            {
                if (provinceName.equals(provinceList.get(i).areaname1()))
                {
                    add_province_box.setSelection(i);
                    break;
                }
            }
        }
        else
        {
            add_province_box.setSelection(0);
        }
    }

    /**
     * Same pattern as BindProvince over cityList and areaname2; BindStreet below uses streetList
     * and areaname3.
     */
    private void BindCity(String cityName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: cityList) ///市
        {
            listpr.add(areamodel.areaname2());
        }
        cityAdapter = new ArrayAdapter<String>(mContext, R.layout.xing_sptextview2, listpr);
        cityAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_city_box.setAdapter(cityAdapter);
        if (cityName != null)
        {
            for (int i = 0; i < cityList.size(); i++)
            {
                if (cityName.equals(cityList.get(i).areaname2()))
                {
                    add_city_box.setSelection(i);
                    break;
                }
            }
        }
        else
        {
            add_city_box.setSelection(0);
        }
    }

    private void BindStreet(String streetName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: streetList) ///区
        {
            listpr.add(areamodel.areaname3());
        }
        streetAdapter = new ArrayAdapter<String>(mContext, R.layout.xing_sptextview2, listpr);
        streetAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        add_street_box.setAdapter(streetAdapter);
        if (streetName != null)
        {
            for (int i = 0; i < streetList.size(); i++)
            {
                if (streetName.equals(streetList.get(i).areaname3()))
                {
                    add_street_box.setSelection(i);
                    break;
                }
            }
        }
        else
        {
            add_street_box.setSelection(0);
        }
    }
    /**
     * 3 shows province, city and area and reports on an area tap; 2 hides the area column and
     * reports on a city tap.
     */
    private int type = 3;
    private List<String>  listType = new ArrayList<String>();
    /**
     * Popup counterpart of BindProvince with list styling. A null name clears cityList and rebinds
     * it, which in turn clears and rebinds the area column, so all lower levels start empty. On a
     * name match it loads cities, records selcityid and rebinds the city column with a
     * preselection name.
     */
    private void BindProvinceList(String provinceName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: provinceList)
        {
            listpr.add(areamodel.areaname1());
        }
        provinceAdapter = new ArrayAdapter<String>(mContext ,  R.layout.xing_text_simple_listview_item, listpr); ///选择下拉框
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lv_province_box.setAdapter(provinceAdapter);
        // Divider comes from a color resource, with a height from DensityUtil.dip2px(mContext, 1).
        // A zero fading edge and a transparent cache color hint keep the background plain while
        // scrolling.
        Drawable d = mContext.getResources().getDrawable(R.color.listview_dev);
        lv_province_box.setDivider(d);
        lv_province_box.setDividerHeight(DensityUtil.dip2px(mContext, 1));
        lv_province_box.setFadingEdgeLength(0);
        lv_province_box.setCacheColorHint(0);
        if (provinceName != null)
        {
            for (int i = 0; i < provinceList.size(); i++)
            {
                if (provinceName.equals(provinceList.get(i).areaname1()))
                {
                    WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext).GetProvinceByName(provinceList.get(0).areaname1(),provinceList);//取第一条
                    cityList = CityUtil.getInstance(mContext).GetCityList(
                            weatherareamodel.areaname1());
                    selcityid = weatherareamodel.areaid();
                    BindCityList(provinceList.get(i).areaname1());
                    break;
                }
            }
        }
        else
        {
            cityList.clear();
            BindCityList(null);
        }
    }

    /**
     * City column counterpart; a null name clears streetList and rebinds the area column empty.
     */
    private void BindCityList(String cityName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: cityList) ///市
        {
            listpr.add(areamodel.areaname2());
        }
        cityAdapter = new ArrayAdapter<String>(mContext, R.layout.xing_text_simple_listview_item, listpr);
        cityAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lv_city_box.setAdapter(cityAdapter);
        Drawable d = mContext.getResources().getDrawable(R.color.listview_dev);
        lv_city_box.setDivider(d);
        lv_city_box.setDividerHeight(DensityUtil.dip2px(mContext, 1));
        lv_city_box.setFadingEdgeLength(0);
        lv_city_box.setCacheColorHint(0);
        if (cityName != null)
        {
            for (int i = 0; i < cityList.size(); i++)
            {
                if (cityName.equals(cityList.get(i).areaname2()))
                {
                    WeatherAreaModel weatherareamodel = CityUtil.getInstance(mContext).GetCityByName(cityList.get(0).areaname2(),cityList);//取第一条
                    streetList = CityUtil.getInstance(mContext).GetStreetList(
                            weatherareamodel.areaname2());
                    selcityid = weatherareamodel.areaid();
                    BindStreetList(cityList.get(i).areaname2());
                    break;
                }
            }
        }
        else
        {
            streetList.clear();
            BindStreetList(null);
        }
    }

    /**
     * Fills the area column from streetList in list order, with the same styling as the other
     * columns.
     */
    private void BindStreetList(String streetName)
    {
        ArrayList<String> listpr = new ArrayList<String>();
        for(WeatherAreaModel areamodel: streetList) ///区
        {
            listpr.add(areamodel.areaname3());
        }
        streetAdapter = new ArrayAdapter<String>(mContext, R.layout.xing_text_simple_listview_item, listpr);
        streetAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        lv_street_box.setAdapter(streetAdapter);
        Drawable d = mContext.getResources().getDrawable(R.color.listview_dev);
        lv_street_box.setDivider(d);
        lv_street_box.setDividerHeight(DensityUtil.dip2px(mContext, 1));
        lv_street_box.setFadingEdgeLength(0);
        lv_street_box.setCacheColorHint(0);
        if (streetName != null)
        {
            for (int i = 0; i < streetList.size(); i++)
            {
                if (streetName.equals(streetList.get(i).areaname3()))
                {
                    break;
                }
            }
        }
    }
}
