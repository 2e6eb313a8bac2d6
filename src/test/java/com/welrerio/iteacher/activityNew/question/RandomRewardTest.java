/*
 * Checks that an answer to a question carrying a paid reward offers a red packet exactly once, and
 * that an answer to an unpaid question offers none. One test drives the server started by
 * AppRun.server() through three accounts in turn. The asker posts two questions and pays an order
 * tied to one of them. A second account answers both. A third account opens each answer's detail
 * screen. Because AppRun.signUp switches the signed-in account held in preferences, the order of
 * the sign-ups decides who performs every later request.
 */
package com.welrerio.iteacher.activityNew.question;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.RandomRewardActivity;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.PaidByTest;

import static com.welrerio.iteacher.activityNew.question.QuestionGroupsTest.ask;
import static com.welrerio.iteacher.activityNew.question.QuestionThreadTest.answer;
import static com.welrerio.iteacher.activityNew.question.QuestionThreadTest.answerIdOf;
import static com.welrerio.iteacher.activityNew.question.QuestionThreadTest.open;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RandomRewardTest {

    /**
     * Starts the shared server once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @After
    public void settle() {
        // Advances the main looper by three seconds of fake time after each test, so delayed work
        // posted by the screens runs out here rather than inside the next test.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /**
     * Opens the answer detail screen for one answer and returns it once that screen has loaded its
     * own data.
     */
    private static AnswerdetailsActivity answerScreen(String answerId) {
        AnswerdetailsActivity screen = open(AnswerdetailsActivity.class, "id", answerId);
        // The reward id and answer id are read from static accessors, which can still hold the
        // values of a screen opened earlier. Matching the answer id proves that the values now
        // come from this screen.
        AppRun.until(() -> AnswerdetailsActivity.getRewardId() != null && answerId.equals(AnswerdetailsActivity.answerid()));
        // The condition already holds, so this call serves only for the waiting that AppRun.until
        // does before it checks.
        AppRun.until(() -> true);
        return screen;
    }

    // A paid-reward question's answer offers the red packet once; an unpaid one offers none
    @Test
    public void takesTheRedPacketOnceOnlyOnRewardedQuestions() {
        // The asker signs up with identity "1", as every account in this test does.
        AppRun.signUp("13171000001", "1");
        String rewarded = ask("1", "Q10悬赏问题");
        String plain = ask("1", "Q10普通问题");
        // Builds an order of objType "5" for the first question with a price of "5", paid with
        // alipay. This order is what makes that question a paid-reward one.
        RequestParams order = new RequestParams();
        order.put("objType", "5");
        order.put("objId", rewarded);
        order.put("price", "5");
        order.put("payWay", "alipay");
        AppRun.call(h -> HttpUtils.getSubmitBookOrder(RuntimeEnvironment.getApplication(), order, h, "alipay"));
        // Reads the order id from preferences under "orderId", so the submission above must have
        // stored it there.
        PaidByTest.pay((String) PreferencesUtil.getPreferences("orderId", ""));
        AppRun.signUp("13171000002", "1");
        answer(rewarded, "Q10悬赏的回答", "0");
        answer(plain, "Q10普通的回答", "0");

        // A third account, which neither asked nor answered, is the one that sees the red packet
        // offer.
        AppRun.signUp("13171000003", "1");
        assertEquals(View.GONE, answerScreen(answerIdOf(plain)).findViewById(R.id.rl_layout_right).getVisibility());
        AnswerdetailsActivity answer = answerScreen(answerIdOf(rewarded));
        assertEquals(View.VISIBLE, answer.findViewById(R.id.rl_layout_right).getVisibility());
        AppRun.click(answer, R.id.rl_layout_right);
        RandomRewardActivity packet = AppRun.next();
        TextView count = packet.findViewById(R.id.random_count);
        AppRun.until(() -> count.getText().toString().startsWith("￥"));
        // Drops the leading "￥" sign, so "￥1.23" becomes "1.23" and can be compared with the
        // balance.
        String amount = count.getText().toString().substring(1);
        // Expects this account's balance to read exactly the amount the packet screen shows.
        assertEquals(amount, ((MyAccountMoneyBean.DataBean) AppRun.call(h -> HttpUtilsV213.getAccountInfo(RuntimeEnvironment.getApplication(), new RequestParams(), h))).getBalanceNum());
        // Keeps the current dialog, so that the wait below can tell a newly opened dialog from an
        // old one.
        Dialog before = ShadowDialog.getLatestDialog();
        AppRun.click(packet, R.id.dowable_image);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        share.dismiss();
        AppRun.until(() -> true);
        // Reopening the same answer now hides the offer, so the packet can be taken only once.
        assertEquals(View.GONE, answerScreen(answerIdOf(rewarded)).findViewById(R.id.rl_layout_right).getVisibility());
    }
}
