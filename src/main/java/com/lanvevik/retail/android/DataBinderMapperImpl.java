/*
 * Maps layout resource ids and view tags to binding classes for nine data-bound layouts.
 * getDataBinder turns a layout id into a local number from 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's tag against the expected "layout/<name>_0"
 * string before building the matching binding implementation. getLayoutId goes the other way, from
 * tag string to layout id, through InnerLayoutIdLookup, and collectDependencies supplies the
 * library's own mapper. The local-number table, the switch cases and the tag table must list the
 * same layouts, or a layout binds in one direction but not the other.
 */
package com.lanvevik.retail.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvevik.retail.android.databinding.ActivityBluetoothBindingImpl;
import com.lanvevik.retail.android.databinding.ActivityPreloadingBindingImpl;
import com.lanvevik.retail.android.databinding.DialogBrotherCustomDieCutPaperBindingImpl;
import com.lanvevik.retail.android.databinding.DialogBrotherCustomMarkRollPaperBindingImpl;
import com.lanvevik.retail.android.databinding.DialogBrotherCustomRollPaperBindingImpl;
import com.lanvevik.retail.android.databinding.FragmentPdfPageSelectionBindingImpl;
import com.lanvevik.retail.android.databinding.FragmentPreloadingBindingImpl;
import com.lanvevik.retail.android.databinding.FragmentPrintConfigBindingImpl;
import com.lanvevik.retail.android.databinding.FragmentSettingHoneywellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers used as switch cases. They start at 1 because SparseIntArray.get returns 0 for
     * a missing key, so 0 can mean "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYBLUETOOTH = 1;
    private static final int LAYOUT_ACTIVITYPRELOADING = 2;
    private static final int LAYOUT_DIALOGBROTHERCUSTOMDIECUTPAPER = 3;
    private static final int LAYOUT_DIALOGBROTHERCUSTOMMARKROLLPAPER = 4;
    private static final int LAYOUT_DIALOGBROTHERCUSTOMROLLPAPER = 5;
    private static final int LAYOUT_FRAGMENTPDFPAGESELECTION = 6;
    private static final int LAYOUT_FRAGMENTPRELOADING = 7;
    private static final int LAYOUT_FRAGMENTPRINTCONFIG = 8;
    private static final int LAYOUT_FRAGMENTSETTINGHONEYWELL = 9;
    /**
     * Sized for the nine entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        // Each put pairs a layout resource id with its local number; the literals equal the
        // LAYOUT_ constants above. A layout added here also needs a case in getDataBinder and a
        // tag entry in InnerLayoutIdLookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preloading, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_brother_custom_die_cut_paper, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_brother_custom_mark_roll_paper, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_brother_custom_roll_paper, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_page_selection, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preloading, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_print_config, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_honeywell, 9);
    }

    /**
     * Builds the binding for a single-root view. It returns null when the layout id is not in the
     * table, and throws when the view has no tag or has a tag for another layout. Example:
     * R.layout.fragment_print_config maps to 8, and the tag layout/fragment_print_config_0 then
     * yields a FragmentPrintConfigBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        ViewDataBinding binding;
        // Unknown ids come back as 0, the SparseIntArray default, and fail the check below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag must name this exact layout. Only the variant with the _0 suffix is
            // accepted.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            else {
                switch(localizedLayoutId) {
                    case 1: {
                        // Calling equals on the literal means a tag that is not a String just
                        // fails the match and reaches the IllegalArgumentException, rather than
                        // throwing a ClassCastException.
                        if("layout/activity_bluetooth_0".equals(tag)) {
                            binding = new ActivityBluetoothBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for activity_bluetooth is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 2: {
                        if("layout/activity_preloading_0".equals(tag)) {
                            binding = new ActivityPreloadingBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for activity_preloading is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 3: {
                        if("layout/dialog_brother_custom_die_cut_paper_0".equals(tag)) {
                            binding = new DialogBrotherCustomDieCutPaperBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for dialog_brother_custom_die_cut_paper is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 4: {
                        if("layout/dialog_brother_custom_mark_roll_paper_0".equals(tag)) {
                            binding = new DialogBrotherCustomMarkRollPaperBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for dialog_brother_custom_mark_roll_paper is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 5: {
                        if("layout/dialog_brother_custom_roll_paper_0".equals(tag)) {
                            binding = new DialogBrotherCustomRollPaperBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for dialog_brother_custom_roll_paper is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 6: {
                        if("layout/fragment_pdf_page_selection_0".equals(tag)) {
                            binding = new FragmentPdfPageSelectionBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for fragment_pdf_page_selection is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 7: {
                        if("layout/fragment_preloading_0".equals(tag)) {
                            binding = new FragmentPreloadingBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for fragment_preloading is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 8: {
                        if("layout/fragment_print_config_0".equals(tag)) {
                            binding = new FragmentPrintConfigBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for fragment_print_config is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    case 9: {
                        if("layout/fragment_setting_honeywell_0".equals(tag)) {
                            binding = new FragmentSettingHoneywellBindingImpl(component, view);
                        }
                        else {
                            throw new IllegalArgumentException("The tag for fragment_setting_honeywell is invalid. Received: " + tag);
                        }

                        return binding;
                    }
                    // Not reachable while the lookup values stay within 1 to 9.
                    default: {
                        return null;
                    }
                }
            }
        }

        // The layout id is not one of this mapper's nine layouts.
        return null;
    }

    /**
     * Multi-root variant. It builds no binding for any layout: when the layout id is known, it
     * only checks that the first view carries a tag, then returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array skips the tag check entirely.
        if(views != null && views.length != 0) {
            if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    /**
     * Reverse lookup from a tag string to a layout resource id; a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        int layoutId = 0;
        if(tag == null) {
            return 0;
        }
        else {
            // Example: "layout/activity_preloading_0" returns R.layout.activity_preloading; a tag
            // not in the map leaves layoutId at 0.
            Integer value = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
            if(value != null) {
                layoutId = ((int)value);
            }

            return layoutId;
        }
    }

    /**
     * Resolves a binding property id to its name. Only 0 maps, to "_all"; any other id gets null
     * from SparseArray.get.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Lists mappers for layouts outside this module, here just the base adapters mapper from the
     * data binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class, so the table is built on the first call to convertBrIdToString rather than
     * when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout table used by getLayoutId. Its keys must match the tag strings tested in
     * getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(9);

        static {
            sKeys.put("layout/activity_bluetooth_0", R.layout.activity_bluetooth);
            sKeys.put("layout/activity_preloading_0", R.layout.activity_preloading);
            sKeys.put("layout/dialog_brother_custom_die_cut_paper_0", R.layout.dialog_brother_custom_die_cut_paper);
            sKeys.put("layout/dialog_brother_custom_mark_roll_paper_0", R.layout.dialog_brother_custom_mark_roll_paper);
            sKeys.put("layout/dialog_brother_custom_roll_paper_0", R.layout.dialog_brother_custom_roll_paper);
            sKeys.put("layout/fragment_pdf_page_selection_0", R.layout.fragment_pdf_page_selection);
            sKeys.put("layout/fragment_preloading_0", R.layout.fragment_preloading);
            sKeys.put("layout/fragment_print_config_0", R.layout.fragment_print_config);
            sKeys.put("layout/fragment_setting_honeywell_0", R.layout.fragment_setting_honeywell);
        }
    }
}
