/*
 * Binds the layout_bbps layout: a LinearLayout root with the GridLayout bbps_grid and nine
 * LinearLayout entries, from tvBroadband to tvWater. bind looks the ten children up one at a time
 * in the order the fields are declared, nesting each lookup inside the previous success, and
 * returns a binding only when all ten are present. On the first missing ID it leaves the nest
 * through the labeled block and throws a NullPointerException naming that resource. inflate only
 * builds the tree and defers to bind, so both paths enforce the same checks.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class LayoutBbpsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridLayout bbpsGrid;

    /**
     * Each of the nine tv fields is typed as a LinearLayout, so the matching views in the layout
     * must be LinearLayouts or a subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final LinearLayout tvBroadband;

    @NonNull
    public final LinearLayout tvDTH;

    @NonNull
    public final LinearLayout tvDatacard;

    @NonNull
    public final LinearLayout tvElectricity;

    @NonNull
    public final LinearLayout tvLandline;

    @NonNull
    public final LinearLayout tvMobilePostpaid;

    @NonNull
    public final LinearLayout tvMobilePrepaid;

    @NonNull
    public final LinearLayout tvPipedGas;

    @NonNull
    public final LinearLayout tvWater;

    private LayoutBbpsBinding(@NonNull LinearLayout rootView,
                                      @NonNull GridLayout bbpsGrid,
                                      @NonNull LinearLayout tvBroadband,
                                      @NonNull LinearLayout tvDTH,
                                      @NonNull LinearLayout tvDatacard,
                                      @NonNull LinearLayout tvElectricity,
                                      @NonNull LinearLayout tvLandline,
                                      @NonNull LinearLayout tvMobilePostpaid,
                                      @NonNull LinearLayout tvMobilePrepaid,
                                      @NonNull LinearLayout tvPipedGas,
                                      @NonNull LinearLayout tvWater) {
        this.rootView = rootView;
        this.bbpsGrid = bbpsGrid;
        this.tvBroadband = tvBroadband;
        this.tvDTH = tvDTH;
        this.tvDatacard = tvDatacard;
        this.tvElectricity = tvElectricity;
        this.tvLandline = tvLandline;
        this.tvMobilePostpaid = tvMobilePostpaid;
        this.tvMobilePrepaid = tvMobilePrepaid;
        this.tvPipedGas = tvPipedGas;
        this.tvWater = tvWater;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflated root is not attached anywhere and its XML layout_ attributes
     * have nothing to resolve against.
     */
    @NonNull
    public static LayoutBbpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters, with attachToRoot false.
     * The explicit addView then attaches the root, which requires a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static LayoutBbpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bbps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbpsBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so at any failure it holds exactly the ID that
        // came back null.
        int id;
        missingId: {
            id = R.id.bbps_grid;
            // findChildViewById searches the root's descendants and returns null when none has the
            // ID.
            GridLayout bbpsGrid = ViewBindings.findChildViewById(rootView, id);
            if (bbpsGrid != null) {
                id = R.id.tvBroadband;
                LinearLayout tvBroadband = ViewBindings.findChildViewById(rootView, id);
                if (tvBroadband != null) {
                    id = R.id.tvDTH;
                    LinearLayout tvDTH = ViewBindings.findChildViewById(rootView, id);
                    if (tvDTH != null) {
                        id = R.id.tvDatacard;
                        LinearLayout tvDatacard = ViewBindings.findChildViewById(rootView, id);
                        if (tvDatacard != null) {
                            id = R.id.tvElectricity;
                            LinearLayout tvElectricity = ViewBindings.findChildViewById(rootView, id);
                            if (tvElectricity != null) {
                                id = R.id.tvLandline;
                                LinearLayout tvLandline = ViewBindings.findChildViewById(rootView, id);
                                if (tvLandline != null) {
                                    id = R.id.tvMobilePostpaid;
                                    LinearLayout tvMobilePostpaid = ViewBindings.findChildViewById(rootView, id);
                                    if (tvMobilePostpaid != null) {
                                        id = R.id.tvMobilePrepaid;
                                        LinearLayout tvMobilePrepaid = ViewBindings.findChildViewById(rootView, id);
                                        if (tvMobilePrepaid != null) {
                                            id = R.id.tvPipedGas;
                                            LinearLayout tvPipedGas = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPipedGas != null) {
                                                id = R.id.tvWater;
                                                LinearLayout tvWater = ViewBindings.findChildViewById(rootView, id);
                                                if (tvWater != null) {
                                                    // All ten lookups succeeded. The root cast requires
                                                    // a LinearLayout and throws a ClassCastException
                                                    // otherwise.
                                                    return new LayoutBbpsBinding((LinearLayout) rootView, bbpsGrid,
                                                            tvBroadband, tvDTH, tvDatacard, tvElectricity, tvLandline,
                                                            tvMobilePostpaid, tvMobilePrepaid, tvPipedGas, tvWater);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if tvLandline is absent, the five earlier lookups succeed, id is left at
            // R.id.tvLandline, and the last four lookups are never attempted before the exception
            // below.
            break missingId;
        }
        // getResourceName converts the numeric ID to its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
