/*
 * Holds typed references to the views of the fragment_print_config layout, so fragment code can
 * reach the printer-setting switches, steppers, spinners, buttons, cards and guidelines without
 * looking each one up by id. Instances come from the static inflate and bind factories, which hand
 * the fixed layout id to ViewDataBinding. The protected constructor then receives each found view
 * and stores it in a final field once. The short inflate and bind forms fill in DataBindingUtil's
 * default component and delegate to their deprecated long forms. The long forms either inflate a
 * fresh tree or attach the same field set to a tree that was already inflated.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.Stepper;
import com.lanvevik.retail.android.ui.Stepper50;
import com.lanvevik.retail.android.ui.StepperString;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * Abstract subclass of ViewDataBinding that adds no behavior beyond field storage and the
 * factories. The fields are public and final, so callers read views directly but can never point a
 * field at a different view after construction.
 */
public abstract class FragmentPrintConfigBinding extends ViewDataBinding {
  /**
   * Card wrappers from the soup.neumorphism library. The binding only references each card; its
   * shape, shadow and children are set by the layout and the library, not here.
   */
  @NonNull
  public final NeumorphCardView autoPrintCardView;

  @NonNull
  public final NeumorphCardView autoReturnCardView;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader1;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader2;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader3;

  @NonNull
  public final NeumorphCardView cardViewPrinterSettingHeader4;

  /**
   * Header text views whose numeric suffix matches the header card and header layout fields. Any
   * link between them exists only in their names and the layout, not in code here.
   */
  @NonNull
  public final TextView cellPrinterSettingHeader1;

  @NonNull
  public final TextView cellPrinterSettingHeader2;

  @NonNull
  public final TextView cellPrinterSettingHeader3;

  @NonNull
  public final TextView cellPrinterSettingHeader4;

  /**
   * ConstraintLayout containers sharing the header suffixes above. Children inside a
   * ConstraintLayout are positioned by constraints, so resizing one of these can move its header
   * text.
   */
  @NonNull
  public final ConstraintLayout cellPrinterSettingHeaderLayout1;

  @NonNull
  public final ConstraintLayout cellPrinterSettingHeaderLayout2;

  @NonNull
  public final ConstraintLayout cellPrinterSettingHeaderLayout3;

  @NonNull
  public final ConstraintLayout cellPrinterSettingHeaderLayout4;

  /**
   * Cards around the config-file and printer selection controls. Like every field here, each is
   * assigned exactly once, in the constructor.
   */
  @NonNull
  public final NeumorphCardView configFileSelectCardView;

  @NonNull
  public final NeumorphCardView configPrinterSelectCardView;

  /**
   * ConstraintLayout Guideline references. A guideline is invisible and only positions the views
   * constrained to it. Changing one at run time, for example through setGuidelinePercent,
   * therefore moves those views rather than the guideline showing anything.
   */
  @NonNull
  public final Guideline guidelineOrbit001;

  @NonNull
  public final Guideline guidelineOrbit002;

  @NonNull
  public final Guideline guidelineOrbit003;

  @NonNull
  public final Guideline guidelineOrbit004;

  @NonNull
  public final Guideline guidelineOrbit005;

  @NonNull
  public final Guideline guidelineOrbit010;

  @NonNull
  public final Guideline guidelineOrbit015;

  @NonNull
  public final Guideline guidelineOrbit020;

  @NonNull
  public final Guideline guidelineOrbit030;

  @NonNull
  public final Guideline guidelineOrbit040;

  @NonNull
  public final Guideline guidelineOrbit045;

  @NonNull
  public final Guideline guidelineOrbit050;

  @NonNull
  public final Guideline guidelineOrbit060;

  @NonNull
  public final Guideline guidelineOrbit070;

  @NonNull
  public final Guideline guidelineOrbit080;

  @NonNull
  public final Guideline guidelineOrbit085;

  @NonNull
  public final Guideline guidelineOrbit090;

  @NonNull
  public final Guideline guidelineOrbit095;

  /**
   * Second set of guidelines, named with a V after Orbit; they behave exactly like the set above
   * and are kept under their layout names unchanged.
   */
  @NonNull
  public final Guideline guidelineOrbitV001;

