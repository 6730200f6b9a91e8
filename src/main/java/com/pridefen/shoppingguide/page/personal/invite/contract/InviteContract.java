/*
 * Callbacks the invite presenter delivers to its screen: the loaded poster data, or the load
 * failure.
 */
package com.pridefen.shoppingguide.page.personal.invite.contract;

import com.dtk.lib_base.entity.InvitePosterEntity;

public interface InviteContract {

    interface InviteView {

        void showInvitePoster(InvitePosterEntity posterEntity);

        void showError(Throwable e);
    }
}
