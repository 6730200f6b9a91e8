/*
 * Wires the invite screen's views into an InviteActivity. bind looks up each required view by
 * resource ID in the given source, casts it to the field's type and stores it in the activity.
 * Three of the views also get click listeners that call the activity's share or copyCode methods.
 * unbind nulls the stored fields, so bind must run before the activity touches any bound field,
 * and after unbind those fields are null again.
 */
package com.pridefen.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1186671.R;

public class InviteActivity$$ViewBinder<T extends com.pridefen.shoppingguide.page.personal.invite.InviteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the layout lacks that ID, and its description string
   * names the field or method in the error. A missing view therefore stops binding rather than
   * leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycerview = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'"), R.id.recycerview, "field 'recycerview'");
    target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
    target.tv_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'"), R.id.tv_invite_code, "field 'tv_invite_code'");
    target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
    target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
    target.qr_img = finder.castView(finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'"), R.id.qr_img, "field 'qr_img'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    // The field name and the resource ID differ: layout_invite is filled from card_invite, so
    // renaming either side must keep this pairing.
    target.layout_invite = finder.castView(finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'"), R.id.card_invite, "field 'layout_invite'");
    target.layout_action = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'"), R.id.layout_action, "field 'layout_action'");
    View view;
    // tv_share is stored as a field and also wired to share, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so share cannot fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.share();
      }
    });
    // The two copy buttons are not kept as fields; each gets its own listener, and both call
    // copyCode.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copyCode();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.recycerview = null;
    target.topBar = null;
    target.tv_invite_code = null;
    target.load_status_view = null;
    target.tv_code = null;
    target.qr_img = null;
    target.image = null;
    target.layout_invite = null;
    target.layout_action = null;
    target.tv_share = null;
  }
}
