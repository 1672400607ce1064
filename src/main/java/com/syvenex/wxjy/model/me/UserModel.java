/*
 * Wraps the account endpoints of the shared api() service: password and code sign-in, sign-up,
 * verification codes, password recovery and change, profile edits, token refresh and sign-out.
 * Each method forwards its arguments to one api call, composes it with the lifecycle transformer
 * built from the given LifecycleProvider and subscribes the caller's HttpSubscriber, so results
 * and errors reach the caller only there. Requests take one of three forms: a map run through
 * RequestEncoder.encode, a map passed as is, or a caller-built RequestBody sent with the literal
 * "text/plain". The interfaces at the bottom are the view callbacks for the account screens.
 */
package com.syvenex.wxjy.model.me;

import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.util.RequestEncoder;
import com.alnorex.android.httplibrary.RxTransformers;
import com.alnorex.android.httplibrary.bean.custom.ChangePwdResult;
import com.alnorex.android.httplibrary.bean.custom.InfoBean;
import com.alnorex.android.httplibrary.bean.custom.InfoStrBean;
import com.alnorex.android.httplibrary.bean.custom.LoginResult;
import com.alnorex.android.httplibrary.bean.custom.SignCodeResult;
import com.alnorex.android.httplibrary.bean.custom.TokenBean;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.alnorex.android.httplibrary.network.HttpSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 业务接口模块
 */
public class UserModel extends BaseModel {

	/**
	 * 用户密码登陆接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void signInByPassword(HashMap<String, String> map,
								 LifecycleProvider lifecycleProvider,
								 final HttpSubscriber<LoginResult> userInfoCallback) {

		// Both sign-in methods and signUp2 encode the map and deliver a LoginResult, so one
		// subscriber type serves all three.
		api().signInByP(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);
	}

	/**
	 * 用户验证码登陆接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void signInByCode2(HashMap<String, String> map,
							  LifecycleProvider lifecycleProvider,
							  final HttpSubscriber<LoginResult> userInfoCallback) {


		api().signInByCode(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}

	/**
	 * 发送用户登陆验证码
	 *
	 * @param mobile
	 * @param userInfoCallback
	 */
	public void sendSignInCode(RequestBody mobile,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<SignCodeResult> userInfoCallback) {

		// Takes a RequestBody the caller has already built instead of a map; this method does not
		// encode or inspect it, and the literal "text/plain" travels as the first api argument
		// next to it.
		api().signInCode("text/plain", mobile)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}

	/**
	 * 发送用户注册验证码
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void sendSignUpCode(RequestBody map,
							   LifecycleProvider lifecycleProvider,
							   final HttpSubscriber<SignCodeResult> userInfoCallback) {

		// Same form as sendSignInCode, though the parameter is named map; its type is RequestBody,
		// so a HashMap cannot be passed.
		api().signUpCode("text/plain", map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}

	/**
	 * 用户注册接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void signUp2(HashMap<String, String> map,
						LifecycleProvider lifecycleProvider,
						final HttpSubscriber<LoginResult> userInfoCallback) {

		api().signUp(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);
	}

	/**
	 * 验证注册验证码接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void verifySignUpCode(HashMap<String, String> map,
								 LifecycleProvider lifecycleProvider,
								 final HttpSubscriber<InfoStrBean> userInfoCallback) {

		// The three verify methods split here: verifySignUpCode and verifyEditPwdCode send the raw
		// map, verifyFindPwdCode encodes it, yet all three deliver an InfoStrBean.
		api().signUpVerfyCode(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}


	/**
	 * 获取修改密码验证码接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void sendEditPwdCode(HashMap<String, String> map,
								LifecycleProvider lifecycleProvider,
								final HttpSubscriber<SignCodeResult> userInfoCallback) {

		// Unlike the three other code senders, which take a RequestBody, this one takes a map and
		// sends it unencoded; all four deliver a SignCodeResult.
		api().editPwdCode(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}

	/**
	 * 修改密码验证验证码接口
	 *
	 * @param map
	 * @param userInfoCallback
	 */
	public void verifyEditPwdCode(HashMap<String, String> map,
								  LifecycleProvider lifecycleProvider,
								  final HttpSubscriber<InfoStrBean> userInfoCallback) {

		api().editPwdVerfyCode(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);

	}

	/**
	 * 找回密码验证码获取接口
	 *
	 * @param mobile
	 * @param userInfoCallback
	 */
	public void sendFindPwdCode(RequestBody mobile,
								LifecycleProvider lifecycleProvider,
								final HttpSubscriber<SignCodeResult> userInfoCallback) {

		// Built like sendSignInCode, taking a prebuilt RequestBody sent with "text/plain".
		api().findPwdCode("text/plain", mobile)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(userInfoCallback);
	}


	/**
	 * 找回密码的验证码验证接口
	 */
	public void verifyFindPwdCode(HashMap<String, String> map,
								  LifecycleProvider lifecycleProvider,
								  final HttpSubscriber<InfoStrBean> infoBeanCallback) {

		api().findPwdVerfyCode(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallback);

	}


	/**
	 * 找回密码
	 */
	public void findPwd2(HashMap<String, String> map,
						 LifecycleProvider lifecycleProvider,
						 final HttpSubscriber<InfoBean<UserInfoBean>> infoBeanCallback) {


		// Delivers InfoBean<UserInfoBean>, the same wrapper as loadUserInfoByToken and the profile
		// edits, whereas editPwd2 delivers a ChangePwdResult.
		api().findPwd(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallback);

	}


