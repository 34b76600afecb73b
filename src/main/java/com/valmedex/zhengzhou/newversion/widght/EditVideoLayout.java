/*
 * Shows a titled three-column grid of video thumbnails plus a trailing add tile, backed by
 * mImageList. The list holds the chosen videos followed by at most one sentinel bean whose
 * videoUrl is "add". The adapter draws that sentinel as the add tile, whose click calls
 * addVideoListener so the host can pick a video and pass it back via setVideoUrl or setVideoList.
 * With a positive maximum, the sentinel is dropped once the limit is reached and restored after a
 * delete. getVideoList returns the videos without the sentinel, and thumbnail clicks go to
 * ShowVideoListener.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallera.mylibrary.util.StringUtils;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.newversion.fragment.VideoSelectorFragment;

import java.util.ArrayList;
import java.util.List;

public class EditVideoLayout extends ConstraintLayout {
    /**
     * Maximum number of videos; zero or less means no limit and a caption without a count.
     */
    private int mPropertyImageNum;
    private boolean mImageIsMust;
    private TextView mTvTitleName;
    private boolean mPropertyImageShowDelete;
    private boolean mShowTitle;
    private String title;
    private EditVideoListener mListener;
    private ShowVideoListener mShowImageListener;
    private MyAdapter mMyAdapter;
    private List<VideoSelectorFragment.VideoBean> mImageList;
    //添加视频按钮标识
    private VideoSelectorFragment.VideoBean addvideoFlagBean;

    /**
     * Null attributes leave every styleable value at its default: no limit, not required, delete
     * icons shown, title shown.
     */
    public EditVideoLayout(Context context) {
        this(context, null);
    }

    public EditVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditVideoLayout);
        mPropertyImageNum = typedArray.getInt(1,0);
        mImageIsMust = typedArray.getBoolean(0, false);
        mPropertyImageShowDelete = typedArray.getBoolean(2, true);
        mShowTitle = typedArray.getBoolean(3, true);
        title = typedArray.getString(4);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        mImageList = new ArrayList<>();
        View view = View.inflate(context, R.layout.v_property_image, this);
        TextView tvMustIcon = (TextView) view.findViewById(R.id.tv_must_icon);
        if (mImageIsMust) {
            tvMustIcon.setVisibility(VISIBLE);
        } else {
            tvMustIcon.setVisibility(GONE);
        }

        mTvTitleName = (TextView) view.findViewById(R.id.tv_title_name);
        // A missing title gets a default caption, with the maximum spliced in when it is positive;
        // a maximum of 3 puts 3 into the caption.
        if (mShowTitle) {
            if (StringUtils.isEmpty(title)){
                if (mPropertyImageNum <= 0){
                    title = "上传视频";
                }else {
                    title = "上传视频（最多"+mPropertyImageNum+"段）";
                }
            }
            mTvTitleName.setText(title);
            mTvTitleName.setVisibility(VISIBLE);
        } else {
            mTvTitleName.setVisibility(GONE);
        }

        RecyclerView rvImages = (RecyclerView) view.findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(context, 3));
        mMyAdapter = new MyAdapter();
        rvImages.setAdapter(mMyAdapter);

        // The sentinel starts as the only item, so an empty layout shows just the add tile.
        addvideoFlagBean = new VideoSelectorFragment.VideoBean();
        addvideoFlagBean.videoUrl = "add";
        mImageList.add(addvideoFlagBean);
        mMyAdapter.notifyDataSetChanged();
    }

    public void setTitleName(String titleName) {
        mTvTitleName.setText(titleName);
    }

    /**
     * Inserts at size-1, the sentinel's slot while it is last. With a maximum of 3, [a, b, add]
     * becomes [a, b, c, add]. Size 4 exceeds 3, so the sentinel is removed and the add tile
     * disappears.
     */
    public void setVideoUrl(VideoSelectorFragment.VideoBean videoBean) {
        int size = mImageList.size();
        mImageList.add(size-1, videoBean);
        if (mPropertyImageNum > 0 && mImageList.size() > mPropertyImageNum) {
            mImageList.remove(addvideoFlagBean);
        }
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the current videos rather than replacing them. The "add" item is taken out and
     * put back at the end only while the count is below the maximum, or when no maximum is set.
     */
    public void setVideoList(List<VideoSelectorFragment.VideoBean> images){
        mImageList.remove(addvideoFlagBean);
        mImageList.addAll(images);
        // With a maximum of 3, one existing video plus two new ones gives size 3, which is not
        // below 3, so the sentinel stays out.
        if (mPropertyImageNum <= 0 || mImageList.size() < mPropertyImageNum) {
            mImageList.add(addvideoFlagBean);
        }
        mMyAdapter.notifyDataSetChanged();
    }

    public List<VideoSelectorFragment.VideoBean> getVideoList() {
        // Builds a fresh list, so removing the sentinel here or later edits by the caller leave
        // mImageList as it is; the beans themselves are shared.
        List<VideoSelectorFragment.VideoBean> images = new ArrayList<>(mImageList);
        images.remove(addvideoFlagBean);
        return images;
    }
    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(getContext());
            // Type -1 marks the sentinel row. Its tile has no delete icon and only forwards clicks
            // to the add listener, if one is set.
            if (viewType == -1) {
                View view = from.inflate(R.layout.item_add_video, parent, false);
                AddImageViewHolder viewHolder = new AddImageViewHolder(view);
                viewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EditVideoLayout.this.mListener != null) {
                            EditVideoLayout.this.mListener.addVideoListener();
                        }
                    }
                });
                return viewHolder;
            }
            View view = from.inflate(R.layout.item_image_video, parent, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at creation, so it
                    // follows rows shifted by earlier deletes. Removing a video drops the count
                    // below the maximum, so a missing sentinel is put back at the end.
                    int layoutPosition = viewHolder.getLayoutPosition();
                    VideoSelectorFragment.VideoBean imageBean = mImageList.get(layoutPosition);
                    mImageList.remove(imageBean);
                    if (!mImageList.contains(addvideoFlagBean)) {
                        mImageList.add(addvideoFlagBean);
                    }
                    notifyDataSetChanged();
                }
            });

            viewHolder.mIvPropertyImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EditVideoLayout.this.mShowImageListener != null) {
                        int layoutPosition = viewHolder.getLayoutPosition();
                        VideoSelectorFragment.VideoBean imageBean = mImageList.get(layoutPosition);
                        EditVideoLayout.this.mShowImageListener.showVideo(layoutPosition, imageBean);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Sentinel holders have nothing to bind. Video rows get the bean's bitmap and a delete
            // icon shown or hidden by the styleable flag.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                VideoSelectorFragment.VideoBean imageBean = mImageList.get(position);
                viewHolder.mIvPropertyImage.setImageBitmap(imageBean.bitmap);
                if (mPropertyImageShowDelete) {
                    viewHolder.mIvDelete.setVisibility(VISIBLE);
                } else {
                    viewHolder.mIvDelete.setVisibility(GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return mImageList.size();
        }

        /**
         * A bean is the add tile only when its videoUrl equals "add". Every other row uses its own
         * position as its view type, keeping it apart from -1.
         */
        @Override
        public int getItemViewType(int position) {
            VideoSelectorFragment.VideoBean imageBean = mImageList.get(position);
            String url = imageBean.videoUrl;

            if (url != null && "add".equals(url)) {
                return -1;
            }
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            private final ImageView mIvPropertyImage;
            private final ImageView mIvDelete;

            public ViewHolder(View itemView) {
                super(itemView);
                mIvPropertyImage = (ImageView) itemView.findViewById(R.id.iv_property_image);
                mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
        }

        public class AddImageViewHolder extends RecyclerView.ViewHolder{

            public AddImageViewHolder(View itemView) {
                super(itemView);
            }

        }
    }

    /**
     * Without this listener, clicks on the add tile do nothing.
     */
    public void setEditVideoListener(EditVideoListener editVideoListener) {
        this.mListener = editVideoListener;
    }

    public void setShowImageListener(ShowVideoListener showImageListener) {
        this.mShowImageListener = showImageListener;
    }

    public interface ShowVideoListener{
        void showVideo(int index, VideoSelectorFragment.VideoBean imageBean);
    }

    public interface EditVideoListener {
        void addVideoListener();
    }
}
