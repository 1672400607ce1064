/*
 * Declares only the callback for a purchased-courses screen; the class has no loaders, and its one
 * method mirrors CourseModel.PurchasedCourseCallback.
 */
package com.syvenex.wxjy.model.learn;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;

import java.util.List;

public class LearnModel extends BaseModel {

	/**
	 * 我的购买的课程的回调
	 */
	public interface LearnPurchasedCallback extends BaseView {

		void onPurchasedCourses(List<PurchasedCourseBean> purchasedCourses);
	}
}
