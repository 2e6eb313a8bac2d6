/*
 * Runs a form for publishing a new job position or editing an existing one. On start it requests
 * the position info, and a Handler receives the parsed PubishBean (message 1) to fill the summary
 * rows, or message 4 after a submit to close the screen. Each row opens a sub-screen for result,
 * passing the bean along; onActivityResult writes the returned value or a returned bean back and
 * refreshes that row. Submit checks the bean's fields and selections, joins multi-select choices
 * into comma-separated strings, and posts them to the add or the edit call depending on the intent
 * "type". The bean is the state all steps share, and clicks do nothing until the first response
 * has set it.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class PublishJobHomeActivity extends BaseActivityNew {

	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.layout_jobname)
	RelativeLayout layoutJobname;
	@BindView(R.id.txt_jobname)
	TextView txtJobname;
	@BindView(R.id.layout_jobtype)
	RelativeLayout layoutJobtype;
	@BindView(R.id.txt_jobtype)
	TextView txtJobtype;
	@BindView(R.id.layout_jobnote)
	RelativeLayout layoutJobnote;
	@BindView(R.id.txt_jobnote)
	TextView txtJobnote;
	@BindView(R.id.layout_jobpeoplenum)
	RelativeLayout layoutJobpeoplenum;
	@BindView(R.id.txt_jobpeoplenum)
	TextView txtJobpeoplenum;
	@BindView(R.id.layout_jobmoney)
	RelativeLayout layoutJobmoney;
	@BindView(R.id.txt_money)
	TextView txtMoney;
	@BindView(R.id.layout_jy)
	RelativeLayout layoutJy;
	@BindView(R.id.txt_jy)
	TextView txtJy;
	@BindView(R.id.layout_education)
	RelativeLayout layoutEducation;
	@BindView(R.id.txt_education)
	TextView txtEducation;
	@BindView(R.id.layout_jineng)
	RelativeLayout layoutJineng;
	@BindView(R.id.txt_jineng)
	TextView txtJineng;
	@BindView(R.id.layout_compaysalary)
	RelativeLayout layoutCompaysalary;
	@BindView(R.id.txt_companysalary)
	TextView txtCompanysalary;
	@BindView(R.id.layout_jieshou)
	RelativeLayout layoutJieshou;
	@BindView(R.id.txt_jieshou)
	TextView txtJieshou;
	@BindView(R.id.layout_jobtime)
	RelativeLayout layoutJobtime;
	@BindView(R.id.txt_jobtime)
	TextView txtJobtime;
	@BindView(R.id.tobutton)
	ToggleButton tobutton;
	@BindView(R.id.txt_comit)
	TextView txtComit;
	@BindView(R.id.layout_isshow)
	RelativeLayout layout_isshow;
	@BindView(R.id.view)
	View view;
   @BindView(R.id.button_isTemplate)
	ToggleButton button_isTemplate;
	/**
	 * Null until message 1 arrives; several sub-screen results replace it with the bean they
	 * return, so every later read sees the latest returned object.
	 */
	private PubishBean bean;

	/**
	 * Message codes: 1 carries the PubishBean in obj and fills the form; 4 is handled as
	 * completion of a submit. Any other code is ignored.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 1:
					bean = (PubishBean) msg.obj;
					initdata();
					break;
				case 4:
					// After ActivityCollector.finishaddJob runs, this activity is also finished.
					ActivityCollector.finishaddJob();
					finish();
					break;

				default:
					break;
			}
		};
	};
	/**
	 * Intent "type" 2 is edit mode: the isshow row and its divider are hidden, and the title and
	 * submit label change. Rows are prefilled in edit mode or when the response's
	 * getIsHaveTemplate is "1"; otherwise they keep their layout defaults.
	 */
	private void initdata() {
		int i = getIntent().getIntExtra("type", -1);
		if (i ==2) {
			layout_isshow.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			txtTitle.setText("编辑职位");
			txtComit.setText("确定");
		}

		// With i == 2 the || short-circuits, so getIsHaveTemplate is not read in edit mode.
		if (i==2 || bean.getIsHaveTemplate().equals("1")) {

			txtJobname.setText(bean.getPositionName());//职位名称

			txtJobtype.setText(bean.getJobNature());
			txtJobnote.setText(bean.getIntroduction());
			txtMoney.setText(bean.getSalary());
			txtJy.setText(bean.getWorkYear());
			txtEducation.setText(bean.getEducation());
			txtJineng.setText(bean.getSkillRequireCount());
			txtCompanysalary.setText(bean.getWelfareListCount());
			txtJieshou.setText(bean.getIsOpenText());
			// Only the exact string "1" checks the toggle; any other value leaves it unchecked.
			if(bean.getIsUse().equals("1")){
				tobutton.setChecked(true);
			}else{
				tobutton.setChecked(false);
			}
			// A job count of "-1" is shown as the "unlimited" label, while the bean keeps "-1",
			// which comitData later sends as jobCount.
			if(bean.getJobCount().equals("-1")) {
				txtJobpeoplenum.setText("不限");
			}else
			{
				txtJobpeoplenum.setText(bean.getJobCount());
			}
			initJobTime();
			// The c_999 colour marks a row as filled; onActivityResult applies the same colour
			// when a sub-screen returns a value.
			txtJobname.setTextColor(getResources().getColor(R.color.c_999));
			txtJobtype.setTextColor(getResources().getColor(R.color.c_999));
			txtJobnote.setTextColor(getResources().getColor(R.color.c_999));
			txtJobpeoplenum.setTextColor(getResources().getColor(R.color.c_999));
			txtMoney.setTextColor(getResources().getColor(R.color.c_999));
			txtJy.setTextColor(getResources().getColor(R.color.c_999));
			txtEducation.setTextColor(getResources().getColor(R.color.c_999));
			txtJineng.setTextColor(getResources().getColor(R.color.c_999));
			txtCompanysalary.setTextColor(getResources().getColor(R.color.c_999));
			txtJieshou.setTextColor(getResources().getColor(R.color.c_999));
		}
	}
	/**
	 * Maps expireDate codes to labels: "0" is long-term, and "1", "3", "6", "12" are month counts.
	 * Any other code leaves the row's text and colour unchanged.
	 */
	private void initJobTime() {
		switch (bean.getExpireDate()) {
			case "0":
				txtJobtime.setText("长期");
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
				break;
			case "1":
				txtJobtime.setText("1个月");
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
				break;

			case "3":
				txtJobtime.setText("3个月");
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
				break;

			case "6":
				txtJobtime.setText("6个月");
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
				break;

			case "12":
				txtJobtime.setText("12个月");
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
				break;

			default:
				break;
		}
	}

	@Override
	protected void settingInfo() {
		isWindowStatusBarTransparent = true;
		supportFullScreen = true;
	}

	@Override
	protected void initCustomView(Bundle savedInstanceState) {
		// The layout must be set and ButterKnife bound before any @BindView field is used; before
		// bind those fields are still null.
		setXsContentView(R.layout.activity_publish_job_home);
		ButterKnife.bind(this);
		// Default title for publishing; initdata replaces it when the intent "type" is 2.
		txtTitle.setText("发布职位");

	}

	@Override
	protected void initCustomData() {

		RequestParams params = new RequestParams();
		// The token comes from preferences, with an empty string if none is stored.
		params.put("token", PreferencesUtil.getPreferences("token", ""));

		// The position id is sent only in edit mode; the response comes back to the handler as
		// message 1.
		if (getIntent().getIntExtra("type", -1) == 2) {
			params.put("jobPositionId",getIntent().getStringExtra("id"));//职位id
		}

		// The request runs with the handler, so the form is filled only when message 1 is handled,
		// not when this method returns.
		HttpUtils.getjobPositionInfo(this, params, handler);

	}


	@OnClick({ R.id.layout_jobname, R.id.layout_compaysalary, R.id.layout_jieshou, R.id.layout_education, R.id.layout_jineng,
			R.id.layout_jobtype, R.id.layout_jobnote, R.id.layout_jobpeoplenum, R.id.layout_jobmoney, R.id.layout_jy,
			R.id.layout_jobtime,R.id.img_back, R.id.txt_comit})
	public void onViewClicked(View view) {
		// Until message 1 has set the bean, every listed click does nothing, including the back
		// arrow and submit.
		if (bean == null) {
			return;
		}
		// Each request code given to jump must match the resultCode the sub-screen returns,
		// because onActivityResult requires the two to be equal. Work year uses 12, not 6; code 6
		// has a location branch in onActivityResult, but no row here opens it.
		switch (view.getId()) {
			case R.id.img_back:
				onBackPressed();
				break;
			case R.id.layout_jobname:

				jump(1, PublishEditJobNameActivity.class);
				break;

			case R.id.layout_jobtype:

				jump(2,PublishJobTypeActivity.class);
				break;
			case R.id.layout_jobnote:
				jump(3,PublishEditNoteActivity.class);
				break;
			case R.id.layout_jobpeoplenum:
				jump(4,PublishPeopleNumActivity.class);
				break;
			case R.id.layout_jobmoney:
				jump(5,PublishMoneyActivity.class);
				break;
			case R.id.layout_jy:


				jump(12,PublishWorkYearActivity.class);
				break;
			case R.id.layout_education:
				jump(7,PublishEducationActivity.class);
				break;
			case R.id.layout_jineng:
				jump(8,PublishSkillActivity.class);
				break;
			case R.id.layout_compaysalary:
				jump(9,PublishWelfareActivity.class);
				break;
			case R.id.layout_jieshou:

				jump(10,PublishIsOpenJobActivity.class);
				break;
			case R.id.layout_jobtime:

				jump(11,PublishTimeActivity.class);
				break;
			case R.id.txt_comit:

				comitData();
				break;
		}

	}
	/**
	 * Checks run in a fixed order; the first failure shows a toast and returns, so no request is
	 * sent and only that one message appears.
	 */
	private void comitData() {

		if (TextUtils.isEmpty(bean.getPositionName())) {
			OtherUtils.showToast("职位名称不能为空");
			return;
		}
		String jobNatureid = "";
		// For single-choice lists the last item whose isSelect is "1" wins; with none selected the
		// id stays empty and the check below rejects it.
		for (PubishBean.JobNatureListBean b : bean.getJobNatureList()
				) {
			if (b.getIsSelect().equals("1")) {
				jobNatureid = b.getValue();
			}
		}
		if (TextUtils.isEmpty(jobNatureid)) {
			OtherUtils.showToast("请选择职位状态");
			return;
		}
		if (TextUtils.isEmpty(bean.getIntroduction())) {
			OtherUtils.showToast("职位描述不能为空");
			return;
		}
		//职位数 的验证
		if (TextUtils.isEmpty(bean.getJobCount())) {
			OtherUtils.showToast("请填写您的招聘人数");
			return;
		}
		//薪资范围验证
		if (TextUtils.isEmpty(bean.getLeastSalary())) {
			OtherUtils.showToast("请填写您的薪资范围");
			return;
		}
		String workYearid = "";
		for (PubishBean.WorkYearListBean b : bean.getWorkYearList()
				) {
			if (b.getIsSelect().equals("1")) {
				// Multi-select values are joined with a trailing comma that is trimmed after the
				// empty check, e.g. selected values "1" and "3" give "1,3," and then "1,3".
				workYearid += b.getValue() + ",";
			}
		}
		if (TextUtils.isEmpty(workYearid)) {
			OtherUtils.showToast("请选择您的经验要求");
			return;
		}
		// This point is reached only with a non-empty string, so length() - 1 is never negative.
		workYearid = workYearid.substring(0, workYearid.length() - 1);
		//薪资类型
		String salaryType = "";
		for (PubishBean.SalaryTypeListBean b : bean.getSalaryTypeList()
				) {
			if (b.getIsSelect().equals("1")) {
				salaryType = b.getValue();
			}
		}
		String educationid = "";
		for (PubishBean.EducationListBean b : bean.getEducationList()
				) {
			if (b.getIsSelect().equals("1")) {
				educationid = b.getValue();
			}
		}
		//验证学历要求
		if (TextUtils.isEmpty(educationid)) {
			OtherUtils.showToast("请选择学历要求");
			return;
		}
		// School type is optional; with no selection an empty string is sent, otherwise the comma
		// list is trimmed as above.
		String schoolTypeid = "";
		for (PubishBean.SchoolTypeListBean b : bean.getSchoolTypeList()
				) {
			if (b.getIsSelect().equals("1")) {
				schoolTypeid += b.getValue() + ",";
			}
		}
		if (!TextUtils.isEmpty(schoolTypeid)) {
			schoolTypeid = schoolTypeid.substring(0, schoolTypeid.length() - 1);
		}

		String skillstr = "";//技能要求
		// Skill, honor and welfare choices are sent by item name, not by value.
		for (PubishBean.SkillRequireInfoBean b : bean.getSkillRequireInfo()
				) {
			if (b.getIsSelect().equals("1")) {
				skillstr += b.getName() + ",";
			}
		}
		String honorRequirestr = "";
//		技能荣誉要求
		for (PubishBean.HonorRequireInfoBean b : bean.getHonorRequireInfo()
				) {
			if (b.getIsSelect().equals("1")) {
				honorRequirestr += b.getName() + ",";
			}
		}
		String mySkill = "";
//		我的特长
		for (PubishBean.MySkillHonorInfoBean b : bean.getMySkillHonorInfo()
				) {
			mySkill += b.getName() + ",";
		}
		// The skill check passes if any one of the three strings is non-empty.
		if (TextUtils.isEmpty(skillstr) && TextUtils.isEmpty(honorRequirestr) && TextUtils.isEmpty(mySkill)) {
			OtherUtils.showToast("请选择您的技能要求");
			return;
		}
		if (!TextUtils.isEmpty(skillstr)) {
			skillstr = skillstr.substring(0, skillstr.length() - 1);
		}
		if (!TextUtils.isEmpty(honorRequirestr)) {
			honorRequirestr = honorRequirestr.substring(0, honorRequirestr.length() - 1);
		}
		if (!TextUtils.isEmpty(mySkill)) {
			mySkill = mySkill.substring(0, mySkill.length() - 1);
		}

		String welfarestr = "";
//		福利待遇要求
		for (PubishBean.WelfareListBean b : bean.getWelfareList()
				) {
			if (b.getIsSelect().equals("1")) {
				welfarestr += b.getName() + ",";
			}
		}
		if (TextUtils.isEmpty(welfarestr)) {
			OtherUtils.showToast("请选择您的福利待遇");
			return;
		}
		welfarestr = welfarestr.substring(0, welfarestr.length() - 1);
		//岗位时效

		if (TextUtils.isEmpty(bean.getExpireDate())) {
			OtherUtils.showToast("请选择岗位时效");
			return;
		}
		//开始发布岗位的接口
		RequestParams params = new RequestParams();
		params.put("token", PreferencesUtil.getPreferences("token", ""));//token
		params.put("positionName", bean.getPositionName());
		params.put("jobNature", jobNatureid);
		params.put("introduction", bean.getIntroduction());
		// Sent as stored, so an unlimited count goes out as "-1".
		params.put("jobCount", bean.getJobCount());
		params.put("leastSalary", bean.getLeastSalary());
		params.put("mostSalary", bean.getMostSalary());
		params.put("salaryType", salaryType);
		params.put("provinceId", bean.getProvinceId());
		params.put("cityId", bean.getCityId());
		params.put("skillRequire",skillstr);
		params.put("honorRequire", honorRequirestr);
		params.put("mySkillHonor", mySkill);
		params.put("workYear", workYearid);
		params.put("education", educationid);
		params.put("schoolType", schoolTypeid);
		params.put("expireDate", bean.getExpireDate());
		params.put("welfare", welfarestr);
		// isUse is taken from the toggle's current state, not from the bean, so a change made on
		// screen is what gets sent.
		if (tobutton.isChecked()) {
			params.put("isUse","1");
		}else
		{
			params.put("isUse", "0");
		}

		if(button_isTemplate.isChecked()){
			params.put("isTemplate", "1");//1:设为模板  0:正常发布、编辑职位
		}else{
			params.put("isTemplate", "0");//1:设为模板  0:正常发布、编辑职位
		}

		// Type 1 is a new position and sends the two position-type extras from the intent; any
		// other type sends the position id and uses the edit call. Both responses go to the same
		// handler.
		if (getIntent().getIntExtra("type", -1) == 1) {
			params.put("positionTypeFirst", getIntent().getStringExtra("positionTypeFirst"));
			params.put("positionType", getIntent().getStringExtra("positionType"));
		}else
		{
			params.put("jobPositionId", getIntent().getStringExtra("id"));
		}
		if (getIntent().getIntExtra("type", -1) == 1) {
			HttpUtils.getaddJobPosition(this, params, handler);
		}else
		{
			HttpUtils.geteditJobPosition(this, params, handler);
		}
	}

	/**
	 *   跳转界面
	 * @param type 请求码
	 * @param class1 目标界面
	 */
	private void jump(int type, Class class1) {
		Intent intent = new Intent(PublishJobHomeActivity.this, class1);
		// The sub-screen receives the current bean as an extra; its answer comes back to
		// onActivityResult with requestCode equal to type.
		intent.putExtra("bean", bean);
		startActivityForResult(intent, type);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch acts only when resultCode equals requestCode and data is non-null; any other
		// result, such as a cancelled sub-screen, leaves the bean and the rows unchanged.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1) {//职位名称
			if (resultCode == 1 && data != null) {
				// Text-only results update one bean field, while branches that read the "bean"
				// extra replace the whole bean, so a sub-screen of that kind must return a bean
				// that holds every earlier change.
				bean.setPositionName(data.getStringExtra("text"));
				txtJobname.setText(bean.getPositionName());
				txtJobname.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 3) {
			if (resultCode == 3 && data != null) {
				bean.setIntroduction(data.getStringExtra("text"));
				txtJobnote.setText(bean.getIntroduction());
				txtJobnote.setTextColor(getResources().getColor(R.color.c_999));
			}
		} else if (requestCode == 2) {//工作类型
			if (resultCode == 2 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtJobtype.setText(data.getStringExtra("text"));
				txtJobtype.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 4) {
			if (resultCode == 4 && data != null) {
				// A returned "-1" is shown as the unlimited label; the raw text is still stored in
				// the bean.
				if (data.getStringExtra("text").equals("-1")) {
					txtJobpeoplenum.setText("不限");
				}else{
					txtJobpeoplenum.setText(data.getStringExtra("text"));
				}
				bean.setJobCount(data.getStringExtra("text"));
				txtJobpeoplenum.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 5) {
			if (resultCode == 5 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtMoney.setText(data.getStringExtra("text"));
				txtMoney.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 6) {
			if (resultCode == 6 && data != null) {
				// Location results update the bean's province, city and address fields only; no
				// row on this screen shows them.
				bean.setProvinceId(data.getStringExtra("provinceId"));
				bean.setProvinceName(data.getStringExtra("provinceName"));
				bean.setCityId(data.getStringExtra("cityId"));
				bean.setCityName(data.getStringExtra("cityName"));
				bean.setAddress(data.getStringExtra("text"));
			}

		}
		else if (requestCode == 7) {
			if (resultCode == 7 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtEducation.setText(data.getStringExtra("text"));
				txtEducation.setTextColor(getResources().getColor(R.color.c_999));
			}

		}
		else if (requestCode == 8) {
			if (resultCode == 8 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtJineng.setText(data.getStringExtra("text"));
				txtJineng.setTextColor(getResources().getColor(R.color.c_999));
			}

		}
		else if (requestCode == 9) {
			if (resultCode == 9 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtCompanysalary.setText(data.getStringExtra("text"));
				txtCompanysalary.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 10) {
			if (resultCode == 10 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");

				txtJieshou.setText(data.getStringExtra("text"));
				txtJieshou.setTextColor(getResources().getColor(R.color.c_999));
			}
		}
		else if (requestCode == 11) {//岗位时效
			if (resultCode == 11 && data != null) {
				// The new code is stored first, so initJobTime relabels the row from it.
				bean.setExpireDate(data.getStringExtra("text"));
				initJobTime();
				txtJobtime.setTextColor(getResources().getColor(R.color.c_999));
			}

		}
		else if (requestCode == 12) {
			if (resultCode == 12 && data != null) {
				bean = (PubishBean) data.getSerializableExtra("bean");
				txtJy.setTextColor(getResources().getColor(R.color.c_999));
				// The row label is rebuilt from the returned bean's work-year selections, not
				// taken from a "text" extra.
				initWorkYear();
			}
		}

	}
	/**
	 * Joins the text of each selected work-year entry, each followed by a space, e.g. selected "A"
	 * and "B" give "A B "; with none selected the row becomes empty.
	 */
	private void initWorkYear() {
		String str = "";
		for (PubishBean.WorkYearListBean b : bean.getWorkYearList()
				) {
			if (b.getIsSelect().equals("1")) {
				str += b.getText() + " ";
			}
		}
		txtJy.setText(str);

	}
}
