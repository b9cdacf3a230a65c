/*
 * Backs an image-picking grid in which imgs holds the picked image Uris in display order and a
 * null entry stands for the add-picture cell, which addItem places after the last image while the
 * list is shorter than maxCount and removeItem puts back when none is left. getView binds each
 * position either as an image cell with a thumbnail, a viewer link and a delete button, or as the
 * placeholder that opens PicDialog. Both screens are started with startActivityForResult on the
 * owning Activity, with request codes 2001 and 2002, so results return to that Activity.
 * getImageFile resolves each Uri to a File once and caches it for thumbnails and for getItems.
 */
package com.alibaba.sdk.android.msf.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.msf.activity.MImgActivity;
import com.alibaba.sdk.android.msf.common.util.BitmapUtil;
import com.alibaba.sdk.android.msf.dialog.PicDialog;
import com.alibaba.sdk.android.msf.util.ImgUtils;
import com.alibaba.sdk.android.util.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter
{
    /**
     * Cache of the File resolved for each Uri, filled lazily by getImageFile so thumbnails and
     * getItems resolve a Uri once per adapter.
     */
    private final Map<Uri, File> imgMap = new HashMap<Uri, File>();
    /**
     * Sent to PicDialog as the "hidePic" extra when the add-picture cell is clicked.
     */
    private boolean filter = false;
    public List<Uri> imgs = new LinkedList<Uri>();
    /**
     * addItem stops adding the null placeholder once the list reaches this size.
     */
    public int maxCount = 4;
    private Activity context;
    /**
     * Icon font loaded from the SDK assets once per adapter and applied to every cell's camer_icon
     * text.
     */
    private Typeface typeface;

    public GridViewAdapter(Activity context)
    {
        this(context, Boolean.valueOf(false));
    }

    public GridViewAdapter(Activity context, Boolean filterPhoto)
    {
        super();
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "tae_sdk_plugins/msficonfont.ttf");
        this.filter = filterPhoto.booleanValue();
    }

    /**
     * A non-null uri needs at least one entry already in the list, because the last entry is read
     * at count - 1; seeding with addItem(null) provides it.
     */
    public void addItem(Uri uri)
    {
        int count = getCount();
        if (uri != null)
        {
            // a trailing null entry is the "add picture" cell
            if (this.imgs.get(count - 1) == null)
                this.imgs.remove(count - 1);
            // Example with maxCount 4: [a, null] plus b becomes [a, b, null], while [a, b, c,
            // null] plus d becomes [a, b, c, d] with no placeholder.
            this.imgs.add(uri);
            if (this.imgs.size() < this.maxCount)
                this.imgs.add(null);
        }
        else if (count < this.maxCount)
        {
            // A null is added as the placeholder only while the list is below maxCount.
            this.imgs.add(uri);
        }
    }

    @Override
    public int getCount()
    {
        return this.imgs.size();
    }

    @Override
    public Uri getItem(int index)
    {
        return this.imgs.get(index);
    }

    /**
     * Returns the files of the image entries in display order, skipping the null placeholder and
     * resolving each Uri through the imgMap cache.
     */
    public List<File> getItems()
    {
        List<File> files = new ArrayList<File>();
        for (int i = 0; i < getCount(); i++)
        {
            Uri uri = getItem(i);
            if (uri != null)
                files.add(getImageFile(uri));
        }
        return files;
    }

    @Override
    public long getItemId(int index)
    {
        return index;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            // A new cell is inflated and its child views are stored in a ViewHolder tag; the
            // camera listeners are set only here because they do not depend on position.
            convertView = LayoutInflater.from(this.context).inflate(ResourceUtils.getRLayout("msf_activity_verifygriditem"), parent, false);
            holder = new ViewHolder();
            holder.back_image = ((ImageView)convertView.findViewById(ResourceUtils.getRId("msf_gridImageView")));
            holder.btn_delete = ((RelativeLayout)convertView.findViewById(ResourceUtils.getRId("btn_delete")));
            holder.btn_delete.setFocusable(true);
            holder.btn_delete.setClickable(true);
            holder.msf_imgebtn = ((LinearLayout)convertView.findViewById(ResourceUtils.getRId("msf_imgebtn")));
            holder.msf_imgebtn.setFocusable(true);
            holder.msf_imgebtn.setClickable(true);
            holder.btn_view = ((RelativeLayout)convertView.findViewById(ResourceUtils.getRId("btn_view")));
            holder.pic_view = ((RelativeLayout)convertView.findViewById(ResourceUtils.getRId("pic_view")));
            holder.btn_camer = ((LinearLayout)convertView.findViewById(ResourceUtils.getRId("btn_camer")));
            holder.btn_camer.setFocusable(true);
            holder.btn_camer.setClickable(true);
            // Gaining focus triggers a click, so moving focus onto the cell (for example with a
            // D-pad) opens the picker at once; the image and delete buttons below use the same
            // pattern.
            holder.btn_camer.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus)
                        view.performClick();
                }
            });
            holder.btn_camer.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    Intent intent = new Intent(GridViewAdapter.this.context, PicDialog.class);
                    intent.putExtra("hidePic", GridViewAdapter.this.filter);
                    // Request code 2001 tells this picker result apart from the 2002 image-view
                    // result in the Activity's onActivityResult.
                    GridViewAdapter.this.context.startActivityForResult(intent, 2001);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.camer_icon = ((TextView)convertView.findViewById(ResourceUtils.getRId("camer_icon")));
            holder.camer_icon.setTypeface(this.typeface);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        final Uri uri = getItem(index);
        // These listeners are set again on every bind because a recycled view would otherwise keep
        // the index and uri of the cell it last showed.
        holder.msf_imgebtn.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                    view.performClick();
            }
        });
        holder.msf_imgebtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Intent intent = new Intent(GridViewAdapter.this.context, MImgActivity.class);
                Bundle bundle = new Bundle();
                // The viewer gets the Uri in a bundle and the position as "imgIndex", and it is
                // started with request code 2002.
                bundle.putParcelable("uri", uri);
                intent.putExtra("imgIndex", index);
                intent.putExtras(bundle);
                GridViewAdapter.this.context.startActivityForResult(intent, 2002);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.btn_delete.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                    view.performClick();
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // removeItem puts the placeholder back if the last null was deleted, and
                // notifyDataSetChanged redraws the grid, since the positions after the removed one
                // have shifted.
                GridViewAdapter.this.removeItem(index);
                GridViewAdapter.this.notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Image cells show pic_view and the camera cell
        // shows btn_view.
        if (uri != null)
        {
            if (holder.btn_view != null)
                holder.btn_view.setVisibility(View.GONE);
            if (holder.pic_view != null)
                holder.pic_view.setVisibility(View.VISIBLE);
            try
            {
                // The thumbnail is decoded square at 60dp, converted to pixels for the screen
                // density.
                int size = ImgUtils.dip2px(this.context, 60.0F);
                Bitmap bitmap = BitmapUtil.getThumbnailBitmap(this.context, getImageFile(uri), size, size);
                holder.back_image.setImageBitmap(bitmap);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Clearing the bitmap keeps a recycled view from showing the previous cell's image
                // when decoding fails.
                holder.back_image.setImageBitmap(null);
            }
        }
        else
        {
            if (holder.btn_view != null)
                holder.btn_view.setVisibility(View.VISIBLE);
            if (holder.pic_view != null)
                holder.pic_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Looks the Uri up in imgMap and calls BitmapUtil only on a miss; a null result is stored too
     * but is resolved again next time, because get returns null either way.
     */
    private File getImageFile(Uri uri)
    {
        File file = this.imgMap.get(uri);
        if (file == null)
        {
            file = BitmapUtil.getFileFromMediaUri(this.context, uri);
            this.imgMap.put(uri, file);
        }
        return file;
    }

    public void removeItem(int index)
    {
        // An index at or past the end removes nothing, and the scan below still runs. Example with
        // maxCount 4: removing index 1 from [a, b, c, d] gives [a, c, d], then addItem(null) makes
        // it [a, c, d, null].
        int count = getCount();
        if (index < count)
            this.imgs.remove(index);
        count = getCount();
        for (int i = 0; i < count; i++)
        {
            if (getItem(i) == null)
                return;
        }
        // no "add picture" cell left, put it back
        addItem(null);
    }

    /**
     * Stores a cell's child views in the view tag so that rebinding a recycled cell skips
     * findViewById.
     */
    class ViewHolder
    {
        ImageView back_image;
        LinearLayout btn_camer;
        RelativeLayout btn_delete;
        RelativeLayout btn_view;
        TextView camer_icon;
        LinearLayout msf_imgebtn;
        RelativeLayout pic_view;

        ViewHolder()
        {
        }
    }
}
