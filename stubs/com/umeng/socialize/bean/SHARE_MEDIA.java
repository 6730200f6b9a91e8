// Stand-in for the Umeng share SDK's platforms: the system share chooser is the only one.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only MORE exists here; the Umeng SDK enum lists many platforms.
     */
    MORE
}
