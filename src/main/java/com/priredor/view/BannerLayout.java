/*
 * Shows a horizontally paged banner of images, with a row of dots at the bottom right marking the
 * current page, and advances pages on a timer. Banner data enters through setImageUrls. It fills
 * the shared imageUrls list that the pager adapter reads, rebuilds the dots and returns to page 0.
 * A java.util.Timer bumps the shared index on its own thread and posts a message; the Handler then
 * moves the ViewPager to that index. The page listener writes the selected page back into index
 * and highlights its dot. Styled attributes set the dot size, the dot margin and the interval in
 * ms.
 */
package com.priredor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.priredor.R;
import com.priredor.activity.WebViewActivity;
import com.priredor.entity.BannerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告组件
 */
public class BannerLayout extends RelativeLayout {

    /**
     * The one adapter backing viewPager, created in the constructor; setImageUrls calls
     * notifyDataSetChanged on it after swapping the list.
     */
    MyViewPagerAdapter myViewPagerAdapter = null;
    ViewPager         viewPager1          = null;

    /**
     * Read each time a page is built: only pages instantiated while this is true get a click
     * listener, so changing it later does not affect pages already created.
     */
    public boolean ShowView = false;  //是否可以点击


    /**
     * adapter
     *
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater = LayoutInflater.from(getContext());

        @Override
        public int getCount() {
            // The page count follows the shared list, so it is 0 until setImageUrls supplies data.
            return imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every change, so each one shows the list held now.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with attachToRoot false; the view is added to the container explicitly
            // below and returned as the page key, which isViewFromObject compares by identity.
            View imageLayout = inflater.inflate(R.layout.item_adv, container, false);
            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
            if (ShowView) {
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The entity is looked up at click time by the captured position. An empty
                        // link does nothing; otherwise the link and the banner name go to
                        // WebViewActivity as the extras url and title.
                        if (!imageUrls.get(position).getLINK_URL().equals("")) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);

                            intent.putExtra("url", imageUrls.get(position).getLINK_URL());
                            intent.putExtra("title", imageUrls.get(position).getNAME());
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // Loads asynchronously with the constructor's options: mrpic is shown while loading,
            // for an empty URL and on failure, and results are cached in memory and on disk. The
            // spinner shows when loading starts and is hidden on both failure and completion.
            ImageLoader.getInstance().displayImage(imageUrls.get(position).getPIC_URL(), imageView, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    spinner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    spinner.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    spinner.setVisibility(View.GONE);
                }
            });
            // Inserted at child index 0 of the container; destroyItem removes this same view
            // object.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    //默认图片
    DisplayImageOptions options;


    /**
     * The pager that is actually shown: it fills the whole layout and is moved both by swipes and
     * by myHandler.
     */
    ViewPager viewPager;

    /**
     * Shared by the adapter, both dot builders and the timer task; only setImageUrls changes its
     * contents.
     */
    ArrayList<BannerEntity> imageUrls = new ArrayList<BannerEntity>();

    /**
     * circleLayout holds the dots built by MyOnPageChangeListener and is the one added to this
     * layout, anchored bottom right.
     */
    LinearLayout circleLayout  = null;
    LinearLayout circleLayout1 = null;

    //小圆点尺寸
    int     circleSize   = 10;
    /**
     * Both values are overwritten in the constructor, where circleSize falls back to 20 rather
     * than 10 and circleMargin to 10. Each is a pixel dimension truncated to int.
     */
    int     circleMargin = 10;
    boolean isCanClick   = false;

    public BannerLayout(Context context) {
        this(context, null);
    }

    /**
     * Created in the constructor on the constructing thread's Looper. It ignores message.what and
     * always moves viewPager to the current index.
     */
    Handler myHandler = null;

