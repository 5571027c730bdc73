/*
 * Binds homework questions to two row layouts: objective rows built around a WorkChooseView, and
 * rows for type ids 4 and 14 that show either the submitted images or a picker for adding photos
 * and drawings. getView picks the layout through getItemViewType and reuses a view holder kept in
 * the row's tag. It then hands off to handleObjective or handleSB, which share setQuestionTitle
 * and setAnswerStatus. Flags read from homeworkDetailBean (submitted, after, vote, answers
 * published) and from each question bean decide what is shown. Expand toggles write back into the
 * question beans and call notifyDataSetChanged, so the next bind redraws the row; user actions
 * leave through the two listener interfaces.
 */
package cn.com.melvonex.b_module_class.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.melvonex.b_module_class.R;
import cn.com.melvonex.b_module_class.util.ImagePickUtils;
import cn.com.melvonex.b_module_class.util.NoDoubleClickListener;
import cn.com.melvonex.b_module_class.view.CustomGridView;
import cn.com.melvonex.b_module_class.view.WorkChooseView;
import cn.com.melvonex.b_module_class.view.WorkGoodAnswerItemView;
import cn.com.melvonex.b_module_class.view.WorkHistoryItemSBView;
import cn.com.melvonex.b_module_class.view.WorkHistoryItemView;
import cn.com.melvonex.b_module_class.view.WorkImageResultView;
import cn.com.dratavo.a_common.app.event.LiveBus;
import cn.com.dratavo.a_common.app.util.StringUtils;
import cn.com.dratavo.a_common.data.ebook.BankQuestionBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestAnswerBean;
import cn.com.dratavo.a_common.data.ebook.HomeworkTestBean;
import cn.com.dratavo.a_common.data.ebook.ImageItem;
import cn.com.dratavo.a_common.data.ebook.LegacyClassHomeworkDetailBean;
import cn.com.dratavo.a_common.ebook.config.QuestionType;
import cn.com.dratavo.a_common.ui.base.BaseActivity;

import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;

