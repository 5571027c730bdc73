/*
 * Wraps the views of the activity_wrong_analysis layout in one object of typed, non-null
 * references, so callers look each view up once rather than searching the tree again. Control
 * flows from either inflate overload, which inflates the layout and hands its root to bind, which
 * finds every required child by resource id and passes them all to the private constructor. A
 * caller that already has an inflated root can call bind directly. Each reference is final, so a
 * binding always points at the same view tree it was built from, and getRoot gives back the
 * top-level ConstraintLayout of that tree.
 */
package cn.com.dratavo.b_module_wrongquestion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.app.widget.webview.MyWebView;
import cn.com.dratavo.b_module_wrongquestion.R;

public final class ActivityWrongAnalysisBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it was given to ConstraintLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyQuestionType;

  @NonNull
  public final ImageView emptyTag;

  @NonNull
  public final ImageView emptyTopic;

  @NonNull
  public final ImageView emptyUnitTarget;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final View lineQuestionType;

  @NonNull
  public final ConstraintLayout llFilter;

  @NonNull
  public final ConstraintLayout llQuestionType;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llTagList;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llTopicList;

  @NonNull
  public final LinearLayout llUnitTarget;

  @NonNull
  public final LinearLayout llUnitTargetList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFilterTime;

  @NonNull
  public final TextView tvFixValue;

  @NonNull
  public final TextView tvQuestionType;

  @NonNull
  public final TextView tvWrongNum;

  /**
   * Typed as the custom MyWebView; because the id lookup returns whatever type is assigned to, a
   * layout that declares a plain WebView under this id would throw a ClassCastException inside
   * bind instead of reporting a missing view.
   */
  @NonNull
  public final MyWebView webView;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a non-null view; this is what makes each public field safe to use without
   * a null check.
   */
  private ActivityWrongAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyQuestionType, @NonNull ImageView emptyTag,
      @NonNull ImageView emptyTopic, @NonNull ImageView emptyUnitTarget,
      @NonNull View fakeStatusBar, @NonNull ImageView ivReturn, @NonNull View lineQuestionType,
      @NonNull ConstraintLayout llFilter, @NonNull ConstraintLayout llQuestionType,
      @NonNull LinearLayout llTag, @NonNull LinearLayout llTagList,
      @NonNull ConstraintLayout llTitle, @NonNull LinearLayout llTop, @NonNull LinearLayout llTopic,
      @NonNull LinearLayout llTopicList, @NonNull LinearLayout llUnitTarget,
      @NonNull LinearLayout llUnitTargetList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvFilterTime, @NonNull TextView tvFixValue,
      @NonNull TextView tvQuestionType, @NonNull TextView tvWrongNum, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.emptyQuestionType = emptyQuestionType;
    this.emptyTag = emptyTag;
    this.emptyTopic = emptyTopic;
    this.emptyUnitTarget = emptyUnitTarget;
    this.fakeStatusBar = fakeStatusBar;
    this.ivReturn = ivReturn;
    this.lineQuestionType = lineQuestionType;
    this.llFilter = llFilter;
    this.llQuestionType = llQuestionType;
    this.llTag = llTag;
    this.llTagList = llTagList;
    this.llTitle = llTitle;
    this.llTop = llTop;
    this.llTopic = llTopic;
    this.llTopicList = llTopicList;
    this.llUnitTarget = llUnitTarget;
    this.llUnitTargetList = llUnitTargetList;
    this.swipeRefresh = swipeRefresh;
    this.tvFilterTime = tvFilterTime;
    this.tvFixValue = tvFixValue;
    this.tvQuestionType = tvQuestionType;
    this.tvWrongNum = tvWrongNum;
    this.webView = webView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to generate layout params from and the root
   * element's own layout_ attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivityWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params, and the call returns the inflated root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_wrong_analysis, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required view it cannot find, so a layout edit
   * that removes or renames any of the 23 child ids fails here rather than at a later field
   * access.
   */
  @NonNull
  public static ActivityWrongAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and lands on the error path, with id
    // still holding the resource that was not found.
    missingId: {
      // The id is stored before each lookup so that, on failure, the error path knows which view
      // was missing; the order of these blocks decides which id is reported when several are
      // absent.
      id = R.id.empty_question_type;
      ImageView emptyQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (emptyQuestionType == null) {
        break missingId;
      }

      id = R.id.empty_tag;
      ImageView emptyTag = ViewBindings.findChildViewById(rootView, id);
      if (emptyTag == null) {
        break missingId;
      }

      id = R.id.empty_topic;
      ImageView emptyTopic = ViewBindings.findChildViewById(rootView, id);
      if (emptyTopic == null) {
        break missingId;
      }

      id = R.id.empty_unit_target;
      ImageView emptyUnitTarget = ViewBindings.findChildViewById(rootView, id);
      if (emptyUnitTarget == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.line_question_type;
      View lineQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (lineQuestionType == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      ConstraintLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_question_type;
      ConstraintLayout llQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionType == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_list;
      LinearLayout llTagList = ViewBindings.findChildViewById(rootView, id);
      if (llTagList == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_topic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.ll_topic_list;
      LinearLayout llTopicList = ViewBindings.findChildViewById(rootView, id);
      if (llTopicList == null) {
        break missingId;
      }

      id = R.id.ll_unit_target;
      LinearLayout llUnitTarget = ViewBindings.findChildViewById(rootView, id);
      if (llUnitTarget == null) {
        break missingId;
      }

      id = R.id.ll_unit_target_list;
      LinearLayout llUnitTargetList = ViewBindings.findChildViewById(rootView, id);
      if (llUnitTargetList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_filter_time;
      TextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTime == null) {
        break missingId;
      }

      id = R.id.tv_fix_value;
      TextView tvFixValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFixValue == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_wrong_num;
      TextView tvWrongNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongNum == null) {
        break missingId;
      }

      id = R.id.webView;
      MyWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast of the root assumes the layout's
      // outermost element is a ConstraintLayout.
      return new ActivityWrongAnalysisBinding((ConstraintLayout) rootView, emptyQuestionType,
          emptyTag, emptyTopic, emptyUnitTarget, fakeStatusBar, ivReturn, lineQuestionType,
          llFilter, llQuestionType, llTag, llTagList, llTitle, llTop, llTopic, llTopicList,
          llUnitTarget, llUnitTargetList, swipeRefresh, tvFilterTime, tvFixValue, tvQuestionType,
          tvWrongNum, webView);
    }
    // Turns the numeric id into its full resource name, package:type/entry; for example, if
    // tv_wrong_num is absent, id still holds R.id.tv_wrong_num and the message ends with that
    // layout package's id/tv_wrong_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
