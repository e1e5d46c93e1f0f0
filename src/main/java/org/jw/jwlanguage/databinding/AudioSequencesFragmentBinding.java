package org.jw.jwlanguage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.jw.jwlanguage.R;

/**
 * The type Audio sequences fragment binding.
 */
public final class AudioSequencesFragmentBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout. Only the recycler view is exposed besides it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Audio sequences recycler view.
   */
  @NonNull
  public final RecyclerView audioSequencesRecyclerView;

  private AudioSequencesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView audioSequencesRecyclerView) {
    this.rootView = rootView;
    this.audioSequencesRecyclerView = audioSequencesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate audio sequences fragment binding.
   *
   * @param inflater the inflater
   * @return the audio sequences fragment binding
   */
  @NonNull
  public static AudioSequencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate audio sequences fragment binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the audio sequences fragment binding
   */
  @NonNull
  public static AudioSequencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root for bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audio_sequences_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind audio sequences fragment binding.
   *
   * @param rootView the root view
   * @return the audio sequences fragment binding
   */
  @NonNull
  public static AudioSequencesFragmentBinding bind(@NonNull View rootView) {
    // The recycler view is the only required child, so its absence throws at once with the
    // resource name in the message.
    int id = R.id.audioSequencesRecyclerView;
    RecyclerView audioSequencesRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (audioSequencesRecyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the recycler view is found, so a missing ID is reported before a
    // wrong root type.
    return new AudioSequencesFragmentBinding((LinearLayout) rootView, audioSequencesRecyclerView);
  }
}
