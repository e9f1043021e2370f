/*
 * Wraps the views of the activity_sign_in layout in typed final fields, so callers reach each
 * widget through a field instead of a fresh id lookup. There are three ways in. The one-argument
 * inflate delegates to the three-argument inflate, and that one inflates the layout and hands the
 * root to bind; callers can also pass an already inflated root straight to bind. bind looks up
 * every required id in one fixed order and builds the binding only when all are found; at the
 * first missing id it throws a NullPointerException that carries that id's resource name. The root
 * view must be a ScrollView because bind casts it. A binding keeps no state other than these view
 * references.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.ui.OpenGlTextureSize;

import soup.neumorphism.NeumorphCardView;

/**
 * Each field is final and is set once by the private constructor, so one instance always refers to
 * the views of exactly one inflated root, and a later change to the layout never shows up in an
 * existing binding.
 */
public final class ActivitySignInBinding implements ViewBinding {
    /**
     * getRoot returns this field. Its type is ScrollView only because bind casts the root to
     * ScrollView before calling the constructor.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Like each typed field below, the declared class must match the class of the view with this
     * id in the layout. Otherwise the assignment inside bind fails with a ClassCastException, not
     * with the missing-view exception.
     */
    @NonNull
    public final Button appleSignInButton;

    @NonNull
    public final Button corpSigninButton;

    /**
     * The type is the Google Play services sign-in button, not a plain Button. The layout element
     * with id google_sign_in_button must therefore be that class or a subclass of it.
     */
    @NonNull
    public final SignInButton googleSignInButton;

    /**
     * The guideline_sign_in_* fields up to guidelineSignIn100 are each required by bind. Deleting
     * any one of them from the layout makes bind throw, even if nothing reads the field.
     */
    @NonNull
    public final Guideline guidelineSignIn000;

    @NonNull
    public final Guideline guidelineSignIn001;

    @NonNull
    public final Guideline guidelineSignIn002;

    @NonNull
    public final Guideline guidelineSignIn003;

    @NonNull
    public final Guideline guidelineSignIn004;

    @NonNull
    public final Guideline guidelineSignIn005;

    @NonNull
    public final Guideline guidelineSignIn010;

    @NonNull
    public final Guideline guidelineSignIn015;

    @NonNull
    public final Guideline guidelineSignIn020;

    @NonNull
    public final Guideline guidelineSignIn030;

    @NonNull
    public final Guideline guidelineSignIn040;

    @NonNull
    public final Guideline guidelineSignIn045;

    @NonNull
    public final Guideline guidelineSignIn050;

    @NonNull
    public final Guideline guidelineSignIn060;

    @NonNull
    public final Guideline guidelineSignIn070;

    @NonNull
    public final Guideline guidelineSignIn080;

    @NonNull
    public final Guideline guidelineSignIn085;

    @NonNull
    public final Guideline guidelineSignIn090;

    @NonNull
    public final Guideline guidelineSignIn095;

    @NonNull
    public final Guideline guidelineSignIn100;

    /**
     * The guidelineSignInV* fields map to the ids that carry the v_ infix, such as
     * guideline_sign_in_v_001. They follow the same rule: each one must exist or bind throws.
     */
    @NonNull
    public final Guideline guidelineSignInV001;

    @NonNull
    public final Guideline guidelineSignInV002;

    @NonNull
    public final Guideline guidelineSignInV003;

    @NonNull
    public final Guideline guidelineSignInV004;

    @NonNull
    public final Guideline guidelineSignInV005;

    @NonNull
    public final Guideline guidelineSignInV010;

    @NonNull
    public final Guideline guidelineSignInV030;

    @NonNull
    public final Guideline guidelineSignInV050;

    @NonNull
    public final Guideline guidelineSignInV070;

    @NonNull
    public final Guideline guidelineSignInV090;

    @NonNull
    public final Guideline guidelineSignInV095;

    @NonNull
    public final Guideline guidelineSignInV096;

    @NonNull
    public final Guideline guidelineSignInV097;

    @NonNull
    public final Guideline guidelineSignInV098;

    @NonNull
    public final Guideline guidelineSignInV099;

    /**
     * Declared as plain View, so any view class carrying the login_dim id satisfies this lookup.
     * It is the only binding that cannot fail on a type mismatch.
     */
    @NonNull
    public final View loginDim;

