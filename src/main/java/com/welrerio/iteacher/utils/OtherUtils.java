/*
 * Static helpers for an Android app: regex checks for phone numbers and prices, builders for
 * loading, menu and wheel-picker dialogs, file and camera helpers, unit conversion and
 * runtime-permission checks. The menu and picker builders share one pattern. Each inflates a
 * layout, pins the dialog window to the bottom of the screen at full display width, shows it, and
 * reports the user's choice by sending a Message with a fixed what code to the caller's Handler.
 * Wheel pickers keep the current choice in static fields. The opening method resets the field, the
 * wheel listener updates it, and the confirm click reads it, so only one picker should be open at
 * a time. Permission handling pairs getPermissions or the grant array from a permission result
 * with hasAllPermissionGranted, then calls requestPermissions when something is missing.
 */
package com.welrerio.iteacher.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.Weelviewutils.ArrayWheelAdapter;
import com.welrerio.iteacher.Weelviewutils.MyDatePicker;
import com.welrerio.iteacher.Weelviewutils.MyDatePickerTime;
import com.welrerio.iteacher.Weelviewutils.NumericWheelAdapter;
import com.welrerio.iteacher.Weelviewutils.OnWheelChangedListener;
import com.welrerio.iteacher.Weelviewutils.WheelView;
import com.welrerio.iteacher.bean.BankBean;
import com.welrerio.iteacher.bean.TimeBean;
import com.welrerio.iteacher.bean.YelpBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.RealNameDialog;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.user.RealNameActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 工具类
 * 
 */

public class OtherUtils {	
    public static String downloadDir="/sdcard/updateApp/";
	public static String appnname="welrerio.apk";
	public static void showToast(String str){
		// Uses the application instance as the context, so it can be called from code that holds
		// no activity.
		CustomToast.showToast(MyApplicaton.getInstance(),str,0);
	}
	/**
	 * Latest prompt built by showwanshanDialog; each call replaces it, and its listener dismisses
	 * whichever one is stored here.
	 */
	private static UniversalDialog wsdialog;
	/**
	 * Reused real-name prompt, paired with dialogActivity so it is rebuilt only when a different
	 * activity asks for it.
	 */
	private static RealNameDialog dialog;
	private static Activity dialogActivity;
	/**
	 * Year chosen in setYearDialog: reset to the current year on open, updated by the wheel, read
	 * on confirm.
	 */
	private static  int selectedYear;

	/**
	 * Choice from setMyJYDialog, kept as the displayed string such as "15".
	 */
	private static String selectedExperienceYears;
	/**
	 * Shared by showYelpCenterType (holds a name) and showBankList (holds a bank value); the last
	 * dialog opened decides what it holds.
	 */
	private static String selectedWheelValue;
	public static int getSelectedYear() {
		return selectedYear;
	}
	public static void setSelectedYear(int selectedYear) {
		OtherUtils.selectedYear = selectedYear;
	}
	public static String getSelectedExperienceYears() {
		return selectedExperienceYears;
	}
	public static void setSelectedExperienceYears(String selectedExperienceYears) {
		OtherUtils.selectedExperienceYears = selectedExperienceYears;
	}
	public static String getSelectedWheelValue() {
		return selectedWheelValue;
	}
	public static void setSelectedWheelValue(String selectedWheelValue) {
		OtherUtils.selectedWheelValue = selectedWheelValue;
	}
	/**
	 * Created once when the class loads; the year dialogs read YEAR from it to build their ranges
	 * and defaults.
	 */
	public static Calendar calendar=Calendar.getInstance();
	
	/**
	 * 跳转页面
	 * 
	 */
	public static void	Tiaozhuang(Activity content, Class cls) {

		// Plain explicit intent with no extras or flags; the current activity stays on the back
		// stack.
		Intent intent = new Intent(content, cls);
		content.startActivity(intent);
	}

	/**
	 * 判断手机号码是否正确
	 * 
	 */

