package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The loan market, recommended loans, a loan's detail and the loan tab of a loan platform. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The product names of the shown loan rows. */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** Taps the row with the given text in the open drop-down of the market. */
    private static void choose(LoanListActivity market, String item) {
        PopupWindow popup = ReflectionHelpers.getField(market, "popupWindow");
        RecyclerView items = popup.getContentView().findViewById(R.id.rv_items);
        RecyclerView.Adapter adapter = items.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(items, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (Net.texts(holder.itemView).contains(item)) {
                holder.itemView.performClick();
                return;
            }
        }
        throw new AssertionError(item);
    }

    @Test
    public void marketFromHomeSortsFiltersAndOpensALoan() {
        Backend backend = Net.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_loan_item1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoanListActivity.class.getName(), intent.getComponent().getClassName());
        LoanListActivity market = Robolectric.buildActivity(LoanListActivity.class, intent).setup().get();
        RecyclerView rv = market.findViewById(R.id.rv_content);
        // 综合排序: most applications first
        assertTrue(Net.until(() -> names(rv).size() > 2, 5000));
        assertEquals("闪电借极速贷", names(rv).get(0));
        assertEquals("500-5000元", Net.texts(rv.getChildAt(0)).get(1));

        ((TabLayout) market.findViewById(R.id.tab_ranking)).getTabAt(2).select();
        assertTrue(Net.until(() -> "钱多多小额贷".equals(names(rv).get(0)), 5000));
        assertEquals("3000-10万元", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());

        market.findViewById(R.id.ll_identity).performClick();
        assertEquals(View.VISIBLE, market.findViewById(R.id.shadow).getVisibility());
        choose(market, "学生");
        assertEquals("学生", text(market, R.id.tv_identity));
        assertTrue(Net.until(() -> names(rv).equals(java.util.Arrays.asList("微速贷学历贷", "易贷花闪电卡")), 5000));

        market.findViewById(R.id.ll_super_filter).performClick();
        PopupWindow tags = ReflectionHelpers.getField(market, "superFilterPopup");
        ViewGroup boxes = tags.getContentView().findViewById(R.id.ll_tags);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            box.setChecked("利率低".equals(box.getText().toString()));
        }
        tags.getContentView().findViewById(R.id.tv_sure).performClick();
        assertTrue(Net.until(() -> names(rv).equals(java.util.Collections.singletonList("微速贷学历贷")), 5000));
        String last = backend.calls().get(backend.calls().size() - 1);
        assertTrue(last, last.startsWith("POST xjd/list") && last.contains("\"identity\":\"学生\"") && last.contains("\"tag\":\"利率低\"")
                && last.contains("\"order\":\"3\""));

        // a bucket no product reaches shows the empty list
        market.findViewById(R.id.ll_use_time).performClick();
        choose(market, "1小时内");
        assertTrue(Net.until(() -> names(rv).isEmpty() && rv.getAdapter().getItemCount() == 1, 5000));
        market.findViewById(R.id.ll_use_time).performClick();
        choose(market, "不限");
        assertEquals("放款时间", text(market, R.id.tv_use_time));
        assertTrue(Net.until(() -> names(rv).size() == 1, 5000));

        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(market).getNextStartedActivity();
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7003", detail.getStringExtra("id"));
    }

    @Test
    public void recommendedBlockShowsItsTitleAndLoansInOrder() {
        Net.backend();
        Intent intent = new Intent().putExtra("id", "b7");
        RecommendLoanActivity block = Robolectric.buildActivity(RecommendLoanActivity.class, intent).setup().get();
        RecyclerView rv = block.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> names(rv).size() == 3, 5000));
        assertEquals("极速放款", text(block, R.id.title));
        assertEquals(java.util.Arrays.asList("闪电借极速贷", "钱多多小额贷", "闪电借分期贷"), names(rv));
        assertEquals("日费率0.02-0.07%", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_interest)).getText().toString());
    }

    @Test
    public void loanDetailShowsHeaderTabsAndEightSimilarLoans() {
        Net.backend();
        Intent intent = new Intent().putExtra("id", "7003");
        LoanDetailActivity detail = Robolectric.buildActivity(LoanDetailActivity.class, intent).setup().get();
        RecyclerView rv = detail.findViewById(R.id.rv_content);
        assertTrue(Net.until(() -> rv.getAdapter().getItemCount() == 9 && "微速贷学历贷".equals(text(detail, R.id.tv_name)), 5000));
        assertEquals("无抵押", text(detail, R.id.tv_tag));
        assertEquals("30-360天", text(detail, R.id.tv_borrow_time));
        assertEquals("2000-5万元", text(detail, R.id.tv_top_money));
        assertEquals("日费率0.08-0.13%", text(detail, R.id.tv_rate));
        assertEquals("0.08-0.13%", text(detail, R.id.tv_item1));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_item5).getVisibility());

        TabLayout tabs = detail.findViewById(R.id.tab_table);
        tabs.getTabAt(1).select();
        assertEquals("年龄要求:", text(detail, R.id.tv_describe_item1));
        assertEquals("18-55岁", text(detail, R.id.tv_item1));
        assertEquals("学生", text(detail, R.id.tv_item3));
        tabs.getTabAt(2).select();
        assertEquals("当天", text(detail, R.id.tv_item1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_item5).getVisibility());
        assertEquals("逾期将上报征信", text(detail, R.id.tv_item5));

        // the similar loans: first the platform's other product, under the heading
        rv.scrollToPosition(1);
        assertTrue(Net.until(() -> rv.getLayoutManager().findViewByPosition(1) != null, 1000));
        View first = rv.getLayoutManager().findViewByPosition(1);
        assertEquals("微速贷公积金贷", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_group_title).getVisibility());
    }

    @Test
    public void loanTabOfALoanPlatformShowsItsProduct() {
        Net.backend();
        // the tab PlatformDetailNewActivity shows for a loan platform, hosted on its own
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment.LoanDetailPlatformFragment.newInstance("305")).commitNow();
        assertTrue(Net.until(() -> "0.14-0.19%".equals(text(host, R.id.tv_item1_index1)), 5000));
        assertEquals("90-720天", text(host, R.id.tv_borrow_time));
        assertEquals("3000-10万元", text(host, R.id.tv_top_money));
        assertEquals("18-55岁", text(host, R.id.tv_item2_index1));
        assertEquals("上班族", text(host, R.id.tv_item2_index3));
    }
}