    @SuppressLint({"Recycle", "HandlerLeak"})
    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The field initializers have already run by this point, so both page-change listeners
        // were built while imageUrls was still empty and created no dots.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AdvertisementComponent);//获取布局文件的属性,存到一个数组里面
        circleSize = (int) mTypedArray.getDimension(R.styleable.AdvertisementComponent_circleSize, 20);
        circleMargin = (int) mTypedArray.getDimension(R.styleable.AdvertisementComponent_circleMargin, 10);
        isCanClick = mTypedArray.getBoolean(R.styleable.AdvertisementComponent_isCanClick, false);
        // A plain int in milliseconds, not a dimension.
        interval = mTypedArray.getInt(R.styleable.AdvertisementComponent_interval, 4000);
        mTypedArray.recycle();
        circleLayout = new LinearLayout(getContext());
        circleLayout1 = new LinearLayout(getContext());
        //选项配置
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mrpic) //加载过程中显示的图片
                .showImageForEmptyUri(R.drawable.mrpic) //没有地址时显示的图片
                .showImageOnFail(R.drawable.mrpic) //地址加载错误时显示的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)) //可以设置一个弧度,如果不需要,就使用0
                .build();

        //初始化ViewPager
        viewPager = new ViewPager(getContext());
        //设置ViewPager的Adapter
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The listener is attached before any data exists; setImageUrls later rebuilds its dots
        // through reSet.
        viewPager.setOnPageChangeListener(myOnPageChangeListener);

        viewPager.setCurrentItem(0);
        //设置ViewPager的大小
        RelativeLayout.LayoutParams viewPagerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, viewPagerLayoutParams);

        //设置CircleLayout的位置
        RelativeLayout.LayoutParams circleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        circleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        circleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // A right margin of 15 px keeps the dots off the right edge; the vertical spacing comes
        // from each dot's own bottom margin.
        circleLayoutParams.setMargins(0, 0, 15, 0);
        circleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(circleLayout, circleLayoutParams);

        myHandler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                // index may have been set by the timer task, by setImageUrls or by a swipe; any
                // message triggers this move.
                viewPager.setCurrentItem(index);
                super.handleMessage(msg);
            }
        };
        // An interval of 0 or less disables auto-advance, and a positive value under 1000 is
        // raised to it. For example, 500 becomes 1000 ms.
        if (interval > 0) {
            if (interval < 1000) {
                interval = 1000;
            }
            MyTimerTask timerTask = new MyTimerTask();
            // The timer runs on a daemon thread, so it does not keep the process alive. The first
            // tick comes at delay 0, then one every interval ms, until the view leaves its window.
            timer = new Timer(true);
            timer.schedule(timerTask, 0, interval);
        }


    }

    private Timer timer;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the timer thread. The timer is created only in the constructor, so
        // auto-advance does not resume if the view is attached again.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shared page index: the timer thread, setImageUrls and onPageSelected write it, and myHandler
     * reads it.
     */
    int    index = 0;
    private int interval = 4000; //广告的间隔时间

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置广告数据并回到第一页
     *
     */
    public void setImageUrls(List<BannerEntity> banners) {
        // The new items are copied into the existing list, so the adapter, listeners and timer
        // task keep referring to the same object.
        imageUrls.clear();
        imageUrls.addAll(banners);
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the new
        // list.
        myViewPagerAdapter.notifyDataSetChanged();
        myOnPageChangeListener.reSet();
        // Setting index to 0 and posting a message brings the pager back to page 0; with two or
        // more banners, the timer's next tick continues to page 1.
        index = 0;

        Message message = new Message();
        message.what = 2;
        myHandler.sendMessage(message);

    }

    /**
     * OnPageChangeListener
     *
     */
    @NBSInstrumented
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Rebuilds one dot per banner in circleLayout, with the first highlighted to match page 0.
         * Every dot gets circleMargin at the bottom and all but the last also on the right; for
         * example, 3 banners give (0,0,m,m), (0,0,m,m), (0,0,0,m). A single banner takes the i ==
         * 0 branch and keeps its right margin.
         */
        public void reSet() {
            circles.clear();
            circleLayout.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView cirlce = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot);

                } else if (i == imageUrls.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);

                } else {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
                cirlce.setLayoutParams(layoutParams);
                circleLayout.addView(cirlce);
                circles.add(cirlce);
            }
        }

        /**
         * Kept in the same order as circleLayout's children, so entry j is the dot for page j.
         */
        ArrayList<ImageView> circles = new ArrayList<ImageView>();

        /**
         * Runs as a field initializer while imageUrls is still empty, so the loop adds nothing and
         * circleLayout is not touched.
         */
        public MyOnPageChangeListener() {
            circles.clear();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView cirlce = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot);

                } else if (i == imageUrls.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);

                } else {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
                cirlce.setLayoutParams(layoutParams);
                circleLayout.addView(cirlce);
                circles.add(cirlce);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Highlights only the dot at the selected position; for example, page 1 of 3 gives
            // icon_dot2, icon_dot, icon_dot2.
            for (int j = 0; j < circles.size(); j++) {
                ImageView cirlce = circles.get(j);
                if (j == i) {
                    cirlce.setBackgroundResource(R.drawable.icon_dot);
                } else {
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
            }
            // Writing index here makes the timer continue from the page the user swiped to.
            index = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * OnPageChangeListener
     *
     */
    @NBSInstrumented
    private class MyOnPageChangeListener1 implements ViewPager.OnPageChangeListener {

        /**
         * Builds dots the same way as MyOnPageChangeListener.reSet, but into circleLayout1.
         */
        public void reSet() {
            circles.clear();
            circleLayout1.removeAllViews();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView cirlce = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot);

                } else if (i == imageUrls.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);

                } else {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
                cirlce.setLayoutParams(layoutParams);
                circleLayout1.addView(cirlce);
                circles.add(cirlce);
            }
        }

        ArrayList<ImageView> circles = new ArrayList<ImageView>();

        /**
         * Also a field initializer running while imageUrls is empty, so no dots are created here.
         */
        public MyOnPageChangeListener1() {
            circles.clear();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView cirlce = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                if (i == 0) {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot);

                } else if (i == imageUrls.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);

                } else {
                    layoutParams.setMargins(0, 0, circleMargin, circleMargin);
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
                cirlce.setLayoutParams(layoutParams);
                circleLayout1.addView(cirlce);
                circles.add(cirlce);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            for (int j = 0; j < circles.size(); j++) {
                ImageView cirlce = circles.get(j);
                if (j == i) {
                    cirlce.setBackgroundResource(R.drawable.icon_dot);
                } else {
                    cirlce.setBackgroundResource(R.drawable.icon_dot2);
                }
            }
            index = i;
            // Besides recording index, this listener also moves viewPager to the selected page.
            viewPager.setCurrentItem(i);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    MyOnPageChangeListener  myOnPageChangeListener  = new MyOnPageChangeListener();
    MyOnPageChangeListener1 myOnPageChangeListener1 = new MyOnPageChangeListener1();


    /**
     * Runs on the Timer's thread, so it changes only index and leaves the ViewPager change to
     * myHandler on the thread that created it.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {

            // Steps forward and wraps after the last banner: with 3 banners, index goes 0, 1, 2,
            // 0. With an empty list, size - 1 is -1, so index is set to 0.
            if (index < imageUrls.size() - 1) {
                index++;
            } else {
                index = 0;
            }

            Message message = new Message();
            message.what = 2;
            myHandler.sendMessage(message);
        }
    }
}
