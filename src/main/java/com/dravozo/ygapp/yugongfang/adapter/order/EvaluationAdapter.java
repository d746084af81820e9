/*
 * Shows a RecyclerView of ordered goods that the user can rate, describe and attach photos to.
 * Three lists are indexed by the same position: goods data, the image paths for each item, and the
 * score and text being edited. bindItem fills a ViewHolder according to commentStatus: 0 makes the
 * stars, text box, photo grid and submit button editable, while 1 shows the saved rating, text and
 * comment time read-only. Edits are written straight back into the position's ScoreAddContentBean.
 * Photo add, photo delete and submit are passed to listeners set from outside.
 */
package com.dravozo.ygapp.yugongfang.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dravozo.ygapp.yugongfang.R;
import com.dravozo.ygapp.yugongfang.adapter.SimpleTextWatcher;
import com.dravozo.ygapp.yugongfang.bean.order.AttributeValueBean;
import com.dravozo.ygapp.yugongfang.bean.order.EvaluationListBean;
import com.dravozo.ygapp.yugongfang.bean.order.ScoreAddContentBean;
import com.dravozo.ygapp.yugongfang.utils.ToastUtils;
import com.dravozo.ygapp.yugongfang.view.MyGridView;
import com.dravozo.ygapp.yugongfang.view.StarBar;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 评价adapter
 */

public class EvaluationAdapter extends RecyclerView.Adapter {

    /**
     * Goods rows; their count is the adapter's item count.
     */
    private List<EvaluationListBean> evaluationList;
    private Context context;
    /**
     * Image paths per row, parallel to evaluationList.
     */
    private List<List<String>> imageLists;

    /**
     * Editable score and text per row, parallel to evaluationList and mutated as the user types or
     * taps stars.
     */
    private List<ScoreAddContentBean> scoreContents;
    private EvaluationAdapter.OnPhotoDeleteListener photoDeleteListener;
    private OnCommitListener commitListener;
    private OnAddPhotoListener addPhotoListener;

    public EvaluationAdapter(Context context, List<EvaluationListBean> evaluationList, List<List<String>> imageLists, List<ScoreAddContentBean> scoreContents) {
        this.context = context;
        this.evaluationList = evaluationList;
        this.imageLists = imageLists;
        this.scoreContents = scoreContents;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_evaluation_item ,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    public void bindItem(final ViewHolder holder, final int position) {

        // All three lists must have an entry at this position, or get throws.
        final EvaluationListBean bean = evaluationList.get(position);
        final List<String> list = imageLists.get(position);
        final ScoreAddContentBean scoreContent = scoreContents.get(position);

        // Star changes are reported as whole numbers.
        holder.mStarBar.setIntegerMark(true);

        // 0 means the item can still be evaluated; 1 means it has already been commented.
        final int commentStatus = bean.getCommentStatus();

        //加载商品图
        Glide.with(context).load(bean.getGoodsImg()).apply(new RequestOptions().placeholder(R.mipmap.yugongfang).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.mIvGoods);


        //初始化评价分数
        if (commentStatus == 0) {//可编辑星级评价
            holder.mStarBar.setEnable(true);
            // A score of 0 shows five stars, but the bean keeps 0 and the label stays blank until
            // the stars change.
            if (scoreContent.getScore() == 0) {
                holder.mStarBar.setStarMark((float) 5);
            }else {
                holder.mStarBar.setStarMark((float) scoreContent.getScore());
            }
            setRatingText(scoreContent.getScore(), holder.mTvRating);
            //星级变化监听
            holder.mStarBar.setOnStarChangeListener(new  StarBar.OnStarChangeListener() {
                @Override
                public void onStarChange(float mark) {
                    // The float mark is truncated, e.g. 3.5 becomes 3, before it is stored and
                    // labelled.
                    int score = (int) mark;
                    scoreContent.setScore(score);
                    Log.d("position="+position, scoreContent.getScore() + "");
                    Log.d("onStarChange="+position, ""+score);
                    setRatingText(score, holder.mTvRating);
                }
            });
        } else {//星级评价不可编辑
            holder.mStarBar.setEnable(false);
            setRatingText(scoreContent.getScore(), holder.mTvRating);
            holder.mStarBar.setStarMark((float) scoreContent.getScore());
        }

        //移除复用时旧的输入监听
        if (holder.contentWatcher != null) {
            // A recycled holder still carries the previous row's watcher; it must be removed
            // first, or the setText below would write this row's text into that row's bean.
            holder.mEtEvaluationContent.removeTextChangedListener(holder.contentWatcher);
            holder.contentWatcher = null;
        }

        //评价输入框
        if (commentStatus == 1) {//只显示评论
            holder.mTvEvaluationContent.setText(scoreContent.getContent());
            holder.mEtEvaluationContent.setVisibility(View.GONE);
            holder.mTvEvaluationContent.setVisibility(View.VISIBLE);
        }else {//显示评论输入框
            // The text is set before the new watcher is attached, so restoring it does not trigger
            // a write-back.
            holder.mEtEvaluationContent.setText(scoreContent.getContent());
            holder.mEtEvaluationContent.setVisibility(View.VISIBLE);
            holder.mTvEvaluationContent.setVisibility(View.GONE);

            // Replaces any earlier filters on the box with contentFilter.
            holder.mEtEvaluationContent.setFilters(new InputFilter[]{contentFilter});
            holder.contentWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    scoreContent.setContent(editable.toString());
                }
            };
            holder.mEtEvaluationContent.addTextChangedListener(holder.contentWatcher);
            if (!TextUtils.isEmpty(scoreContent.getContent())) {
                // Places the cursor after the restored text.
                holder.mEtEvaluationContent.setSelection(scoreContent.getContent().length());
            }
        }

