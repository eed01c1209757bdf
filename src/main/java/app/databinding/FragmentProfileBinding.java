/*
 * Binds the profile screen. bind looks up each included section by its include id under the
 * NestedScrollView root and hands that view to the section's own binding: the header, the footer
 * animation card, and nine rows that share one row layout. It then keeps all of them in fields.
 * inflate builds the tree first and then calls bind, so both paths end in the same checks and the
 * same error for a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvatix.R;
import androidx.core.widget.NestedScrollView;
import app.databinding.ProfileAnimBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ProfileRowBinding;

/** Binding of layout fragment_profile (generated form). */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * header, audioPlayer and each row are bindings, not views. Reach their views through their
   * fields or getRoot.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final ProfileAnimBinding audioPlayer;

  /**
   * All nine row fields are ProfileRowBinding instances bound from different views. They are told
   * apart only by the include id they were found under.
   */
  @NonNull
  public final ProfileRowBinding ageRow;

  @NonNull
  public final ProfileRowBinding nameRow;

  @NonNull
  public final ProfileRowBinding soundRow;

  @NonNull
  public final ProfileRowBinding musicRow;

  @NonNull
  public final ProfileRowBinding phoneRow;

  @NonNull
  public final ProfileRowBinding languageRow;

  @NonNull
  public final ProfileRowBinding statsRow;

  @NonNull
  public final ProfileRowBinding aboutRow;

  @NonNull
  public final ProfileRowBinding accountRow;

  private FragmentProfileBinding(@NonNull NestedScrollView rootView, @NonNull ProfileHeaderBinding header, @NonNull ProfileAnimBinding audioPlayer, @NonNull ProfileRowBinding ageRow, @NonNull ProfileRowBinding nameRow, @NonNull ProfileRowBinding soundRow, @NonNull ProfileRowBinding musicRow, @NonNull ProfileRowBinding phoneRow, @NonNull ProfileRowBinding languageRow, @NonNull ProfileRowBinding statsRow, @NonNull ProfileRowBinding aboutRow, @NonNull ProfileRowBinding accountRow) {
    this.rootView = rootView;
    this.header = header;
    this.audioPlayer = audioPlayer;
    this.ageRow = ageRow;
    this.nameRow = nameRow;
    this.soundRow = soundRow;
    this.musicRow = musicRow;
    this.phoneRow = phoneRow;
    this.languageRow = languageRow;
    this.statsRow = statsRow;
    this.aboutRow = aboutRow;
    this.accountRow = accountRow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens once, in the next step, and
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on an early break it holds the id of the section
    // that was not found.
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. If the included layout lacks one of its
      // own views, that bind throws first and names the inner id rather than header.
      ProfileHeaderBinding header = ProfileHeaderBinding.bind(headerView);
      id = R.id.audioPlayer;
      View audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }
      // The footer include is bound with ProfileAnimBinding, so its root must be the FrameLayout
      // that binding casts to.
      ProfileAnimBinding audioPlayer = ProfileAnimBinding.bind(audioPlayerView);
      id = R.id.ageRow;
      View ageRowView = ViewBindings.findChildViewById(rootView, id);
      if (ageRowView == null) {
        break missingId;
      }
      // Each row view must be a MaterialCardView, because ProfileRowBinding.bind casts its root to
      // that type.
      ProfileRowBinding ageRow = ProfileRowBinding.bind(ageRowView);
      id = R.id.nameRow;
      View nameRowView = ViewBindings.findChildViewById(rootView, id);
      if (nameRowView == null) {
        break missingId;
      }
      ProfileRowBinding nameRow = ProfileRowBinding.bind(nameRowView);
      id = R.id.soundRow;
      View soundRowView = ViewBindings.findChildViewById(rootView, id);
      if (soundRowView == null) {
        break missingId;
      }
      ProfileRowBinding soundRow = ProfileRowBinding.bind(soundRowView);
      id = R.id.musicRow;
      View musicRowView = ViewBindings.findChildViewById(rootView, id);
      if (musicRowView == null) {
        break missingId;
      }
      ProfileRowBinding musicRow = ProfileRowBinding.bind(musicRowView);
      id = R.id.phoneRow;
      View phoneRowView = ViewBindings.findChildViewById(rootView, id);
      if (phoneRowView == null) {
        break missingId;
      }
      ProfileRowBinding phoneRow = ProfileRowBinding.bind(phoneRowView);
      id = R.id.languageRow;
      View languageRowView = ViewBindings.findChildViewById(rootView, id);
      if (languageRowView == null) {
        break missingId;
      }
      ProfileRowBinding languageRow = ProfileRowBinding.bind(languageRowView);
      id = R.id.statsRow;
      View statsRowView = ViewBindings.findChildViewById(rootView, id);
      if (statsRowView == null) {
        break missingId;
      }
      ProfileRowBinding statsRow = ProfileRowBinding.bind(statsRowView);
      id = R.id.aboutRow;
      View aboutRowView = ViewBindings.findChildViewById(rootView, id);
      if (aboutRowView == null) {
        break missingId;
      }
      ProfileRowBinding aboutRow = ProfileRowBinding.bind(aboutRowView);
      id = R.id.accountRow;
      View accountRowView = ViewBindings.findChildViewById(rootView, id);
      if (accountRowView == null) {
        break missingId;
      }
      ProfileRowBinding accountRow = ProfileRowBinding.bind(accountRowView);
      // All eleven sections have been found in the listed order. The root cast fails if the layout
      // root is not a NestedScrollView.
      return new FragmentProfileBinding((NestedScrollView) rootView, header, audioPlayer, ageRow, nameRow, soundRow, musicRow, phoneRow, languageRow, statsRow, aboutRow, accountRow);
    }
    // Only a missing section reaches here. The message shows the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
