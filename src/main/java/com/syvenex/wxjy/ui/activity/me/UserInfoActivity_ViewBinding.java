/*
 * Wires UserInfoActivity's views and click handlers from an inflated layout and removes that
 * wiring again. The constructor looks up each id under the given root view and casts it into the
 * matching activity field. For the eight clickable views it also attaches a listener that forwards
 * to the activity's handler, keeping those views in fields so unbind can detach them. unbind
 * clears every field and listener and may run only once per binding.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvenex.wxjy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View goBackView;
  private View avatarView;
  private View emailView;
  private View nameView;
  private View genderView;
  private View locationView;
  private View birthView;
  private View nicknameView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
   * the wrong type, naming the quoted field and method in the message. Binding therefore fails at
   * once rather than leaving null fields.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View view) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_title, "field 'tvTitle'", TextView.class);
    // A view that carries both a field and a click handler is found once, cast into the field,
    // then given a listener. DebouncingOnClickListener ignores taps that follow an accepted one
    // too closely, so rapid taps do not open two pickers or screens.
    View view_goBack = Utils.findRequiredView(view, R.id.iv_userinfo_back, "field 'ivTopBack' and method 'goBack'");
    target.ivTopBack = Utils.castView(view_goBack, R.id.iv_userinfo_back, "field 'ivTopBack'", ImageView.class);
    goBackView = view_goBack;
    view_goBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    View view_ivAvatar = Utils.findRequiredView(view, R.id.iv_userinfo_avatar, "field 'ivAvatar' and method 'editAavatar'");
    target.ivAvatar = Utils.castView(view_ivAvatar, R.id.iv_userinfo_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view_ivAvatar;
    view_ivAvatar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editAavatar();
      }
    });
    // The phone row and its text are bound without a listener, so tapping the phone row does
    // nothing.
    target.llPhone = Utils.findRequiredViewAsType(view, R.id.ll_userinfo_phone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_phone, "field 'tvPhone'", TextView.class);
    View view_llEmail = Utils.findRequiredView(view, R.id.ll_userinfo_email, "field 'llEmail' and method 'editEmail'");
    target.llEmail = Utils.castView(view_llEmail, R.id.ll_userinfo_email, "field 'llEmail'", LinearLayout.class);
    emailView = view_llEmail;
    view_llEmail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEmail();
      }
    });
    target.tvEmai = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_email, "field 'tvEmai'", TextView.class);
    View view_llName = Utils.findRequiredView(view, R.id.ll_userinfo_name, "field 'llName' and method 'editName'");
    target.llName = Utils.castView(view_llName, R.id.ll_userinfo_name, "field 'llName'", LinearLayout.class);
    nameView = view_llName;
    view_llName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editName();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_name, "field 'tvName'", TextView.class);
    View view_llGender = Utils.findRequiredView(view, R.id.ll_userinfo_gender, "field 'llGender' and method 'editGender'");
    target.llGender = Utils.castView(view_llGender, R.id.ll_userinfo_gender, "field 'llGender'", LinearLayout.class);
    genderView = view_llGender;
    view_llGender.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_gender, "field 'tvGender'", TextView.class);
    View view_llLocation = Utils.findRequiredView(view, R.id.ll_userinfo_location, "field 'llLocation' and method 'editLocation'");
    target.llLocation = Utils.castView(view_llLocation, R.id.ll_userinfo_location, "field 'llLocation'", LinearLayout.class);
    locationView = view_llLocation;
    view_llLocation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editLocation();
      }
    });
    target.tvLocatio = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_location, "field 'tvLocatio'", TextView.class);
    View view_llBirth = Utils.findRequiredView(view, R.id.ll_userinfo_birth, "field 'llBirth' and method 'editBirth'");
    target.llBirth = Utils.castView(view_llBirth, R.id.ll_userinfo_birth, "field 'llBirth'", LinearLayout.class);
    birthView = view_llBirth;
    view_llBirth.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirth();
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_birth, "field 'tvBirth'", TextView.class);
    View view_llNickname = Utils.findRequiredView(view, R.id.ll_userinfo_nickname, "field 'llNickname' and method 'editNickname'");
    target.llNickname = Utils.castView(view_llNickname, R.id.ll_userinfo_nickname, "field 'llNickname'", LinearLayout.class);
    nicknameView = view_llNickname;
    view_llNickname.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editNickname();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(view, R.id.tv_userinfo_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so the fields can still be
    // nulled afterwards. A null target means unbind already ran, and an IllegalStateException is
    // thrown.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the layout.
    target.tvTitle = null;
    target.ivTopBack = null;
    target.ivAvatar = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.llEmail = null;
    target.tvEmai = null;
    target.llName = null;
    target.tvName = null;
    target.llGender = null;
    target.tvGender = null;
    target.llLocation = null;
    target.tvLocatio = null;
    target.llBirth = null;
    target.tvBirth = null;
    target.llNickname = null;
    target.tvNickname = null;

    // Removing each listener breaks the view-to-listener-to-activity link; the stored view is then
    // dropped.
    goBackView.setOnClickListener(null);
    goBackView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
