package com.wx.jzt;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import volley.Response;

import xing.tool.ToastUtils;

/**
 * The phone's address book, one row per contact name with its first number, filtered by the
 * search box. Tapping a contact runs an exact person search for that name, to see whether the
 * contact is a legal person, shareholder or executive of a platform. Reading the address book
 * needs READ_CONTACTS, asked for at run time.
 */
public class ContactListActivity extends BaseActivity {
    private static final int REQUEST_READ_CONTACTS = 1;

    private EditText etSearch;
    private RecyclerView rvContent;
    private View llNoMessage;
    private TextView tvNoMessage;

    private List<String[]> allContacts = new ArrayList<>();
    private List<String[]> list = new ArrayList<>();
    private ContactAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ContactListActivity.class);
        start(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        initTopBar("通讯录");
        etSearch = (EditText) findViewById(R.id.et_search);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        llNoMessage = findViewById(R.id.ll_no_message);
        tvNoMessage = (TextView) findViewById(R.id.tv_no_message);

        adapter = new ContactAdapter(this, list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                ToastUtils.showToastNomal("未获得通讯录权限");
                tvNoMessage.setText("请允许读取通讯录");
                filter();
            }
        }
    }

    /**
     * Reads name and number of every phone entry, sorted by name; a name met again keeps its
     * first number.
     */
    private void loadContacts() {
        Map<String, String> contacts = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (!TextUtils.isEmpty(name) && name.trim().length() > 0 && !contacts.containsKey(name.trim())) {
                    contacts.put(name.trim(), phone);
                }
            }
            cursor.close();
        }
        allContacts.clear();
        for (Map.Entry<String, String> entry : contacts.entrySet()) {
            allContacts.add(new String[]{entry.getKey(), entry.getValue()});
        }
        tvNoMessage.setText("通讯录中没有联系人");
        filter();
    }

    private void filter() {
        String key = etSearch.getText().toString().trim();
        list.clear();
        for (String[] contact : allContacts) {
            if (TextUtils.isEmpty(key) || contact[0].contains(key) || (contact[1] != null && contact[1].contains(key))) {
                list.add(contact);
            }
        }
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            rvContent.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
        } else {
            rvContent.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    static class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {
        private Context context;
        private List<String[]> list;

        ContactAdapter(Context context, List<String[]> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_contact_list, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final String[] contact = list.get(position);
            holder.tvIcon.setText(contact[0].substring(0, 1));
            holder.tvName.setText(contact[0]);
            holder.tvPhone.setText(contact[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonSearchActivity.start((Activity) context, contact[0], true);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            private TextView tvIcon;
            private TextView tvName;
            private TextView tvPhone;

            Holder(View itemView) {
                super(itemView);
                tvIcon = (TextView) itemView.findViewById(R.id.tv_icon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            }
        }
    }
}
