/*
 * Fills a vertical RecyclerView with a fixed list of FAQ entries separated by drawn dividers. Two
 * buttons open a contact dialog or start a chat. The first two entries are guide entries that
 * navigate by route path; the rest are detail entries whose answers open on the detail page. The
 * list is built once in initView2 and handed to a new FaqAdapter.
 */
package app.faq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

import app.export.popup.ContactServerDialog;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FaqFragmentBinding;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.ChatLauncher;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fragment/faq")
public class FaqFragment extends BaseBindingFragment<FaqFragmentBinding> {


    public ContactServerDialog serviceDialog;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // Passes this fragment to the layout's data binding as its click target.
        binding.setClick(this);

        binding.recyclerView.addItemDecoration(new FaqDividerDecoration(hostActivity));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false));
        List<FaqData> items = new ArrayList<>();
        // Order matters here. FaqAdapter names analytics events by index, and indexes 0, 1 and 2
        // are these two guide entries plus the draft entry after them. Guide entries carry an
        // empty answer because a tap follows the URL instead.
        FaqData e = new FaqData(
                "如何查找导出的视频？", ""
        );
        e.setType(FaqData.TYPE_GUIDE);
        e.setUrl("/fragment/workGuide");
        items.add(e);
        e = new FaqData(
                "如何查找导出的音频？", ""
        );
        e.setType(FaqData.TYPE_GUIDE);
        e.setUrl("/fragment/audioguide");
        items.add(e);

        // There is no setType call, so this and every later entry keeps type 0 and opens the
        // detail page.
        items.add(new FaqData("为何草稿会丢失或无法编辑？",
                "1、草稿视频只会保存在此设备上，您更换设备登录账号后，草稿文件不会跟随显示；\n\n" +
                        "2、草稿视频使用的是手机本地素材，当您主动删除了草稿中使用的视频素材后，草稿视频会同步删除或无法编辑；\n\n" +
                        "3、如您经常使用第三方的手机管理类型的软件进行清理手机时，可能会删除草稿视频中的素材，从而导致草稿不能编辑或丢失"));

        items.add(new FaqData("为什么无法分享至微信、QQ？", "点击编辑功能右上角【导出】按钮，导出完成后进入分享页面，可分享至微信和QQ。"));
        items.add(new FaqData("为什么看不到历史上传的视频？", "可在“我的-作品”、“我的-草稿”中查看您所编辑过的视频文件。"));
        items.add(new FaqData("如何进行登录？", "我的页面右侧【绑定登录】按钮，点击后可选择微信和手机号码登录方式，进行绑定账号操作。"));
        items.add(new FaqData("如何删除/添加水印？", "删除水印，可使用小功能去水印进行操作；添加水印，可使用画中画功能进行添加水印。"));
        items.add(new FaqData("我可以编辑我制作的视频吗？",
                "可以，在“我的-草稿”中找到您要编辑的视频，点击“更多”按钮后再点击“编辑”，即可进入编辑页面、重新制作视频。"));
        items.add(new FaqData("我可以导出什么尺寸的视频？", "清爽目前支持1:1,16:9,9:16,4:3,3:4等比例尺寸。"));
        items.add(new FaqData("制作好的视频可在哪里查看？", "在软件上完成对视频的编辑操作后，可在“我的-作品”中查看编辑好的视频。"));
        items.add(new FaqData("如何开通软件VIP功能？", "可在软件中找到“我的”，在“开通VIP”功能中，选择合适的VIP会员套餐，成功支付后即可获得对应的会员特权。"));
        items.add(new FaqData("开通VIP功能有哪些特权？", "开通VIP功能后，即可享受到视频导出无水印，无广告，视频模板任意使用等功能。"));
        items.add(new FaqData("在软件中找不到想要导入的视频怎么办？", "若是点击视频编辑功能后找不到需要编辑的视频，可查看视频是否存储到手机本地上，同时可以选择“全部视频”或选择视频对应的存储路径来查找视频。"));
        items.add(new FaqData("软件上的模板都可使用吗？", "是的，只需要选择所需模板并下载模板后，即可上传图片或视频资源进行制作。"));
        items.add(new FaqData("是否能一次性添加多个视频进行编辑？", "可以的。只需要选择功能后，添加多个视频，即可对多个视频进行合并编辑。"));
        items.add(new FaqData("是否能在软件上压缩视频？", "清爽视频编辑上同样提供了“视频压缩”功能，只需要选择功能，添加视频后，即可设置视频码率、视频宽度及高度，对视频进行压缩处理。"));
        items.add(new FaqData("视频编辑后，如何导出？", "在完成视频编辑处理后，可以直接通过“发布”功能，选择导出格式后将视频导出，也可以选择“存草稿”功能，将其存放到草稿中，进行再次编辑或删除处理。"));
        FaqAdapter adapter = new FaqAdapter();
        // The adapter is attached first; addItems then notifies it so the rows appear.
        binding.recyclerView.setAdapter(adapter);
        adapter.addItems(items);
    }

    @Override
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.kefu) {
            // The dialog is created on the first tap and reused afterwards.
            if (serviceDialog == null) {
                serviceDialog = new ContactServerDialog(hostActivity);
            }

            serviceDialog.showCenter();

        } else if (viewId == R.id.jiaoliu) {
            ChatLauncher.startChat(hostActivity);
        }
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder.create().setTitle(getPageName()).build();
    }

    @Override
    public String getPageName() {
        return getString(R.string.setting_faq);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_faq;
    }

    /**
     * As an inner, non-static class, each instance holds a reference to the fragment. It reserves
     * space under items and paints into that space.
     */
    public class FaqDividerDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        public int dividerHeight;

        public FaqDividerDecoration(Context context) {
            dividerPaint = new Paint();
            dividerPaint.setColor(Color.parseColor("#FFEEEEEE"));
            // Divider height in whole pixels, taken from a dimension resource and scaled for the
            // device by getDimensionPixelSize.
            dividerHeight = context.getResources().getDimensionPixelSize(com.dordavia.R.dimen.q3);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Space is reserved below every item, including the last. The last item therefore
            // keeps a blank gap of dividerHeight, which onDraw leaves unpainted.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Counts laid-out children, not adapter items, so the skipped child is the bottom-most
            // one attached. With 5 children, i runs from 0 to 3 and draws 4 rectangles, each
            // dividerHeight tall from the child's bottom.
            int count = parent.getChildCount();
            int left = parent.getPaddingLeft();
            // Left and right follow the RecyclerView's horizontal padding so dividers line up with
            // the content.
            int right = parent.getWidth() - parent.getPaddingRight();
            // Draw a divider below every child except the last one
            for (int i = 0; i < count - 1; i++) {
                View childAt = parent.getChildAt(i);
                c.drawRect(left, childAt.getBottom(), right, childAt.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }
}
