/*
 * Maps layout resource ids and tag strings to the binding classes for seven layouts in this
 * module, and lists the mappers of twelve other modules and libraries. getDataBinder turns a
 * layout id into a small local id, checks the root view's tag against the one expected for that
 * layout, and constructs the matching binding. getLayoutId goes the other way, from tag string to
 * layout id. convertBrIdToString maps binding variable ids to their names. Null or 0 results mean
 * the input is not handled here.
 */
package de.cyvevia.smartphone.android.mdrjump;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.cyvevia.smartphone.android.mdrjump.databinding.ItemChannelBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ItemChannelContentBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ItemMenuChildBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ItemMenuGroupedBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ItemPodCastBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ItemSettingsTrackingBindingImpl;
import de.cyvevia.smartphone.android.mdrjump.databinding.ViewNavigationDrawerRightBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "layout not in this module".
   */
  private static final int LAYOUT_ITEMCHANNEL = 1;

  private static final int LAYOUT_ITEMCHANNELCONTENT = 2;

  private static final int LAYOUT_ITEMMENUCHILD = 3;

  private static final int LAYOUT_ITEMMENUGROUPED = 4;

  private static final int LAYOUT_ITEMPODCAST = 5;

  private static final int LAYOUT_ITEMSETTINGSTRACKING = 6;

  private static final int LAYOUT_VIEWNAVIGATIONDRAWERRIGHT = 7;

  /**
   * One entry per layout, filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel_content, LAYOUT_ITEMCHANNELCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_child, LAYOUT_ITEMMENUCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_grouped, LAYOUT_ITEMMENUGROUPED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pod_cast, LAYOUT_ITEMPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_tracking, LAYOUT_ITEMSETTINGSTRACKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_navigation_drawer_right, LAYOUT_VIEWNAVIGATIONDRAWERRIGHT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: an unknown layout id reads as 0, skips the switch and returns null;
    // R.layout.item_pod_cast reads as 5 and reaches LAYOUT_ITEMPODCAST.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be bound at all, so this fails hard instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCHANNEL: {
          // The tag must match exactly; e.g. a view tagged "layout/item_channel_0" for
          // R.layout.item_channel yields an ItemChannelBindingImpl.
          if ("layout/item_channel_0".equals(tag)) {
            return new ItemChannelBindingImpl(component, view);
          }
          // A tag that differs from the expected string is an error rather than a fall-through,
          // and the message carries the tag actually received.
          throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELCONTENT: {
          if ("layout/item_channel_content_0".equals(tag)) {
            return new ItemChannelContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUCHILD: {
          if ("layout/item_menu_child_0".equals(tag)) {
            return new ItemMenuChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUGROUPED: {
          if ("layout/item_menu_grouped_0".equals(tag)) {
            return new ItemMenuGroupedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_grouped is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPODCAST: {
          if ("layout/item_pod_cast_0".equals(tag)) {
            return new ItemPodCastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pod_cast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTRACKING: {
          if ("layout/item_settings_tracking_0".equals(tag)) {
            return new ItemSettingsTrackingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_tracking is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNAVIGATIONDRAWERRIGHT: {
          if ("layout/view_navigation_drawer_right_0".equals(tag)) {
            return new ViewNavigationDrawerRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_navigation_drawer_right is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not bind the given layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no layout here has a case in this method, so known
      // layouts still end in null after the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags map to 0, the same value returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 matches the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new de.appsfactory.mvplib.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.audioplayer.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.core.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.module.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.sharedinterfaces.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.sharing.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.traffic.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.videoplayer.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.weather.DataBinderMapperImpl());
    result.add(new de.cyvevia.framework.webview.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds names for variable ids 0 to 51; id 0 is "_all", the whole-object change id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(53);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "liveStreamScheme");
      sKeys.put(2, "playbackSpeedText");
      sKeys.put(3, "playbackSpeedIndex");
      sKeys.put(4, "item");
      sKeys.put(5, "presenter");
      sKeys.put(6, "backgroundColorRes");
      sKeys.put(7, "itemPresenter");
      sKeys.put(8, "visibility");
      sKeys.put(9, "canGoBack");
      sKeys.put(10, "firstVisibleItemPosition");
      sKeys.put(11, "title");
      sKeys.put(12, "extended");
      sKeys.put(13, "onCloseClickListener");
      sKeys.put(14, "onBack");
      sKeys.put(15, "onClose");
      sKeys.put(16, "lastVisibleItemPosition");
      sKeys.put(17, "onBackClickListener");
      sKeys.put(18, "value");
      sKeys.put(19, "tabClickListener");
      sKeys.put(20, "onClickListener");
      sKeys.put(21, "itemStreet");
      sKeys.put(22, "autoPlayEnabled");
      sKeys.put(23, "controlListener");
      sKeys.put(24, "hasReachedEndPosition");
      sKeys.put(25, "inFullScreen");
      sKeys.put(26, "videoLoopEnabled");
      sKeys.put(27, "showFullscreenButton");
      sKeys.put(28, "aspectRatio");
      sKeys.put(29, "showFullscreen");
      sKeys.put(30, "startPosition");
      sKeys.put(31, "currentSubTitleUrl");
      sKeys.put(32, "isScreenReaderIsActive");
      sKeys.put(33, "duration");
      sKeys.put(34, "isLive");
      sKeys.put(35, "videoUrl");
      sKeys.put(36, "videoSubTitle");
      sKeys.put(37, "showSubtitles");
      sKeys.put(38, "isPlaying");
      sKeys.put(39, "expandSpeedOptions");
      sKeys.put(40, "currentPosition");
      sKeys.put(41, "videoTitle");
      sKeys.put(42, "replayButtonInTalkBackFocus");
      sKeys.put(43, "playBackSpeed");
      sKeys.put(44, "settingsTitleTopSpace");
      sKeys.put(45, "controlsAlpha");
      sKeys.put(46, "progressChangeListener");
      sKeys.put(47, "showSettings");
      sKeys.put(48, "closeButtonInTalkBackFocus");
      sKeys.put(49, "showControls");
      sKeys.put(50, "isMuted");
      sKeys.put(51, "isBuffering");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder expects, each mapped to its layout
     * resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/item_channel_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_channel);
      sKeys.put("layout/item_channel_content_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_channel_content);
      sKeys.put("layout/item_menu_child_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_menu_child);
      sKeys.put("layout/item_menu_grouped_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_menu_grouped);
      sKeys.put("layout/item_pod_cast_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_pod_cast);
      sKeys.put("layout/item_settings_tracking_0", de.cyvevia.smartphone.android.mdrjump.R.layout.item_settings_tracking);
      sKeys.put("layout/view_navigation_drawer_right_0", de.cyvevia.smartphone.android.mdrjump.R.layout.view_navigation_drawer_right);
    }
  }
}
