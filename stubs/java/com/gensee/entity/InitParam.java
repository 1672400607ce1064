// Stand-in for the Gensee SDK's com.gensee.entity.InitParam: what identifies a live class or replay
// on a Gensee site, and who joins it.
package com.gensee.entity;

import android.text.TextUtils;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String liveId;
    private ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setNickName(String nickName) {
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserId(long userId) {
    }

    public void setK(String k) {
    }

    public void setDownload(boolean download) {
    }

    /**
     * A site, a live id and a service type are needed to find a class; without them the SDK
     * answers error -107 (parameters incomplete).
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(liveId) && serviceType != null;
    }
}
