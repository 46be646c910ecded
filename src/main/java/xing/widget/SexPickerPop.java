/*
 * Builds a bottom popup where the user picks one of two strings on a PickerView and reports the
 * pick to a caller-supplied Handler. The constructor inflates the layout, fills the picker, sizes
 * the window and wires both buttons and the dismiss listener. The picker's select callback keeps
 * strSex current, Confirm sends it, and showPopupWindow toggles between showing at the bottom of
 * the parent and dismissing.
 */
package xing.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with a two-entry picker. While it exists the host window is dimmed to half alpha,
 * and any dismissal sets alpha back to 1.
 */
public class SexPickerPop extends PopupWindow {
    private List<String> data = new ArrayList<String>();
    /**
     * Holds the latest selection and starts equal to the first entry added to data, so Confirm
     * before any scroll still sends a value.
     */
    private String strSex = "男";
    private TextView txtCancel,txtConfirm;
    private PickerView pickerView;
    private View mainView;
    /**
     * The host activity's window attributes, kept so the dismiss listener sets alpha back on the
     * same object the constructor dimmed.
     */
    private WindowManager.LayoutParams lp;

    public SexPickerPop(final Activity context, final Handler handler) {
        // 设置layout布局
        mainView = LayoutInflater.from(context).inflate(
                R.layout.sex_picker_pop, null);

        txtCancel = (TextView) mainView.findViewById(R.id.txt_cancel);
        txtConfirm = (TextView) mainView.findViewById(R.id.txt_confirm);
        pickerView = (PickerView) mainView.findViewById(R.id.picker_channel);

        data.add("男");
        data.add("女");
        pickerView.setData(data);
        // The callback only records the text; nothing is sent until Confirm is tapped.
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                strSex = text;
            }
        });

        // 设置宽度和高度
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setWidth(w);
        // Example: on a 1920-pixel-tall display the popup is 1920*2/5 = 768 pixels high, and
        // integer division drops any remainder.
        this.setHeight(h*2/5);
        // Focusable plus outside-touchable lets outside taps and the Back key dismiss the popup,
        // which then runs the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // 弹出时使背景半透明
        lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm posts what=10 to the handler with the picked value as obj.
                handler.obtainMessage(10, strSex).sendToTarget();
                dismiss();
            }
        });

        // Every dismissal (buttons, outside taps, Back, showPopupWindow) restores the window.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });

        // 设置弹出窗体的布局
        this.setContentView(mainView);
    }

    public void showPopupWindow(View parent) {
        // A call while the popup is showing dismisses it instead, so repeated calls alternate
        // between open and closed.
        if (!this.isShowing()) {
            // 在底部显示popupwindow
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
