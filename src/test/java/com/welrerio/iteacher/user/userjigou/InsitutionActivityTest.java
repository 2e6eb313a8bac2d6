/*
 * Drives the organisation certification screen under Robolectric, after AppRun.server() has run
 * once for the class. It fills one field at a time and, after each submit, checks that the screen
 * names the next missing field. Each field is edited on a screen of its own. answer taps the
 * field's row, builds the activity recorded as started from that same intent, lets the lambda fill
 * it in, waits for it to finish and hands its result back to the caller. After the final confirm,
 * the test asks the server through HttpUtils whether the certification is pending and whether the
 * organisation can be found by name.
 */
package com.welrerio.iteacher.user.userjigou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.bean.CompayListBean;
import com.welrerio.iteacher.bean.authEbticatestatusBaen;
import com.welrerio.iteacher.user.AreaActivity;
import com.welrerio.iteacher.user.CityActivity;
import com.welrerio.iteacher.utils.HttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsitutionActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper 20 ms per check until the RecyclerView holds more than row children,
     * so posted layout and loading work can run; row 2, for example, needs at least three
     * children. getChildAt counts attached child views, not adapter positions, so only rows that
     * are laid out can be reached.
     */
    private static View row(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AppRun.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() > row;
        });
        return list.getChildAt(row);
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.until(() -> true);
    }

    /**
     * Writes a four-byte file named name into the app's cache directory. It returns an intent that
     * carries a one-item ArrayList of ImageItem, pointing at that file, under extra_result_items;
     * the tests use it as the data of a picture result.
     */
    private static Intent picked(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        return new Intent().putExtra("extra_result_items", items);
    }

    /** Taps a row of the caller, lets the screen it opens answer, and hands the answer back. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> void answer(Activity caller, int row, Consumer<T> actions) {
        AppRun.click(caller, row);
        Intent request = AppRun.started();
        T screen;
        try {
            // The class comes from the started intent's component, so one helper serves every
            // field, and building from the request intent gives the screen the extras the caller
            // put in. A missing class becomes an AssertionError, so the test fails without needing
            // a throws clause.
            screen = Robolectric.buildActivity((Class<T>) Class.forName(request.getComponent().getClassName()), request).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        actions.accept(screen);
        // The result code and intent are read only once the screen is finishing, so they are what
        // it set on its way out. The same request intent is handed back so that Robolectric can
        // match it to the request code the caller used.
        AppRun.until(screen::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Each submit asserts the latest toast. The sequence of calls below therefore expects the
     * screen to report the first field still missing, in the order logo, name, short name, type,
     * nature, address, licence.
     */
    private static void submit(InsitutionActivity screen, String toast) {
        AppRun.click(screen, R.id.txt_comit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void certifiesTheOrganisation() throws IOException {
        AppRun.signUp("13110000071", "3");
        InsitutionActivity screen = Robolectric.buildActivity(InsitutionActivity.class).setup().get();
        submit(screen, "机构LOGO不能为空");
        AppRun.click(screen, R.id.layout_logo);
        // Answers the logo tap with result code 1004 and a picked file. The test then waits for
        // the upload-success toast before submitting again.
        shadowOf(screen).receiveResult(AppRun.started(), 1004, picked("logo.png"));
        AppRun.until(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        submit(screen, "机构名称不能为空");
        // The explicit type argument makes the lambda take an EditMsgActivity. If the row opened
        // some other screen, the call fails with a ClassCastException instead of acting on the
        // wrong screen.
        InsitutionActivityTest.<EditMsgActivity>answer(screen, R.id.layout_name, name -> {
            AppRun.click(name, R.id.img_right);
            assertEquals("输入的内容为空", ShadowToast.getTextOfLatestToast());
            ((EditText) name.findViewById(R.id.edit_name)).setText("阳光小学1311");
            AppRun.click(name, R.id.img_right);
        });
        submit(screen, "机构简称不能为空");
        InsitutionActivityTest.<EditMsgActivity>answer(screen, R.id.layout_jcname, name -> {
            assertEquals("机构简称", text(name, R.id.txt_title));
            ((EditText) name.findViewById(R.id.edit_name)).setText("阳光");
            AppRun.click(name, R.id.img_right);
        });
        assertEquals("阳光小学1311阳光", text(screen, R.id.txt_name) + text(screen, R.id.txt_jcname));

        submit(screen, "机构类型不能为空");
        InsitutionActivityTest.<EditTypeINActivity>answer(screen, R.id.layout_type, types -> {
            // Tapping row 0 twice and then committing expects the please-select toast, so the
            // second tap on the same row must clear the choice. Row 2 is then picked, which the
            // caller is expected to show as "2".
            tap(row(types, 0));
            tap(row(types, 0));
            AppRun.click(types, R.id.txt_comit);
            assertEquals("请选择机构类型", ShadowToast.getTextOfLatestToast());
            tap(row(types, 2));
            AppRun.click(types, R.id.txt_comit);
        });
        assertEquals("2", text(screen, R.id.txt_type));

        submit(screen, "机构性质不能为空");
        InsitutionActivityTest.<com.welrerio.iteacher.user.useraddwork.EditPropertiesActivity>answer(screen, R.id.layout_nxingzhi, natures -> {
            StringBuilder shown = new StringBuilder();
            // Joins both labels of the first three rows: row 0 gives 公办 and 民办, row 1 gives 国际 and
            // 双语, and row 2 gives 寄宿 and 连锁.
            for (int i = 0; i < 3; i++) {
                shown.append(((TextView) row(natures, i).findViewById(R.id.txt_1)).getText()).append(((TextView) row(natures, i).findViewById(R.id.txt_2)).getText());
            }
            assertEquals("公办民办国际双语寄宿连锁", shown.toString());
            // Taps 公办, then 民办 in the same row, then 寄宿. The expected "民办 寄宿" shows that a second
            // tap in a row replaces the first, while a choice in another row is kept.
            tap(row(natures, 0).findViewById(R.id.txt_1));
            tap(row(natures, 0).findViewById(R.id.txt_2));
            tap(row(natures, 2).findViewById(R.id.txt_1));
            AppRun.click(natures, R.id.txt_comit);
        });
        assertEquals("民办 寄宿", text(screen, R.id.txt_xingzhi).trim());

        submit(screen, "机构地址不能为空");
        InsitutionActivityTest.<EditAddesINActivity>answer(screen, R.id.layout_adds, address -> {
            AppRun.click(address, R.id.img_right);
            assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
            // On the address screen this row opens the area list, and its request is expected to
            // carry type "1".
            AppRun.click(address, R.id.layout_jcname);
            Intent areaRequest = AppRun.started();
            assertEquals("1", areaRequest.getStringExtra("type"));
            AreaActivity area = Robolectric.buildActivity(AreaActivity.class, areaRequest).setup().get();
            // Tapping province row 1 starts the city list, whose request is taken from the
            // recorded starts; city row 2 is then chosen.
            tap(row(area, 1));
            Intent cityRequest = AppRun.started();
            CityActivity city = Robolectric.buildActivity(CityActivity.class, cityRequest).setup().get();
            tap(row(city, 2));
            // Results are delivered innermost first. The city's answer goes to the area screen
            // before the area screen's own result is read and passed on to the address screen.
            shadowOf(area).receiveResult(cityRequest, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
            shadowOf(address).receiveResult(areaRequest, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
            AppRun.click(address, R.id.img_right);
            assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
            ((EditText) address.findViewById(R.id.edit_name)).setText("芝罘区南大街1号");
            AppRun.click(address, R.id.img_right);
        });
        // The expected text holds province and city only, without the street typed above.
        assertEquals("山东省烟台市", text(screen, R.id.txt_adds));

        submit(screen, "请上传营业执照");
        InsitutionActivityTest.<EditPicBusinessLicenseActivity>answer(screen, R.id.layout_yingye, licence -> {
            AppRun.click(licence, R.id.txt_comit);
            assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
            AppRun.click(licence, R.id.img);
            // Consumer cannot throw IOException, so the checked exception is rethrown as an
            // AssertionError.
            try {
                shadowOf(licence).receiveResult(AppRun.started(), 1004, picked("licence.png"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Commit is clicked again on every check until the screen finishes. This way the test
            // does not depend on how long the licence upload takes.
            AppRun.until(() -> {
                AppRun.click(licence, R.id.txt_comit);
                return licence.isFinishing();
            });
        });
        assertEquals("已上传", text(screen, R.id.txt_yingye));

        // With every field set, commit is expected to open a dialog rather than a toast. Tapping
        // its 确认 view finishes the screen and starts MainActivityNew.
        AppRun.click(screen, R.id.txt_comit);
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(screen.isFinishing());
        assertEquals(MainActivityNew.class.getName(), AppRun.started().getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        // Server-side checks. The certification status message must read 审核中, and a search with
        // positionTypeFirst 3 for the full name must return exactly one row.
        authEbticatestatusBaen status = (authEbticatestatusBaen) AppRun.call(h -> HttpUtils.getauthEnticateStatus(app, new RequestParams(), h));
        assertEquals("审核中", status.getMsg());
        RequestParams search = new RequestParams();
        search.put("positionTypeFirst", "3");
        search.put("searchName", "阳光小学1311");
        CompayListBean found = (CompayListBean) AppRun.call(h -> HttpUtils.getCompanyList(app, search, h));
        assertEquals(1, found.getRows().size());
    }
}
