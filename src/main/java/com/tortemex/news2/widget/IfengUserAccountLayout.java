/*
 * Builds a registration screen: a title bar above a SlideSwitchView with three pages, namely a
 * phone page with a collapsible email panel, an SMS-code ViewSwitcher and a password page. One
 * instance is the click, editor-action and text-change listener for all of them and dispatches by
 * view id. The phone flow runs submitPhone, then submitSmsCode, then submitPassword, with
 * accountInfo holding the phone number and SMS code that later steps read. The email flow sends a
 * single request from submitEmail. Requests go through SidCookieClient with callback objects built
 * with this view, and the static getters expose its fields and loadCaptcha.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.UserAccountManagerAcivity;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.bean.UserAccountCallbackUnit;
import com.tortemex.news2.bean.UserAccountInfoUnit;
import com.tortemex.news2.bean.UserDeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApiUrls;
import unnamed.AvatarImageCallback;
import unnamed.DeviceUtil2;
import unnamed.EmailRegisterCallback;
import unnamed.NetworkState;
import unnamed.PhoneCodeRequestCallback;
import unnamed.RecycleQueue;
import unnamed.RegisterSuccessCallback;
import unnamed.SidCookieClient;
import unnamed.ToastHelper;

/**
 * <p>
 * 注册Activity需要的View
 */

