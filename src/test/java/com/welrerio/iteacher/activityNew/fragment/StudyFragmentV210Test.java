/*
 * Checks the study tab of MainActivityNew for users signed up with "2" and "1": its two pages, its
 * stage, textbook and subject pickers, and the preferences they write. studyTab builds the screen
 * and opens the tab, and page finds a page among the tab's child fragments. count reads an adapter
 * size that may not exist yet. Each picker is opened by a click, then polled until its list
 * reaches the expected size, before StudyRun.row taps a row.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.study.StudyClassificationListActivity;
import com.welrerio.iteacher.activityNew.study.StudyRun;
import com.welrerio.iteacher.activityNew.study.StudySearchActivity;
import com.welrerio.iteacher.activityNew.study.fragment.OutlineModelFragment;
import com.welrerio.iteacher.activityNew.study.fragment.TeacherModelFragment;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudyFragmentV210Test {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static MainActivityNew studyTab() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        AppRun.click(main, R.id.layout_2);
        AppRun.until(() -> true);
        return main;
    }

    /** The study tab's page of that type, which the tab holds as its own child. */
    private static View page(MainActivityNew main, Class<? extends Fragment> type) {
        // Pages live in StudyFragmentV210's child fragment manager, not the activity's, so both
        // levels are searched.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StudyFragmentV210) {
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(fragment)) {
                        return fragment.getView();
                    }
                }
            }
        }
        // A missing page fails the test with the page type named.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int count(RecyclerView list) {
        // A list with no adapter counts as 0, so polls can start before an adapter is attached
        // without throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The study tab's two pages, and a subject browsed by the stage and textbook kept in preferences. */
    @Test
    public void browsesSubjectsByStageAndTextbook() {
        AppRun.signUp("13160000021", "2");
        MainActivityNew main = studyTab();
        // Visible for the "2" user; the teacher test expects it gone for "1".
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_posted_class).getVisibility());
        SegmentTabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getChildCount());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving the ViewPager to page 1 must select the second segment, which shows tabs and
        // pager are linked.
        assertTrue(tabs.getChildAt(1).isSelected());
        AppRun.click(main, R.id.iv_collection);
        assertEquals(StudySearchActivity.class.getName(), AppRun.started().getComponent().getClassName());

        View outline = page(main, OutlineModelFragment.class);
        outline.findViewById(R.id.ll_section_subject).performClick();
        RecyclerView stages = outline.findViewById(R.id.study_left_rv);
        AppRun.until(() -> count(stages) == 3);
        StudyRun.row(stages, 1);
        AppRun.until(() -> true);
        // Stage row 1 stores both its id "2" and its label in preferences.
        assertEquals("2", PreferencesUtil.getPreferences("study_left_Id", ""));
        assertEquals("初中", PreferencesUtil.getPreferences("study_left_text", ""));
        RecyclerView subjects = outline.findViewById(R.id.recyclerView);
        // The subject list reloads for the chosen stage and then holds 4 rows.
        AppRun.until(() -> count(subjects) == 4);

        outline.findViewById(R.id.ll_teaching_material).performClick();
        RecyclerView textbooks = outline.findViewById(R.id.teaching_material_rv);
        AppRun.until(() -> count(textbooks) == 3);
        StudyRun.row(textbooks, 1);
        // Textbook row 1 sets both the label and teaching_material_id "2".
        assertEquals("北师大版", ((TextView) outline.findViewById(R.id.txt_teaching_material)).getText().toString());
        assertEquals("2", PreferencesUtil.getPreferences("teaching_material_id", ""));

        // Waits again before tapping, since choosing a textbook may rebuild the subject list.
        AppRun.until(() -> count(subjects) == 4);
        StudyRun.row(subjects, 1);
        Intent list = AppRun.started();
        assertEquals(StudyClassificationListActivity.class.getName(), list.getComponent().getClassName());
        // subjectId comes from the tapped subject row, gradeId from the stage stored earlier; both
        // are "2".
        assertEquals("2", list.getStringExtra("subjectId"));
        assertEquals("2", list.getStringExtra("gradeId"));
    }

    /** The teacher page's stage and subject picker, kept in preferences. */
    @Test
    public void picksTheTeacherPagesStageAndSubject() {
        AppRun.signUp("13160000022", "1");
        MainActivityNew main = studyTab();
        assertEquals(View.GONE, main.findViewById(R.id.img_posted_class).getVisibility());
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        View teachers = page(main, TeacherModelFragment.class);
        teachers.findViewById(R.id.rl_course).performClick();
        RecyclerView stages = teachers.findViewById(R.id.study_left_rv);
        AppRun.until(() -> count(stages) == 3);
        // Stage row 0, then subject row 1, sets a label of stage and subject joined by 、. The
        // subject id "2" is stored under a teacher_model key, separate from the outline page's
        // keys.
        StudyRun.row(stages, 0);
        RecyclerView subjects = teachers.findViewById(R.id.study_right_rv);
        AppRun.until(() -> count(subjects) == 3);
        StudyRun.row(subjects, 1);
        assertEquals("小学、数学", ((TextView) teachers.findViewById(R.id.txt_course)).getText().toString());
        assertEquals("2", PreferencesUtil.getPreferences("teacher_model_study_right_Id", ""));
        AppRun.until(() -> true);

        teachers.findViewById(R.id.rl_check_attention).performClick();
        AppRun.until(() -> true);
        // Named by string because the class is not imported.
        assertEquals("com.welrerio.iteacher.activityNew.study.TeacherAttentionActivity", AppRun.started().getComponent().getClassName());
    }
}
