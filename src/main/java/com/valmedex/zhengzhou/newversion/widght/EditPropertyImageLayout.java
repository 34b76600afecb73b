/*
 * Manages a three-column grid of image tiles. mImageList holds image URL strings plus an "add"
 * marker that the adapter draws as a tap-to-add tile, and every public method edits that list and
 * then refreshes the adapter. The add tile reports taps through EditPropertyImageListener, image
 * tiles report taps through ShowImageListener, and the delete icon removes an image in place. The
 * XML constructor reads the image limit, required flag, delete visibility and title options before
 * initView builds the title and grid.
 */
package com.valmedex.zhengzhou.newversion.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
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
import com.valmedex.zhengzhou.newversion.utils.BtimapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:    图片管理
 */
public class EditPropertyImageLayout extends ConstraintLayout {

    private RecyclerView mRvImages;
    private MyAdapter mMyAdapter;
    /**
     * Image URLs in display order; the literal string "add" marks the add tile and is stripped by
     * getImageList.
     */
    private List<String> mImageList;
    /**
     * Image limit from XML, default 0. At 0 the default title has no count, setImageUrl drops the
     * add tile as soon as one image is added, and setImageList never restores it.
     */
    private int mPropertyImageNum;
    private boolean mImageIsMust;

    private boolean mPropertyImageShowDelete;
    private boolean mShowTitle;

    private EditPropertyImageListener mListener;

    private String title;
    private TextView mTvTitleName;
    private ShowImageListener mShowImageListener;

    public EditPropertyImageLayout(Context context) {
        super(context);
    }

