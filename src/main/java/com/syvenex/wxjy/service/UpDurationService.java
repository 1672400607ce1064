/*
 * Reports study duration for one resource to the server. Each start intent carries the current and
 * accumulated durations, plus resource, course and discipline ids and a resource name.
 * onHandleIntent copies these extras into fields, adds the session token and origin, and sends
 * them through the setDuration API, only logging the outcome.
 */
package com.syvenex.wxjy.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.syvenex.sbase.util.RequestParams;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.alnorex.android.httplibrary.network.ApiClient;
import com.alnorex.android.httplibrary.network.HttpSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UpDurationService extends IntentService {
    //需要的参数
    private int duration;       //本次时长
    private int totalDuration;       //累计时长

    private String resId;//资源ID
    private String courseId;//课程id
    private String disciplineId;//专业id
    private String resName;//资源名

    private String logTag = "UpDurationService";

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public UpDurationService() {
        super("UpDurationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Missing int extras default to 0, so an intent without them reports zero for both
        // durations.
        duration = intent.getIntExtra("duration", 0);
        totalDuration = intent.getIntExtra("total_duration", 0);
        resId = intent.getStringExtra("res_id");
        courseId = intent.getStringExtra("course_id");
        disciplineId = intent.getStringExtra("discipline_id");
        resName = intent.getStringExtra("res_name");

        // The fields are overwritten on every intent. IntentService handles intents one at a time
        // on its worker thread, and the map is filled before the next intent is taken, so each
        // request carries the values of its own intent.
        HashMap params = new HashMap();
        params.put("token", UserSession.getToken());
        params.put("origin", UserSession.getOrigin());
        params.put("duration", duration + "");
        params.put("total_duration", totalDuration + "");
        // Concatenating with an empty string turns a missing string extra into the text null
        // instead of leaving the key out.
        params.put("res_id", resId + "");
        params.put("course_id", courseId + "");
        params.put("discipline_id", disciplineId + "");
        params.put("res_name", resName + "");

        // onHandleIntent returns right after subscribing. The response arrives later on the main
        // thread and is only logged, so nothing here sends a failed upload again.
        ApiClient.getInstance().getApiService().setDuration(RequestParams.toBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Object>(EApp.getInstance(), false) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Log.e(logTag, o.toString());
            }

            @Override
            public void onFailure(int code, String s) {
                super.onFailure(code, s);
                Log.e(logTag, "code" + code);
            }
        });


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Hands on to IntentService unchanged, which queues the intent for onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }
}