  @NonNull
  public final Guideline guidelineOrbitV002;

  @NonNull
  public final Guideline guidelineOrbitV003;

  @NonNull
  public final Guideline guidelineOrbitV004;

  @NonNull
  public final Guideline guidelineOrbitV005;

  @NonNull
  public final Guideline guidelineOrbitV010;

  @NonNull
  public final Guideline guidelineOrbitV030;

  @NonNull
  public final Guideline guidelineOrbitV050;

  @NonNull
  public final Guideline guidelineOrbitV070;

  @NonNull
  public final Guideline guidelineOrbitV090;

  @NonNull
  public final Guideline guidelineOrbitV095;

  @NonNull
  public final Guideline guidelineOrbitV096;

  @NonNull
  public final Guideline guidelineOrbitV097;

  @NonNull
  public final Guideline guidelineOrbitV098;

  @NonNull
  public final Guideline guidelineOrbitV099;

  /**
   * Spinner for the label height setting; it pairs by name with isLabelWidthSpinner further down.
   * The binding sets no adapter, so the spinner's entries and selection handling must be supplied
   * by the caller.
   */
  @NonNull
  public final AppCompatSpinner isLabelHeightSpinner;

  @NonNull
  public final AppCompatTextView isLabelHeightTextView;

  /**
   * Message text views tied by name to the label and no-white-space settings; their text and
   * visibility are whatever the layout or calling code sets.
   */
  @NonNull
  public final AppCompatTextView isLabelMessage;

  @NonNull
  public final AppCompatTextView isLabelMessage2;

  @NonNull
  public final AppCompatTextView isLabelMessage3;

  @NonNull
  public final AppCompatSpinner isLabelWidthSpinner;

  @NonNull
  public final AppCompatTextView isLabelWidthTextView;

  @NonNull
  public final AppCompatTextView isNoWhiteSpaceMessage1;

  /**
   * More setting-row cards, named by ordinal words and setting names; the ordinals in the names
   * are kept as they stand.
   */
  @NonNull
  public final NeumorphCardView printDpiCardView;

  @NonNull
  public final NeumorphCardView printEighthCardView;

  @NonNull
  public final NeumorphCardView printEleventhCardView;

  @NonNull
  public final NeumorphCardView printFifteenthCardView;

  @NonNull
  public final NeumorphCardView printFifthCardView;

  @NonNull
  public final NeumorphCardView printFourteenthCardView;

  @NonNull
  public final NeumorphCardView printNinthCardView;

  @NonNull
  public final NeumorphCardView printNoWhiteSpaceCardView;

  @NonNull
  public final NeumorphCardView printSevenOneCardView;

  @NonNull
  public final NeumorphCardView printSeventeenthCardView;

  @NonNull
  public final NeumorphCardView printSeventhCardView;

  @NonNull
  public final NeumorphCardView printSixteenthCardView;

  @NonNull
  public final NeumorphCardView printSixthCardView;

  @NonNull
  public final NeumorphCardView printThirteenthCardView;

  @NonNull
  public final NeumorphCardView printTwelfthCardView;

  /**
   * SwitchCompat toggles. Their checked state lives in the widget only: this class neither stores
   * nor observes it, so reading a setting means asking the switch itself.
   */
  @NonNull
  public final SwitchCompat printerConfigAutoPrintSwitch;

  @NonNull
  public final SwitchCompat printerConfigAutoReturnSwitch;

  /**
   * StepperString widgets from the app's ui package. Nothing in this class reads or writes their
   * values; all value handling goes through that widget's own API.
   */
  @NonNull
  public final StepperString printerConfigCrop;

  @NonNull
  public final StepperString printerConfigDefaultPaperSizePrintService;

  @NonNull
  public final StepperString printerConfigDpi;

  /**
   * Margin steppers typed as Stepper50, a different class from Stepper and StepperString, so code
   * written for one stepper type cannot be reused on these without a common supertype.
   */
  @NonNull
  public final Stepper50 printerConfigFooterMargin;

