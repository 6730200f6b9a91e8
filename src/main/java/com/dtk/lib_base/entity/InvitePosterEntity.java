/*
 * Read-only holder that Gson fills by field name from the invite poster JSON; keys missing from
 * the JSON leave their fields null.
 */
package com.dtk.lib_base.entity;

import java.util.List;

public class InvitePosterEntity {

    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