        //评论时间
        if (bean.getCommentStatus() == 1) { //已经评论
            holder.mTvTime.setVisibility(View.VISIBLE);
            // Formats the comment time as year.month.day, e.g. 2.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String time = sdf.format(bean.getCommentTime());
            holder.mTvTime.setText(time);
        }else {
            holder.mTvTime.setVisibility(View.GONE);
        }

        //商品名
        holder.mTvGoodsName.setText(bean.getGoodsName());

        //商品规格
        List<AttributeValueBean> attributeValueList = bean.getAttributeValueList();
        // Attribute names are joined without a separator, then the count is appended: "Red" and
        // "L" with 2 items gives "RedL x2".
        String specStr = "";
        for (AttributeValueBean valueBean : attributeValueList) {
            specStr += valueBean.getAttrValueName();
        }
        specStr += " x" + bean.getGoodsNum();
        holder.mTvSpecNum.setText(specStr);

        //显示图片
        final EvaluationPicAdapter picAdapter = new EvaluationPicAdapter(context, list, commentStatus);
        // A new pic adapter is built on every bind; it is given commentStatus along with the row's
        // image list.
        holder.mGvEvaluation.setAdapter(picAdapter);
        //图片添加及删除监听
        if (commentStatus == 0) { //可评论
            holder.mGvEvaluation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap on the cell whose index equals the image count is treated as the add
                    // button; taps on photos are ignored here.
                    if (i == list.size()) {//点击GridView的最后一个，即添加按钮
                        if (addPhotoListener != null) {
                            addPhotoListener.onAddPhoto(position);
                        }
                    }
                }
            });
            picAdapter.setOnPicDeleteListener(new EvaluationPicAdapter.OnPicDeleteListener() {
                @Override
                public void onDelete(int deletePos) {
                    if (photoDeleteListener != null) {
                        // Reports both the row and the photo index so the listener can update the
                        // matching inner list.
                        photoDeleteListener.onPhotoDelete(position, deletePos);
                    }
                }
            });
        }

        //提交按钮
        if (commentStatus == 0) {//可评价
            holder.mTvCommit.setVisibility(View.VISIBLE);
            holder.mTvCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commitListener != null) {
                        // The score sent is read from the star bar, not from the bean, so an
                        // untouched row submits the five stars shown.
                        commitListener.onCommit(bean.getYgfOrderRefGoodsId(), bean.getYgfGoodsSkuId(), (int) holder.mStarBar.getStarMark(), holder.mEtEvaluationContent.getText().toString(), position, view);
                    }
                }
            });
        } else {//不可评价
            holder.mTvCommit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置删除评论图片监听
     */
    public void setPhotoDeleteListener(EvaluationAdapter.OnPhotoDeleteListener l) {
        this.photoDeleteListener = l;
    }

    /**
     * 设置评论提交监听
     */
    public void setCommitListener(OnCommitListener l) {
        this.commitListener = l;
    }

    /**
     * 设置添加评论图片监听
     */
    public void setAddPhotoListener(OnAddPhotoListener l) {
        this.addPhotoListener = l;
    }

    //只允许汉字、字母、数字及部分标点
    private InputFilter contentFilter = new InputFilter() {
        // Matches any character other than ASCII letters, digits, the CJK range 4E00–9FA5,
        // underscore and the listed punctuation.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_\\（\\）\\《\\》\\——\\；\\，\\。\\“\\”\\<\\>\\！]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            java.util.regex.Matcher matcher = pattern.matcher(source);
            // One disallowed character rejects the whole inserted chunk, pasted text included;
            // returning null keeps the input as typed.
            if (matcher.find()) {
                ToastUtils.showToast("只能输入汉字,英文，数字");
                return "";
            } else {
                return null;
            }
        }
    };

    //设置评价文字
    private void setRatingText(int score, TextView mTvRating) {
        // 1–2 show "bad", 3 "neutral" and 4–5 "good" in Chinese; 0 clears the label, and any other
        // value leaves it unchanged.
        switch (score) {
            case 0:
                mTvRating.setText("");
                break;
            case 1:
                mTvRating.setText("差评");
                break;
            case 2:
                mTvRating.setText("差评");
                break;
            case 3:
                mTvRating.setText("中评");
                break;
            case 4:
                mTvRating.setText("好评");
                break;
            case 5:
                mTvRating.setText("好评");
                break;
        }
    }

    //删除图片监听
    public interface OnPhotoDeleteListener {
        void onPhotoDelete(int listPosition, int photoPosition);
    }

    //提交评论监听
    public interface OnCommitListener {
        void onCommit(int ygfOrderRefGoodsId, int ygfGoodsSkuId, int score, String content, int listPosition, View view);
    }

    //添加评论图片监听
    public interface OnAddPhotoListener {
        void onAddPhoto(int listPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return evaluationList.size();
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Safe only because onCreateViewHolder always creates this adapter's own ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    /**
     * Holds one row's views; contentWatcher records the TextWatcher currently attached so the next
     * bind can detach it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goods)
        ImageView mIvGoods;
        @BindView(R.id.tv_goods_name)
        TextView mTvGoodsName;
        @BindView(R.id.tv_spec_num)
        TextView mTvSpecNum;
        @BindView(R.id.star_bar)
        StarBar mStarBar;
        @BindView(R.id.tv_rating)
        TextView mTvRating;
        @BindView(R.id.et_evaluation_content)
        EditText mEtEvaluationContent;
        @BindView(R.id.gv_evaluation)
        MyGridView mGvEvaluation;
        @BindView(R.id.tv_commit)
        TextView mTvCommit;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_evaluation_content)
        TextView mTvEvaluationContent;
        //当前绑定的输入监听
        TextWatcher contentWatcher;
        public ViewHolder(View view)
        {
            super(view);
            // Fills the annotated fields from the item view.
            ButterKnife.bind(this,view);

        }

    }


}