	/**
	 * 修改密码
	 */
	public void editPwd2(HashMap<String, String> map,
						 LifecycleProvider lifecycleProvider,
						 final HttpSubscriber<ChangePwdResult> infoBeanCallback) {


		api().editPwd(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallback);

	}

	/**
	 * 根据token获取用户信息
	 *
	 * @param map
	 * @param infoBeanCallBack
	 */
	public void loadUserInfoByToken(HashMap<String, String> map,
									LifecycleProvider lifecycleProvider,
									final HttpSubscriber<InfoBean<UserInfoBean>> infoBeanCallBack) {


		// Encodes the map like editUserNickName2 below, while editUser2 and editUserAvatar2 send
		// theirs unencoded; all four share the InfoBean<UserInfoBean> result.
		api().userInfoByToken(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallBack);
	}

	/**
	 * 修改用户昵称
	 *
	 * @param map
	 * @param editNameBeanCallback
	 */
	public void editUserNickName2(HashMap<String, String> map,
								  LifecycleProvider lifecycleProvider,
								  final HttpSubscriber<InfoBean<UserInfoBean>> editNameBeanCallback) {

		api().editUserNickName(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(editNameBeanCallback);
	}


	/**
	 * 编辑通用的用户信息
	 *
	 * @param map
	 * @param editUserInfoCallback
	 */
	public void editUser2(HashMap<String, String> map,
						  LifecycleProvider lifecycleProvider,
						  final HttpSubscriber<InfoBean<UserInfoBean>> editUserInfoCallback) {

		api().editUser(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(editUserInfoCallback);

	}

	/**
	 * 修改用户头像
	 *
	 * @param map
	 * @param reflectAvatar
	 */
	public void editUserAvatar2(HashMap<String, String> map,
								LifecycleProvider lifecycleProvider,
								final HttpSubscriber<InfoBean<UserInfoBean>> reflectAvatar) {

		// The InfoBean<UserInfoBean> delivered here still needs unwrapping before
		// UserInfoCallback.onUserInfo, which takes a bare UserInfoBean, can receive it.
		api().editUserAvatar(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(reflectAvatar);

	}

	/**
	 * 刷新用户token
	 *
	 * @param map
	 * @param infoBeanCallBack
	 */
	public void refreshToken2(HashMap<String, String> map,
							  LifecycleProvider lifecycleProvider,
							  final HttpSubscriber<TokenBean> infoBeanCallBack) {

		// The only method delivering a TokenBean; its map is passed unencoded.
		api().refreshToken(map)
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallBack);
	}


	/**
	 * 退出登陆
	 *
	 * @param map
	 * @param infoBeanCallback
	 */
	public void signOut(HashMap<String, String> map,
						LifecycleProvider lifecycleProvider,
						final HttpSubscriber<InfoStrBean> infoBeanCallback) {

		// Encodes the map and delivers an InfoStrBean, the same result type as the verify methods.
		api().signDestory(RequestEncoder.encode(map))
			 .compose(RxTransformers.applyLifecycle(lifecycleProvider))
			 .subscribe(infoBeanCallback);

	}



	/**
	 * 个人信息回调接口
	 */
	public interface UserInfoCallback extends BaseView {

		/**
		 * 用户授权信息获取
		 *
		 * @param userInfo
		 */
		void onUserInfo(UserInfoBean userInfo);

		/**
		 * Takes no arguments, so any updated profile data in the response is not passed through
		 * this method.
		 */
		void onProfileUpdated();

	}

	public interface UserActionCallback extends BaseView {

		void onCodeSent();

		/**
		 * The four callbacks that follow share onCodeSent, onAccepted and onCountdownTick. They
		 * differ only in how they close: onFinish here, onComplete in UserStateCallback and
		 * UserSettingsCallback, and nothing in UserToggleCallback.
		 */
		void onCountdownTick(long secondsLeft, boolean finished);

		/**
		 * onCodeSent, onCountdownTick and onAccepted are declared identically in all four
		 * callbacks, yet the interfaces do not extend one another, so an object implementing one
		 * cannot be passed where another is expected.
		 */
		void onAccepted();

		void onFinish();
	}

	/**
	 * Has no finishing method, so the end of an operation is only visible through onCountdownTick or
	 * onAccepted.
	 */
	public interface UserToggleCallback extends BaseView {

		void onCodeSent();

		void onCountdownTick(long secondsLeft, boolean finished);

		void onAccepted();

	}

	public interface UserStateCallback extends BaseView {

		void onCodeSent();

		void onCountdownTick(long secondsLeft, boolean finished);

		void onAccepted();

		void onComplete();
	}


	public interface UserSettingsCallback extends BaseView {

		void onCodeSent();

		void onCountdownTick(long secondsLeft, boolean finished);

		void onAccepted();

		void onComplete();

		/**
		 * Among the four callbacks, only this one declares onLoggedOut.
		 */
		void onLoggedOut();
	}

	/**
	 * LogoutCallback and SignCodeCallback declare the same no-argument onSuccess but are separate
	 * types, so a view implementing both has a single onSuccess that serves both.
	 */
	public interface LogoutCallback extends BaseView {

		void onSuccess();

	}

	public interface SignCodeCallback extends BaseView {

		void onSuccess();

	}
}
