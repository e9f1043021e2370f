/*
 * Declares the data-binding holder for the activity_preloading layout, which gives typed, final
 * references to seven guidelines, a view pager container and the root ConstraintLayout. The static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that was already inflated. Overloads that take no component argument pass
 * DataBindingUtil.getDefaultComponent() to their sibling. The class is abstract, so the fields are
 * filled by a subclass, such as ActivityPreloadingBindingImpl, through the protected constructor.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.view.viewpager.NonSwipeableViewPager;

public abstract class ActivityPreloadingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final Guideline guidelineFirst;

  @NonNull
  public final Guideline guidelineFourth;

  @NonNull
  public final Guideline guidelineSecond;

  @NonNull
  public final Guideline guidelineSecond2;

  @NonNull
  public final Guideline guidelineSixth;

  @NonNull
  public final Guideline guidelineThird;

  @NonNull
  public final NonSwipeableViewPager preLoadingContainer;

  @NonNull
  public final ConstraintLayout preloadingLayout;

  /**
   * Receives views that a subclass has already located and stores each one once. _localFieldCount
   * goes to ViewDataBinding unchanged and sets how many observable slots the base class tracks.
   */
  protected ActivityPreloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineFifth, Guideline guidelineFirst, Guideline guidelineFourth,
      Guideline guidelineSecond, Guideline guidelineSecond2, Guideline guidelineSixth,
      Guideline guidelineThird, NonSwipeableViewPager preLoadingContainer,
      ConstraintLayout preloadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineFifth = guidelineFifth;
    this.guidelineFirst = guidelineFirst;
    this.guidelineFourth = guidelineFourth;
    this.guidelineSecond = guidelineSecond;
    this.guidelineSecond2 = guidelineSecond2;
    this.guidelineSixth = guidelineSixth;
    this.guidelineThird = guidelineThird;
    this.preLoadingContainer = preLoadingContainer;
    this.preloadingLayout = preloadingLayout;
  }

  @NonNull
  public static ActivityPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_preloading, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the generic result of inflateInternal as this class without
    // a cast, and the layout id fixes which XML is inflated.
    return ViewDataBinding.<ActivityPreloadingBinding>inflateInternal(inflater, R.layout.activity_preloading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing null and false to the four-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_preloading, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityPreloadingBinding>inflateInternal(inflater, R.layout.activity_preloading, null, false, component);
  }

  /**
   * Wraps a view inflated from activity_preloading by other means, using the default component.
   */
  public static ActivityPreloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPreloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding from the layout id, and the result is
    // cast down to this abstract type.
    return (ActivityPreloadingBinding)bind(component, view, R.layout.activity_preloading);
  }
}