    /**
     * Typed as the app's own OpenGlTextureSize view class. The layout element with this id must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final OpenGlTextureSize openGlTextureSize;

    @NonNull
    public final ImageView openXmlAutoSignIn;

    @NonNull
    public final TextView progressMessage;

    @NonNull
    public final TextView signInAvailablePrinters;

    @NonNull
    public final ImageView signInCorpBackground1;

    @NonNull
    public final ImageView signInCorpBackground2;

    /**
     * The code-entry layout and its edit text below are looked up separately from the root. bind
     * needs both ids, and either one can be nested at any depth under the root.
     */
    @NonNull
    public final TextInputLayout signInCorpCodeLayout;

    @NonNull
    public final ImageView signInCorpLogo;

    @NonNull
    public final NeumorphCardView signInCorpMainCardView;

    @NonNull
    public final TextInputEditText signInCorpMainCodeEdittext;

    @NonNull
    public final TextView signInCorpMainTextview;

    @NonNull
    public final NeumorphCardView signInCorpProgressCardView;

    @NonNull
    public final TextView signInCorpText1;

    @NonNull
    public final TextView signInCorpText2;

    @NonNull
    public final TextView signInDeviceIndex;

    /**
     * The child lookup never matches the root view itself, so this ConstraintLayout is a
     * descendant of the root ScrollView rather than the root.
     */
    @NonNull
    public final ConstraintLayout signInMain;

    @NonNull
    public final ProgressBar signInProgress;