  @NonNull
  public final Stepper50 printerConfigHeaderMargin;

  /**
   * Plain text view paired by name with the neumorphic button below it. Any click handling for
   * that button has to be attached by the caller, since none is wired here.
   */
  @NonNull
  public final TextView printerConfigInjectingZplCode;

  @NonNull
  public final NeumorphButton printerConfigInjectingZplCodeButton;

  @NonNull
  public final SwitchCompat printerConfigInvertPdfImageSwitch;

  @NonNull
  public final SwitchCompat printerConfigIsLabelSwitch;

  @NonNull
  public final SwitchCompat printerConfigNoWhiteSpaceSwitch;

  /**
   * Copy-count stepper typed as Stepper, distinct from the other stepper classes above.
   */
  @NonNull
  public final Stepper printerConfigNumberOfCopies;

  @NonNull
  public final StepperString printerConfigRemoveBottomMargin;

  @NonNull
  public final SwitchCompat printerConfigResizeSwitch;

  @NonNull
  public final SwitchCompat printerConfigReversePrintSwitch;

  @NonNull
  public final StepperString printerConfigRotation;

  /**
   * Plain Button fields for selection screens. No listeners are attached in this class, so a
   * button does nothing on click until the fragment sets one.
   */
  @NonNull
  public final Button printerConfigSelectBrotherPrinterCustomSettingButton;

  @NonNull
  public final StepperString printerConfigSelectPageSizeButton;

  @NonNull
  public final Button printerConfigSelectPrintTargetButton;

  @NonNull
  public final Button printerConfigSelectPrinterButton;

  /**
   * Title text views for the setting rows; they carry only the text the layout or calling code
   * gives them.
   */
  @NonNull
  public final TextView titleDpi;

  @NonNull
  public final TextView titleEleventh;

  @NonNull
  public final TextView titleFifteenth;

  @NonNull
  public final TextView titleFifth;

  @NonNull
  public final TextView titleFourteenth;

  @NonNull
  public final TextView titleSevenOne;

  @NonNull
  public final TextView titleSeventeenth;

  @NonNull
  public final TextView titleSeventh;

  @NonNull
  public final TextView titleSixteenth;

  @NonNull
  public final TextView titleTwelfth;