    public EditPropertyImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPropertyImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditPropertyImageLayout);
        mPropertyImageNum = typedArray.getInt(1, 0);
        mImageIsMust = typedArray.getBoolean(0, false);
        mPropertyImageShowDelete = typedArray.getBoolean(2, true);
        mShowTitle = typedArray.getBoolean(3, true);
        title = typedArray.getString(4);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        mImageList = new ArrayList<>();
        View.inflate(context, R.layout.v_property_image, this);
        View tvMustIcon = findViewById(R.id.tv_must_icon);
        if (mImageIsMust) {
            tvMustIcon.setVisibility(VISIBLE);
        } else {
            tvMustIcon.setVisibility(GONE);
        }
        mTvTitleName = findViewById(R.id.tv_title_name);
        this.setTitle();
        mRvImages = findViewById(R.id.rv_images);
        mRvImages.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRvImages.setLayoutManager(gridLayoutManager);
        mMyAdapter = new MyAdapter();
        mRvImages.setAdapter(mMyAdapter);

        // The list starts with only the add tile, so an empty layout shows one tile that calls
        // addImageListener.
        mImageList.add("add");
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * title is filled only while it is empty, so a title from XML is kept. The default is the
     * plain label when the limit is 0 or less and embeds the limit otherwise, for example the 9
     * for a limit of 9.
     */
    private void setTitle() {
        if (mShowTitle) {
            if (StringUtils.isEmpty(title)) {
                if (mPropertyImageNum <= 0) {
                    title = "图片";
                } else {
                    title = "图片（最多" + mPropertyImageNum + "张）";
                }
            }
            mTvTitleName.setText(title);
            mTvTitleName.setVisibility(VISIBLE);
        } else {
            mTvTitleName.setVisibility(GONE);
        }
    }

    public void setTitleName(String str) {
        mTvTitleName.setText(str);
    }

    public void setSizeTitleColor(int size, int color) {
        mTvTitleName.setTextSize(size);
        mTvTitleName.setTextColor(color);
    }

    /**
     * Removes the first add tile and appends the given images without restoring it, so the grid
     * shows images only; delete icons still follow mPropertyImageShowDelete.
     */
    public void setReadOnlyImageList(List<String> images) {
        mImageList.remove("add");
        mImageList.addAll(images);
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the URL just before the last entry, which is expected to be the add tile; on an
     * empty list the index is -1 and add throws IndexOutOfBoundsException.
     */
    public void setImageUrl(String url) {
        int index = mImageList.size();
        mImageList.add(index - 1, url);
        // The size still counts the add tile. With a limit of 3, ["a","add"] becomes
        // ["a","url","add"] (size 3, tile kept); one more image gives size 4, so the tile goes
        // once there are three images.
        if (mImageList.size() > mPropertyImageNum) {
            mImageList.remove("add");
        }
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to any images already present instead of replacing them. The tile is re-added at the
     * end only while the count is below the limit; for example, a limit of 3 with two images gives
     * ["x","y","add"].
     */
    public void setImageList(List<String> images) {
        mImageList.remove("add");
        mImageList.addAll(images);
        if (mImageList.size() < mPropertyImageNum) {
            mImageList.add("add");
        }
        mMyAdapter.notifyDataSetChanged();
    }

    public void setGoneImage() {
        mRvImages.setVisibility(GONE);
    }

    /**
     * Returns a copy without the add tile, so changes to the returned list do not touch the grid.
     */
    public List<String> getImageList() {
        List<String> list = new ArrayList<>(mImageList);
        list.remove("add");
        return list;
    }

    /**
     * setTitle keeps a title that is already non-empty, so once a default has been built the shown
     * count stays; the new limit does still govern setImageUrl and setImageList.
     */
    public void maxNumImage(int maxNum) {
        this.mPropertyImageNum = maxNum;
        this.setTitle();
    }

    private class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(getContext());
            // getItemViewType returns -1 for the add tile; its tap goes to mListener when one is
            // set.
            if (viewType == -1) {
                View view = from.inflate(R.layout.item_property_add_image, parent, false);
                AddImageViewHolder addImageViewHolder = new AddImageViewHolder(view);
                addImageViewHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.addImageListener();
                        }
                    }
                });
                return addImageViewHolder;
            }
            View view = from.inflate(R.layout.item_property_image, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because deletions shift rows after the
                    // holder was created.
                    int layoutPosition = holder.getLayoutPosition();
                    String url = mImageList.get(layoutPosition);
                    // Removal is by value, so if the same URL appears twice its first occurrence
                    // is removed, which may not be the tapped tile.
                    mImageList.remove(url);
                    // Deleting an image frees a slot, so the add tile is appended again if the
                    // limit or setReadOnlyImageList had removed it.
                    if (!mImageList.contains("add")) {
                        mImageList.add("add");
                    }
                    MyAdapter.this.notifyDataSetChanged();
                }
            });

            holder.mIvPropertyImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShowImageListener != null) {
                        int layoutPosition = holder.getLayoutPosition();
                        String url = mImageList.get(layoutPosition);
                        mShowImageListener.showImage(layoutPosition, url);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The add tile has nothing to bind; image holders load their URL and show or hide the
            // delete icon according to the XML flag.
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                String s = mImageList.get(position);
                BtimapUtils.displayImage(getContext(), s, viewHolder.mIvPropertyImage, R.mipmap.home_banner);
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

        @Override
        public int getItemViewType(int position) {
            // Each image row's view type equals its position, so RecyclerView reuses an image
            // holder only at the same position; every add tile shares type -1.
            return "add".equals(mImageList.get(position)) ? -1 : position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView mIvPropertyImage;
            private final ImageView mIvDelete;

            public ViewHolder(View inflate) {
                super(inflate);
                mIvPropertyImage = inflate.findViewById(R.id.iv_property_image);
                mIvDelete = inflate.findViewById(R.id.iv_delete);
            }
        }

        public class AddImageViewHolder extends RecyclerView.ViewHolder {
            public AddImageViewHolder(View inflate) {
                super(inflate);
            }
        }
    }

    public void setEditPropertyImageListener(EditPropertyImageListener listener) {
        this.mListener = listener;
    }

    public interface EditPropertyImageListener {
        void addImageListener();
    }

    public void setShowImageListener(ShowImageListener showImageListener) {
        this.mShowImageListener = showImageListener;
    }

    public interface ShowImageListener {
        void showImage(int position, String url);
    }

}
