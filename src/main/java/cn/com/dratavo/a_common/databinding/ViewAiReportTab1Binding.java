/*
 * Gives typed access to one inflated R.layout.view_ai_report_tab1 tree: its ScrollView root plus
 * 36 views found beneath it by id. Callers either use inflate, which builds the tree with a
 * LayoutInflater and passes it on, or call bind on a tree they already hold. Both paths end in
 * bind, the only code that calls the private constructor. bind looks up every required id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find, so an
 * instance exists only once every lookup has succeeded. All references are final, so a binding
 * stays tied to the one tree it was built from.
 */
package cn.com.dratavo.a_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.a_common.R;
import cn.com.dratavo.a_common.app.widget.StarRatingBar;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

public final class ViewAiReportTab1Binding implements ViewBinding {
  /**
   * Held as a ScrollView because bind casts the root to that type, and that type is also the
   * covariant return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bind looks these views up in the same order as the fields are declared here, starting with
   * this one, so a reported missing id is always the first absent one in this order.
   */
  @NonNull
  public final Barrier commentBottomBarrier;

  /**
   * The three rating bars each need their own id in the layout; the references are final, so
   * callers can change the widgets' state but cannot replace the widgets.
   */
  @NonNull
  public final StarRatingBar filterRationBar01;

  @NonNull
  public final StarRatingBar filterRationBar02;

  @NonNull
  public final StarRatingBar filterRationBar03;

  @NonNull
  public final ImageView ivLogoPower;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView labelCompositionAiComment;

  @NonNull
  public final TextView labelCompositionAiSuggestions;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llCard;

  @NonNull
  public final LinearLayout llCommentCn;

  @NonNull
  public final ConstraintLayout llCommentEn;

  @NonNull
  public final ConstraintLayout llContent;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot() refer to
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView llReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCompositionAiComment;

  @NonNull
  public final TextView tvCompositionAiLabel;

  @NonNull
  public final TextView tvCompositionAiLabel2;

  @NonNull
  public final TextView tvCompositionAiSuggestions;

  @NonNull
  public final TextView tvCompositionEn01;

  @NonNull
  public final TextView tvCompositionEn01Label;

  @NonNull
  public final TextView tvCompositionEn02;

  @NonNull
  public final TextView tvCompositionEn02Label;

  @NonNull
  public final TextView tvCompositionEn03;

  @NonNull
  public final TextView tvCompositionEn03Label;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvNumber;

  /**
   * These six TextViews are bound one at a time, and bind fails if any single one of their ids is
   * absent.
   */
  @NonNull
  public final TextView tvProgress01;

  @NonNull
  public final TextView tvProgress02;

  @NonNull
  public final TextView tvProgress03;

  @NonNull
  public final TextView tvProgress04;

  @NonNull
  public final TextView tvProgress05;

  @NonNull
  public final TextView tvProgress06;

  @NonNull
  public final TextView tvReviewResultTips;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final AppCompatTextView tvTitlePower;

