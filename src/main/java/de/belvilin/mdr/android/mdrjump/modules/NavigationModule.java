/*
 * Opens in-app screens and links. Each open method builds a fragment and pushes it into the
 * activity's content container through navigateToWebView, while external links first pass through
 * a confirmation dialog. createPresenter stores the NavigationPresenter it builds, and
 * navigateToWebView uses that stored presenter to set the toolbar title, so createPresenter must
 * run before any screen is opened. Every open method casts the given Context to AppCompatActivity,
 * so callers must pass such an activity.
 */
package de.belvilin.mdr.android.mdrjump.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.belvilin.mdr.android.mdrjump.R;
import de.belvilin.mdr.android.mdrjump.presenter.NavigationPresenter;
import de.belvilin.mdr.android.mdrjump.ui.fragment.WebViewFragment;
import de.cyvevia.framework.interfaces.IOnMenuEntryClickListener;
import de.cyvevia.framework.modules.impl.ARightMenuNavigationModule;
import de.cyvevia.framework.presenter.ANavigationPresenter;
import de.cyvevia.framework.ui.activities.ABaseActivity;
import de.cyvevia.framework.ui.fragment.TabTrafficFragment;
import de.cyvevia.framework.ui.fragments.ATopLevelFragment;
import de.cyvevia.framework.ui.fragments.ContactFragment;
import de.cyvevia.framework.ui.fragments.WeatherFragment;
import de.cyvevia.framework.util.FragmentAnimator;
import de.cyvevia.framework.util.IOnAnimationEndListener;

public class NavigationModule extends ARightMenuNavigationModule {
    /**
     * Set only by createPresenter and null until then.
     */
    private NavigationPresenter mPresenter;
    /**
     * The external-link dialog currently shown, if any; either button resets it to null, which
     * lets a later openLink call show a fresh dialog.
     */
    private AlertDialog mDialog;

    @Override
    protected ANavigationPresenter createPresenter(IOnMenuEntryClickListener listener) {
        // The module passes itself as the presenter's module callbacks.
        mPresenter = new NavigationPresenter(listener, this);
        return mPresenter;
    }

    /**
     * The contact, traffic and weather screens each open with a new FragmentAnimator and no
     * animation-end listener.
     */
    public void openContactFragment(final Context context) {
        final ContactFragment fragment = new ContactFragment();
        navigateToWebView((AppCompatActivity) context, fragment, new FragmentAnimator(), null);
    }

    public void openTrafficFragment(final Context context) {
        navigateToWebView((AppCompatActivity) context, new TabTrafficFragment(), new FragmentAnimator(), null);
    }

    public void openWeatherFragment(final Context context) {
        navigateToWebView((AppCompatActivity) context, new WeatherFragment(), new FragmentAnimator(), null);
    }

    @Override
    public void openLink(final Context context, final String url, boolean isInternal) {
        // Internal links open in the app's own WebViewFragment, with the URL packed into its
        // arguments; any other link asks the user before handing the URL to another app through
        // ACTION_VIEW.
        if (isInternal) {
            final WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(WebViewFragment.createBundle(url));
            navigateToWebView((AppCompatActivity) context, fragment, new FragmentAnimator(), null);
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the dialog closes only through its two buttons, and both of them
            // clear mDialog.
            builder.setCancelable(false);
            builder.setMessage(R.string.link_alert_message);
            builder.setPositiveButton(R.string.link_alert_confirm, (dialog, which) -> {
                dialog.dismiss();
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                mDialog = null;
            });
            builder.setNegativeButton(R.string.link_alert_cancel, (dialog, which) -> {
                dialog.cancel();
                mDialog = null;
            });
            // The dialog is shown only when none is showing, so a second external link tapped
            // while the first dialog is open builds a dialog that never appears.
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = builder.show();
            }
        }
    }

    private void navigateToWebView(final AppCompatActivity activity, final ATopLevelFragment fragment,
                                   final FragmentAnimator animator, final IOnAnimationEndListener listener) {
        if (fragment != null) {
            // The simple class name serves as both the fragment tag and the back-stack entry name,
            // so two fragments of one class share a tag.
            final String className = fragment.getClass().getSimpleName();
            final FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragment.setOnFragmentTransactionAnimationEndListener(listener);
            mPresenter.setToolbarTitle(fragment.getTitle());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // With no animator, the end listener is called at once with null because no animation
            // will run; every caller in this class passes an animator, so that branch is not
            // reached from here.
            if (animator != null) {
                transaction = animator.commitAnimations(transaction);
            } else if (listener != null) {
                listener.onAnimationEnd(null);
            }
            // The fragment is added on top of the current content rather than replacing it, and it
            // goes on the back stack so Back removes it; commitAllowingStateLoss lets the commit
            // proceed even after the activity has saved its state.
            transaction.add(getContentContainerId(), fragment, className)
                    .addToBackStack(className)
                    .commitAllowingStateLoss();
            // The commit is only scheduled at this point, so the activity is notified before the
            // fragment is necessarily attached.
            notifyOnChildFragmentStackChanged(activity);
        }
    }

    private void notifyOnChildFragmentStackChanged(final Activity activity) {
        // Activities that are not an ABaseActivity get no notification.
        if (activity instanceof ABaseActivity) {
            ((ABaseActivity) activity).onChildFragmentStackChanged();
        }
    }
}
