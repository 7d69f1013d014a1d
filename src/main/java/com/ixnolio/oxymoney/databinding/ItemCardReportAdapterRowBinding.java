/*
 * Binds the item_card_report_adapter_row layout: inflate creates the view tree, then bind looks up
 * six child views by ID in a fixed order and stores them, with the ConstraintLayout root, in
 * public final fields. Lookup stops at the first ID that is not found, and bind then throws a
 * NullPointerException naming that ID's resource, so a returned binding has every field non-null.
 * The root is exposed twice, through getRoot and through txnItem, which refer to the same object.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class ItemCardReportAdapterRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAdapter;

    @NonNull
    public final TextView textTxnAmount;

    @NonNull
    public final TextView textTxnDate;

    @NonNull
    public final TextView textTxnDetails;

    /**
     * Set from the root view itself rather than from a child lookup, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout txnItem;

    @NonNull
    public final ImageView viewStart;

    @NonNull
    public final LinearLayout viewStartLin;

    private ItemCardReportAdapterRowBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull RecyclerView rvAdapter,
                                                    @NonNull TextView textTxnAmount,
                                                    @NonNull TextView textTxnDate,
                                                    @NonNull TextView textTxnDetails,
                                                    @NonNull ConstraintLayout txnItem,
                                                    @NonNull ImageView viewStart,
                                                    @NonNull LinearLayout viewStartLin) {
        this.rootView = rootView;
        this.rvAdapter = rvAdapter;
        this.textTxnAmount = textTxnAmount;
        this.textTxnDate = textTxnDate;
        this.textTxnDetails = textTxnDetails;
        this.txnItem = txnItem;
        this.viewStart = viewStart;
        this.viewStartLin = viewStartLin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes from the XML are not applied and
     * nothing is attached.
     */
    @NonNull
    public static ItemCardReportAdapterRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view itself when attachToParent is true. In that case parent must not be null, or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static ItemCardReportAdapterRowBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_report_adapter_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardReportAdapterRowBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. When a lookup fails it still names that view,
        // and the code after the labeled block turns it into the error message.
        int id;
        missingId: {
            id = R.id.rvAdapter;
            RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rvAdapter != null) {
                id = R.id.text_txn_amount;
                TextView textTxnAmount = ViewBindings.findChildViewById(rootView, id);
                if (textTxnAmount != null) {
                    id = R.id.text_txn_date;
                    TextView textTxnDate = ViewBindings.findChildViewById(rootView, id);
                    if (textTxnDate != null) {
                        id = R.id.text_txn_details;
                        TextView textTxnDetails = ViewBindings.findChildViewById(rootView, id);
                        if (textTxnDetails != null) {
                            // No lookup is needed here because this field refers to the root, so
                            // the cast fails only if the root is not a ConstraintLayout.
                            ConstraintLayout txnItem = (ConstraintLayout) rootView;

                            id = R.id.viewStart;
                            ImageView viewStart = ViewBindings.findChildViewById(rootView, id);
                            if (viewStart != null) {
                                id = R.id.viewStartLin;
                                LinearLayout viewStartLin = ViewBindings.findChildViewById(rootView, id);
                                if (viewStartLin != null) {
                                    return new ItemCardReportAdapterRowBinding((ConstraintLayout) rootView,
                                            rvAdapter, textTxnAmount, textTxnDate, textTxnDetails, txnItem,
                                            viewStart, viewStartLin);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. For example, if text_txn_date is
            // absent, id still equals R.id.text_txn_date and the message names that resource.
            break missingId;
        }
        // getResourceName gives the full package:type/entry name of the ID, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
