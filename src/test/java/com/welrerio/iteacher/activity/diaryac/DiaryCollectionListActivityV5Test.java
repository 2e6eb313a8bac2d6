/*
 * Checks the community collection list. One account posts an image-text diary, a slide post and a
 * video, and a second account collects all three. Each row's click must launch the detail screen
 * for its type, and one row part opens the author's home page. A like updates the count, the share
 * dialog removes a collection on the server, and long press plus confirm removes rows from both
 * the server and the list.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.DynamicsDetailsActivtiy;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.SlideDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.VideoDetailsActivity;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The community collections, each kind opening its detail, liked, shared and uncollected. */
@RunWith(RobolectricTestRunner.class)
public class DiaryCollectionListActivityV5Test {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /**
     * Collects one post for the signed-in account, with objType and status both sent as "0".
     */
    private static void collect(String weiboId) {
        RequestParams params = new RequestParams();
        params.put("weiboId", weiboId);
        params.put("objType", "0");
        params.put("status", "0");
        AppRun.call(h -> HttpUtils.getaddCollection(RuntimeEnvironment.getApplication(), params, h));
    }

    /**
     * Collects the ids on the first page of the signed-in account's collections, polled later to
     * see removals reach the server.
     */
    private static List<String> collected() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", "1");
        List<String> ids = new ArrayList<>();
        for (DiaryCollectionBeanV5.DataBean.RowsBean row : ((DiaryCollectionBeanV5.DataBean) AppRun.call(h -> HttpUtils.getCollectionsList(RuntimeEnvironment.getApplication(), params, h, null))).getRows()) {
            ids.add(row.getId());
        }
        return ids;
    }

    /**
     * Reads the bean behind a list position from the adapter, giving each row's type and id
     * without parsing views.
     */
    private static DiaryCollectionBeanV5.DataBean.RowsBean item(RecyclerView list, int position) {
        return (DiaryCollectionBeanV5.DataBean.RowsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    @Test
    public void opensEachKindLikesSharesAndUncollects() throws Exception {
        AppRun.signUp("13150000101", "1");
        List<String> posts = new ArrayList<>();
        posts.add(CommunityRun.post("己一", "只有文字").getId());
        CommunityRun.slides(CommunityRun.image(40, 30));
        // slides returns nothing, so the slide post's id is taken from the author's first
        // weiboType "2" row.
        posts.add(CommunityRun.rows(PreferencesUtil.getUserId(), "2").get(0).getId());
        posts.add(CommunityRun.video("己三").getId());
        // The collecting is done by a second account, so the list is seen by someone other than
        // the author.
        AppRun.signUp("13150000102", "1");
        for (String id : posts) {
            collect(id);
        }

        DiaryCollectionListActivityV5 list = Robolectric.buildActivity(DiaryCollectionListActivityV5.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        AppRun.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 3);
        for (int i = 0; i < 3; i++) {
            CommunityRun.row(rows, i).findViewById(R.id.list_item).performClick();
            String type = item(rows, i).getType();
            String opened = AppRun.started().getComponent().getClassName();
            // Type "0" must open DynamicsDetailsActivtiy, "1" VideoDetailsActivity, and any other
            // SlideDetailsActivity. The type is the failure message, so a failure names the row's
            // kind.
            assertEquals(type, ("0".equals(type) ? DynamicsDetailsActivtiy.class : "1".equals(type) ? VideoDetailsActivity.class : SlideDetailsActivity.class).getName(), opened);
        }
        // Finds the first row of type "0", checking index 0 then 1, else 2; types 1, 0, 2 give
        // index 1.
        int text = "0".equals(item(rows, 0).getType()) ? 0 : "0".equals(item(rows, 1).getType()) ? 1 : 2;
        CommunityRun.row(rows, text).findViewById(R.id.simpledraweeview).performClick();
        assertEquals(DiaryDetailActivityV5.class.getName(), AppRun.started().getComponent().getClassName());

        CommunityRun.row(rows, 1).findViewById(R.id.layout_like).performClick();
        AppRun.until(() -> "1".equals(((TextView) CommunityRun.row(rows, 1).findViewById(R.id.txt_znum)).getText().toString()));
        String shared = item(rows, 1).getId();
        CommunityRun.row(rows, 1).findViewById(R.id.iv_share).performClick();
        CommunityRun.tap(CommunityRun.dialog(), "取消收藏");
        // This removal is checked on the server only, since the row stays in the list; the final
        // assertion relies on that.
        AppRun.until(() -> !collected().contains(shared));

        String first = item(rows, 0).getId();
        // A long press and the dialog's confirm remove the collection. The wait needs both the
        // server and the adapter, which drops to two rows.
        CommunityRun.row(rows, 0).performLongClick();
        CommunityRun.dialog().findViewById(R.id.txt_supei_dilogSearch).performClick();
        AppRun.until(() -> !collected().contains(first) && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 2);
        // After the first removal the former third row sits at index 1. Removing it leaves only
        // the row uncollected through sharing.
        String next = item(rows, 1).getId();
        CommunityRun.row(rows, 1).performLongClick();
        CommunityRun.dialog().findViewById(R.id.txt_supei_dilogSearch).performClick();
        AppRun.until(() -> !collected().contains(next) && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        assertEquals(shared, item(rows, 0).getId());
    }
}
