/*
 * Fetches banner data from the server and shows it as an endlessly swipeable ViewPager, with a row
 * of dots and auto-advance every 5 s. initView inflates the layout, keeps the pager and the dot
 * container, and starts the load. The response is parsed with Gson into mData, which the adapter
 * reads by position modulo its size. mHandler advances one page and re-posts itself, while a
 * touch, removeMessage and startMessage stop and restart it. initView must run first, since mPager
 * and llContainer are set only there.
 */
package com.priredor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;
import com.priredor.R;
import com.priredor.app.App;
import com.priredor.entity.BannerBean;
import com.priredor.tool.SingleNohttp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;

@NBSInstrumented
public class BannerView extends FrameLayout {
    private Context       context;
    private View          views;
    private ViewPager     mPager;
    private LinearLayout  llContainer;
    private ArrayList<BannerBean.DataBean> mData;

    public BannerView(Context context) {
        super(context);
        this.context = context;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public View initView() {
        // Inflated with no parent and returned; nothing in this class adds it to the FrameLayout,
        // so the caller must place it.
        views = View.inflate(context, R.layout.layout_banner, null);
        mPager = (ViewPager) views.findViewById(R.id.vp_home_pager);
        llContainer = (LinearLayout) views.findViewById(R.id.ll_container);
        // The new thread only hands loadImgUrl to App.runOnUiThread; the request itself goes
        // through the NoHttp queue.
        new Thread() {
            @Override
            public void run() {
                super.run();
                App.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadImgUrl();
                    }
                });
            }
        }.start();
        return views;
    }

    private void loadImgUrl() {
        RequestQueue mQueue = SingleNohttp.getInstance().getRequest();
        // POST to the banner web method URL built by App.getUrl, with a fixed id parameter.
        Request<String> request = NoHttp.createStringRequest(App.getUrl(context, App.WsMethod.wsGetBanner, "", ""), RequestMethod.POST);
        request.add("id", "3769");
        // 9 is this request's what value, and onSucceed checks it before parsing. Start, failure
        // and finish are ignored, so a failed request leaves the banner empty.
        mQueue.add(9, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int i) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (9 == what) {
                    String result = response.get();
                    ProcessData(result);
                }
            }

            @Override
            public void onFailed(int i, Response<String> response) {
            }

            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * Any exception while parsing or building the pager, e.g. from malformed JSON, is printed and
     * leaves the banner unchanged. A null or empty data list also leaves it unchanged.
     */
    private void ProcessData(String result) {
        try {
            Gson gson = new Gson();
            BannerBean bannerBean = gson.fromJson(result, BannerBean.class);
            mData = bannerBean.getData();
            MyAdapter adapter = new MyAdapter();
            if (mData != null && mData.size() > 0) {
                mPager.setAdapter(adapter);
                // Clears the dots from any earlier load before adding one per item.
                llContainer.removeAllViews();
                //根据图片数据，动态添加点
                for (int i = 0; i < mData.size(); i++) {
                    ImageView image = new ImageView(context);
                    image.setImageResource(R.drawable.shape_point_normal);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Later dots are spaced by a 10 px left margin, and the first starts as
                    // icon_dot_pressed. After a page is selected, the listener switches the dots
                    // between shape_point_selected and shape_point_normal.
                    if (i > 0) {
                        params.leftMargin = 10;
                    } else {
                        image.setImageResource(R.drawable.icon_dot_pressed);
                    }
                    image.setLayoutParams(params);
                    llContainer.addView(image);
                }
                //给ViewPager添加监听事件，监听页面的切换
                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The adapter reports Integer.MAX_VALUE pages, so the real item is the
                        // page modulo the data size; for example, page 400001 with 4 items is dot
                        // 1.
                        int position = i % mData.size();
                        //刷新选中点的位置
                        for (int j = 0; j < mData.size(); j++) {
                            ImageView point = (ImageView) llContainer.getChildAt(j);
                            if (point != null) {
                                if (j == position) {
                                    point.setImageResource(R.drawable.shape_point_selected);
                                } else {
                                    point.setImageResource(R.drawable.shape_point_normal);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                //设置viewPager当前显示图片的位置
                mPager.setCurrentItem(mData.size() * 100000);
                //自动切换页面
                mHandler.sendEmptyMessageDelayed(0, 5000);
                //触摸轮播图片时暂停自动轮播
                mPager.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Down removes every pending advance and up (or a cancel, when a parent
                        // takes the touch) schedules a fresh one 5 s later, so auto-play pauses
                        // while a finger is down.
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN://按下去停止发送
                                mHandler.removeCallbacksAndMessages(null);//事件删除
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP://抬起去启动
                                mHandler.sendEmptyMessageDelayed(0, 5000);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                        }
                        return false;//不拦截事件传递
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除轮播消息
    public void removeMessage() {
        // Drops every pending advance, so auto-play stays stopped until startMessage or a touch-up
        // posts a new one.
        mHandler.removeCallbacksAndMessages(null);//事件删除
    }

    //开始轮播消息
    public void startMessage() {
        // Posts one advance 5 s out, and each posted message starts a chain that re-posts itself.
        // mPager must already be set by initView.
        mHandler.sendEmptyMessageDelayed(0, 5000);
    }

    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // This makes the pager effectively endless, and instantiateItem maps each position
            // back into mData. The adapter is set only when mData is non-empty, so the modulo
            // never divides by 0.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            //将postion%集合的大小
            int i = position % mData.size();

            //创建一个imageview
            ImageView image = new ImageView(context);
            BannerBean.DataBean dataBean = mData.get(i);
            String pic_url = dataBean.getPIC_URL();
            // The picture path from the data is appended to the server base returned by
            // App.getServer.
            String url = App.getServer(context) + pic_url;
            //修改控件的大小，撑满ImageView父控件的范围
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Picasso loads asynchronously and shows mrpic while loading and on error.
            Picasso.with(context).load(url).placeholder(R.drawable.mrpic).error(R.drawable.mrpic).into(image);
            //将ImageView添加到container中
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);//将object从container中移除
        }
    }


    /**
     * Created on the constructing thread's Looper. Each message moves one page forward and
     * schedules the next 5 s later, so one posted message keeps auto-play going until
     * removeCallbacksAndMessages is called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentItem = mPager.getCurrentItem();
            mPager.setCurrentItem(currentItem + 1);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    };


}
