/*
 * Exposes every view of the traffic report form as a typed field: the report type and direction
 * choices, the location picker, the address, message and phone number parts with their titles and
 * section groups, and the scroll view, app bar, toolbar and send button. inflate builds the tree
 * without letting the inflater attach it, adds it to a parent only on request and passes it to
 * bind. bind resolves the twenty-four child views one after another by ID and constructs the
 * holder only if all are present. The first absent ID ends the chain with a NullPointerException
 * that names it.
 */
package de.cyvevia.kmp.traffic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.cyvevia.kmp.traffic.ui.R;
import de.cyvevia.kmp.traffic.ui.feature.report.LocationPickItemView;
import de.cyvevia.kmp.traffic.ui.feature.report.ReportItemView;

public final class TfmFragmentTrafficReportBinding implements ViewBinding {
    /**
     * Like the other Group fields here, this is a ConstraintLayout Group. Setting its visibility
     * shows or hides the views it references together, so a whole form section can be toggled with
     * one call.
     */
    public final Group addressSection;
    public final MaterialTextView addressTitle;
    public final AppBarLayout appBar;
    /**
     * A child ConstraintLayout found by R.id.container. It is a separate lookup from the root
     * returned by getRoot, which bind takes directly from the view it was given.
     */
    public final ConstraintLayout container;
    /**
     * The direction choices are ReportItemView instances; bind casts whatever it finds under each
     * ID to that type.
     */
    public final ReportItemView directionAutobahn;
    public final ReportItemView directionIn;
    public final ReportItemView directionOut;
    public final Group directionSection;
    public final MaterialTextView directionTitle;
    /**
     * Cast from the view under R.id.locationPicker; a different view type under that ID fails with
     * ClassCastException.
     */
    public final LocationPickItemView locationPicker;
    /**
     * The message TextInputLayout and its edit field are bound as two separate fields, each found
     * by its own ID.
     */
    public final TextInputLayout messageInput;
    public final TextInputEditText messageInputTextField;
    public final Group messageSection;
    public final MaterialTextView messageTitle;
    /**
     * The phone number layout and text field are likewise two independent lookups, each by its own
     * ID.
     */
    public final TextInputLayout phoneNumberInput;
    public final TextInputEditText phoneNumberTextField;
    public final MaterialTextView phoneNumberTitle;
    public final ReportItemView reportTypeJam;
    /**
     * Looked up under R.id.report_type_radar, the one snake-case ID in this layout. The field name
     * and the resource name are independent here, so renaming one does not change the other.
     */
    public final ReportItemView reportTypeRadar;
    public final MaterialTextView reportTypeTitle;
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;
    public final ScrollView scrollView;
    public final MaterialButton sendButton;
    public final MaterialToolbar toolbar;
    public final Group trafficTypeSection;

