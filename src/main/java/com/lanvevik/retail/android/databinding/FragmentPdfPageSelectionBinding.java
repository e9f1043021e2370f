/*
 * Declares the data-binding class for the fragment_pdf_page_selection layout. Its public final
 * fields give typed access to the guidelines, the enable switch and its card, the page value
 * texts, the text input and its layout, the close button and the preloading area. The class is
 * abstract, and instances are obtained through the static factories, which delegate to
 * ViewDataBinding. Overloads that omit a component substitute DataBindingUtil's default component
 * and forward to the Object-typed variants, which call either inflateInternal or the base bind.
 * Beyond the view references set once in the constructor, nothing here holds state.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvevik.retail.android.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public abstract class FragmentPdfPageSelectionBinding extends ViewDataBinding {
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
  public final Guideline guidelineV05;

  @NonNull
  public final Guideline guidelineV10;

  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final Guideline guidelineV90;

  @NonNull
  public final Guideline guidelineV95;

  @NonNull
  public final NeumorphImageButton pdfPageSelectionCloseButton;

  @NonNull
  public final TextInputEditText pdfPageSelectionEdittext;

  @NonNull
  public final TextInputLayout pdfPageSelectionEdittextLayout;

  @NonNull
  public final SwitchCompat pdfPageSelectionIsEnabled;

  @NonNull
  public final NeumorphCardView pdfPageSelectionIsEnabledCardView;

  @NonNull
  public final TextView pdfPageSelectionTitle;

  @NonNull
  public final TextView pdfPageSelectionValue;

  @NonNull
  public final NeumorphCardView pdfPageSelectionValueCardView;

  @NonNull
  public final TextView pdfPageSelectionValueTitle;

  @NonNull
  public final TextView preLoadingMessage;

  /**
   * Holds the layout root itself: the concrete subclass fills this field from binding slot 0, the
   * slot reserved for the root.
   */
  @NonNull
  public final ConstraintLayout preloadingLayout;

  /**
   * Protected, so only subclasses construct it. _localFieldCount is handed to ViewDataBinding to
   * size its tracking of observed fields. The view arguments are stored without checks, so a
   * subclass must supply them in exactly this parameter order.
   */
  protected FragmentPdfPageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineFifth, Guideline guidelineFirst, Guideline guidelineFourth,
      Guideline guidelineSecond, Guideline guidelineSecond2, Guideline guidelineSixth,
      Guideline guidelineThird, Guideline guidelineV05, Guideline guidelineV10,
      Guideline guidelineV50, Guideline guidelineV90, Guideline guidelineV95,
      NeumorphImageButton pdfPageSelectionCloseButton, TextInputEditText pdfPageSelectionEdittext,
      TextInputLayout pdfPageSelectionEdittextLayout, SwitchCompat pdfPageSelectionIsEnabled,
      NeumorphCardView pdfPageSelectionIsEnabledCardView, TextView pdfPageSelectionTitle,
      TextView pdfPageSelectionValue, NeumorphCardView pdfPageSelectionValueCardView,
      TextView pdfPageSelectionValueTitle, TextView preLoadingMessage,
      ConstraintLayout preloadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineFifth = guidelineFifth;
    this.guidelineFirst = guidelineFirst;
    this.guidelineFourth = guidelineFourth;
    this.guidelineSecond = guidelineSecond;
    this.guidelineSecond2 = guidelineSecond2;
    this.guidelineSixth = guidelineSixth;
    this.guidelineThird = guidelineThird;
    this.guidelineV05 = guidelineV05;
    this.guidelineV10 = guidelineV10;
    this.guidelineV50 = guidelineV50;
    this.guidelineV90 = guidelineV90;
    this.guidelineV95 = guidelineV95;
    this.pdfPageSelectionCloseButton = pdfPageSelectionCloseButton;
    this.pdfPageSelectionEdittext = pdfPageSelectionEdittext;
    this.pdfPageSelectionEdittextLayout = pdfPageSelectionEdittextLayout;
    this.pdfPageSelectionIsEnabled = pdfPageSelectionIsEnabled;
    this.pdfPageSelectionIsEnabledCardView = pdfPageSelectionIsEnabledCardView;
    this.pdfPageSelectionTitle = pdfPageSelectionTitle;
    this.pdfPageSelectionValue = pdfPageSelectionValue;
    this.pdfPageSelectionValueCardView = pdfPageSelectionValueCardView;
    this.pdfPageSelectionValueTitle = pdfPageSelectionValueTitle;
    this.preLoadingMessage = preLoadingMessage;
    this.preloadingLayout = preloadingLayout;
  }

  @NonNull
  public static FragmentPdfPageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the Object-typed overload, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPdfPageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding for the layout root; the explicit type argument lets the result come
    // back as this class without a cast.
    return ViewDataBinding.<FragmentPdfPageSelectionBinding>inflateInternal(inflater, R.layout.fragment_pdf_page_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfPageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the default component and on to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPdfPageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root is not attached and gets no layout params from a
    // container; callers add it to a hierarchy themselves.
    return ViewDataBinding.<FragmentPdfPageSelectionBinding>inflateInternal(inflater, R.layout.fragment_pdf_page_selection, null, false, component);
  }

  public static FragmentPdfPageSelectionBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with DataBindingUtil's default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPdfPageSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates the binding for view using this layout id; the cast narrows its
    // general ViewDataBinding result to this type.
    return (FragmentPdfPageSelectionBinding)bind(component, view, R.layout.fragment_pdf_page_selection);
  }
}
