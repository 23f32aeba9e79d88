/*
 * Hosts a VIP purchase screen made of a guide video over a collapsing app bar, a scrolling list,
 * and a payment fragment that each subclass supplies. The list holds a header, feature rows, a
 * title row and sample reviews. initView2 sizes the video and spacer from the screen width, wires
 * the scroll and click handlers, and inserts the payment fragment. dispatchViewCreated then
 * subscribes to PayEvent and hands each event to the subclass, which also supplies the order
 * amount and the pay action behind the pay button. The subscription is released in onDestroyView,
 * and queued main-thread work is dropped in onDestroy.
 */
package app.cashier;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import app.recycler.DataHolder;
import app.recycler.MultiTypeAdapter;
import app.ui.kit.ResourceHelper;
import app.ui.kit.WindowUtils;
import widget.adapter.BindingAdapter;
import app.rxbus.RxBus;
import app.ui.base.BaseBindingFragment;
import app.util4.DrawableColorUtil;
import app.ui.binding.CommentBinding;
import app.ui.binding.Vip280Binding;
import app.ui.binding.VipDescBinding;
import app.ui.binding.VmCommentTitleBinding;
import app.ui.binding.VmVipHeadBinding;
import app.pay.PayEvent;
import app.util3.SensorsTracker;
import app.util3.UnboundedLayoutManager;
import app.util3.UserManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVipFragment extends BaseBindingFragment<Vip280Binding> {

    /**
     * Payment fragment built by createPayHelper in initView2 and placed in the setmail container;
     * it is null until initView2 runs.
     */
    public BaseCashierFragment payHelper;
    /**
     * Read from the "course" argument in parseArguments, and false when that argument is absent.
     */
    public boolean courseMode;
    /**
     * Taken from SensorsTracker.flushPendingEvent each time the view is set up.
     */
    public String userKey;
    /**
     * Subscription to PayEvent made in dispatchViewCreated and disposed in onDestroyView.
     */
    public Disposable payDisposable;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called once per initView2; the returned fragment becomes the child shown in the payment
     * container.
     */
    public abstract BaseCashierFragment createPayHelper();

    @Override
    public boolean onBackPressed() {
        SensorsTracker.trackTask("跳出收银台");
        if (!UserManager.getInstance().getUser().isVip()) {
            SensorsTracker.trackTask("收银台未付款离开");
        }
        Jzvd.releaseAllVideos();
        return super.onBackPressed();
    }

    @Override
    public int getContentLayoutId() {
        return com.solnero.videoedit.R.layout.fragment_vip_280;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A null token removes every pending callback and message, not just one.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nothing needs releasing if the subscription was never made or is already disposed.
        if (payDisposable == null || payDisposable.isDisposed()) {
            return;
        }
        payDisposable.dispose();
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        courseMode = arguments.getBoolean("course", false);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        userKey = SensorsTracker.flushPendingEvent();
        payHelper = createPayHelper();

        binding.setClick(this);
        // Tapping the fragment container leaves the screen the same way as the back button.
        binding.fragmentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                goBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The video height keeps a 544:864 ratio to the screen width. Multiplying before dividing
        // keeps integer precision, e.g. width 1080 gives 1080*544/864 = 680.
        int top = WindowUtils.screenWidth * 544 / 864;
        ViewGroup.LayoutParams layoutParams = binding.guideVideo.getLayoutParams();
        layoutParams.height = top;
        binding.guideVideo.setLayoutParams(layoutParams);

        // The spacer height is the video height minus the q207 and q48 dimensions. The offset
        // listener below uses this value as its fade distance.
        int bannerHeight = top - ResourceHelper.getDimensionPixelSize(R.dimen.q207) - ResourceHelper.getDimensionPixelSize(R.dimen.q48);
        ViewGroup.LayoutParams spacerParams = binding.spacer.getLayoutParams();
        spacerParams.height = bannerHeight;
        binding.spacer.setLayoutParams(spacerParams);
        binding.guideVideo.playAsset("v310_vip.mp4");

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
            // Starts as the computed spacer height; if that is 0, the spacer's measured height
            // replaces it on the first offset change.
            public float collapseHeight = bannerHeight;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (collapseHeight == 0) {
                    collapseHeight = binding.spacer.getMeasuredHeight();
                }
                // The offset is 0 when the bar is expanded and grows negative as it collapses, so
                // alpha rises from 0 toward 1. E.g. collapseHeight 300 and offset -150 give 0.5.
                float alpha = offset / (0 - collapseHeight);
                binding.headerLayout.setAlpha(alpha);
                binding.divider.setAlpha(alpha);
                // The close icon is tinted with the white-to-black blend at the current alpha, and
                // its background with the translucent-dark-to-white blend.
                int midColor = DrawableColorUtil.blendColors(alpha, 0xffffffff, 0xff000000);
                binding.closeImage.setImageDrawable(DrawableColorUtil.tintDrawable(binding.closeImage.getDrawable(), midColor));
                midColor = DrawableColorUtil.blendColors(alpha, Color.parseColor("#30000000"), 0xffffffff);
                binding.closeImage.setBackground(DrawableColorUtil.tintDrawable(binding.closeImage.getBackground(), midColor));
            }
        });

        // Shared by the scroll listener and both radio handlers to read and drive the list
        // position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        binding.priceList.setLayoutManager(layoutManager);

        // Feature table rows; the boolean picks each row's icon, and only the last two entries
        // pass true.
        final DataHolder<FeatureItem> featureAdapter = new FeatureAdapter();
        ArrayList<FeatureItem> items = new ArrayList<>();
        items.add(new FeatureItem("1080P高清导出", false));
        items.add(new FeatureItem("VIP视频模板", false));
        items.add(new FeatureItem("VIP课堂", false));
        items.add(new FeatureItem("导出无水印", false));
        items.add(new FeatureItem("特效视频", false));
        items.add(new FeatureItem("画面裁切", false));
        items.add(new FeatureItem("快放慢放", false));
        items.add(new FeatureItem("视频变音", false));
        items.add(new FeatureItem("添加字幕", false));
        items.add(new FeatureItem("视频合并", false));
        items.add(new FeatureItem("视频涂鸦", false));
        items.add(new FeatureItem("美颜相机", false));
        items.add(new FeatureItem("剪裁视频", false));
        items.add(new FeatureItem("去水印", false));
        items.add(new FeatureItem("画中画", false));
        items.add(new FeatureItem("精美滤镜", false));
        items.add(new FeatureItem("视频贴纸", false));
        items.add(new FeatureItem("GIF动画", false));
        items.add(new FeatureItem("分屏视频", false));
        items.add(new FeatureItem("视频配音", false));
        items.add(new FeatureItem("视频压缩", false));
        items.add(new FeatureItem("视频倒放", false));
        items.add(new FeatureItem("视频调色", true));
        items.add(new FeatureItem("封面设置", true));
        // Sample review cards. Each OrderInfo carries text, a name, an identity line, up to two
        // tags (pay type and channel) and an avatar drawable id stored through setStatus. The
        // first entry sets no channel, so its second tag is hidden.
        final TagAdapter likeAdapter = new TagAdapter();
        List<OrderInfo> orderInfos = new ArrayList<>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setContent("每日更新模板太方便了，只需要图片素材就能做出好看的短视频");
        orderInfo.setNickname("晨光妈妈");
        orderInfo.setIdentity("短视频爱好者");
        orderInfo.setPayType("一键视频模板");
        orderInfo.setStatus(com.solnero.videoedit.R.drawable.pic_avatar1);
        orderInfos.add(orderInfo);

        orderInfo = new OrderInfo();
        orderInfo.setContent("手机录制的素材直接可以使用软件裁剪片子，增加字幕，最后到处还可以调整视频比例");
        orderInfo.setNickname("阿明");
        orderInfo.setIdentity("B站up主");
        orderInfo.setPayType("视频裁剪");
        orderInfo.setChannel("滤镜");
        orderInfo.setStatus(com.solnero.videoedit.R.drawable.pic_avatar2);
        orderInfos.add(orderInfo);

        orderInfo = new OrderInfo();
        orderInfo.setContent("老人外出旅游照片可以用电子相册做成小视频，老人很喜欢");
        orderInfo.setNickname("小林同学");
        orderInfo.setIdentity("私企职员");
        orderInfo.setPayType("电子相册");
        orderInfo.setChannel("视频编辑");
        orderInfo.setStatus(com.solnero.videoedit.R.drawable.pic_avatar3);
        orderInfos.add(orderInfo);

        orderInfo = new OrderInfo();
        orderInfo.setContent("很喜欢软件的滤镜风格，也很喜欢软件更新的万圣节模板");
        orderInfo.setNickname("Sky");
        orderInfo.setIdentity("湾湾用户");
        orderInfo.setPayType("一键视频模板");
        orderInfo.setChannel("滤镜");
        orderInfo.setStatus(com.solnero.videoedit.R.drawable.pic_avatar4);
        orderInfos.add(orderInfo);

        orderInfo = new OrderInfo();
        orderInfo.setContent("软件的美拍相机功能不错，还可以拍摄短时间的小视频");
        orderInfo.setNickname("Blue Note");
        orderInfo.setIdentity("健身爱好者");
        orderInfo.setPayType("美拍相机");
        orderInfo.setChannel("视频编辑");
        orderInfo.setStatus(com.solnero.videoedit.R.drawable.pic_avatar5);
        orderInfos.add(orderInfo);

        likeAdapter.setItems(orderInfos);

        TitleAdapter titleAdapter = new TitleAdapter();
        featureAdapter.setItems(items);
        // Sections are joined in this order: one header row, the feature rows, one title row, then
        // the reviews. The title row's start position is what the scroll listener and monthlyRadio
        // use.
        binding.priceList.setAdapter(new MultiTypeAdapter(new HeaderAdapter(), featureAdapter, titleAdapter, likeAdapter));
        // rb_tq is checked at first, which matches a list scrolled to the top.
        binding.payGroup.check(com.solnero.videoedit.R.id.rb_tq);

        binding.priceList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll. rb_pl is checked once the value from
                // layoutManager.findFirstVisibleItemPosition() reaches the title section's start, and rb_tq otherwise.
                if (layoutManager.findFirstVisibleItemPosition() >= titleAdapter.getStartPosition()) {
                    binding.payGroup.check(com.solnero.videoedit.R.id.rb_pl);
                } else {
                    binding.payGroup.check(com.solnero.videoedit.R.id.rb_tq);
                }
            }
        });

        binding.monthlyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Smooth-scrolls toward the title row; the scroll listener updates the checked
                // option as the list moves.
                UnboundedLayoutManager linearSmoothScroller = new UnboundedLayoutManager(getActivity());
                linearSmoothScroller.setTargetPosition(titleAdapter.getStartPosition());
                layoutManager.startSmoothScroll(linearSmoothScroller);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.yearlyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                UnboundedLayoutManager linearSmoothScroller = new UnboundedLayoutManager(getActivity());
                // Smooth-scrolls back to position 0, the header row.
                linearSmoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(linearSmoothScroller);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // replace removes any fragment already in the container before adding payHelper. The
        // commit is asynchronous, so the child's views do not exist yet when initView2 returns.
        getChildFragmentManager().beginTransaction().replace(com.solnero.videoedit.R.id.container_setmail, payHelper).commit();
    }

    @Override
    public void dispatchViewCreated(Bundle savedInstanceState) {
        super.dispatchViewCreated(savedInstanceState);
        // Every PayEvent posted on the bus goes to the subclass's onEventReceived until
        // onDestroyView disposes the subscription.
        payDisposable = RxBus.getDefault().register(PayEvent.class, event -> onEventReceived(event));
    }

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        super.onUserVisibleHint(isVisibleToUser);
        // Only becoming visible matters; a change to hidden does nothing here.
        if (!isVisibleToUser) {
            return;
        }
        try {
            // binding can be null here when the visibility changes without a view. The guide video
            // is restarted only when its state is Jzvd.STATE_NORMAL.
            if (binding != null && binding.guideVideo.state == Jzvd.STATE_NORMAL) {
                binding.guideVideo.playAsset("v310_vip.mp4");
            }
        } catch (Exception e) {
            // Any exception from the restart is logged and not rethrown.
            Log.e("BaseVipFragment", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Receives each PayEvent while the subscription from dispatchViewCreated is live.
     */
    public abstract void onEventReceived(PayEvent message);

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            goBack();
        } else if (id == com.solnero.videoedit.R.id.btn_pay) {
            // Tracks an event named from the subclass's amount before the pay action runs; e.g. an
            // amount of "88" records "88" followed by the order suffix.
            SensorsTracker.trackTask(getOrderAmount() + "元订单");
            onPayClick();
        }
    }

    /**
     * Invoked by the pay button right after the order-amount event is tracked.
     */
    public abstract void onPayClick();

    /**
     * In this class it only builds the name of the tracked order event.
     */
    public abstract String getOrderAmount();


    /**
     * Outline-only pill: a transparent fill (color 0), a 1px stroke in the given color, and
     * corners from the q56 dimension. Each call returns a new drawable, so each tag keeps its own
     * color.
     */
    private static Drawable borderDrawable(int strokeColor) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setColor(0);
        shapeDrawable.setStroke(1, strokeColor);
        shapeDrawable.setCornerRadius(ResourceHelper.getDimensionPixelSize(R.dimen.q56));
        return shapeDrawable;
    }

    /**
     * One row of the feature table: its label and the flag that chooses the row icon.
     */
    public static class FeatureItem {
        public String title;
        public boolean premium;

        public FeatureItem(String title, boolean premium) {
            this.title = title;
            this.premium = premium;
        }

        public String getTitle() {
            return title;
        }

        public boolean getPremium() {
            return premium;
        }
    }

    /**
     * Rows at even positions get a white background and rows at odd positions get #f6f6f6. Premium
     * rows show icon_150_gou and all other rows show icon_150_cha.
     */
    public static class FeatureAdapter extends BindingAdapter<FeatureItem, VipDescBinding> {

        @Override
        public void bindItem(VipDescBinding binding, FeatureItem item, int position, int payload) {
            if (position % 2 == 0) {
                binding.layout.setBackgroundColor(Color.WHITE);
            } else {
                binding.layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
            }
            binding.textView.setText(item.getTitle());
            binding.imageView.setImageResource(item.getPremium() ? com.solnero.videoedit.R.drawable.icon_150_gou : com.solnero.videoedit.R.drawable.icon_150_cha);
        }

        @Override
        public int getLayoutId(int type) {
            return com.solnero.videoedit.R.layout.vm_vip_des;
        }
    }

    public static class TagAdapter extends BindingAdapter<OrderInfo, CommentBinding> {
        /**
         * Maps tag text to a color; tags not listed here fall back to #333333 in getTagColor.
         */
        public Map<String, Integer> tagColors = new HashMap<>();

        public TagAdapter() {
            tagColors.put("一键视频模板", Color.parseColor("#9892FC"));
            tagColors.put("滤镜", Color.parseColor("#FFDC4D"));
            tagColors.put("视频裁剪", Color.parseColor("#FF435D"));
            tagColors.put("电子相册", Color.parseColor("#FFDC4D"));
            tagColors.put("视频编辑", Color.parseColor("#9892FC"));
            tagColors.put("美拍相机", Color.parseColor("#FF435D"));
        }

        /**
         * containsKey is checked first because unboxing the null that get returns for a missing
         * key would throw. Null or unlisted tags get #333333.
         */
        private int getTagColor(String tag){
            if (tagColors.containsKey(tag)) {
                return tagColors.get(tag);
            }
            return Color.parseColor("#333333");
        }
        @Override
        public void bindItem(CommentBinding binding, OrderInfo item, int position, int payload) {
            // The comment object goes to the binding; only tag colors, tag visibility and the
            // avatar are set in code here.
            binding.setComment(item);

            // The first tag takes the pay type's color for both its text and its outline.
            int color = getTagColor(item.getPayType());
            binding.likeCount.setTextColor(color);
            binding.likeCount.setBackground(borderDrawable(color));

            // The second tag is colored from the channel and hidden when the channel is null or
            // empty, as for the first sample review.
            color = getTagColor(item.getChannel());
            binding.replyCount.setTextColor(color);
            binding.replyCount.setBackground(borderDrawable(color));

            binding.replyCount.setVisibility(TextUtils.isEmpty(item.getChannel()) ? View.GONE : View.VISIBLE);
            // status holds a drawable resource id, which was set from the pic_avatar drawables
            // above.
            binding.avatar.setImageResource(item.getStatus());
        }

        @Override
        public int getLayoutId(int type) {
            return com.solnero.videoedit.R.layout.vm_comment;
        }
    }

    /**
     * Holds one empty-string item, so the section yields exactly one title row whose start
     * position marks where the reviews begin. Nothing is bound per item.
     */
    public static class TitleAdapter extends BindingAdapter<String, VmCommentTitleBinding> {
        public TitleAdapter() {
            setItem("");
        }

        @Override
        public void bindItem(VmCommentTitleBinding binding, String item, int position, int payload) {
        }

        @Override
        public int getLayoutId(int type) {
            return com.solnero.videoedit.R.layout.vm_comment_title;
        }
    }

    /**
     * One placeholder object gives the header section a single row with static content.
     */
    public static class HeaderAdapter extends BindingAdapter<Object, VmVipHeadBinding> {
        public HeaderAdapter() {
            setItem(new Object());
        }

        @Override
        public void bindItem(VmVipHeadBinding binding, Object item, int position, int payload) {
        }

        @Override
        public int getLayoutId(int type) {
            return com.solnero.videoedit.R.layout.vm_vip_head;
        }
    }
}