  /**
   * Receives the binding component, the root view, the observable-field count and each child view
   * already found in the inflated tree. Every parameter is positional and many share a type.
   * Swapping two NeumorphCardView or Guideline arguments would still compile, but the fields would
   * then point at the wrong views.
   */
  protected FragmentPrintConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NeumorphCardView autoPrintCardView, NeumorphCardView autoReturnCardView,
      NeumorphCardView cardViewPrinterSettingHeader1,
      NeumorphCardView cardViewPrinterSettingHeader2,
      NeumorphCardView cardViewPrinterSettingHeader3,
      NeumorphCardView cardViewPrinterSettingHeader4, TextView cellPrinterSettingHeader1,
      TextView cellPrinterSettingHeader2, TextView cellPrinterSettingHeader3,
      TextView cellPrinterSettingHeader4, ConstraintLayout cellPrinterSettingHeaderLayout1,
      ConstraintLayout cellPrinterSettingHeaderLayout2,
      ConstraintLayout cellPrinterSettingHeaderLayout3,
      ConstraintLayout cellPrinterSettingHeaderLayout4, NeumorphCardView configFileSelectCardView,
      NeumorphCardView configPrinterSelectCardView, Guideline guidelineOrbit001,
      Guideline guidelineOrbit002, Guideline guidelineOrbit003, Guideline guidelineOrbit004,
      Guideline guidelineOrbit005, Guideline guidelineOrbit010, Guideline guidelineOrbit015,
      Guideline guidelineOrbit020, Guideline guidelineOrbit030, Guideline guidelineOrbit040,
      Guideline guidelineOrbit045, Guideline guidelineOrbit050, Guideline guidelineOrbit060,
      Guideline guidelineOrbit070, Guideline guidelineOrbit080, Guideline guidelineOrbit085,
      Guideline guidelineOrbit090, Guideline guidelineOrbit095, Guideline guidelineOrbitV001,
      Guideline guidelineOrbitV002, Guideline guidelineOrbitV003, Guideline guidelineOrbitV004,
      Guideline guidelineOrbitV005, Guideline guidelineOrbitV010, Guideline guidelineOrbitV030,
      Guideline guidelineOrbitV050, Guideline guidelineOrbitV070, Guideline guidelineOrbitV090,
      Guideline guidelineOrbitV095, Guideline guidelineOrbitV096, Guideline guidelineOrbitV097,
      Guideline guidelineOrbitV098, Guideline guidelineOrbitV099,
      AppCompatSpinner isLabelHeightSpinner, AppCompatTextView isLabelHeightTextView,
      AppCompatTextView isLabelMessage, AppCompatTextView isLabelMessage2,
      AppCompatTextView isLabelMessage3, AppCompatSpinner isLabelWidthSpinner,
      AppCompatTextView isLabelWidthTextView, AppCompatTextView isNoWhiteSpaceMessage1,
      NeumorphCardView printDpiCardView, NeumorphCardView printEighthCardView,
      NeumorphCardView printEleventhCardView, NeumorphCardView printFifteenthCardView,
      NeumorphCardView printFifthCardView, NeumorphCardView printFourteenthCardView,
      NeumorphCardView printNinthCardView, NeumorphCardView printNoWhiteSpaceCardView,
      NeumorphCardView printSevenOneCardView, NeumorphCardView printSeventeenthCardView,
      NeumorphCardView printSeventhCardView, NeumorphCardView printSixteenthCardView,
      NeumorphCardView printSixthCardView, NeumorphCardView printThirteenthCardView,
      NeumorphCardView printTwelfthCardView, SwitchCompat printerConfigAutoPrintSwitch,
      SwitchCompat printerConfigAutoReturnSwitch, StepperString printerConfigCrop,
      StepperString printerConfigDefaultPaperSizePrintService, StepperString printerConfigDpi,
      Stepper50 printerConfigFooterMargin, Stepper50 printerConfigHeaderMargin,
      TextView printerConfigInjectingZplCode,
      NeumorphButton printerConfigInjectingZplCodeButton,
      SwitchCompat printerConfigInvertPdfImageSwitch, SwitchCompat printerConfigIsLabelSwitch,
      SwitchCompat printerConfigNoWhiteSpaceSwitch, Stepper printerConfigNumberOfCopies,
      StepperString printerConfigRemoveBottomMargin, SwitchCompat printerConfigResizeSwitch,
      SwitchCompat printerConfigReversePrintSwitch, StepperString printerConfigRotation,
      Button printerConfigSelectBrotherPrinterCustomSettingButton,
      StepperString printerConfigSelectPageSizeButton,
      Button printerConfigSelectPrintTargetButton, Button printerConfigSelectPrinterButton,
      TextView titleDpi, TextView titleEleventh, TextView titleFifteenth, TextView titleFifth,
      TextView titleFourteenth, TextView titleSevenOne, TextView titleSeventeenth,
      TextView titleSeventh, TextView titleSixteenth, TextView titleTwelfth) {
    // Must run first, as Java requires. _localFieldCount tells ViewDataBinding how many observable
    // fields it tracks for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain reference copies. A null argument would be stored despite @NonNull, because that
    // annotation is checked only by tools, not at run time.
    this.autoPrintCardView = autoPrintCardView;
    this.autoReturnCardView = autoReturnCardView;
    this.cardViewPrinterSettingHeader1 = cardViewPrinterSettingHeader1;
    this.cardViewPrinterSettingHeader2 = cardViewPrinterSettingHeader2;
    this.cardViewPrinterSettingHeader3 = cardViewPrinterSettingHeader3;
    this.cardViewPrinterSettingHeader4 = cardViewPrinterSettingHeader4;
    this.cellPrinterSettingHeader1 = cellPrinterSettingHeader1;
    this.cellPrinterSettingHeader2 = cellPrinterSettingHeader2;
    this.cellPrinterSettingHeader3 = cellPrinterSettingHeader3;
    this.cellPrinterSettingHeader4 = cellPrinterSettingHeader4;
    this.cellPrinterSettingHeaderLayout1 = cellPrinterSettingHeaderLayout1;
    this.cellPrinterSettingHeaderLayout2 = cellPrinterSettingHeaderLayout2;
    this.cellPrinterSettingHeaderLayout3 = cellPrinterSettingHeaderLayout3;
    this.cellPrinterSettingHeaderLayout4 = cellPrinterSettingHeaderLayout4;
    this.configFileSelectCardView = configFileSelectCardView;
    this.configPrinterSelectCardView = configPrinterSelectCardView;
    this.guidelineOrbit001 = guidelineOrbit001;
    this.guidelineOrbit002 = guidelineOrbit002;
    this.guidelineOrbit003 = guidelineOrbit003;
    this.guidelineOrbit004 = guidelineOrbit004;
    this.guidelineOrbit005 = guidelineOrbit005;
    this.guidelineOrbit010 = guidelineOrbit010;
    this.guidelineOrbit015 = guidelineOrbit015;
    this.guidelineOrbit020 = guidelineOrbit020;
    this.guidelineOrbit030 = guidelineOrbit030;
    this.guidelineOrbit040 = guidelineOrbit040;
    this.guidelineOrbit045 = guidelineOrbit045;
    this.guidelineOrbit050 = guidelineOrbit050;
    this.guidelineOrbit060 = guidelineOrbit060;
    this.guidelineOrbit070 = guidelineOrbit070;
    this.guidelineOrbit080 = guidelineOrbit080;
    this.guidelineOrbit085 = guidelineOrbit085;
    this.guidelineOrbit090 = guidelineOrbit090;
    this.guidelineOrbit095 = guidelineOrbit095;
    this.guidelineOrbitV001 = guidelineOrbitV001;
    this.guidelineOrbitV002 = guidelineOrbitV002;
    this.guidelineOrbitV003 = guidelineOrbitV003;
    this.guidelineOrbitV004 = guidelineOrbitV004;
    this.guidelineOrbitV005 = guidelineOrbitV005;
    this.guidelineOrbitV010 = guidelineOrbitV010;
    this.guidelineOrbitV030 = guidelineOrbitV030;
    this.guidelineOrbitV050 = guidelineOrbitV050;
    this.guidelineOrbitV070 = guidelineOrbitV070;
    this.guidelineOrbitV090 = guidelineOrbitV090;
    this.guidelineOrbitV095 = guidelineOrbitV095;
    this.guidelineOrbitV096 = guidelineOrbitV096;
    this.guidelineOrbitV097 = guidelineOrbitV097;
    this.guidelineOrbitV098 = guidelineOrbitV098;
    this.guidelineOrbitV099 = guidelineOrbitV099;
    this.isLabelHeightSpinner = isLabelHeightSpinner;
    this.isLabelHeightTextView = isLabelHeightTextView;
    this.isLabelMessage = isLabelMessage;
    this.isLabelMessage2 = isLabelMessage2;
    this.isLabelMessage3 = isLabelMessage3;
    this.isLabelWidthSpinner = isLabelWidthSpinner;
    this.isLabelWidthTextView = isLabelWidthTextView;
    this.isNoWhiteSpaceMessage1 = isNoWhiteSpaceMessage1;
    this.printDpiCardView = printDpiCardView;
    this.printEighthCardView = printEighthCardView;
    this.printEleventhCardView = printEleventhCardView;
    this.printFifteenthCardView = printFifteenthCardView;
    this.printFifthCardView = printFifthCardView;
    this.printFourteenthCardView = printFourteenthCardView;
    this.printNinthCardView = printNinthCardView;
    this.printNoWhiteSpaceCardView = printNoWhiteSpaceCardView;
    this.printSevenOneCardView = printSevenOneCardView;
    this.printSeventeenthCardView = printSeventeenthCardView;
    this.printSeventhCardView = printSeventhCardView;
    this.printSixteenthCardView = printSixteenthCardView;
    this.printSixthCardView = printSixthCardView;
    this.printThirteenthCardView = printThirteenthCardView;
    this.printTwelfthCardView = printTwelfthCardView;
    this.printerConfigAutoPrintSwitch = printerConfigAutoPrintSwitch;
    this.printerConfigAutoReturnSwitch = printerConfigAutoReturnSwitch;
    this.printerConfigCrop = printerConfigCrop;
    this.printerConfigDefaultPaperSizePrintService = printerConfigDefaultPaperSizePrintService;
    this.printerConfigDpi = printerConfigDpi;
    this.printerConfigFooterMargin = printerConfigFooterMargin;
    this.printerConfigHeaderMargin = printerConfigHeaderMargin;
    this.printerConfigInjectingZplCode = printerConfigInjectingZplCode;
    this.printerConfigInjectingZplCodeButton = printerConfigInjectingZplCodeButton;
    this.printerConfigInvertPdfImageSwitch = printerConfigInvertPdfImageSwitch;
    this.printerConfigIsLabelSwitch = printerConfigIsLabelSwitch;
    this.printerConfigNoWhiteSpaceSwitch = printerConfigNoWhiteSpaceSwitch;
    this.printerConfigNumberOfCopies = printerConfigNumberOfCopies;
    this.printerConfigRemoveBottomMargin = printerConfigRemoveBottomMargin;
    this.printerConfigResizeSwitch = printerConfigResizeSwitch;
    this.printerConfigReversePrintSwitch = printerConfigReversePrintSwitch;
    this.printerConfigRotation = printerConfigRotation;
    this.printerConfigSelectBrotherPrinterCustomSettingButton = printerConfigSelectBrotherPrinterCustomSettingButton;
    this.printerConfigSelectPageSizeButton = printerConfigSelectPageSizeButton;
    this.printerConfigSelectPrintTargetButton = printerConfigSelectPrintTargetButton;
    this.printerConfigSelectPrinterButton = printerConfigSelectPrinterButton;
    this.titleDpi = titleDpi;
    this.titleEleventh = titleEleventh;
    this.titleFifteenth = titleFifteenth;
    this.titleFifth = titleFifth;
    this.titleFourteenth = titleFourteenth;
    this.titleSevenOne = titleSevenOne;
    this.titleSeventeenth = titleSeventeenth;
    this.titleSeventh = titleSeventh;
    this.titleSixteenth = titleSixteenth;
    this.titleTwelfth = titleTwelfth;
  }

  /**
   * Common fragment entry point. A typical call from onCreateView is inflate(inflater, container,
   * false): container supplies layout params for the root element, while attaching the view is
   * left to the fragment machinery.
   */
  @NonNull
  public static FragmentPrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was registered through
    // DataBindingUtil.setDefaultComponent, or null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Long form taking an explicit binding component. The layout id is fixed in this class, so
   * renaming the layout file means updating the id here, in the parentless overload and in bind.
   */
  @Deprecated
  @NonNull
  public static FragmentPrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding in one step. With attachToRoot
    // true, the new tree is also added to root.
    return ViewDataBinding.<FragmentPrintConfigBinding>inflateInternal(inflater, R.layout.fragment_print_config, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for cases where no container exists yet or the view is attached
   * elsewhere later.
   */
  @NonNull
  public static FragmentPrintConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, which may be null, and defers to the component-taking
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parentless form taking an explicit component.
   */
  @Deprecated
  @NonNull
  public static FragmentPrintConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root element's layout_ attributes are not
    // turned into layout params. They take effect only once the view is added to a parent that
    // generates them.
    return ViewDataBinding.<FragmentPrintConfigBinding>inflateInternal(inflater, R.layout.fragment_print_config, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_print_config, such as one inflated
   * elsewhere, instead of inflating a new one.
   */
  public static FragmentPrintConfigBinding bind(@NonNull View view) {
    // Passes the default component, which may be null, to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component. The lookup is keyed on this class's layout id, so
   * the view passed in must be the root of a fragment_print_config tree.
   */
  @Deprecated
  public static FragmentPrintConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed here with a cast to
    // give callers the typed fields.
    return (FragmentPrintConfigBinding)bind(component, view, R.layout.fragment_print_config);
  }
}