public class IfengUserAccountLayout extends LinearLayout implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * Holds the three page views in the order they were added: phone, SMS switcher, password.
	 */
	private RecycleQueue pagerAdapter;
	private SlideSwitchView slideSwitch;
	private ViewSwitcher viewSwitcher;

	private ImageView backImage;

	/**
	 * Set by both constructors.
	 */
	private Context context;
	private ClearEditText captchaEdit;
	private ImageView captchaImage;
	/**
	 * Assigned only by the second constructor, which URL-encodes its si value in place.
	 */
	private UserDeviceInfo deviceInfo;

	private ClearEditText emailCaptchaEdit;
	private ImageView emailCaptchaImage;
	private ClearEditText emailEdit;

	private ClearEditText emailPasswordEdit;
	private View emailPanel;
	private TextView captchaRefresh;
	private TextView mailLink;
	private ToastHelper toastManager;
	private TextView emailCaptchaRefresh;

	private CheckBox agreeCheck;
	private TextView agreementText;
	private LayoutInflater inflater;
	private ClearEditText passwordEdit;
	private TextView phoneSubmit;
	private TextView passwordSubmit;
	private TextView emailSubmit;
	private TextView smsSubmit;
	private ClearEditText smsCodeEdit;
	private TextView smsLabel;

	private TextView emailAgreement;

	private CheckBox emailAgreeCheck;
	private ClearEditText phoneEdit;
	private TextView phoneHint;
	private ClearEditText confirmPasswordEdit;
	private TextView smsBack;

	private View expandView;

	/**
	 * Created by the second constructor and handed to deviceInfo; submitSmsCode and submitPassword
	 * write into it, and the password request is built from it.
	 */
	private UserAccountInfoUnit accountInfo;

	public IfengUserAccountLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}

	public IfengUserAccountLayout(Context context, UserDeviceInfo deviceInfo) {
		super(context);
		this.context = context;
		this.deviceInfo = deviceInfo;
		try {
			// si is encoded once here and is later formatted into the password request URL
			// unchanged; UTF-8 is a charset every Java platform must support, so the catch is not
			// expected to run.
			this.deviceInfo.setSi(URLEncoder.encode(this.deviceInfo.getSi(), "UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		toastManager = ToastHelper.getInstance();
		inflater = LayoutInflater.from(context);
		// Vertical orientation stacks the title bar above the slide switch, both of which
		// initViews appends.
		setOrientation(LinearLayout.VERTICAL);

		accountInfo = new UserAccountInfoUnit();
		this.deviceInfo.setUserAccount(accountInfo);

		initViews();
	}

	public final void dismissAllDropDowns() {
		// Does nothing unless DeviceUtil2 reports that dismissal is needed; then it closes the
		// drop-down of each listed edit that is not null.
		if (!DeviceUtil2.isDropDownDismissNeeded()) {
			return;
		}
		if (phoneEdit != null) {
			phoneEdit.dismissDropDown();
		}
		if (smsCodeEdit != null) {
			smsCodeEdit.dismissDropDown();
		}
		if (passwordEdit != null) {
			passwordEdit.dismissDropDown();
		}
		if (emailEdit != null) {
			emailEdit.dismissDropDown();
		}
		if (emailPasswordEdit != null) {
			emailPasswordEdit.dismissDropDown();
		}
		if (emailCaptchaEdit != null) {
			emailCaptchaEdit.dismissDropDown();
		}
	}

	private void initViews() {

		/****************************************
		 * 创建title
		 ***************************************/
		View titleView = inflater.inflate(R.layout.title_bar, this);
		((TextView) titleView.findViewById(R.id.title_res)).setText("注册");
		backImage = (ImageView) titleView.findViewById(R.id.page_back);

		/****************************************
		 * 创建SlideSwitchView
		 ***************************************/
		View switchView = inflater.inflate(R.layout.view_switch, this);
		// Same as the title bar: switchView is this layout, now with the switch view appended
		// below the title.
		slideSwitch = (SlideSwitchView) switchView.findViewById(R.id.slide_switch);

		/****************************************
		 * 创建SlideSwitchView内容页面
		 ***************************************/
		pagerAdapter = new RecycleQueue();
		// Pages are inflated with no parent and only added to the adapter; the order of the add
		// calls is phone, SMS, password.
		View registerPhoneView = inflater.inflate(R.layout.page_registe_phone, null);
		pagerAdapter.add(registerPhoneView);
		viewSwitcher = (ViewSwitcher) inflater.inflate(R.layout.page_register_regnew, null);
		pagerAdapter.add(viewSwitcher);
		View registerPasswordView = inflater.inflate(R.layout.page_register_password, null);
		pagerAdapter.add(registerPasswordView);
		slideSwitch.setAdapter(pagerAdapter);

		/****************************************
		 * 开始处理register_phone界面相关控件
		 ***************************************/
		phoneEdit = (ClearEditText) registerPhoneView.findViewById(R.id.phone_edit);
		agreeCheck = (CheckBox) registerPhoneView.findViewById(R.id.agree_check);
		agreementText = (TextView) registerPhoneView.findViewById(R.id.agreement_text);
		phoneSubmit = (TextView) registerPhoneView.findViewById(R.id.submit);
		phoneSubmit.setOnClickListener(this);
		phoneEdit.setOnEditorActionListener(this);

		// Html.fromHtml renders the leading words in black and underlines the terms text that
		// opens the agreement page on click.
		agreementText.setText(Html.fromHtml("<font color=black>我同意 </font><u>服务条款</u>"));

		/****************************************
		 * 处理邮箱注册Panel
		 ***************************************/
		emailPanel = registerPhoneView.findViewById(R.id.email_panel);
		registerPhoneView.findViewById(R.id.call_center_reg).setOnClickListener(this);
		expandView = registerPhoneView.findViewById(R.id.call_center_img);

		// The email fields sit inside emailPanel, so they are looked up through it.
		emailEdit = (ClearEditText) emailPanel.findViewById(R.id.email_edit);

		emailPasswordEdit = (ClearEditText) emailPanel.findViewById(R.id.email_password);
		emailCaptchaEdit = (ClearEditText) emailPanel.findViewById(R.id.email_captch_code);
		emailCaptchaImage = (ImageView) emailPanel.findViewById(R.id.email_captcha);
		emailCaptchaRefresh = (TextView) emailPanel.findViewById(R.id.email_captcha_img_restrain);
		emailAgreeCheck = (CheckBox) emailPanel.findViewById(R.id.email_agree_check);
		emailAgreement = (TextView) emailPanel.findViewById(R.id.email_agreement_text);
		// 设置特殊Style
		emailAgreement.setText(Html.fromHtml("<font color=black>我同意 </font><u>服务条款</u>"));

		emailSubmit = (TextView) emailPanel.findViewById(R.id.email_submit);
		/****************************************
		 * 开始处理ViewSwitch相关控件
		 ***************************************/
		mailLink = (TextView) viewSwitcher.findViewById(R.id.mail_line);

		// The phone captcha views are on the phone page, not in viewSwitcher.
		captchaEdit = (ClearEditText) registerPhoneView.findViewById(R.id.captchaEdit);
		captchaImage = (ImageView) registerPhoneView.findViewById(R.id.captchaImage);
		captchaRefresh = (TextView) registerPhoneView.findViewById(R.id.captcha_img_restrain);

		mailLink.setText(Html.fromHtml("<u>邮箱</u>"));

		mailLink.setOnClickListener(this);
		captchaRefresh.setOnClickListener(this);
		emailCaptchaRefresh.setOnClickListener(this);
		emailSubmit.setOnClickListener(this);
		backImage.setOnClickListener(this);
		emailAgreement.setOnClickListener(this);

		emailEdit.setOnEditorActionListener(this);
		emailPasswordEdit.setOnEditorActionListener(this);
		captchaEdit.setOnEditorActionListener(this);
		emailCaptchaEdit.setOnEditorActionListener(this);

		// Must come after the captchaImage lookup: loadCaptcha compares against this.captchaImage,
		// so an unassigned field would make both loads use type 2.
		loadCaptcha(emailCaptchaImage);
		loadCaptcha(captchaImage);

		/****************************************
		 * 开始处理sms界面相关控件
		 ***************************************/
		smsLabel = (TextView) viewSwitcher.findViewById(R.id.label_phone);
		smsCodeEdit = (ClearEditText) viewSwitcher.findViewById(R.id.edit_phone);
		smsBack = (TextView) viewSwitcher.findViewById(R.id.back_switch);
		smsSubmit = (TextView) viewSwitcher.findViewById(R.id.submit_phone_next);

		smsBack.setOnClickListener(this);
		smsSubmit.setOnClickListener(this);

		smsCodeEdit.setOnEditorActionListener(this);

		/****************************************
		 * 开始处理register_password界面相关控件
		 ***************************************/

		phoneHint = (TextView) registerPasswordView.findViewById(2131296785);
		passwordEdit = (ClearEditText) registerPasswordView.findViewById(R.id.password_edit);
		confirmPasswordEdit = (ClearEditText) registerPasswordView.findViewById(R.id.confirm_password_edit);
		passwordSubmit = (TextView) registerPasswordView.findViewById(R.id.submit_password);

		backImage.setOnClickListener(this);
		passwordSubmit.setOnClickListener(this);
		agreementText.setOnClickListener(this);

		passwordEdit.setOnEditorActionListener(this);
		confirmPasswordEdit.setOnEditorActionListener(this);

		// Watchers are added only after every field is assigned, because onTextChanged reads all
		// eight edits and all four submit buttons, whichever edit changed.
		phoneEdit.addTextChangedListener(this);
		captchaEdit.addTextChangedListener(this);
		emailPasswordEdit.addTextChangedListener(this);
		emailCaptchaEdit.addTextChangedListener(this);
		emailEdit.addTextChangedListener(this);
		smsCodeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
	}

	// 手机注册的验证码用类型1，邮箱注册的用类型2
	private void loadCaptcha(ImageView captchaImage) {
		// The type is chosen by object identity: only the phone captcha image gets 1, and any
		// other image gets 2.
		SidCookieClient.getInstance(context.getApplicationContext()).uploadImage(captchaImage == this.captchaImage ? 1 : 2, ApiUrls.avatarUploadUrl, captchaImage,
				new AvatarImageCallback(this));
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.page_back:
			// Only a UserAccountManagerAcivity host receives the back press; with any other
			// context the click does nothing.
			if (context instanceof UserAccountManagerAcivity) {
				((UserAccountManagerAcivity) context).onBackPressed();
			}
			break;
		case R.id.submit:
			submitPhone();
			break;
		case R.id.call_center_reg:
			int visibility = View.VISIBLE;
			RotateAnimation animation;
			// Only INVISIBLE counts as hidden; VISIBLE or GONE take the else branch and end
			// INVISIBLE.
			if (emailPanel.getVisibility() == View.INVISIBLE) {
				// Pivots on the measured center of expandView: for a 48 by 48 pixel view the pivot
				// is 24, 24. It turns 0 to 90 degrees when opening and back to 0 when closing.
				animation = new RotateAnimation(0, 90, expandView.getMeasuredWidth() / 2, expandView.getMeasuredHeight() / 2);
			} else {
				animation = new RotateAnimation(90, 0, expandView.getMeasuredWidth() / 2, expandView.getMeasuredHeight() / 2);
				visibility = View.INVISIBLE;
			}
			// setFillAfter keeps the end angle after the 300 ms run, so the view stays turned
			// until the next toggle.
			animation.setFillAfter(true);
			animation.setDuration(300);
			expandView.startAnimation(animation);
			emailPanel.setVisibility(visibility);
			break;
		case R.id.mail_line:
			String mailAddr = accountInfo.getAccount();
			// The suffix is everything after the first '@'; with no '@', indexOf gives -1 and the
			// whole account string becomes the suffix.
			String suffix = mailAddr.substring(mailAddr.indexOf("@") + 1);
			// The qq.com domain gets an https host with a w.mail prefix; every other domain gets a
			// plain http mail host with a trailing slash.
			String url = "qq.com".equals(suffix) ? "https://w.mail." + suffix : "http://mail." + suffix + "/";
			Intent intent = new Intent(context, AdDetailActivity.class);
			intent.putExtra("URL", url);
			intent.putExtra("USE_PARAMETER", false);

			context.startActivity(intent);
			break;
		case R.id.captcha_img_restrain:
			loadCaptcha(captchaImage);
			break;
		case R.id.email_captcha_img_restrain:
			loadCaptcha(emailCaptchaImage);
			break;
		case R.id.submit_password:
			submitPassword();
			break;
		case R.id.agreement_text:
		case R.id.email_agreement_text:
			Intent registIntent = new Intent(context, AdDetailActivity.class);
			// Both agreement texts open the same bundled asset page in AdDetailActivity.
			registIntent.putExtra("URL", "file:///android_asset/register_privacy.html");
			registIntent.putExtra("USE_PARAMETER", false);
			context.startActivity(registIntent);
			break;
		case R.id.back_switch:
			// Returning to the phone step reloads the phone captcha; clearing captchaEdit also
			// fires onTextChanged, which disables phoneSubmit until a new code is typed.
			slideSwitch.reload();
			loadCaptcha(captchaImage);
			captchaEdit.setText("");
			break;
		case R.id.submit_phone_next:
			submitSmsCode();
			break;
		case R.id.email_submit:
			submitEmail();
			break;
		}
	}

	private void submitEmail() {
		// Checks run in order: network, empty fields, agreement, email shape, then allowed
		// characters. The first failure shows its toast and stops.
		if (!NetworkState.isConnected()) {
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.view_prompt_net_bad, R.string.prompt_net_bad, R.string.prompt_net_bad_regain);
			return;
		}

		String email = emailEdit.getText().toString();
		String emailPassword = emailPasswordEdit.getText().toString();
		String captchaCode = emailCaptchaEdit.getText().toString();

		if (TextUtils.isEmpty(email)) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "邮箱地址不能为空");
			return;
		}
		if (TextUtils.isEmpty(emailPassword)) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "密码不能为空");
			return;
		}
		if (TextUtils.isEmpty(captchaCode)) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "验证码不能为空");
			return;
		}
		if (!emailAgreeCheck.isChecked()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "请同意“服务条款”");
			return;
		}
		// Local part: a letter or digit, then one or more letters or digits, each optionally
		// preceded by one separator, so a one-character local part fails. Domain: labels that each
		// end in a dot and may contain one hyphenated segment, then two or more letters.
		String emailFormatStr = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		Pattern emailFormat = Pattern.compile(emailFormatStr);
		Matcher matcher = emailFormat.matcher(email);
		if (!matcher.matches()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "邮箱地址格式不对");
			return;
		}
		// The password and the captcha share this pattern: at least one character, and only
		// letters, digits and underscores.
		String validStr = "^[A-Za-z0-9_]+$";
		Pattern pattern = Pattern.compile(validStr);
		if (!pattern.matcher(emailPassword).matches()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "密码格式不正确");
			return;
		}
		if (!pattern.matcher(captchaCode).matches()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "验证码格式不正确");
			return;
		}
		// Only the URL-encoded email is formatted into the URL; the password and captcha are
		// handed to EmailRegisterCallback along with the email.
		String requestUrl = String.format(ApiUrls.emailRegisterUrl, URLEncoder.encode(email));
		SidCookieClient.getInstance(context.getApplicationContext()).requestWithCallback(2, requestUrl, new EmailRegisterCallback(
				IfengUserAccountLayout.this, email, emailPassword, captchaCode), UserAccountCallbackUnit.class);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// NEXT marks the following field selected with setSelected, which does not move focus;
		// DONE on the last field of a step calls that step's submit method.
		if (actionId == EditorInfo.IME_ACTION_NEXT) {
			switch (v.getId()) {
			case R.id.email_edit:
				emailPasswordEdit.setSelected(true);
				break;
			case R.id.email_password:
				emailCaptchaEdit.setSelected(true);
				break;
			case R.id.password_edit:
				confirmPasswordEdit.setSelected(true);
				break;
			}
		} else if (actionId == EditorInfo.IME_ACTION_DONE) {
			switch (v.getId()) {
			case R.id.phone_edit:
				submitPhone();
				break;
			case R.id.email_captch_code:
				submitEmail();
				break;
			case R.id.edit_phone:
				submitSmsCode();
				break;
			case R.id.confirm_password_edit:
				submitPassword();
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the IME's default handling still runs
		// after these calls.
		return false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {// 根据输入内容设置各提交按钮是否可点击
		// 注册
		String registPhoneNum = phoneEdit.getText().toString();
		String captchaEditText = captchaEdit.getText().toString();
		phoneSubmit.setEnabled(!(TextUtils.isEmpty(registPhoneNum) || TextUtils.isEmpty(captchaEditText)));

		String usernameEdit = emailEdit.getText().toString();
		String emailPassword = emailPasswordEdit.getText().toString();
		String mailCaptcha = emailCaptchaEdit.getText().toString();
		emailSubmit.setEnabled(!(TextUtils.isEmpty(usernameEdit) ||

		TextUtils.isEmpty(emailPassword) ||

		TextUtils.isEmpty(mailCaptcha)));

		String smsCode = smsCodeEdit.getText().toString();
		smsSubmit.setEnabled(!TextUtils.isEmpty(smsCode));

		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		passwordSubmit.setEnabled(!(TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)));
	}

	private void submitPassword() {
		if (!NetworkState.isConnected()) {
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.view_prompt_net_bad, R.string.prompt_net_bad, R.string.prompt_net_bad_regain);
			return;
		}

		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();

		// This check is still needed because the DONE key in onEditorAction reaches here even
		// while passwordSubmit is disabled.
		if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPasswordEdit.getText())) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "请设置密码");
			return;
		}

		if (!password.equals(confirmPassword)) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "密码不一致请重新输入");
			return;
		}
		// Length is counted in chars: 6 and 20 pass, while 5 and 21 fail.
		if (password.length() < 6 || password.length() > 20) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "密码不能少于6位或者大于20位");
			return;
		}

		// Allows ASCII from '!' through '}', so spaces, '~' and any non-ASCII character fail the
		// match.
		String validStr = "[\\x21-\\x7d]+";
		Pattern pattern = Pattern.compile(validStr);
		if (!pattern.matcher(password).matches()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "密码格式不正确");
			return;
		}
		accountInfo.setPassword(password);
		// The password is URL-encoded for the query. The phone number and SMS code come from
		// accountInfo as the earlier steps left them, and si was already encoded in the
		// constructor.
		String requestUrl = String.format(ApiUrls.phoneRegisterUrl, accountInfo.getPhoneNum(), URLEncoder.encode(accountInfo.getPassword()), accountInfo.getMmsCaptcha(), deviceInfo.getX(),
				deviceInfo.getY(), deviceInfo.getSi(), deviceInfo.getMacAddress());
		SidCookieClient.getInstance(context.getApplicationContext()).requestWithCallback(1, requestUrl, new RegisterSuccessCallback(this),
				UserAccountCallbackUnit.class);
	}

	private void submitPhone() {
		if (!NetworkState.isConnected()) {
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.view_prompt_net_bad, R.string.prompt_net_bad, R.string.prompt_net_bad_regain);
			return;
		}

		// Here the agreement check comes before the number checks; in submitEmail it comes after
		// the empty-field checks.
		if (!agreeCheck.isChecked()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "请同意“服务条款”");
			return;
		}
		String phoneNumber = phoneEdit.getText().toString();
		// Eleven digits starting with 1 then 3 to 9. "13812345678" and "14712345678" match;
		// "12712345678" does not.
		String phoneFormatStr = "^[1][3-9]\\d{9}$";
		Pattern phoneFormat = Pattern.compile(phoneFormatStr);
		Matcher matcher = phoneFormat.matcher(phoneNumber);
		// Emptiness is tested before the pattern match so that an empty field gets its own
		// message.
		if (TextUtils.isEmpty(phoneNumber)) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "手机号码不能为空");
			return;
		}
		if (!matcher.matches()) {
			toastManager.showIconWithText(R.drawable.toast_wrong_icon, "手机号码格式不对");
			return;
		}
		String requestUrl = String.format(ApiUrls.phoneCodeUrl, phoneNumber);
		SidCookieClient.getInstance(context.getApplicationContext()).requestWithCallback(1, requestUrl, new PhoneCodeRequestCallback(this, phoneNumber),
				UserAccountCallbackUnit.class);
	}

	private void submitSmsCode() {
		// No network or format check: any text, even an empty code sent through the DONE key, is
		// stored before moving to the next page, and phoneHint shows whatever number accountInfo
		// holds.
		String smsAuthCode = smsCodeEdit.getText().toString();
		phoneHint.setText("手机号: " + accountInfo.getPhoneNum());
		accountInfo.setMmsCaptcha(smsAuthCode);
		slideSwitch.switchView();
	}

	/**
	 * These static accessors expose private fields to code outside the class.
	 */
	public static ToastHelper getToastManager(IfengUserAccountLayout layout) {
		return layout.toastManager;
	}

	/**
	 * Goes through loadCaptcha, so the captcha type again depends on whether the image passed is
	 * this layout's phone captcha image.
	 */
	public static void refreshCaptcha(IfengUserAccountLayout layout, ImageView captchaImage) {
		layout.loadCaptcha(captchaImage);
	}

	public static ImageView getCaptchaImage(IfengUserAccountLayout layout) {
		return layout.captchaImage;
	}

	public static ClearEditText getCaptchaEdit(IfengUserAccountLayout layout) {
		return layout.captchaEdit;
	}

	public static UserAccountInfoUnit getAccountInfo(IfengUserAccountLayout layout) {
		return layout.accountInfo;
	}

	public static TextView getSmsLabel(IfengUserAccountLayout layout) {
		return layout.smsLabel;
	}

	public static SlideSwitchView getSlideSwitch(IfengUserAccountLayout layout) {
		return layout.slideSwitch;
	}

	public static Context getHostContext(IfengUserAccountLayout layout) {
		return layout.context;
	}

	public static UserDeviceInfo getDeviceInfo(IfengUserAccountLayout layout) {
		return layout.deviceInfo;
	}

	public static TextView getMailLink(IfengUserAccountLayout layout) {
		return layout.mailLink;
	}

	public static ViewSwitcher getViewSwitcher(IfengUserAccountLayout layout) {
		return layout.viewSwitcher;
	}

	public static ImageView getEmailCaptchaImage(IfengUserAccountLayout layout) {
		return layout.emailCaptchaImage;
	}
}
