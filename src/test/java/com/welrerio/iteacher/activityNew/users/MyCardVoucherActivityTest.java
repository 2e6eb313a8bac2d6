/*
 * Signs up two fresh accounts in turn and opens the voucher screen without extras for each one.
 * For every account it checks that exactly one voucher is listed and that its text reaches the
 * screen.
 */
package com.welrerio.iteacher.activityNew.users;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCardVoucherActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    // Started as MyFragmentNew starts it (no objType), each user sees their own vouchers of every kind
    @Test
    public void listsTheUsersOwnVouchers() {
        for (String mobile : new String[]{"13180000051", "13180000052"}) {
            AppRun.signUp(mobile, "1");
            MyCardVoucherActivity vouchers = Robolectric.buildActivity(MyCardVoucherActivity.class).setup().get();
            RecyclerView list = vouchers.findViewById(R.id.recyclerView);
            // Rows load from the server after setup, so the test waits until the one voucher has
            // arrived.
            AppRun.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
            // Robolectric gives the list no size, so it is measured and laid out at 1080 by 4000
            // to make it bind its rows. Only then does the screen text contain the voucher's
            // words.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            String screen = AppRun.screen(vouchers);
            assertTrue(screen, screen.contains("新人礼券") && screen.contains("满30元可用"));
            assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        }
    }
}
