package com.welrerio.iteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.utils.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the server stand-in, and the host's part in running the app's screens. */
public final class AppRun {

    /** What the server has logged, where a person would read the SMS codes it sends. */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** One server for the test JVM; the app reaches it through the iteacher.server property. */
    public static void server() {
        if (System.getProperty("iteacher.server") == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(out, true) {
                @Override
                public void write(byte[] buf, int off, int len) {
                    super.write(buf, off, len);
                    synchronized (log) {
                        log.write(buf, off, len);
                    }
                }
            });
            System.setProperty("iteacher.server", StubServer.start(0).baseUrl());
        }
    }

    /** The last SMS code the server sent to the mobile number, once it has. */
    public static String smsCode(String mobile) {
        until(() -> lastCode(mobile) != null);
        return lastCode(mobile);
    }

    private static String lastCode(String mobile) {
        String text;
        synchronized (log) {
            text = log.toString();
        }
        Matcher m = Pattern.compile("SMS to " + mobile + " .*verification code (\\d+)").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Registers a user through the app's own calls, as RegisterActivity and the registration steps send them, and
     * leaves it signed in with its information complete: sex, nickname and the identity (role "1", "2" or "3").
     */
    public static void signUp(String mobile, String role) {
        Context app = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("objType", "register");
        call(h -> HttpUtils.getsendSMS(app, params, h));
        params.put("verifyCode", smsCode(mobile));
        params.put("userPwd", "123456");
        call(h -> HttpUtils.getSMSverifySms(app, params, h));
        RequestParams sex = new RequestParams();
        sex.put("picId", "");
        sex.put("sex", "1");
        call(h -> HttpUtils.getEditAvatarSex(app, sex, h));
        RequestParams name = new RequestParams();
        name.put("nickName", "老师" + mobile.substring(mobile.length() - 4));
        call(h -> HttpUtils.geteditNickname(app, name, h));
        RequestParams identity = new RequestParams();
        identity.put("role", role);
        call(h -> HttpUtils.getEditRole(app, identity, h));
    }

    /** Makes one call of the app's and waits for its reply. */
    public static Object call(Consumer<Handler> request) {
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = msg.obj;
                done[0] = true;
            }
        });
        until(() -> done[0]);
        return reply[0];
    }

    /** Runs the main looper until the condition holds: the server's replies come in on loopj's threads. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps a view of the screen and lets the main looper run, as a person's tap would: ButterKnife's click listeners
     * take no second tap until a message they post has run.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the last screen the app asked to start, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts, as the host would, the screen the app asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = started();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as a person sees it: the activity's name and its visible texts. */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The view that shows the text, looked for under the given one. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
