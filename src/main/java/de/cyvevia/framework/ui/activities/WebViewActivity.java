/*
 * Shows one URL in a WebViewFragment as its own screen; start and createIntent pass the URL as an
 * extra. On first creation the extra is read, a fragment built and placed in web_content with a
 * back stack entry. System back, the presenter's back action and close all lead to onNavigateBack,
 * which steps back through web history or finishes.
 */
package de.cyvevia.framework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import de.cyvevia.framework.presenter.WebViewActivityPresenter;
import de.cyvevia.framework.ui.fragments.AAppBarFragment;
import de.cyvevia.framework.ui.fragments.ATopLevelFragment;
import de.cyvevia.framework.ui.fragments.WebViewFragment;
import de.cyvevia.framework.webview.R;
import de.cyvevia.framework.webview.databinding.ActivityWebViewBinding;

public class WebViewActivity extends ABaseActivity<WebViewActivityPresenter> implements
        WebViewActivityPresenter.IViewInteraction {

	public static final String EXTRA_URL = "extra.url";


	public static void start(Context context, String url) {
		context.startActivity(createIntent(context, url));
	}

	public static Intent createIntent(Context context, String url) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra(EXTRA_URL, url);
		return intent;
	}


	@Override
	public void attachFragmentToAppBar(final AAppBarFragment fragment) {
		// We don't support AppBarFragments in the WebViewActivity
	}

    @Override
	public void onFragmentResumed(final ATopLevelFragment fragment) {
		super.onFragmentResumed(fragment);
		if (fragment instanceof WebViewFragment) {
			// Keeps the presenter's back state in line with the web view history at each resume.
			mPresenter.mCanNavigateBack.set(((WebViewFragment) fragment).canWebViewGoBack());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_view);
		ActivityWebViewBinding binding = ActivityWebViewBinding.inflate(getLayoutInflater());

		// The binding's root replaces the layout set above, and the presenter is bound to it.
		setContentView(binding.getRoot());
		binding.setPresenter(mPresenter);
		// Light status bar icons and getColor need API 23.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(getColor(R.color.partActionBarBackground));
		}
		// After recreation the fragment manager restores the fragment, so it is only added on
		// first creation.
		if (savedInstanceState == null) {
			// Add the content fragment to the activity
			ATopLevelFragment fragment = createContentFragment();
			if (fragment != null) {
				String tag = fragment.getClass().getSimpleName();
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.web_content, fragment, tag)
						.addToBackStack(tag)
						.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public WebViewActivityPresenter createPresenter() {
		return new WebViewActivityPresenter(this);
	}
	
	/**
	 * Protected so subclasses can supply another fragment; a null result adds nothing.
	 */
	protected ATopLevelFragment createContentFragment(){
		Bundle extras = getIntent().getExtras();
		// Missing extras or a missing URL both give an empty URL.
		String url = extras != null ? extras.getString(EXTRA_URL,"") : "";
		WebViewFragment fragment = new WebViewFragment();
		fragment.setArguments(WebViewFragment.createBundle(url));
		return fragment;
	}

	@Override
    public void onNavigateBack(){
		// Web history is used only when the fragment in web_content is a WebViewFragment.
		Object current = getSupportFragmentManager().findFragmentById(R.id.web_content);
		if (current instanceof WebViewFragment && ((WebViewFragment) current).canWebViewGoBack()) {
			((WebViewFragment) current).navigateBack();
		} else {
			onClose();
		}
    }

	@Override
	public void onClose() {
		finish();
	}

	@Override
	public void onBackPressed() {
		onNavigateBack();
	}
}