    /**
     * After the root, parameters follow the declaration order of the public fields. Numbered names
     * such as reportItemView4 and reportItemView5 map to reportTypeJam and reportTypeRadar, so
     * reordering same-typed arguments at the call in bind would silently swap views.
     */
    private TfmFragmentTrafficReportBinding(ConstraintLayout constraintLayout, Group group, MaterialTextView materialTextView, AppBarLayout appBarLayout, ConstraintLayout constraintLayout2, ReportItemView reportItemView, ReportItemView reportItemView2, ReportItemView reportItemView3, Group group2, MaterialTextView materialTextView2, LocationPickItemView locationPickItemView, TextInputLayout textInputLayout, TextInputEditText textInputEditText, Group group3, MaterialTextView materialTextView3, TextInputLayout textInputLayout2, TextInputEditText textInputEditText2, MaterialTextView materialTextView4, ReportItemView reportItemView4, ReportItemView reportItemView5, MaterialTextView materialTextView5, ScrollView scrollView, MaterialButton materialButton, MaterialToolbar materialToolbar, Group group4) {
        this.rootView = constraintLayout;
        this.addressSection = group;
        this.addressTitle = materialTextView;
        this.appBar = appBarLayout;
        this.container = constraintLayout2;
        this.directionAutobahn = reportItemView;
        this.directionIn = reportItemView2;
        this.directionOut = reportItemView3;
        this.directionSection = group2;
        this.directionTitle = materialTextView2;
        this.locationPicker = locationPickItemView;
        this.messageInput = textInputLayout;
        this.messageInputTextField = textInputEditText;
        this.messageSection = group3;
        this.messageTitle = materialTextView3;
        this.phoneNumberInput = textInputLayout2;
        this.phoneNumberTextField = textInputEditText2;
        this.phoneNumberTitle = materialTextView4;
        this.reportTypeJam = reportItemView4;
        this.reportTypeRadar = reportItemView5;
        this.reportTypeTitle = materialTextView5;
        this.scrollView = scrollView;
        this.sendButton = materialButton;
        this.toolbar = materialToolbar;
        this.trafficTypeSection = group4;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the View return type of the
     * ViewBinding interface.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shortcut with no parent: the root gets no parent-derived layout parameters and is not added
     * anywhere, so the caller must place getRoot itself.
     */
    public static TfmFragmentTrafficReportBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     * Otherwise the inflater uses it only for layout parameters, since attach is always passed as
     * false.
     */
    public static TfmFragmentTrafficReportBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tfm_fragment_traffic_report, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in a fixed order, and id is updated before each one, so the exception names the
     * first missing view in that order. If both sendButton and addressTitle were absent, the
     * message would name R.id.addressTitle.
     */
    public static TfmFragmentTrafficReportBinding bind(View view) {
        int id = R.id.addressSection;
        // Each lookup goes through ViewBindings.findChildViewById on the given view and casts the
        // result. A view of the wrong type under a known ID raises ClassCastException rather than
        // the missing-view message.
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.addressTitle;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (materialTextView != null) {
                id = R.id.appBar;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                if (appBarLayout != null) {
                    id = R.id.container;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.directionAutobahn;
                        ReportItemView reportItemView = (ReportItemView) ViewBindings.findChildViewById(view, id);
                        if (reportItemView != null) {
                            id = R.id.directionIn;
                            ReportItemView reportItemView2 = (ReportItemView) ViewBindings.findChildViewById(view, id);
                            if (reportItemView2 != null) {
                                id = R.id.directionOut;
                                ReportItemView reportItemView3 = (ReportItemView) ViewBindings.findChildViewById(view, id);
                                if (reportItemView3 != null) {
                                    id = R.id.directionSection;
                                    // Section groups are looked up like any other child; a Group
                                    // is itself a View, so findChildViewById can return it.
                                    Group group2 = (Group) ViewBindings.findChildViewById(view, id);
                                    if (group2 != null) {
                                        id = R.id.directionTitle;
                                        MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                        if (materialTextView2 != null) {
                                            id = R.id.locationPicker;
                                            LocationPickItemView locationPickItemView = (LocationPickItemView) ViewBindings.findChildViewById(view, id);
                                            if (locationPickItemView != null) {
                                                id = R.id.messageInput;
                                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                if (textInputLayout != null) {
                                                    // The message edit field is found directly under its
                                                    // own ID, not through messageInput, so the layout
                                                    // must give it R.id.messageInputTextField.
                                                    id = R.id.messageInputTextField;
                                                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                    if (textInputEditText != null) {
                                                        id = R.id.messageSection;
                                                        Group group3 = (Group) ViewBindings.findChildViewById(view, id);
                                                        if (group3 != null) {
                                                            id = R.id.messageTitle;
                                                            MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                            if (materialTextView3 != null) {
                                                                id = R.id.phoneNumberInput;
                                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                if (textInputLayout2 != null) {
                                                                    id = R.id.phoneNumberTextField;
                                                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                    if (textInputEditText2 != null) {
                                                                        id = R.id.phoneNumberTitle;
                                                                        MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (materialTextView4 != null) {
                                                                            id = R.id.reportTypeJam;
                                                                            ReportItemView reportItemView4 = (ReportItemView) ViewBindings.findChildViewById(view, id);
                                                                            if (reportItemView4 != null) {
                                                                                id = R.id.report_type_radar;
                                                                                ReportItemView reportItemView5 = (ReportItemView) ViewBindings.findChildViewById(view, id);
                                                                                if (reportItemView5 != null) {
                                                                                    id = R.id.reportTypeTitle;
                                                                                    MaterialTextView materialTextView5 = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (materialTextView5 != null) {
                                                                                        id = R.id.scrollView;
                                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                                                                                        if (scrollView != null) {
                                                                                            id = R.id.sendButton;
                                                                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
                                                                                            if (materialButton != null) {
                                                                                                id = R.id.toolbar;
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                                                                                if (materialToolbar != null) {
                                                                                                    id = R.id.trafficTypeSection;
                                                                                                    Group group4 = (Group) ViewBindings.findChildViewById(view, id);
                                                                                                    if (group4 != null) {
                                                                                                        // Reached only after all twenty-four lookups
                                                                                                        // succeed. The root is cast to ConstraintLayout
                                                                                                        // here, at the end, so a missing child is reported
                                                                                                        // before any problem with the root's type.
                                                                                                        return new TfmFragmentTrafficReportBinding((ConstraintLayout) view, group, materialTextView, appBarLayout, constraintLayout, reportItemView, reportItemView2, reportItemView3, group2, materialTextView2, locationPickItemView, textInputLayout, textInputEditText, group3, materialTextView3, textInputLayout2, textInputEditText2, materialTextView4, reportItemView4, reportItemView5, materialTextView5, scrollView, materialButton, materialToolbar, group4);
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
                    }
                }
            }
        }
        // getResourceName turns the saved id into its full resource name for the message. It
        // resolves through the view's Resources and throws Resources.NotFoundException for an ID
        // unknown there.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
