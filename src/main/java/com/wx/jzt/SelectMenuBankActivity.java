/*
 * Shows four groups of option views that the user can toggle, and returns the chosen ones as a
 * comma-separated string. Each option's tag is its group number followed by its position, both
 * counting from 1; for example, the third view of the second group gets "23". A "selectmenu" extra
 * in the same format preselects the matching options. One view clears every selection, and the
 * other collects the selected tags and returns them under "selectmenu" with RESULT_OK. The
 * activity sends no requests, so its request callbacks are empty.
 */
package com.wx.jzt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.BaseActivity;

import java.util.ArrayList;

import volley.Response;

public class SelectMenuBankActivity  extends BaseActivity{
    /**
     * The order of the groups gives the first digit of each tag, and the position within a group
     * gives the second.
     */
    private ArrayList<ArrayList<TextView>> mViews = new ArrayList<>();
    private TextView mText1 = null;
    private TextView mText2 = null;
    /**
     * Without the extra this stays empty, so no split element matches a tag and nothing starts
     * selected.
     */
    private String selectStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_menu_bank);
        if (getIntent().hasExtra("selectmenu")) {
            selectStr = getIntent().getStringExtra("selectmenu");
        }

        mText1 = (TextView) findViewById(R.id.text3);
        mText2 = (TextView) findViewById(R.id.text4);

        ArrayList<TextView> list = new ArrayList<>();
        list.add((TextView) findViewById(R.id.txt11));
        list.add((TextView) findViewById(R.id.txt12));
        list.add((TextView) findViewById(R.id.txt13));
        list.add((TextView) findViewById(R.id.txt14));
        mViews.add(list);

        ArrayList<TextView> list1 = new ArrayList<>();
        list1.add((TextView) findViewById(R.id.txt21));
        list1.add((TextView) findViewById(R.id.txt22));
        list1.add((TextView) findViewById(R.id.txt23));
        list1.add((TextView) findViewById(R.id.txt24));
        mViews.add(list1);

        ArrayList<TextView> list2 = new ArrayList<>();
        list2.add((TextView) findViewById(R.id.txt31));
        list2.add((TextView) findViewById(R.id.txt32));
        list2.add((TextView) findViewById(R.id.txt33));
        list2.add((TextView) findViewById(R.id.txt34));
        list2.add((TextView) findViewById(R.id.txt35));
        list2.add((TextView) findViewById(R.id.txt36));
        list2.add((TextView) findViewById(R.id.txt37));
        mViews.add(list2);

        ArrayList<TextView> list3 = new ArrayList<>();
        list3.add((TextView) findViewById(R.id.txt41));
        list3.add((TextView) findViewById(R.id.txt42));
        list3.add((TextView) findViewById(R.id.txt43));
        list3.add((TextView) findViewById(R.id.txt44));
        mViews.add(list3);

        // split drops trailing empty strings, so "11,23," gives ["11","23"], which matches the
        // format the confirm view produces.
        String[] l = selectStr.split(",");

        for (int i = 0; i < mViews.size(); i++) {
            ArrayList<TextView> list4 = mViews.get(i);
            for (int j = 0; j < list4.size(); j++) {
                final TextView t = list4.get(j);
                // The leading "" makes + join strings rather than add numbers: "" + 2 + 3 is "23",
                // not 5. Each group has at most seven views, so every tag has two digits.
                t.setTag("" + (i + 1) + (j + 1));
                // Each tag is compared with every preselected entry, and a repeated entry just
                // selects the view again.
                for (int k = 0; k < l.length; k++) {
                    if (l[k].equals("" + (i + 1) + (j + 1))) {
                        t.setSelected(true);
                    }
                }
                t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView text = (TextView) v;
                        // The selected state alone records the choice; nothing else keeps track of
                        // it.
                        if (text.isSelected()) {
                            text.setSelected(false);
                        }else  {
                            text.setSelected(true);
                        }
                    }
                });

            }
        }

        mText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every option but leaves the screen open and sets no result.
                for (int i = 0; i < mViews.size(); i++) {
                    ArrayList<TextView> list = mViews.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSelected(false);
                    }
                }
            }
        });

        mText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result has a trailing comma, for example "11,34,", and is empty when nothing
                // is selected.
                String s = "";
                for (int i = 0; i < mViews.size(); i++) {
                    ArrayList<TextView> list = mViews.get(i);
                    for (int j = 0; j < list.size(); j++) {
                        TextView t = list.get(j);
                        if (t.isSelected()) {
                            s = s + t.getTag() + ",";
                        }
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("selectmenu", s);
                setResult(RESULT_OK, intent);
                finishb();
            }
        });
    }
    /**
     * Closes the screen without calling setResult.
     */
    public void tip(View v) {
        finishb();
    }
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }
}