  /**
   * Typed as the project class MyWebView, so the view under this id must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MyWebView webViewAiReportChart;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * except the root; the constructor only stores them.
   */
  private ViewAiReportTab1Binding(@NonNull ScrollView rootView, @NonNull Barrier commentBottomBarrier,
      @NonNull StarRatingBar filterRationBar01, @NonNull StarRatingBar filterRationBar02,
      @NonNull StarRatingBar filterRationBar03, @NonNull ImageView ivLogoPower,
      @NonNull ImageView ivProgress, @NonNull TextView labelCompositionAiComment,
      @NonNull TextView labelCompositionAiSuggestions, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llCard, @NonNull LinearLayout llCommentCn,
      @NonNull ConstraintLayout llCommentEn, @NonNull ConstraintLayout llContent,
      @NonNull ScrollView llReport, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCompositionAiComment, @NonNull TextView tvCompositionAiLabel,
      @NonNull TextView tvCompositionAiLabel2, @NonNull TextView tvCompositionAiSuggestions,
      @NonNull TextView tvCompositionEn01, @NonNull TextView tvCompositionEn01Label,
      @NonNull TextView tvCompositionEn02, @NonNull TextView tvCompositionEn02Label,
      @NonNull TextView tvCompositionEn03, @NonNull TextView tvCompositionEn03Label,
      @NonNull TextView tvGrade, @NonNull TextView tvNumber, @NonNull TextView tvProgress01,
      @NonNull TextView tvProgress02, @NonNull TextView tvProgress03, @NonNull TextView tvProgress04,
      @NonNull TextView tvProgress05, @NonNull TextView tvProgress06,
      @NonNull TextView tvReviewResultTips, @NonNull TextView tvScore,
      @NonNull AppCompatTextView tvTitlePower, @NonNull MyWebView webViewAiReportChart) {
    this.rootView = rootView;
    this.commentBottomBarrier = commentBottomBarrier;
    this.filterRationBar01 = filterRationBar01;
    this.filterRationBar02 = filterRationBar02;
    this.filterRationBar03 = filterRationBar03;
    this.ivLogoPower = ivLogoPower;
    this.ivProgress = ivProgress;
    this.labelCompositionAiComment = labelCompositionAiComment;
    this.labelCompositionAiSuggestions = labelCompositionAiSuggestions;
    this.llBottom = llBottom;
    this.llCard = llCard;
    this.llCommentCn = llCommentCn;
    this.llCommentEn = llCommentEn;
    this.llContent = llContent;
    this.llReport = llReport;
    this.progressBar = progressBar;
    this.tvCompositionAiComment = tvCompositionAiComment;
    this.tvCompositionAiLabel = tvCompositionAiLabel;
    this.tvCompositionAiLabel2 = tvCompositionAiLabel2;
    this.tvCompositionAiSuggestions = tvCompositionAiSuggestions;
    this.tvCompositionEn01 = tvCompositionEn01;
    this.tvCompositionEn01Label = tvCompositionEn01Label;
    this.tvCompositionEn02 = tvCompositionEn02;
    this.tvCompositionEn02Label = tvCompositionEn02Label;
    this.tvCompositionEn03 = tvCompositionEn03;
    this.tvCompositionEn03Label = tvCompositionEn03Label;
    this.tvGrade = tvGrade;
    this.tvNumber = tvNumber;
    this.tvProgress01 = tvProgress01;
    this.tvProgress02 = tvProgress02;
    this.tvProgress03 = tvProgress03;
    this.tvProgress04 = tvProgress04;
    this.tvProgress05 = tvProgress05;
    this.tvProgress06 = tvProgress06;
    this.tvReviewResultTips = tvReviewResultTips;
    this.tvScore = tvScore;
    this.tvTitlePower = tvTitlePower;
    this.webViewAiReportChart = webViewAiReportChart;
  }

