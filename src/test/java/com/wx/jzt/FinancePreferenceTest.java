package com.wx.jzt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The risk questionnaire: every question answered, the answers stored, the grade shown. */
@RunWith(RobolectricTestRunner.class)
public class FinancePreferenceTest {
    @Test
    public void answeringEveryQuestionScoresTheRiskGrade() {
        Backend backend = Net.backend();
        MineTest.loginAs(backend, "20502");
        MeFinanceActivity form = Robolectric.buildActivity(MeFinanceActivity.class).setup().get();
        ListView questions = ((xing.pullrefresh.ui.PullToRefreshListView) form.findViewById(R.id.xListView)).getRefreshableView();
        assertTrue(Net.until(() -> questions.getAdapter() != null && questions.getAdapter().getCount() >= 6, 5000));
        ListAdapter adapter = questions.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            RadioGroup options = adapter.getView(i, null, questions).findViewById(R.id.rg_options);
            options.getChildAt(0).performClick();
        }
        form.findViewById(R.id.txt1).performClick();
        assertTrue(Net.until(() -> shadowOf(form).peekNextStartedActivity() != null, 5000));
        MeFavoriteResActivity result = MineTest.next(form, MeFavoriteResActivity.class);
        assertTrue(MineTest.shows(result, "保守型"));
        assertEquals(6, backend.store.rows("financeAnswers", r -> r.get("uid").getAsString().equals("20502")).size());
    }
}
