// Stand-in for the Gensee SDK's com.gensee.common.ServiceType: the kind of Gensee service joined.
package com.gensee.common;

public enum ServiceType {
    WEBCAST
}
