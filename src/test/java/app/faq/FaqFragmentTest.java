/*
 * Opens the FAQ page through AppRouter and drives its list and contact dialog, reading each intent
 * a tap starts from PageHarness. Rows are clicked through their view holders, which exist only
 * after the list is measured and laid out. The labels on the contact dialog's buttons give the
 * address and the number each started intent must carry.
 */
package app.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnero.videoedit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.PageHarness;
import app.permission.model.AppRouter;

/**
 * FAQ: the list shows its questions; a question opens its answer page, a guide row its guide; the
 * contact button offers the service e-mail and phone.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqFragmentTest {

    /**
     * measure(0, 0) passes unspecified specs. Laying the list out 10000 px tall binds holders for
     * rows down the list, including rows 0 and 3 used here, so findViewHolderForAdapterPosition
     * finds them.
     */
    private void tap(RecyclerView list, int row) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void questionOpensItsAnswer() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openFaq(launcher);
        FaqFragment page = PageHarness.page(PageHarness.nextStarted(launcher));
        RecyclerView list = page.binding.recyclerView;
        // The list holds 17 entries; row 0 opens a guide and row 3 a question.
        assertEquals(17, list.getAdapter().getItemCount());

        tap(list, 3);
        Intent detail = PageHarness.nextStarted(null);
        assertEquals("/fragment/faqdetail", detail.getStringExtra("KEY_FRAGMENT_NAME"));
        // The question text travels in the faq_q extra.
        assertEquals("为什么无法分享至微信、QQ？", detail.getStringExtra("faq_q"));

        tap(list, 0);
        assertEquals("/fragment/workGuide", PageHarness.nextStarted(null).getStringExtra("KEY_FRAGMENT_NAME"));
    }
    @Test
    public void contactButtonOffersTheServiceEmailAndPhone() throws Exception {
        PageHarness.init();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AppRouter.openFaq(launcher);
        FaqFragment page = PageHarness.page(PageHarness.nextStarted(launcher));

        PageHarness.tap(page.getView().findViewById(R.id.kefu));
        assertTrue(page.serviceDialog.isShowing());
        View contact = page.serviceDialog.getContentView();
        // The btn_tel label is the e-mail address, and tapping it starts a mailto: intent carrying
        // that address.
        String email = ((TextView) contact.findViewById(R.id.btn_tel)).getText().toString();
        PageHarness.tap(contact.findViewById(R.id.btn_tel));
        assertEquals("mailto:" + email, PageHarness.nextStarted(page.getActivity()).getData().toString());

        // kefu is tapped again before the second choice, and the same content view is read.
        PageHarness.tap(page.getView().findViewById(R.id.kefu));
        // The btn_qq label is the phone number, started as a tel: URI.
        String phone = ((TextView) contact.findViewById(R.id.btn_qq)).getText().toString();
        PageHarness.tap(contact.findViewById(R.id.btn_qq));
        assertEquals("tel:" + phone, PageHarness.nextStarted(page.getActivity()).getData().toString());
    }
}
