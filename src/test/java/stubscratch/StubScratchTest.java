package stubscratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.PlayerControl;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.data.DbAdapter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import top.zibin.luban.Luban;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StubScratchTest {
    Context ctx = RuntimeEnvironment.getApplication();

    File png(int w, int h) throws Exception {
        File f = File.createTempFile("img", ".png", ctx.getCacheDir());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try (FileOutputStream os = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, os); }
        return f;
    }

    @Test
    public void all() throws Exception {
        JPushInterface.init(ctx);
        String id = JPushInterface.getRegistrationID(ctx);
        assertEquals(19, id.length());
        SensorsDataAPI.startWithConfigOptions(ctx, new SAConfigOptions("http://127.0.0.1"));
        SensorsDataAPI.sharedInstance().track("E", new JSONObject().put("a", 1));
        String[] data = DbAdapter.getInstance().generateDataString("events", 50);
        System.out.println("SENSORS " + data[1]);
        MobclickAgent.onEvent(ctx, "X1");
        System.out.println("UMENG " + new String(java.nio.file.Files.readAllBytes(MobclickAgent.eventFile(ctx).toPath())));
        assertFalse(LanSoEditor.initSDK(ctx, "k.key"));

        File img = png(640, 480);
        MediaObject m = new MediaObject(img.getAbsolutePath());
        assertEquals(640, m.getWidth());
        VirtualVideo v = new VirtualVideo();
        Scene s = VirtualVideo.createScene();
        s.addMedia(m);
        v.addScene(s);
        VirtualVideoView view = new VirtualVideoView(ctx);
        final boolean[] prepared = {false};
        view.setOnPlaybackListener(new PlayerControl.PlayerListener() {
            @Override public void onPlayerPrepared() { prepared[0] = true; }
        });
        v.build(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prepared[0]);
        assertEquals(3f, view.getDuration(), 0.001);
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        System.out.println("POS " + view.getCurrentPosition());
        Bitmap snap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        assertTrue(v.getSnapshot(ctx, 1f, snap));
        File out = new File(ctx.getCacheDir(), "o.mp4");
        final int[] end = {-99};
        v.export(ctx, out.getAbsolutePath(), null, new ExportListener() {
            public void onExportStart() {}
            public boolean onExporting(int p, int max) { return true; }
            public void onExportEnd(int r, int e, String p) { end[0] = r; }
        });
        for (int i = 0; i < 50 && end[0] == -99; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(0, end[0]);
        assertEquals(img.length(), out.length());

        NewLSOEditPlayer p = new NewLSOEditPlayer(ctx);
        List<LSOAsset> assets = new ArrayList<>();
        assets.add(new LSOAsset(img.getAbsolutePath()));
        final List<LSOLayer> got = new ArrayList<>();
        p.onCreateAsync(assets, () -> p.prepareConcatAssets(new OnAddAssetProgressListener() {
            public void onAddAssetProgress(int a, int b, int c) {}
            public void onAddAssetCompleted(List<LSOLayer> l, boolean ok) { got.addAll(l); }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals(640f, p.getCompWidth(), 0.1);

        File big = png(3000, 2000);
        List<File> c = Luban.with(ctx).load(big.getAbsolutePath()).ignoreBy(1).get();
        System.out.println("LUBAN " + big.length() + " -> " + c.get(0).length() + " " + c.get(0));
    }

    @Test
    public void ui() throws Exception {
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        a.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        net.lucode.hackware.magicindicator.MagicIndicator mi = new net.lucode.hackware.magicindicator.MagicIndicator(a);
        root.addView(mi, new FrameLayout.LayoutParams(1000, 100));
        androidx.viewpager.widget.ViewPager vp = new androidx.viewpager.widget.ViewPager(a);
        vp.setId(12345);
        root.addView(vp, new FrameLayout.LayoutParams(1000, 800));
        vp.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(android.view.View v, Object o) { return v == o; }
            public Object instantiateItem(android.view.ViewGroup c, int i) { android.view.View v = new android.view.View(a); c.addView(v); return v; }
            public void destroyItem(android.view.ViewGroup c, int i, Object o) { c.removeView((android.view.View) o); }
        });
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator nav = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(a);
        nav.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            public int getCount() { return 3; }
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context c, int i) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView t = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(c);
                t.setText("T" + i); t.setNormalColor(0xff888888); t.setSelectedColor(0xff000000); return t; }
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context c) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator l = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(c);
                l.setMode(2); l.setColors(0xff473ef8); return l; }
        });
        mi.setNavigator(nav);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mi, vp);
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        vp.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView t2 = (android.widget.TextView) nav.getPagerTitleView(2);
        System.out.println("NAV color2=" + Integer.toHexString(t2.getCurrentTextColor()) + " color0=" + Integer.toHexString(((android.widget.TextView) nav.getPagerTitleView(0)).getCurrentTextColor()) + " x2=" + ((android.view.View) t2).getLeft());

        com.zhy.view.flowlayout.TagFlowLayout tf = new com.zhy.view.flowlayout.TagFlowLayout(a);
        List<String> tags = java.util.Arrays.asList("aaaaaaaa", "bbbbbbbbbb", "cccccccc", "dddddddddd", "eeeeeeee");
        tf.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(tags) {
            public android.view.View getView(com.zhy.view.flowlayout.FlowLayout parent, int pos, String s) { android.widget.TextView tv = new android.widget.TextView(a); tv.setText(s); tv.setTextSize(30); return tv; }
        });
        tf.measure(android.view.View.MeasureSpec.makeMeasureSpec(300, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        tf.layout(0, 0, 300, tf.getMeasuredHeight());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tf.getChildCount(); i++) sb.append(tf.getChildAt(i).getLeft()).append(',').append(tf.getChildAt(i).getTop()).append(' ');
        System.out.println("FLOW h=" + tf.getMeasuredHeight() + " " + sb);

        com.wenld.wenldbanner.WenldBanner<String> banner = new com.wenld.wenldbanner.WenldBanner<>(a);
        root.addView(banner, new FrameLayout.LayoutParams(1000, 300));
        com.wenld.wenldbanner.DefaultPageIndicator<String> ind = new com.wenld.wenldbanner.DefaultPageIndicator<>(a);
        banner.setPages(new com.wenld.wenldbanner.helper.HolderCreator<String>() {
            public com.wenld.wenldbanner.helper.ViewHolder createViewHolder(Context c, android.view.ViewGroup p, int i, int t) { return com.wenld.wenldbanner.helper.ViewHolder.create(c, p, android.R.layout.simple_list_item_1, t); }
            public void onBind(Context c, com.wenld.wenldbanner.helper.ViewHolder h, int i, String d) { ((android.widget.TextView) h.findViewById(android.R.id.text1)).setText(d); }
            public int getViewType(int i) { return 0; }
        }, java.util.Arrays.asList("A", "B", "C")).setPageIndicatorListener(ind).setIndicatorView(ind).setIndicatorAlign(new int[]{12, 14}).setCanLoop(true).setAutoTurning(true);
        final int[] clicked = {-1};
        banner.setOnItemClickListener(pos -> clicked[0] = pos);
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        int before = banner.getViewPager().getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        System.out.println("BANNER " + before + " -> " + banner.getViewPager().getCurrentItem() + " dots=" + ind.getChildCount());

        io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter sa = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
        io.github.luizgrp.sectionedrecyclerviewadapter.Section sec = new io.github.luizgrp.sectionedrecyclerviewadapter.Section(io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.builder().itemResourceId(android.R.layout.simple_list_item_1).headerResourceId(android.R.layout.simple_list_item_1).build()) {
            public int getContentItemsTotal() { return 2; }
            public androidx.recyclerview.widget.RecyclerView.ViewHolder getItemViewHolder(android.view.View v) { return new androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {}; }
            public void onBindItemViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder h, int p) {}
        };
        sa.addSection("a", sec); sa.addSection("b", sec);
        System.out.println("SECT count=" + sa.getItemCount() + " t0=" + sa.getSectionItemViewType(0) + " t1=" + sa.getSectionItemViewType(1) + " t3=" + sa.getSectionItemViewType(3));
    }
}