public class WorkCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list read on every bind; the expand flags the toggles write into its beans persist
     * because the same bean objects are read again on the next bind.
     */
    private ArrayList<BankQuestionBean> questions;

    private LegacyClassHomeworkDetailBean homeworkDetailBean;
    private HomeworkTestBean workTestBean;
    /**
     * When true, the photo limit drops from 10 to 3, and the title and status also check whether
     * the single question was submitted.
     */
    private boolean isClazz;
    /**
     * Besides firing the add-photo and add-draw buttons, this same listener is handed to each
     * image-picker adapter that initRelativeView creates.
     */
    public OnAddPhotoClickListener onAddPhotoClickListener;
    public OnObjectiveListener onObjectiveListener;

    View view;

    // type = 0 是选择题
    // type = 1 是简答论述题类型   具体有哪些问题见 QuestionType
    public WorkCardAdapter(BaseActivity context, ArrayList<BankQuestionBean> questions,
                           HomeworkTestBean workTestBean,
                           LegacyClassHomeworkDetailBean homeworkDetailBean,
                           boolean isClazz) {
        this.context = context;
        this.questions = questions;
        this.workTestBean = workTestBean;
        this.homeworkDetailBean = homeworkDetailBean;
        this.isClazz = isClazz;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list falls back to type 0 instead of indexing into it.
        if (questions == null || questions.size() == 0) return 0;
        int type = questions.get(position).getTypeId();
        // Type ids 4 and 14 map to the image-answer layout (1); every other id, e.g. 2, maps to
        // the objective layout (0).
        return type == 4 || type == 14 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so ListView only passes back a
        // recycled row of the same layout and the tag casts in getView stay valid.
        return 2;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int i) {
        return questions == null ? null : questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids follow list order rather than question
        // identity.
        return i;
    }

    @Override
    public View getView(
            int position,
            View convertView,
            ViewGroup viewGroup)
    {
        int type = getItemViewType(position);
        ViewHolderSMJ holderSMJ = null;
        ViewHolderSB holderSB = null;
        // A holder is built only when a row is first inflated and is stored in the tag; recycled
        // rows skip every findViewById call.
        if (type == 0) {
            if (convertView == null) {
                holderSMJ = new ViewHolderSMJ();
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.fragment_work_detail_card_item_type_1, null);

                holderSMJ.ll_root = convertView.findViewById(R.id.ll_root);
                holderSMJ.ques_title = convertView.findViewById(R.id.ques_title);
                holderSMJ.ques_rightanswer = convertView.findViewById(R.id.ques_rightanswer);

                holderSMJ.ll_history_root = convertView.findViewById(R.id.ll_history_root);
                holderSMJ.ll_history = convertView.findViewById(R.id.ll_history);
                holderSMJ.tv_check_detail = convertView.findViewById(R.id.tv_check_detail);
                holderSMJ.tv_unknown = convertView.findViewById(R.id.tv_unknown);

                holderSMJ.ques_choose_gridview = convertView.findViewById(R.id.ques_choose_gridview);
                convertView.setTag(holderSMJ);
            } else {
                holderSMJ = (ViewHolderSMJ) convertView.getTag();
            }
        } else if (type == 1) {
            if (convertView == null) {
                holderSB = new ViewHolderSB();
                convertView =
                        LayoutInflater.from(context).inflate(R.layout.fragment_work_detail_card_item_type_4, null);

                holderSB.ll_root = convertView.findViewById(R.id.ll_root);
                holderSB.ques_title = convertView.findViewById(R.id.ques_title);
                holderSB.ques_rightanswer = convertView.findViewById(R.id.ques_rightanswer);

                holderSB.ll_last_answer = convertView.findViewById(R.id.ll_last_answer);
                holderSB.gv_last_answer = convertView.findViewById(R.id.gv_last_answer);
                holderSB.tv_last_remark = convertView.findViewById(R.id.tv_last_remark);

                holderSB.add_data_root = convertView.findViewById(R.id.add_data_root);
                holderSB.add_data_tv = convertView.findViewById(R.id.add_data_tv);
                holderSB.add_photo = convertView.findViewById(R.id.add_photo);
                holderSB.add_draw = convertView.findViewById(R.id.add_draw);
                holderSB.add_data_gv = convertView.findViewById(R.id.add_data_gv);

                holderSB.ll_history_root = convertView.findViewById(R.id.ll_history_root);
                holderSB.ll_history = convertView.findViewById(R.id.ll_history);
                holderSB.tv_check_detail = convertView.findViewById(R.id.tv_check_detail);

                holderSB.ques_goodanswer = convertView.findViewById(R.id.ques_goodanswer);
                holderSB.ll_good_root = convertView.findViewById(R.id.ll_good_root);
                holderSB.ll_good = convertView.findViewById(R.id.ll_good);
                holderSB.tv_check_good = convertView.findViewById(R.id.tv_check_good);
                convertView.setTag(holderSB);
            } else {
                holderSB = (ViewHolderSB) convertView.getTag();
            }

        }

        // Binding runs for new and recycled rows alike, so each handler has to reset every view it
        // may have changed while showing another question.
        BankQuestionBean info = questions.get(position);
        switch (type) {
            case 0:
                handleObjective(position, holderSMJ, info);
                break;
            case 1:
                handleSB(position, holderSB, info);
                break;
        }

        return convertView;
    }

    /**
     * 选择题
     */
    private void handleObjective(final int position, ViewHolderSMJ holder, final BankQuestionBean info) {
        // Passing false means the earned score in the title appears only once answers are
        // published.
        setQuestionTitle(holder.ques_title, position, info, false);

        setAnswerStatus(info, holder.ll_root, holder.ques_rightanswer, false);

        // Unsupported types show the tv_unknown placeholder instead of the choice grid, although
        // initData below still runs either way.
        holder.tv_unknown.setVisibility(QuestionType.isSupport(info.getTypeId()) ? View.GONE : View.VISIBLE);
        holder.ques_choose_gridview.setVisibility(QuestionType.isSupport(info.getTypeId()) ? View.VISIBLE : View.GONE);
        // The callback forwards this row's position and the string from the choice view, and only
        // fires when a listener is set.
        holder.ques_choose_gridview.initData(homeworkDetailBean, workTestBean, isClazz, info, s -> {
            if (onObjectiveListener != null) {
                onObjectiveListener.onObjectiveResult(position, s);
            }
        });

        // History is shown only when there are earlier answers and the homework is submitted;
        // otherwise the whole block is hidden.
        final boolean checkHistory = info.getHistoryAnswerList().size() > 0;
        if (checkHistory && homeworkDetailBean.isSubmitted()) {
            holder.ll_history_root.setVisibility(View.VISIBLE);

            // Children are cleared on every bind because a recycled row may still hold another
            // question's history items.
            holder.ll_history.removeAllViews();
            if (checkHistory && info.isExpand()) {
                holder.ll_history.setVisibility(View.VISIBLE);
                for (int index = 0; index < info.getHistoryAnswerList().size(); index++) {
                    WorkHistoryItemView historyItemView = new WorkHistoryItemView(holder.ll_history.getContext());
                    historyItemView.initData(homeworkDetailBean, workTestBean, info, index);
                    holder.ll_history.addView(historyItemView);
                }
            }
            holder.ll_history.setVisibility(info.isExpand() ? View.VISIBLE : View.GONE);
            holder.tv_check_detail.setText(info.isExpand() ? "收起历史答案" : "查看历史答案");

            Drawable drawable =
                    context.getResources().getDrawable(info.isExpand() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
            holder.tv_check_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Flipping the flag on the bean and refreshing the list rebinds this row, so the
            // label, arrow and item list all follow from isExpand.
            holder.tv_check_detail.setOnClickListener(view -> {
                info.setExpand(!info.isExpand());
                notifyDataSetChanged();
            });
        } else {
            holder.ll_history_root.setVisibility(View.GONE);
        }
    }

    /**
     * 操作题
     */
    private void handleSB(final int position, ViewHolderSB holder, BankQuestionBean info) {
        // Passing true lets the score show before answers are published and sends setAnswerStatus
        // into its marking-state branch.
        setQuestionTitle(holder.ques_title, position, info, true);

        setAnswerStatus(info, holder.ll_root, holder.ques_rightanswer, true);

        setGoodAnswerStatus(info, holder.ques_goodanswer);

        // Read-only when the homework is submitted or past (isAfter) and this question is not set
        // for redo; e.g. isAfter true with redo false shows the earlier images, while redo true
        // reopens the add-answer area.
        if ((homeworkDetailBean.isSubmitted() || homeworkDetailBean.isAfter()) && !info.isRedo()) {
            holder.add_data_root.setVisibility(View.GONE);
            holder.ll_last_answer.setVisibility(View.VISIBLE);
            holder.gv_last_answer.initData(info.getNewStudentAnswer());
            // Hidden first so a recycled row does not keep another question's remark when this one
            // has none.
            holder.tv_last_remark.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getRemark())) {
                holder.tv_last_remark.setText("教师评语：" + info.getRemark());
                holder.tv_last_remark.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_last_answer.setVisibility(View.GONE);
            holder.add_data_root.setVisibility(View.VISIBLE);
            initRelativeView(position, holder, info);
            // In edit mode the row turns grey (f2f2f2) when the bean reports a missing file, and
            // white otherwise.
            holder.ll_root.setBackgroundColor(ContextCompat.getColor(context,
                    info.isHasNoExistFile() ? R.color.color_f2f2f2 : R.color.white));
        }

        handleHistoryView(holder, info);

        handleGoodAnswerView(holder, info);
    }

    /**
     * Same rules as the objective history block, but each entry is a WorkHistoryItemSBView built
     * from the question and the entry's index.
     */
    private void handleHistoryView(ViewHolderSB holder, BankQuestionBean info) {
        final boolean checkHistory = info.getHistoryAnswerList().size() > 0;
        if (checkHistory && homeworkDetailBean.isSubmitted()) {

            holder.ll_history_root.setVisibility(View.VISIBLE);

            holder.ll_history.removeAllViews();
            if (checkHistory && info.isExpand()) {

                holder.ll_history.setVisibility(View.VISIBLE);
                for (int index = 0; index < info.getHistoryAnswerList().size(); index++) {
                    WorkHistoryItemSBView historyItemView = new WorkHistoryItemSBView(holder.ll_history.getContext());
                    historyItemView.initData(info, index);
                    holder.ll_history.addView(historyItemView);
                }
            }
            holder.ll_history.setVisibility(info.isExpand() ? View.VISIBLE : View.GONE);
            holder.tv_check_detail.setText(info.isExpand() ? "收起历史答案" : "查看历史答案");

            final Drawable drawable =
                    context.getResources().getDrawable(info.isExpand() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
            holder.tv_check_detail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tv_check_detail.setOnClickListener(view -> {
                info.setExpand(!info.isExpand());
                notifyDataSetChanged();
            });
        } else {
            holder.ll_history_root.setVisibility(View.GONE);
        }
    }

    /**
     * Good answers need a non-empty list, a submitted homework and no redo; the expand state is
     * kept separately in isGoodExpand.
     */
    private void handleGoodAnswerView(ViewHolderSB holder, BankQuestionBean info) {
        final boolean checkGoodAnswer = info.getGoodAnswerList().size() > 0;

        if (checkGoodAnswer && homeworkDetailBean.isSubmitted() && !info.isRedo()) {

            holder.ll_good_root.setVisibility(View.VISIBLE);

            holder.ll_good.removeAllViews();
            if (checkGoodAnswer && info.isGoodExpand()) {
                holder.ll_good.setVisibility(View.VISIBLE);
                for (int i = 0; i < info.getGoodAnswerList().size(); i++) {
                    WorkGoodAnswerItemView goodAnswerItemView = new WorkGoodAnswerItemView(holder.ll_good.getContext());
                    // Elements of the good-answer list are cast to HomeworkTestAnswerBean, and
                    // each view also receives its index.
                    goodAnswerItemView.initData((HomeworkTestAnswerBean) info.getGoodAnswerList().get(i), i);
                    holder.ll_good.addView(goodAnswerItemView);
                }
            }

            holder.ll_good.setVisibility(info.isGoodExpand() ? View.VISIBLE : View.GONE);
            holder.tv_check_good.setText(info.isGoodExpand() ? "收起优秀答案" : "查看优秀答案");

            final Drawable drawable =
                    context.getResources().getDrawable(info.isGoodExpand() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
            holder.tv_check_good.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

            holder.tv_check_good.setOnClickListener(view -> {
                info.setGoodExpand(!info.isGoodExpand());
                notifyDataSetChanged();
            });
        } else {
            holder.ll_good_root.setVisibility(View.GONE);
        }
    }

    private void initRelativeView(int position, ViewHolderSB holder, BankQuestionBean info) {
        // Answer images are copied into a fresh list for the picker adapter, and a null or empty
        // answer list becomes an empty one.
        ArrayList<ImageItem> images = new ArrayList<>();
        ArrayList<ImageItem> answerImages = info.getAnswerImageList();
        if (answerImages != null && answerImages.size() > 0) {
            images.addAll(answerImages);
        }
        // A new picker adapter is made on each bind and given this row's position, which the
        // listener later receives as the parent position.
        WorkCardUndoImagePickerAdapter adapter =
                new WorkCardUndoImagePickerAdapter(context, images, position);

        holder.add_data_gv.setAdapter(adapter);

        adapter.setOnAddPhotoClickListener(onAddPhotoClickListener);

        // 类型 1 为照片，4 为画板
        final int numImage = ImagePickUtils.getImageListByType(images, 1).size();
        final int numDraw = ImagePickUtils.getImageListByType(images, 4).size();
        // Buttons at the limit are dimmed; e.g. with isClazz false and 10 photos, 10 < 10 fails
        // and alpha becomes 0.5, while with isClazz true the same happens from 3 photos.
        holder.add_photo.setAlpha(numImage < (isClazz ? 3 : 10) ? 1 : 0.5f);
        holder.add_draw.setAlpha(numDraw < 3 ? 1 : 0.5f);
        // The hint text changes once at least one image of any type exists.
        if (images.size() == 0) {
            holder.add_data_tv.setText("点击下方照片/画板/点阵笔作为答案");
        } else {
            holder.add_data_tv.setText("点击下方按钮，继续添加");
        }

        // The counts are captured at bind time; a dimmed button still fires, passing its count so
        // the listener can enforce the limit.
        holder.add_photo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onAddPhotoClickListener != null) {
                    onAddPhotoClickListener.clickAddPhoto(numImage, position);
                }
            }
        });

        holder.add_draw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (onAddPhotoClickListener != null) {
                    // getClickPosition is read when the button is clicked, not when the row is
                    // bound.
                    onAddPhotoClickListener.clickAddDraw(numDraw, position, adapter.getClickPosition());
                }
            }
        });
    }

    /**
     * Builds a spanned title from the sequence name, the type name and, when a score exists,
     * either the full score or the earned score over it.
     */
    private void setQuestionTitle(TextView ques_title, int position, BankQuestionBean info, boolean showAnswerStatus) {
        SpanUtils builder = SpanUtils.with(ques_title);

        String seq = info.getSeqNumName();
        builder.append(seq + ".")
                .append(QuestionType.getTypeName(info.getTypeId()));

        // Without a score the title is only sequence and type, e.g. "3." followed by the type
        // name.
        if (StringUtils.isEmpty(info.getScore())) {
            builder.create();
            return;
        }

        // All conditions must hold to show the earned score; in class mode the single question
        // must also be submitted, and a missing earned score falls back to the full-score form.
        if (homeworkDetailBean.isSubmitted() // 作业已提交
                && info.isCheck()    // 题目已批改
                && !info.isRedo() // 本次作业中不是重做状态
                && (!isClazz || info.isSubmitted())
                && !StringUtils.isEmpty(info.getMyScore()) && (homeworkDetailBean.isPublishAnswerStatus() || showAnswerStatus)) {

            // Each setForegroundColor colours the text appended just before it, giving grey
            // brackets around a green earned score, e.g. " ( 8/10 分 )".
            builder.append(" ( ").setForegroundColor(ContextCompat.getColor(context, R.color.color_808080));
            builder.append(info.getMyScore()).setForegroundColor(ContextCompat.getColor(context, R.color.color_3eb296));
            builder.append("/" + info.getScore() + " 分 )").setForegroundColor(ContextCompat.getColor(context, R.color.color_808080));
        } else {
            builder.append(" ( " + info.getScore() + " 分 )").setForegroundColor(ContextCompat.getColor(context, R.color.color_808080));
        }
        builder.create();
    }

    /**
     * Fills the status label in a fixed order: not yet submitted, vote, redo, then the branch
     * chosen by showAnswerStatus, and finally right or wrong.
     */
    private void setAnswerStatus(BankQuestionBean info, View llRoot, TextView answerStatus,boolean showAnswerStatus) {
        // Before submission and before isAfter the label is hidden and the row click is cleared,
        // so a recycled row loses any vote handler.
        if (!homeworkDetailBean.isSubmitted() && !homeworkDetailBean.isAfter()) {
            answerStatus.setVisibility(View.GONE);
            llRoot.setOnClickListener(null);
            return;
        }

        // Vote homework replaces every other status with a vote-details link on the whole row.
        if (homeworkDetailBean.isScreenShotVote()) {   // 是投票题
            setVoteStatus(info, llRoot, answerStatus);
            return;
        }

        answerStatus.setVisibility(View.VISIBLE);
        SpanUtils builder = SpanUtils.with(answerStatus);

        if (info.isRedo()) { // 是重做题
            builder.append("待重做").setForegroundColor(context.getResources().getColor(R.color.color_fff9b176));
            builder.create();
            return;
        }

        // The image-answer path reports marking state instead of submission and publication state.
        if (showAnswerStatus) {
            if (!info.isCheck()) {  // 未批改
                // An unmarked question with no images gets an empty label; with images it shows
                // 待判分.
                builder.append(info.getAnswerImageList().size() <= 0 ? "" : "待判分")
                        .setForegroundColor(context.getResources().getColor(R.color.color_aaa));
                builder.create();
                return;
            } else if (isClazz && StringUtils.isNotEmpty(info.getScore())){
                builder.create();
                return;
            }
        }else {
            // Objective checks run in order, and the first match wins: not submitted (class mode
            // only), not answered, answers not yet published, no answer key.
            if (isClazz && !info.isSubmitted()) {    // 本题未提交
                builder.append("未提交")
                        .setForegroundColor(context.getResources().getColor(R.color.color_aaa));
                builder.create();
                return;
            } else if (!info.isDone() || StringUtils.isEmpty(info.getAnswerString())) {
                builder.append("未作答").setForegroundColor(context.getResources().getColor(R.color.color_aaa));
                builder.create();
                return;
            } else if (!homeworkDetailBean.isPublishAnswerStatus()) {
                builder.append("待公布答案").setForegroundColor(context.getResources().getColor(R.color.color_aaa));
                builder.create();
                return;
            } else if (TextUtils.isEmpty(info.getAnswer())) {
                builder.append("待判分").setForegroundColor(context.getResources().getColor(R.color.color_aaa));
                builder.create();
                return;
            }
        }

        // Reached only when no earlier branch returned: green 正确 when isRight is true, orange 错误
        // otherwise.
        builder.append(info.isRight() ? "正确" : "错误")
                .setForegroundColor(context.getResources().getColor(info.isRight() ? R.color.color_38c3a1 : R.color.color_fff9b176));
        builder.create();

    }

    /**
     * The good-answer badge shows only for questions flagged as good answers after submission and
     * outside redo.
     */
    private void setGoodAnswerStatus(BankQuestionBean info, TextView answerStatus) {
        if (homeworkDetailBean.isSubmitted() && !info.isRedo()) {
            answerStatus.setVisibility(info.isGoodAnswer() ? View.VISIBLE : View.GONE);
            return;
        }
        answerStatus.setVisibility(View.GONE);
    }

    /**
     * Shows a green vote-details label; tapping anywhere on the row publishes the question through
     * LiveBus.
     */
    public void setVoteStatus(BankQuestionBean info, View llRoot, TextView answerStatus) {
        answerStatus.setVisibility(View.VISIBLE);
        SpanUtils builder = SpanUtils.with(answerStatus);
        builder.append("投票详情").setForegroundColor(ContextCompat.getColor(context, R.color.color_3eb296));
        builder.create();
        // The event key is the string subscribers must listen on, and the question bean travels as
        // the payload.
        llRoot.setOnClickListener(view -> LiveBus.get().postEvent("work_key_class_vote_result", info));
    }

    /**
     * 选择题
     */
    class ViewHolderSMJ {
        private View ll_root;
        private TextView ques_title;
        private TextView ques_rightanswer;
        private LinearLayout ll_history_root;
        private LinearLayout ll_history;
        private TextView tv_check_detail;
        private TextView tv_unknown;
        private WorkChooseView ques_choose_gridview;
    }

    /**
     * 操作题
     */
    class ViewHolderSB {
        private View ll_root;
        private TextView ques_title;
        private TextView ques_rightanswer;

        private LinearLayout ll_history_root;
        private LinearLayout ll_history;
        private TextView tv_check_detail;

        private LinearLayout ll_last_answer;
        private WorkImageResultView gv_last_answer;
        private TextView tv_last_remark;

        private TextView ques_goodanswer;
        private LinearLayout ll_good_root;
        private LinearLayout ll_good;
        private TextView tv_check_good;

        private LinearLayout add_data_root;
        private TextView add_data_tv;
        private Button add_photo;
        private Button add_draw;
        private CustomGridView add_data_gv;
    }

    /**
     * Receives picker actions; the row position is the question index, and parentPosition is the
     * picker adapter's click position or the owning question row.
     */
    public interface OnAddPhotoClickListener {
        void clickAddPhoto(int numImage, int position);

        /**
         * numDraw is the count of drawings (image type 4) at bind time, which the receiver can
         * compare against the limit of 3.
         */
        void clickAddDraw(int numDraw, int position, int parentPosition);

        void clickImage(int position, ArrayList<ImageItem> images, int clickPosition, int parentPosition);

        void deleteImage(ImageItem imageItem, ArrayList<ImageItem> images, int position, int parentPosition);
    }

    /**
     * Reports the string produced by a row's choice view together with that row's position.
     */
    public interface OnObjectiveListener {
        void onObjectiveResult(int position, String result);
    }

    /**
     * Set this before the list binds, since the rows pass the listener on to each picker adapter
     * as they are bound.
     */
    public void setOnAddPhotoClickListener(OnAddPhotoClickListener l) {
        this.onAddPhotoClickListener = l;
    }

    public void setOnObjectiveListener(OnObjectiveListener onObjectiveListener) {
        this.onObjectiveListener = onObjectiveListener;
    }
}
