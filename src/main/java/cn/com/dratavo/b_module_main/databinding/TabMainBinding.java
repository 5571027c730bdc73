/*
 * Wraps the tab_main layout, whose root is a LinearLayout, in one object holding typed references
 * to an ImageView, five LottieAnimationView instances and six ConstraintLayout containers. Both
 * inflate methods end in bind, and so does a caller that already holds an inflated root. bind
 * looks up each child by ID and passes the results to the private constructor. All references are
 * final, so an instance is tied to one view tree and a new one is needed whenever the layout is
 * inflated again.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

import com.airbnb.lottie.LottieAnimationView;

public final class TabMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAiAgent;

  @NonNull
  public final LottieAnimationView lottieClass;

  @NonNull
  public final LottieAnimationView lottieHome;

  @NonNull
  public final LottieAnimationView lottieMine;

  @NonNull
  public final LottieAnimationView lottieStatistics;

  @NonNull
  public final LottieAnimationView lottieStudy;

  @NonNull
  public final ConstraintLayout rootAiAgent;

  @NonNull
  public final ConstraintLayout rootClass;

  @NonNull
  public final ConstraintLayout rootHome;

  @NonNull
  public final ConstraintLayout rootMine;

  @NonNull
  public final ConstraintLayout rootStatistics;

  @NonNull
  public final ConstraintLayout rootWrongquestion;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private TabMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAiAgent,
      @NonNull LottieAnimationView lottieClass, @NonNull LottieAnimationView lottieHome,
      @NonNull LottieAnimationView lottieMine, @NonNull LottieAnimationView lottieStatistics,
      @NonNull LottieAnimationView lottieStudy, @NonNull ConstraintLayout rootAiAgent,
      @NonNull ConstraintLayout rootClass, @NonNull ConstraintLayout rootHome,
      @NonNull ConstraintLayout rootMine, @NonNull ConstraintLayout rootStatistics,
      @NonNull ConstraintLayout rootWrongquestion) {
    this.rootView = rootView;
    this.ivAiAgent = ivAiAgent;
    this.lottieClass = lottieClass;
    this.lottieHome = lottieHome;
    this.lottieMine = lottieMine;
    this.lottieStatistics = lottieStatistics;
    this.lottieStudy = lottieStudy;
    this.rootAiAgent = rootAiAgent;
    this.rootClass = rootClass;
    this.rootHome = rootHome;
    this.rootMine = rootMine;
    this.rootStatistics = rootStatistics;
    this.rootWrongquestion = rootWrongquestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false. The parent, if any, still supplies the root's layout params, but
    // attaching is done by hand below so that bind receives the layout root instead of the parent.
    View root = inflater.inflate(R.layout.tab_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the return. Lookups run in a fixed
    // order and stop at the first miss. For example, if lottie_home is absent, id is left as
    // R.id.lottie_home, and lottie_mine and the views after it are never searched.
    missingId: {
      id = R.id.iv_ai_agent;
      ImageView ivAiAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAiAgent == null) {
        break missingId;
      }

      id = R.id.lottie_class;
      LottieAnimationView lottieClass = ViewBindings.findChildViewById(rootView, id);
      if (lottieClass == null) {
        break missingId;
      }

      id = R.id.lottie_home;
      LottieAnimationView lottieHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieHome == null) {
        break missingId;
      }

      id = R.id.lottie_mine;
      LottieAnimationView lottieMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieMine == null) {
        break missingId;
      }

      id = R.id.lottie_statistics;
      LottieAnimationView lottieStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lottieStatistics == null) {
        break missingId;
      }

      id = R.id.lottie_study;
      LottieAnimationView lottieStudy = ViewBindings.findChildViewById(rootView, id);
      if (lottieStudy == null) {
        break missingId;
      }

      id = R.id.root_ai_agent;
      ConstraintLayout rootAiAgent = ViewBindings.findChildViewById(rootView, id);
      if (rootAiAgent == null) {
        break missingId;
      }

      id = R.id.root_class;
      ConstraintLayout rootClass = ViewBindings.findChildViewById(rootView, id);
      if (rootClass == null) {
        break missingId;
      }

      id = R.id.root_home;
      ConstraintLayout rootHome = ViewBindings.findChildViewById(rootView, id);
      if (rootHome == null) {
        break missingId;
      }

      id = R.id.root_mine;
      ConstraintLayout rootMine = ViewBindings.findChildViewById(rootView, id);
      if (rootMine == null) {
        break missingId;
      }

      id = R.id.root_statistics;
      ConstraintLayout rootStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rootStatistics == null) {
        break missingId;
      }

      id = R.id.root_wrongquestion;
      ConstraintLayout rootWrongquestion = ViewBindings.findChildViewById(rootView, id);
      if (rootWrongquestion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new TabMainBinding((LinearLayout) rootView, ivAiAgent, lottieClass, lottieHome,
          lottieMine, lottieStatistics, lottieStudy, rootAiAgent, rootClass, rootHome, rootMine,
          rootStatistics, rootWrongquestion);
    }
    // Converts the numeric ID of the first missing view into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails immediately instead of producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
