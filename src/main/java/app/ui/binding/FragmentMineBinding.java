/*
 * Holds thirteen views of the fragment_mine450 layout as final fields, among them an app bar, tab
 * indicator, pager, avatar and name and id texts. It also holds two bindable values, a User and a
 * click listener, whose setters a concrete subclass implements. Static bind and inflate helpers
 * load or attach that layout through ViewDataBinding and cast the result to this type. When no
 * component is given, they fill in DataBindingUtil's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMineBinding extends ViewDataBinding {

  /**
   * Holds the User last stored by setUser. getUser returns it unchanged, and it is null before the
   * first call.
   */
  @Bindable public User mUser;

  /**
   * Holds the listener last stored by setClick; getClick reads it back with no other logic.
   */
  @Bindable public View.OnClickListener mClick;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters follow a different order from the fields. settingsIcon and vipIcon share a type,
   * and titleView, nameText and idText share another. A swap within either group still compiles
   * but attaches fields to the wrong views.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout container, TextView titleView,
      MagicIndicator tabIndicator, CircleImageView avatar, AppCompatImageView settingsIcon,
      AppCompatImageView vipIcon, LinearLayout menuContainer, ImageView backgroundImage,
      TextView nameText, TextView idText, View divider, ViewPager pager) {
    // Each view field is assigned exactly once here and stays final afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.titleView = titleView;
    this.tabIndicator = tabIndicator;
    this.avatar = avatar;
    this.settingsIcon = settingsIcon;
    this.vipIcon = vipIcon;
    this.menuContainer = menuContainer;
    this.backgroundImage = backgroundImage;
    this.nameText = nameText;
    this.idText = idText;
    this.divider = divider;
    this.pager = pager;
  }

  /**
   * This is abstract, so getUser only reflects what the implementing subclass writes into mUser.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Like setUser, this is abstract; getClick returns whatever the implementation stored in mClick.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was built from fragment_mine450.
    return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine450);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the view stays
    // unattached.
    return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine450, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root and false produce a detached view with no parent layout parameters.
    return (FragmentMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine450, null, false, bindingComponent);
  }
}