  /**
   * Returns the same object as llReport, because bind passes the one cast root for both.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent to build layout params from, and
   * the root stays detached until the caller adds getRoot() to a container.
   */
  @NonNull
  public static ViewAiReportTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. Passing parent still lets the inflater build layout
   * params for the root from the layout's attributes. If attachToParent is true, parent must be
   * non-null, because parent.addView is then called directly and a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewAiReportTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_report_tab1, parent, false);
    // Attaching happens before bind runs, so the root is already inside parent even if bind then
    // throws for a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ScrollView and contains all 36 ids, whether it came from
   * inflate or from elsewhere.
   */
  @NonNull
  public static ViewAiReportTab1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The only normal exit from this labeled block is the return at its end; every other exit is a
    // break, with id set to the lookup that returned null.
    missingId: {
      // Example: if the first three ids are present but R.id.filterRationBar02 is missing, the
      // block breaks with id equal to that value, the exception carries its resource name, and no
      // later id is checked.
      id = R.id.comment_bottom_barrier;
      // findChildViewById is generic, so this assignment carries an implicit cast: a view under
      // this id that is not a Barrier throws a ClassCastException here, not the missing-view
      // exception.
      Barrier commentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.filterRationBar01;
      StarRatingBar filterRationBar01 = ViewBindings.findChildViewById(rootView, id);
      if (filterRationBar01 == null) {
        break missingId;
      }

      id = R.id.filterRationBar02;
      StarRatingBar filterRationBar02 = ViewBindings.findChildViewById(rootView, id);
      if (filterRationBar02 == null) {
        break missingId;
      }

      id = R.id.filterRationBar03;
      StarRatingBar filterRationBar03 = ViewBindings.findChildViewById(rootView, id);
      if (filterRationBar03 == null) {
        break missingId;
      }

      id = R.id.iv_logo_power;
      ImageView ivLogoPower = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPower == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.label_composition_ai_comment;
      TextView labelCompositionAiComment = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionAiComment == null) {
        break missingId;
      }

      id = R.id.label_composition_ai_suggestions;
      TextView labelCompositionAiSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (labelCompositionAiSuggestions == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ConstraintLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_comment_cn;
      LinearLayout llCommentCn = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCn == null) {
        break missingId;
      }

      id = R.id.ll_comment_en;
      ConstraintLayout llCommentEn = ViewBindings.findChildViewById(rootView, id);
      if (llCommentEn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ScrollView. Because it comes
      // after thirteen lookups, a tree that also lacks one of those ids fails first with the
      // missing-view exception.
      ScrollView llReport = (ScrollView) rootView;

      // id is reassigned before every lookup, so the value read after the block always matches the
      // view that came back null.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_comment;
      TextView tvCompositionAiComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiComment == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_label;
      TextView tvCompositionAiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiLabel == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_label2;
      TextView tvCompositionAiLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_composition_ai_suggestions;
      TextView tvCompositionAiSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionAiSuggestions == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_01;
      TextView tvCompositionEn01 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn01 == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_01_label;
      TextView tvCompositionEn01Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn01Label == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_02;
      TextView tvCompositionEn02 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn02 == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_02_label;
      TextView tvCompositionEn02Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn02Label == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_03;
      TextView tvCompositionEn03 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn03 == null) {
        break missingId;
      }

      id = R.id.tv_composition_en_03_label;
      TextView tvCompositionEn03Label = ViewBindings.findChildViewById(rootView, id);
      if (tvCompositionEn03Label == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The six progress lookups break independently, so only the lowest-numbered absent one is
      // reported.
      id = R.id.tv_progress_01;
      TextView tvProgress01 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress01 == null) {
        break missingId;
      }

      id = R.id.tv_progress_02;
      TextView tvProgress02 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress02 == null) {
        break missingId;
      }

      id = R.id.tv_progress_03;
      TextView tvProgress03 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress03 == null) {
        break missingId;
      }

      id = R.id.tv_progress_04;
      TextView tvProgress04 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress04 == null) {
        break missingId;
      }

      id = R.id.tv_progress_05;
      TextView tvProgress05 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress05 == null) {
        break missingId;
      }

      id = R.id.tv_progress_06;
      TextView tvProgress06 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress06 == null) {
        break missingId;
      }

      id = R.id.tv_review_result_tips;
      TextView tvReviewResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewResultTips == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_title_power;
      AppCompatTextView tvTitlePower = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePower == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local view variable in the block holds a
      // non-null reference.
      id = R.id.webView_ai_report_chart;
      MyWebView webViewAiReportChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewAiReportChart == null) {
        break missingId;
      }

      // The root is cast to ScrollView again for the rootView argument, so rootView and llReport
      // receive the same object.
      return new ViewAiReportTab1Binding((ScrollView) rootView, commentBottomBarrier,
          filterRationBar01, filterRationBar02, filterRationBar03, ivLogoPower, ivProgress,
          labelCompositionAiComment, labelCompositionAiSuggestions, llBottom, llCard, llCommentCn,
          llCommentEn, llContent, llReport, progressBar, tvCompositionAiComment, tvCompositionAiLabel,
          tvCompositionAiLabel2, tvCompositionAiSuggestions, tvCompositionEn01, tvCompositionEn01Label,
          tvCompositionEn02, tvCompositionEn02Label, tvCompositionEn03, tvCompositionEn03Label,
          tvGrade, tvNumber, tvProgress01, tvProgress02, tvProgress03, tvProgress04, tvProgress05,
          tvProgress06, tvReviewResultTips, tvScore, tvTitlePower, webViewAiReportChart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers of inflate or bind never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