	public static boolean isPhoneNumber(String tel) {

		// Null returns false at once instead of reaching the matcher.
		boolean flag = false;
		if (tel == null)
			return flag;
		// Accepts exactly 11 digits, starting with 1 and then 3 to 9: "13812345678" passes, while
		// "12812345678" and a 10-digit string fail.
		Pattern p = Pattern.compile("^[1][3456789][0-9]{9}$");
		Matcher m = p.matcher(tel);
		flag = m.matches();
		return flag;
	}
	public static boolean isNumber(String cdevice_price) {
		boolean flag = false;
		if (cdevice_price == null)
			return flag;
		// Three alternatives. "0.5" or "0.50"; a whole number with no leading zero such as "120";
		// or a whole number followed by "." and optionally 0, 5 or 50, so "12.", "12.0", "12.5"
		// and "12.50" pass. "0", "0.0", "12.25" and "12.00" all fail.
		Pattern p = Pattern.compile("^(0\\.){1}(5|50){1}$|^([1-9])(\\d{0,})(\\d{0,})$|^[1-9]{1}[0-9]{0,}(\\.(0|5|50){0,1})$");
		Matcher m = p.matcher(cdevice_price);
		flag = m.matches();
		return flag;
	}

	/**
	 *获取当前版本号
	 *
	 */
	public static int getlocalVersion(Context context){
		// Stays 0 when the package lookup throws, so callers get 0 rather than an exception.
		int versionCode = 0;
		try {
			PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			 versionCode = pi.versionCode;
			Log.i("--versionCode-->",versionCode+"");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	public static Dialog loadingDateDialog(Activity activity){
		// Only the inner dialog_view is used as content; the outer inflated root is discarded.
		View layout = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
		LinearLayout dialog_view = (LinearLayout) layout.findViewById(R.id.dialog_view);
		// Not shown here; the caller must call show(). Back dismisses it, but a touch outside does
		// not.
		Dialog loadingDialog = new Dialog(activity, R.style.dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(dialog_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}
	/**
	 * Same as loadingDateDialog but accepts any Context, such as an application or service
	 * context.
	 */
	public static Dialog loadingDateDialogs(Context activity){
		View layout = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
		LinearLayout dialog_view = (LinearLayout) layout.findViewById(R.id.dialog_view);
		Dialog loadingDialog = new Dialog(activity, R.style.dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(dialog_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return loadingDialog;
	}
	public static Dialog loadingSlideDialog(Activity activity){
		View layout = LayoutInflater.from(activity).inflate(R.layout.loading_dialog, null);
		LinearLayout dialog_view = (LinearLayout) layout.findViewById(R.id.dialog_view);
		Dialog loadingDialog = new Dialog(activity, R.style.dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Sized to the screen dimensions stored on MyApplicaton instead of MATCH_PARENT.
		loadingDialog.setContentView(dialog_view, new ViewGroup.LayoutParams(MyApplicaton.screenWidth,MyApplicaton.screenHeight));
		return loadingDialog;
	}


	/**
	 *  相机弹框
	 *
	 */

	public static Dialog showCameraDialog(Activity activity,final Handler hanlder,String cameraText,String photoText) {

		final Dialog loadingDialog = new Dialog(activity, R.style.loadDate_dialog);
		View v = LayoutInflater.from(activity).inflate(R.layout.layout_camera, null);
		final TextView txt_camera = (TextView) v.findViewById(R.id.txt_camra);
		final TextView txt_photo = (TextView) v.findViewById(R.id.txt_photo);
		txt_camera.setText(cameraText);
		txt_photo.setText(photoText);
		TextView txt_quxiao = (TextView) v.findViewById(R.id.txt_quxiao);
		txt_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// What 11 reports the camera row and what 12 the photo row; cancelling sends
				// nothing, so the handler hears only the two real choices.
				hanlder.sendEmptyMessage(11);
				loadingDialog.dismiss();
			}
		});
		txt_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hanlder.sendEmptyMessage(12);
				loadingDialog.dismiss();
			}
		});
		txt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog.dismiss();
			}
		});
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setContentView(v);
		Window dialogWindow = loadingDialog.getWindow();
		// Bottom gravity, window width set to the display width and zero decor padding together
		// make the sheet span edge to edge along the bottom.
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		loadingDialog.show();
		return loadingDialog;
	}
	/**
	*
	*
	*删除银行卡的样式
	*/
	public static Dialog showbankDeleteDialog(Activity activity,final Handler hanlder,String text) {

		final Dialog loadingDialog = new Dialog(activity, R.style.loadDate_dialog);
		View v = LayoutInflater.from(activity).inflate(R.layout.layout_showbankdelete, null);
		final TextView txt_camera = (TextView) v.findViewById(R.id.txt_camra);
		txt_camera.setText(text);
		TextView txt_quxiao = (TextView) v.findViewById(R.id.txt_quxiao);
		txt_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// What 9 confirms deletion. Cancel, back or an outside touch closes the dialog
				// with no message.
				hanlder.sendEmptyMessage(9);
				loadingDialog.dismiss();
			}
		});
		txt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog.dismiss();
			}
		});
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setContentView(v);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		loadingDialog.show();
		return loadingDialog;
	}

	/**
	 *  相机弹框
	 *
	 */

	public static Dialog showCameraDialog(Activity activity,final Handler hanlder,String cameraText,String photoText,boolean flag) {
		final Dialog loadingDialog = new Dialog(activity, R.style.loadDate_dialog);
		View v = LayoutInflater.from(activity).inflate(R.layout.layout_camera, null);
		final TextView txt_camera = (TextView) v.findViewById(R.id.txt_camra);
		final TextView txt_photo = (TextView) v.findViewById(R.id.txt_photo);
		txt_camera.setText(cameraText);
		txt_photo.setText(photoText);
		// When flag is true only the camera row and cancel remain; the photo row is removed from
		// the layout.
		if(flag){
			txt_photo.setVisibility(View.GONE);
		}
		TextView txt_quxiao = (TextView) v.findViewById(R.id.txt_quxiao);
		txt_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hanlder.sendEmptyMessage(11);
				loadingDialog.dismiss();
			}
		});
		txt_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hanlder.sendEmptyMessage(12);
				loadingDialog.dismiss();
			}
		});
		txt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingDialog.dismiss();
			}
		});
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setContentView(v);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = loadingDialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		loadingDialog.show();
		return loadingDialog;
	}
	/**
	 * 选择日期界面
	 *
	 */

	public static Dialog setDateDialog(Activity activity,final Handler handler) {

		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_shengri, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		// Content must be set before dialog.findViewById below, which searches the dialog's own
		// view tree.
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		final MyDatePicker dpicker = (MyDatePicker) dialog.findViewById(R.id.mydatepicker_shengridialog);
		// Listener does nothing; the confirm click reads the picker's current values directly.
		dpicker.setOnChangeListener(new MyDatePicker.OnChangeListener() {
			@Override
			public void onChange(int year, int month, int day, int day_of_week) {

			}
		});
		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TimeBean bean=new TimeBean();
				// Both strings join year, month and day: with "." for display and "-" for upload.
				// They are sent together in a TimeBean as what 4.
				bean.setTimeShow(dpicker.getYear()+"."+dpicker.getMonth()+"."+dpicker.getDay());
				bean.setTimeUp(dpicker.getYear()+"-"+dpicker.getMonth()+"-"+dpicker.getDay());
				handler.sendMessage(handler.obtainMessage(4,bean));
				dialog.dismiss();
			}
		});

		dialog.show();
		return dialog;
	}
	/**
	 * 选择时间界面
	 *
	 */

	public static Dialog getTimeDialog(Activity activity,final Handler handler) {

		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_time, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		// Confirm sends what 5 with obj set to the hour and minute as they come from the picker,
		// joined by ":".
		final MyDatePickerTime dpicker = (MyDatePickerTime) dialog.findViewById(R.id.mydatepicker_shengridialog);

			dialog_queding.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("---->",dpicker.getHour()+":"+dpicker.getMin());
					handler.sendMessage(handler.obtainMessage(5,dpicker.getHour()+":"+dpicker.getMin() ));
					dialog.dismiss();
				}
			});
		dialog.show();
		return dialog;
	}
	/**
	 * 选择年
	 *
	 */

	public static Dialog setYearDialog(Activity activity,final Handler handler) {
		// Reset on each open so a leftover year from an earlier dialog is not sent.
		setSelectedYear(calendar.get(Calendar.YEAR));

		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_yaer, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		WheelView wheelview=(WheelView) view.findViewById(R.id.weel);
		// Range runs from current year minus 116 to the current year, 117 items. With year Y,
		// index 0 is Y-116 and index 116 is Y, the default below.
		final NumericWheelAdapter numericWheelAdapter=new NumericWheelAdapter(  calendar.get(Calendar.YEAR) -116, calendar.get(Calendar.YEAR));
		wheelview.setAdapter(numericWheelAdapter);
		wheelview.setCurrentItem(116);
		selectedYear = calendar.get(Calendar.YEAR);
		wheelview.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Maps a wheel index back to a year with the same offset as the adapter: with year
				// Y, index 100 gives Y-16.
				selectedYear =Calendar.getInstance().get(Calendar.YEAR)  -116+newValue;
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends what 10 with the year boxed as an Integer in obj. selectedYear starts at the
				// current year, so an unscrolled confirm sends that year.
				handler.sendMessage(handler.obtainMessage(10,OtherUtils.selectedYear ));
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}
	/**
	 * Year and month state for setYearMonthDialog, kept apart from selectedYear so the two year
	 * pickers do not share a value.
	 */
	private static int sYear;
	private static int smonth;
	/**
	 * 选择年月
	 *
	 */

	public static Dialog setYearMonthDialog(Activity activity,final Handler handler,final int type) {
		setSelectedYear(calendar.get(Calendar.YEAR));

		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_yearmonth, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		WheelView wheelview=(WheelView) view.findViewById(R.id.weel);
		WheelView wheelview_month=(WheelView) view.findViewById(R.id.weel_month);
		// Months 1 to 12, shown two digits wide with "%02d", such as "03".
		wheelview_month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
		wheelview_month.setLabel("月");
		wheelview.setLabel("年");
		wheelview_month.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				Log.i("----yue",""+(newValue+1)+"");
				// Index is zero-based, so index 0 is month 1 and index 11 is month 12.
				smonth=newValue+1;
			}
		});


		final NumericWheelAdapter numericWheelAdapter=new NumericWheelAdapter(  calendar.get(Calendar.YEAR) -116, calendar.get(Calendar.YEAR));
		wheelview.setAdapter(numericWheelAdapter);
		// Selects the last item, the current year. sYear and smonth are set to match the default
		// view, so an unscrolled confirm sends the current year and month 1.
		wheelview.setCurrentItem(116);
		sYear = calendar.get(Calendar.YEAR);
		smonth=1;
		wheelview.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			sYear =Calendar.getInstance().get(Calendar.YEAR)  -116+newValue;

			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Type 1 sends what 11 and anything else what 12. Year goes in arg1 and month in
				// arg2, with no obj.
				if(type==1){
					handler.sendMessage(handler.obtainMessage(11,sYear,smonth ));
				}else{
					handler.sendMessage(handler.obtainMessage(12,sYear,smonth ));
				}

				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * 选择教员节数
	 *
	 */

	public static Dialog setMyJYDialog(Activity activity, final Handler handler) {


		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_yaer, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		WheelView wheelview=(WheelView) view.findViewById(R.id.weel);

		final List<String> list=new ArrayList<>();
		// Builds "0" through "10" then "15" and "20", 13 entries; wheel index i maps straight to
		// list entry i.
		for(int i=0;i<11;i++){

			list.add(i+"");
		}
		list.add("15");
		list.add("20");
		// Defaults to "0", the first entry, matching the wheel's starting position.
		setSelectedExperienceYears(list.get(0));

		final ArrayWheelAdapter adapter=new ArrayWheelAdapter(activity,list);
		wheelview.setAdapter(adapter);

		wheelview.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setSelectedExperienceYears(list.get(newValue));
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// What 12 with a String in obj; setYearMonthDialog also uses what 12 but sends
				// ints in arg1 and arg2, so a handler serving both must know which dialog it
				// opened.
				handler.sendMessage(handler.obtainMessage(12,OtherUtils.getSelectedExperienceYears() ));
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}
/**
*
*
*弹出认证对话框
*/
	public static void showrenzhengDialog(final Activity activity,String s){
		if(dialog==null || dialogActivity!=activity){

			// Kept in a static field and created again when the calling activity changes. Later
			// calls from the same activity show it again with the new title.
			dialogActivity=activity;
			dialog=new RealNameDialog(activity, new CallBackDetailListener(){
				@Override
				public void onclick(View v) {
					// The back icon only closes the prompt. The commit button opens
					// RealNameActivity, then closes it.
					switch(v.getId()){
						case R.id.img_back:
							OtherUtils.dialog.dismiss();
							break;
						case R.id.txt_comit:
							Tiaozhuang(activity, RealNameActivity.class);
							OtherUtils.dialog.dismiss();
							break;
					}
				}});

			dialog.show();
			dialog.setTitle(s);
		}else{
			dialog.show();
			dialog.setTitle(s);
		}
	}

	public static void showwanshanDialog(final Activity activity,String s) {
		// A new dialog is built on each call and replaces the stored one, so the listener always
		// dismisses the most recent instance.
		wsdialog=new UniversalDialog(activity,new CallBackDetailListener() {
			@Override
			public void onclick(View v) {
				switch (v.getId()){
					case R.id.txt_canle_dilogSearch:
						
						wsdialog.dismiss();
						break;
					case R.id.txt_supei_dilogSearch:
						Tiaozhuang(activity,UserMsgActivity.class);
						wsdialog.dismiss();
						break;
				}
			}
		});

		// Button labels, heading and message are set after show().
		wsdialog.show();
		wsdialog.setLeft("取消");
		wsdialog.setRight("去完善");
		wsdialog.setBiaoti("提示");
		wsdialog.setTitle(s);


	}
	/**
	 *中心教育培训选择
	 *
	 */

	public static Dialog showYelpCenterType(Activity activity,final Handler handler,YelpBean bean) {


		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_yaer, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		WheelView wheelview=(WheelView) view.findViewById(R.id.weel);

		final List<String> list=new ArrayList<>();
		// List order follows bean.getType(), so wheel index i maps to type i.
		for(int i=0;i<bean.getType().size();i++){
			list.add(bean.getType().get(i).getName());
		}
		// Preselects the first name so confirming without scrolling returns it. With an empty
		// list, selectedWheelValue is cleared to an empty string.
		if(bean.getType().size()>0){
			setSelectedWheelValue(bean.getType().get(0).getName());
		}else{
			setSelectedWheelValue("");
		}

		final ArrayWheelAdapter adapter=new ArrayWheelAdapter(activity,list);
		wheelview.setAdapter(adapter);

		wheelview.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setSelectedWheelValue(list.get(newValue));
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// What 13 with the chosen name, or an empty string when no types were given.
				handler.sendMessage(handler.obtainMessage(13,OtherUtils.getSelectedWheelValue() ));
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

	public static Dialog showBankList(Activity activity, final Handler handler, final List<BankBean> bankBeans) {


		final Dialog dialog = new Dialog(activity, R.style.loadDate_dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_yaer, null);
		TextView dialog_queding=(TextView) view.findViewById(R.id.queding_shengridialog);
		WheelView wheelview=(WheelView) view.findViewById(R.id.weel);

		final List<String> list=new ArrayList<>();
		for(BankBean bankBean:bankBeans){
			// The wheel shows each bank's text, but the value stored and sent is the bank's value
			// at the same index.
			list.add(bankBean.getText());
		}
		if(bankBeans.size()>0){
			// Stores the bank value, not the displayed text, in the same selectedWheelValue field that
			// showYelpCenterType uses. Both confirm with what 13.
			setSelectedWheelValue(bankBeans.get(0).getValue());
		}

		final ArrayWheelAdapter adapter=new ArrayWheelAdapter(activity,list);
		wheelview.setAdapter(adapter);

		wheelview.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Index lines up with bankBeans because the display list was built in the same
				// order.
				setSelectedWheelValue(bankBeans.get(newValue).getValue());
			}
		});
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager m = activity.getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		p.width = d.getWidth();
		dialogWindow.setAttributes(p);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		dialog_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// What 13 with the selected bank value. With an empty bankBeans list the field is
				// not reset, so it keeps whatever an earlier dialog stored.
				handler.sendMessage(handler.obtainMessage(13,OtherUtils.getSelectedWheelValue() ));
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}
	/**
	 * 创建文件
	 */
	public static File createFile() {
		File file;
		// Names the file after the current time in milliseconds with a .png suffix. It goes in the
		// external storage root when storage is mounted, otherwise in the app cache dir. Only a
		// File object is returned; nothing is written to disk.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String name = String.valueOf(new Date().getTime());
			file = new File(Environment.getExternalStorageDirectory() + File.separator + name + ".png");
		} else {
			File path = MyApplicaton.getInstance().getCacheDir();
			String name = String.valueOf(new Date().getTime());
			file = new File(path, name + ".png");
		}
		return file;
	}

	/**
	 * 打开照相机
	 */
	public static void showCamera(File fileUri, Activity activity) {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Checks that some app can handle the capture intent before launching; if none can, the
		// user sees a toast instead of a crash.
		if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));
			// Request code 1; the caller's onActivityResult must match it and then read the image
			// from fileUri.
			activity.startActivityForResult(cameraIntent, 1);
		} else {
			showToast("没找到摄像头");
		}
	}
	public static int dip2px(float dpValue) {
		final float scale = MyApplicaton.displayMetrics.density;
		// Adding 0.5 before the cast rounds to the nearest pixel for positive input: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}

	public static	void closeKeyBord(View v) {

		InputMethodManager imm = (InputMethodManager) MyApplicaton.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow is called only when the input method reports active; it uses the
		// window token of the given view.
		boolean open = imm.isActive();
		if (open) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		try {
			// Status bar colouring needs API 21 or higher; older devices are left unchanged. Any
			// exception, such as a bad resource id, is printed and ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(activity.getResources().getColor(colorResId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static boolean getSDK_INT(){
		// True from API 23, where dangerous permissions must be granted at runtime.
		if (Build.VERSION.SDK_INT >= 23) {
			return true;
		}
		return false;
	}


	public static boolean hasAllPermissionGranted(int[] grantResults) {
		// Any single denial gives false. An empty array gives true, because the loop never runs.
		for (int grantResult: grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}
	public static void requestPermissions( String[] permission,Activity activity, int permissions) {
		// The third parameter is the request code that comes back in onRequestPermissionsResult,
		// not a permission.
		ActivityCompat.requestPermissions(
				activity,
				permission,
				permissions);
	}

	public static int[] getPermissions(Activity activity){
		// Returns two results in fixed order, camera then external storage write, ready for
		// hasAllPermissionGranted.
		return new int[]{ContextCompat.checkSelfPermission(activity, permission.CAMERA),
				ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE)};
	}
}