    private ActivitySignInBinding(@NonNull ScrollView rootView, @NonNull Button appleSignInButton,
            @NonNull Button corpSigninButton, @NonNull SignInButton googleSignInButton,
            @NonNull Guideline guidelineSignIn000, @NonNull Guideline guidelineSignIn001,
            @NonNull Guideline guidelineSignIn002, @NonNull Guideline guidelineSignIn003,
            @NonNull Guideline guidelineSignIn004, @NonNull Guideline guidelineSignIn005,
            @NonNull Guideline guidelineSignIn010, @NonNull Guideline guidelineSignIn015,
            @NonNull Guideline guidelineSignIn020, @NonNull Guideline guidelineSignIn030,
            @NonNull Guideline guidelineSignIn040, @NonNull Guideline guidelineSignIn045,
            @NonNull Guideline guidelineSignIn050, @NonNull Guideline guidelineSignIn060,
            @NonNull Guideline guidelineSignIn070, @NonNull Guideline guidelineSignIn080,
            @NonNull Guideline guidelineSignIn085, @NonNull Guideline guidelineSignIn090,
            @NonNull Guideline guidelineSignIn095, @NonNull Guideline guidelineSignIn100,
            @NonNull Guideline guidelineSignInV001, @NonNull Guideline guidelineSignInV002,
            @NonNull Guideline guidelineSignInV003, @NonNull Guideline guidelineSignInV004,
            @NonNull Guideline guidelineSignInV005, @NonNull Guideline guidelineSignInV010,
            @NonNull Guideline guidelineSignInV030, @NonNull Guideline guidelineSignInV050,
            @NonNull Guideline guidelineSignInV070, @NonNull Guideline guidelineSignInV090,
            @NonNull Guideline guidelineSignInV095, @NonNull Guideline guidelineSignInV096,
            @NonNull Guideline guidelineSignInV097, @NonNull Guideline guidelineSignInV098,
            @NonNull Guideline guidelineSignInV099, @NonNull View loginDim,
            @NonNull OpenGlTextureSize openGlTextureSize, @NonNull ImageView openXmlAutoSignIn,
            @NonNull TextView progressMessage, @NonNull TextView signInAvailablePrinters,
            @NonNull ImageView signInCorpBackground1, @NonNull ImageView signInCorpBackground2,
            @NonNull TextInputLayout signInCorpCodeLayout, @NonNull ImageView signInCorpLogo,
            @NonNull NeumorphCardView signInCorpMainCardView,
            @NonNull TextInputEditText signInCorpMainCodeEdittext,
            @NonNull TextView signInCorpMainTextview,
            @NonNull NeumorphCardView signInCorpProgressCardView, @NonNull TextView signInCorpText1,
            @NonNull TextView signInCorpText2, @NonNull TextView signInDeviceIndex,
            @NonNull ConstraintLayout signInMain, @NonNull ProgressBar signInProgress) {
        // Plain field assignments with no checks, because bind has already rejected every null
        // argument.
        this.rootView = rootView;
        this.appleSignInButton = appleSignInButton;
        this.corpSigninButton = corpSigninButton;
        this.googleSignInButton = googleSignInButton;
        this.guidelineSignIn000 = guidelineSignIn000;
        this.guidelineSignIn001 = guidelineSignIn001;
        this.guidelineSignIn002 = guidelineSignIn002;
        this.guidelineSignIn003 = guidelineSignIn003;
        this.guidelineSignIn004 = guidelineSignIn004;
        this.guidelineSignIn005 = guidelineSignIn005;
        this.guidelineSignIn010 = guidelineSignIn010;
        this.guidelineSignIn015 = guidelineSignIn015;
        this.guidelineSignIn020 = guidelineSignIn020;
        this.guidelineSignIn030 = guidelineSignIn030;
        this.guidelineSignIn040 = guidelineSignIn040;
        this.guidelineSignIn045 = guidelineSignIn045;
        this.guidelineSignIn050 = guidelineSignIn050;
        this.guidelineSignIn060 = guidelineSignIn060;
        this.guidelineSignIn070 = guidelineSignIn070;
        this.guidelineSignIn080 = guidelineSignIn080;
        this.guidelineSignIn085 = guidelineSignIn085;
        this.guidelineSignIn090 = guidelineSignIn090;
        this.guidelineSignIn095 = guidelineSignIn095;
        this.guidelineSignIn100 = guidelineSignIn100;
        this.guidelineSignInV001 = guidelineSignInV001;
        this.guidelineSignInV002 = guidelineSignInV002;
        this.guidelineSignInV003 = guidelineSignInV003;
        this.guidelineSignInV004 = guidelineSignInV004;
        this.guidelineSignInV005 = guidelineSignInV005;
        this.guidelineSignInV010 = guidelineSignInV010;
        this.guidelineSignInV030 = guidelineSignInV030;
        this.guidelineSignInV050 = guidelineSignInV050;
        this.guidelineSignInV070 = guidelineSignInV070;
        this.guidelineSignInV090 = guidelineSignInV090;
        this.guidelineSignInV095 = guidelineSignInV095;
        this.guidelineSignInV096 = guidelineSignInV096;
        this.guidelineSignInV097 = guidelineSignInV097;
        this.guidelineSignInV098 = guidelineSignInV098;
        this.guidelineSignInV099 = guidelineSignInV099;
        this.loginDim = loginDim;
        this.openGlTextureSize = openGlTextureSize;
        this.openXmlAutoSignIn = openXmlAutoSignIn;
        this.progressMessage = progressMessage;
        this.signInAvailablePrinters = signInAvailablePrinters;
        this.signInCorpBackground1 = signInCorpBackground1;
        this.signInCorpBackground2 = signInCorpBackground2;
        this.signInCorpCodeLayout = signInCorpCodeLayout;
        this.signInCorpLogo = signInCorpLogo;
        this.signInCorpMainCardView = signInCorpMainCardView;
        this.signInCorpMainCodeEdittext = signInCorpMainCodeEdittext;
        this.signInCorpMainTextview = signInCorpMainTextview;
        this.signInCorpProgressCardView = signInCorpProgressCardView;
        this.signInCorpText1 = signInCorpText1;
        this.signInCorpText2 = signInCorpText2;
        this.signInDeviceIndex = signInDeviceIndex;
        this.signInMain = signInMain;
        this.signInProgress = signInProgress;
    }

