package de.cyvevia.framework.weather.generated.callback;

// A callback class for use from views in bound layouts
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * One Listener can serve several views; sourceId tells it which one was clicked. The listener
     * is called without a check, so it must be non-null.
     */
    public  OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    };
    @Override
    public void onClick(android.view.View view) {
        // callback function
        mListener._internalCallbackOnClick(mSourceId, view);

    }

    // Listener to implement
    public interface Listener {
        // the handler
        public void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
