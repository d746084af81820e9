/*
 * Compound view that hosts a grid of chosen images plus an optional add tile, reads its settings
 * from XML attributes and passes them to a GridImageAdapter. It owns the images list, which the
 * adapter also holds, so each add, remove or truncation edits that list in place and then notifies
 * the adapter. In EDIT mode the shared addItem sits at the end while there are fewer than
 * maxLength entries, and SHOW mode drops it. As the adapter's GridItemListener it removes items on
 * delete taps, opens a system content picker from the add tile, and passes image taps to an
 * OnImageClickListener.
 */
package com.garrenor.view.image.select;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class GridSelectView extends RelativeLayout implements GridItemListener {
    GridView gridView;
    GridImageAdapter adapter;
    List<ImageItem> images;
    OnImageClickListener imageClickListener;
    /**
     * The single add-tile entry. ImageItem does not override equals, so contains, remove and
     * equals match it by identity.
     */
    ImageItem addItem;
    public int maxLength = 5;
    ModeType mode = ModeType.EDIT;
    private boolean autoHeight;
    /**
     * addLayout defaults to item_grid_image_add when no layout attribute is given.
     */
    private int addLayout = R.layout.item_grid_image_add, numColumns, verticalSpacing, horizontalSpacing, radius, scaleTypeIndex;

    /**
     * Indexed by the value of android:scaleType, whose enum order is matrix, fitXY, fitStart,
     * fitCenter, fitEnd, center, centerCrop, centerInside. The default index 3 therefore gives
     * FIT_CENTER.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    public GridSelectView(Context context) {
        super(context);
        init(null);
    }

    public GridSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GridSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        addItem = new ImageItem(true);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GridSelectView);
            // An attribute value of 0, or no value, means EDIT, and any other value means SHOW.
            mode = typedArray.getInt(R.styleable.GridSelectView_ModeType, 0) == 0 ? ModeType.EDIT : ModeType.SHOW;
            // The radius is read as a dp count and converted to pixels in setUp.
            radius = typedArray.getInt(R.styleable.GridSelectView_radius, 0);
            autoHeight = typedArray.getBoolean(R.styleable.GridSelectView_isAutoHeight, false);
            // When attrs are present and maxLength is unset, the field default of 5 is kept.
            maxLength = typedArray.getInt(R.styleable.GridSelectView_maxLength, maxLength);
            numColumns = typedArray.getInt(R.styleable.GridSelectView_numColumns, 3);
            horizontalSpacing = typedArray.getDimensionPixelOffset(R.styleable.GridSelectView_android_horizontalSpacing, 0);
            verticalSpacing = typedArray.getDimensionPixelOffset(R.styleable.GridSelectView_android_verticalSpacing, 0);
            scaleTypeIndex = typedArray.getInt(R.styleable.GridSelectView_android_scaleType, 3);
            addLayout = typedArray.getResourceId(R.styleable.GridSelectView_layout, R.layout.item_grid_image_add);
            typedArray.recycle();
        }
        gridView = new AutoHeightGridView(getContext());
        // The wrap_content height turns on the full-content measuring in AutoHeightGridView.
        gridView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
        gridView.setNumColumns(numColumns);
        this.addView(gridView);
        setUp();
    }

    /**
     * Runs after the fields have been read, because it uses addLayout, radius, mode and
     * scaleTypeIndex. In EDIT mode the new list holds only the add tile, so an empty editable grid
     * shows one add cell.
     */
    private void setUp() {
        images = new ArrayList<>();
        adapter = new GridImageAdapter(getContext(), images);
        View addView = LayoutInflater.from(getContext()).inflate(addLayout, null);
        adapter.setAddView(addView);
        adapter.setRadius(dpToPx(radius));
        adapter.setMode(mode);
        adapter.setScaleType(SCALE_TYPES[scaleTypeIndex]);
        adapter.setListener(this);
        switch (mode) {
            case EDIT:
                if (!images.contains(addItem)) {
                    images.add(addItem);
                }
                break;
        }
        gridView.setAdapter(adapter);
    }

    /**
     * Acts only in EDIT mode. With maxLength 5 and three images plus the tile, the tile is removed
     * (3 left), the image is added (4), and because 4 < 5 the tile returns. With four images the
     * new one makes 5 and the tile stays off. With five images the path is dropped.
     */
    public void addImage(String path) {
        switch (mode) {
            case EDIT:
                images.remove(addItem);
                if (images.size() < maxLength)
                    images.add(new ImageItem(path));
                if (images.size() < maxLength) images.add(addItem);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Appends in any mode. If the add tile sat before the new entries, refreshItems removes it,
     * re-appends it last and cuts off paths beyond maxLength.
     */
    public void addImages(String... paths) {
        for (String path : paths) {
            images.add(new ImageItem(path));
        }
        refreshItems();
    }

    /**
     * Replaces all entries. clear also drops the add tile, which refreshItems restores in EDIT
     * mode.
     */
    public void setImages(String... paths) {
        images.clear();
        addImages(paths);
    }

    public void addImages(List<String> data) {
        for (String path : data) {
            images.add(new ImageItem(path));
        }
        refreshItems();
    }

    public void setImages(List<String> data) {
        images.clear();
        addImages(data);
    }

    /**
     * Keeps the list's rule: at most maxLength images, and in EDIT mode the add tile only at the
     * end and only while there is room. Example: with maxLength 3 and five images, the last two
     * images are dropped and no tile is added.
     */
    private void refreshItems() {
        images.remove(addItem);
        if (images.size() > maxLength) {
            // 截断同一个列表，适配器持有的是它
            images.subList(maxLength, images.size()).clear();
        }
        switch (mode) {
            case EDIT:
                if (images.size() < maxLength) images.add(addItem);
                break;

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The position indexes the shared list directly, because the adapter shows that list in order.
     * refreshItems then puts the tile back if there is now room.
     */
    @Override
    public void onRemove(ImageItem item, int position) {
        images.remove(position);
        refreshItems();
    }

    /**
     * Does nothing unless the view's context is an Activity. The chosen content is delivered to
     * that Activity's onActivityResult with request code 201.
     */
    @Override
    public void onAddClick(ImageItem item, int position) {
        if (getContext() instanceof Activity) {
            Activity activity = ((Activity) getContext());
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 201);
        }
    }

    @Override
    public void onItemClick(ImageItem item, int position) {
        if (imageClickListener != null) imageClickListener.onImageClick(item.getPath());
    }

    /**
     * Values of zero or below are ignored. A lower limit truncates the current images immediately.
     */
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            this.maxLength = maxLength;
            refreshItems();
        }
    }

    /**
     * Switching to SHOW removes the add tile through refreshItems. Switching back to EDIT restores
     * it when there is room.
     */
    public void setType(ModeType type) {
        this.mode = type;
        adapter.setMode(mode);
        refreshItems();
    }

    /**
     * refreshItems triggers the notify, and getView then swaps recycled add cells for the new
     * view.
     */
    public void setAddView(View addView) {
        adapter.setAddView(addView);
        refreshItems();
    }

    public void setAddView(int addViewRes) {
        setAddView(LayoutInflater.from(getContext()).inflate(addViewRes, null));
    }

    /**
     * The field keeps the dp value, while the adapter receives pixels.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        adapter.setRadius(dpToPx(radius));
        adapter.notifyDataSetChanged();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        adapter.setScaleType(scaleType);
        adapter.notifyDataSetChanged();
    }

    public void setImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Builds a new list of paths in display order, skipping the add tile.
     */
    public List<String> getImageList() {
        List<String> paths = new ArrayList<>();
        for (ImageItem item : images) {
            if (!item.equals(addItem)) paths.add(item.getPath());
        }
        return paths;
    }

    /**
     * Adding 0.5 before the int cast rounds a positive value to the nearest pixel. Example: 8 dp
     * at density 2.75 gives (int)(22 + 0.5) = 22.
     */
    private int dpToPx(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