    /**
     * Satisfies ViewBinding, narrowing the return type from View to ScrollView. It returns the
     * same root object that was passed to bind.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // For a binding made by inflate, this is the inflated layout root and never the parent
        // passed to inflate.
        return rootView;
    }

    /**
     * Uses no parent and no attachment. Without a parent, LayoutInflater ignores the layout_*
     * attributes on the layout's root element, so the caller must attach the root and give it
     * layout params.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with null and false, so this overload never reaches parent.addView and a null
        // parent is fine.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws a
     * NullPointerException after inflation. When it is false, parent may still be given and is
     * then used only to resolve the root's layout params.
     */
    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked for attachment.
        // With true, LayoutInflater would return the parent instead of the layout root, and bind
        // would then look up the children under the wrong view and get the wrong root for the
        // cast.
        View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
        // Attaches by hand, after inflation and before binding, so the root is already in the
        // parent if bind later throws for a missing view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing-view or type failure in bind propagates out of inflate unchanged. The caller
        // then gets no binding, although the root may already be attached.
        return bind(root);
    }

    /**
     * The root must not be null and must be a ScrollView. The child ids are searched through the
     * root's descendants, not the root itself, so a required id placed on the root element counts
     * as missing.
     */
    @NonNull
    public static ActivitySignInBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // The labelled block gives a single exit for failure. Any break skips the constructor call
        // and falls through to the throw below, and id still holds the id that failed. For
        // example, if corp_signin_button is absent, the apple button lookup succeeds, id is set to
        // R.id.corp_signin_button, that lookup returns null, and bind stops at once; none of the
        // later lookups run.
        missingId: {
            // The lookups run in this fixed sequence, so only the first missing id in that
            // sequence is reported. A layout missing several views has to be corrected one
            // exception at a time.
            id = R.id.apple_sign_in_button;
            // findChildViewById returns the view as the type the variable expects without checking
            // it. The class check happens at this assignment, which throws ClassCastException if
            // the view found is of another class.
            Button appleSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (appleSignInButton == null) {
                break missingId;
            }

            id = R.id.corp_signin_button;
            Button corpSigninButton = ViewBindings.findChildViewById(rootView, id);
            if (corpSigninButton == null) {
                break missingId;
            }

            id = R.id.google_sign_in_button;
            SignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButton == null) {
                break missingId;
            }

            // From here on the guideline lookups follow the numeric order of the field names. A
            // missing guideline is reported as soon as it is reached, before any of the later
            // views are checked.
            id = R.id.guideline_sign_in_000;
            Guideline guidelineSignIn000 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn000 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_001;
            Guideline guidelineSignIn001 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn001 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_002;
            Guideline guidelineSignIn002 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn002 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_003;
            Guideline guidelineSignIn003 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn003 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_004;
            Guideline guidelineSignIn004 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn004 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_005;
            Guideline guidelineSignIn005 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn005 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_010;
            Guideline guidelineSignIn010 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn010 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_015;
            Guideline guidelineSignIn015 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn015 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_020;
            Guideline guidelineSignIn020 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn020 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_030;
            Guideline guidelineSignIn030 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn030 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_040;
            Guideline guidelineSignIn040 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn040 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_045;
            Guideline guidelineSignIn045 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn045 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_050;
            Guideline guidelineSignIn050 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn050 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_060;
            Guideline guidelineSignIn060 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn060 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_070;
            Guideline guidelineSignIn070 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn070 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_080;
            Guideline guidelineSignIn080 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn080 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_085;
            Guideline guidelineSignIn085 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn085 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_090;
            Guideline guidelineSignIn090 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn090 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_095;
            Guideline guidelineSignIn095 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn095 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_100;
            Guideline guidelineSignIn100 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignIn100 == null) {
                break missingId;
            }

            // The v_ guideline series is checked next, after every guideline_sign_in_* id has been
            // found.
            id = R.id.guideline_sign_in_v_001;
            Guideline guidelineSignInV001 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV001 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_002;
            Guideline guidelineSignInV002 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV002 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_003;
            Guideline guidelineSignInV003 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV003 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_004;
            Guideline guidelineSignInV004 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV004 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_005;
            Guideline guidelineSignInV005 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV005 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_010;
            Guideline guidelineSignInV010 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV010 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_030;
            Guideline guidelineSignInV030 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV030 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_050;
            Guideline guidelineSignInV050 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV050 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_070;
            Guideline guidelineSignInV070 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV070 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_090;
            Guideline guidelineSignInV090 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV090 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_095;
            Guideline guidelineSignInV095 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV095 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_096;
            Guideline guidelineSignInV096 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV096 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_097;
            Guideline guidelineSignInV097 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV097 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_098;
            Guideline guidelineSignInV098 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV098 == null) {
                break missingId;
            }

            id = R.id.guideline_sign_in_v_099;
            Guideline guidelineSignInV099 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSignInV099 == null) {
                break missingId;
            }

            // The variable is typed plain View, so this lookup can only fail by being absent,
            // never by a class mismatch.
            id = R.id.login_dim;
            View loginDim = ViewBindings.findChildViewById(rootView, id);
            if (loginDim == null) {
                break missingId;
            }

            // The class check for this custom view also happens at the assignment. A layout
            // element of another class gives a ClassCastException here, not the missing-view
            // message.
            id = R.id.open_gl_texture_size;
            OpenGlTextureSize openGlTextureSize = ViewBindings.findChildViewById(rootView, id);
            if (openGlTextureSize == null) {
                break missingId;
            }

            id = R.id.open_xml_auto_sign_in;
            ImageView openXmlAutoSignIn = ViewBindings.findChildViewById(rootView, id);
            if (openXmlAutoSignIn == null) {
                break missingId;
            }

            id = R.id.progress_message;
            TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
            if (progressMessage == null) {
                break missingId;
            }

            id = R.id.sign_in_available_printers;
            TextView signInAvailablePrinters = ViewBindings.findChildViewById(rootView, id);
            if (signInAvailablePrinters == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_background_1;
            ImageView signInCorpBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpBackground1 == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_background_2;
            ImageView signInCorpBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpBackground2 == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_code_layout;
            TextInputLayout signInCorpCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpCodeLayout == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_logo;
            ImageView signInCorpLogo = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpLogo == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_main_card_view;
            NeumorphCardView signInCorpMainCardView = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpMainCardView == null) {
                break missingId;
            }

            // This id is looked up from the root and is not searched only inside
            // signInCorpCodeLayout. A view with the same id elsewhere in the tree may be returned
            // instead, since the search stops at the first match it finds.
            id = R.id.sign_in_corp_main_code_edittext;
            TextInputEditText signInCorpMainCodeEdittext = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpMainCodeEdittext == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_main_textview;
            TextView signInCorpMainTextview = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpMainTextview == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_progress_card_view;
            NeumorphCardView signInCorpProgressCardView = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpProgressCardView == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_text_1;
            TextView signInCorpText1 = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpText1 == null) {
                break missingId;
            }

            id = R.id.sign_in_corp_text_2;
            TextView signInCorpText2 = ViewBindings.findChildViewById(rootView, id);
            if (signInCorpText2 == null) {
                break missingId;
            }

            id = R.id.sign_in_device_index;
            TextView signInDeviceIndex = ViewBindings.findChildViewById(rootView, id);
            if (signInDeviceIndex == null) {
                break missingId;
            }

            // Found by id like the others. Because the root is never matched, this id must sit on
            // a descendant of the root.
            id = R.id.sign_in_main;
            ConstraintLayout signInMain = ViewBindings.findChildViewById(rootView, id);
            if (signInMain == null) {
                break missingId;
            }

            // This is the last required view. Once it is found, every local variable is non-null
            // and the block goes on to build the binding.
            id = R.id.sign_in_progress;
            ProgressBar signInProgress = ViewBindings.findChildViewById(rootView, id);
            if (signInProgress == null) {
                break missingId;
            }

            // This cast is the only check on the root's type, and it runs after all lookups have
            // succeeded. A root of another class throws ClassCastException here, even though every
            // child view was found.
            return new ActivitySignInBinding((ScrollView) rootView, appleSignInButton,
                    corpSigninButton, googleSignInButton, guidelineSignIn000, guidelineSignIn001,
                    guidelineSignIn002, guidelineSignIn003, guidelineSignIn004, guidelineSignIn005,
                    guidelineSignIn010, guidelineSignIn015, guidelineSignIn020, guidelineSignIn030,
                    guidelineSignIn040, guidelineSignIn045, guidelineSignIn050, guidelineSignIn060,
                    guidelineSignIn070, guidelineSignIn080, guidelineSignIn085, guidelineSignIn090,
                    guidelineSignIn095, guidelineSignIn100, guidelineSignInV001, guidelineSignInV002,
                    guidelineSignInV003, guidelineSignInV004, guidelineSignInV005,
                    guidelineSignInV010, guidelineSignInV030, guidelineSignInV050,
                    guidelineSignInV070, guidelineSignInV090, guidelineSignInV095,
                    guidelineSignInV096, guidelineSignInV097, guidelineSignInV098,
                    guidelineSignInV099, loginDim, openGlTextureSize, openXmlAutoSignIn,
                    progressMessage, signInAvailablePrinters, signInCorpBackground1,
                    signInCorpBackground2, signInCorpCodeLayout, signInCorpLogo,
                    signInCorpMainCardView, signInCorpMainCodeEdittext, signInCorpMainTextview,
                    signInCorpProgressCardView, signInCorpText1, signInCorpText2, signInDeviceIndex,
                    signInMain, signInProgress);
        }
        // Reached only through a break, when id holds the first required id that was not found.
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // for example ending in id/corp_signin_button, so the message names the layout id rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null or a partly filled binding, so callers never
        // see a binding with null fields. The exception is unchecked, so it reaches callers of
        // inflate and bind without any declaration.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
